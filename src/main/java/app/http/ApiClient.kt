/*
 * Builds one shared Retrofit instance, and every service interface the app asks for is created
 * from it. The OkHttp client underneath has fixed timeouts and a SignedRequestInterceptor, so each
 * request made through these services is signed before it is sent. The lazily created singleton
 * returned by getInstance is the only way to get an ApiClient, since the constructor is private.
 */
package app.http

import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiClient private constructor() {

    /**
     * Built once in init and never replaced, so all services from create share one HTTP client,
     * one interceptor chain and one base URL.
     */
    private val retrofit: Retrofit

    init {
        // Read and write may each wait 60 seconds, but a connection that takes over 10 seconds
        // fails.
        val xPost = OkHttpClient.Builder()
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(10L, TimeUnit.SECONDS)

        // Added as an application interceptor, so it runs once per call, before any retry or
        // redirect.
        xPost.addInterceptor(SignedRequestInterceptor())

        // The base URL comes from the boarstar.api.url system property when it is set, or the
        // built-in default otherwise; Retrofit rejects a base URL whose path does not end in a
        // slash.
        retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("boarstar.api.url") ?: "https://api.comedy.lumen.example/")
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(xPost.build())
                .build()
    }

    /**
     * Each call builds a new proxy for the interface, but every proxy sends through this client's
     * shared Retrofit instance.
     */
    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    companion object {

        /**
         * Volatile so that a thread reading outside the lock sees a fully built instance once
         * another thread has published it.
         */
        @Volatile
        private var instance: ApiClient? = null

        @JvmStatic
        fun getInstance(): ApiClient =
            instance ?: synchronized(this) {
                // Checked again inside the lock, because two threads can both see null before
                // either one enters, and only the first should construct.
                instance ?: ApiClient().also { instance = it }
            }
    }
}
