package com.brivavo.buyinhand.f.d

import com.brivavo.boarstar.App
import com.brivavo.buyinhand.util.ext.getToken
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * BuyInHand's Retrofit: one client for every API interface, Gson bodies and RxJava 2 calls.
 * The server is the system property "buyinhand.api.url", else BASE_URL. A stored login token
 * travels in the "token" header.
 */
class ServiceRegistry private constructor(private val baseUrl: String) {

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = App.getInstance()?.let { getToken(it) }.orEmpty()
                val request = if (token.isEmpty()) chain.request()
                else chain.request().newBuilder().header("token", token).build()
                chain.proceed(request)
            }
            .build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        const val BASE_URL = "https://api.buyinhand.example/"

        private var registry: ServiceRegistry? = null

        /** One registry per server: a changed "buyinhand.api.url" gets a new one. */
        @JvmStatic
        @Synchronized
        fun getInstance(): ServiceRegistry {
            val url = System.getProperty("buyinhand.api.url", BASE_URL)!!
            return registry?.takeIf { it.baseUrl == url } ?: ServiceRegistry(url).also { registry = it }
        }
    }
}
