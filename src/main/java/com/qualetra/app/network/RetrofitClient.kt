/*
 * Builds one shared Retrofit instance that uses the application's HTTP client and Gson conversion,
 * then creates the ApiService proxy from it.
 */
package com.qualetra.app.network

import com.qualetra.app.MainApplication
import com.qualetra.ssfpush.service.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(getBaseUrl())
        .client(MainApplication.getClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    // 스테이징 푸시 서버 주소
    private const val BASE_URL = "https://stgpush.shop.example"
    private fun getBaseUrl(): String {
        val baseUrl = "https://push.shop.example"

        return baseUrl
    }

    /**
     * Relies on retrofit above being initialized first, because object properties initialize in
     * declaration order.
     */
    val apiService: ApiService = retrofit.create(ApiService::class.java)
}
