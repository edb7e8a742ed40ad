package com.velratec.royalapp

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Fábrica centralizada para crear instancias de Retrofit con un cliente OkHttp compartido.
 */
object RetrofitFactory {

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so both URLs keep the trailing
     * slash. The system properties royalapp.portal.url and royalapp.wispro.url, where set, take their
     * place (the stub server in stubs/ on this machine).
     */
    private const val VELRATEC_BASE_URL = "https://isp-portal.example/"
    private const val WISPRO_BASE_URL = "https://cloud.wispro.co/api/v1/"

    /**
     * One client, built on first use, is shared by every service, so all share its connection pool
     * and logging.
     */
    private val okHttpClient: OkHttpClient by lazy {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // BODY logs headers and bodies of every request and response, so only debug builds log.
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
        OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()
    }

    val velratecApiService: ApiService by lazy {
        createRetrofit(System.getProperty("royalapp.portal.url") ?: VELRATEC_BASE_URL).create(ApiService::class.java)
    }

    val wisproApiService: ApiService by lazy {
        createRetrofit(System.getProperty("royalapp.wispro.url") ?: WISPRO_BASE_URL).create(ApiService::class.java)
    }

    val notificationApiService: NotificationApiService by lazy {
        createRetrofit(System.getProperty("royalapp.portal.url") ?: VELRATEC_BASE_URL).create(NotificationApiService::class.java)
    }

    private fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
