package app.http

import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiClient private constructor() {

    private val retrofit: Retrofit

    init {
        val xPost = OkHttpClient.Builder()
                .b(60L, TimeUnit.SECONDS)
                .c(60L, TimeUnit.SECONDS)
                .a(10L, TimeUnit.SECONDS)

        xPost.addInterceptor(SignedRequestInterceptor())

        retrofit = Retrofit.Builder()
                .baseUrl("https://api.comedy.lumen.example/")
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                .addCallAdapterFactory(nf.f_2(null, true))
                .client(xPost.build())
                .build()
    }

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    companion object {

        @Volatile
        private var instance: ApiClient? = null

        fun getInstance(): ApiClient =
            instance ?: synchronized(this) {
                instance ?: ApiClient().also { instance = it }
            }
    }
}
