package com.cytaria.scan.soeasy.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Properties

/**
 * requestHead goes out as the "requestHead" header of every request.
 * The base URL is the setting api.base.url (endpoints.properties; a System property of the same name wins).
 */
class HttpRetrofitClient(requestHead: Int) {

    val service: ApiService = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("requestHead", requestHead.toString()).build())
            }
            .build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    companion object {
        private const val KEY = "api.base.url"

        private fun baseUrl(): String = System.getProperty(KEY) ?: Properties().apply {
            HttpRetrofitClient::class.java.classLoader!!.getResourceAsStream("endpoints.properties").use { load(it) }
        }.getProperty(KEY)
    }
}
