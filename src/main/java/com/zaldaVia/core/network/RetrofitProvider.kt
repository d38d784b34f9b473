/*
 * Assembles a Retrofit instance from a base URL, a prepared OkHttp client and a Gson used to
 * convert request and response bodies. When no Gson is passed, a default GsonBuilder configuration
 * is used.
 */
package com.zaldaVia.core.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {

    fun provideRetrofit(
            apiBaseUrl: String,
            okHttpClient: OkHttpClient,
            gson: Gson = GsonBuilder().create()
    ): Retrofit {
        return Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
    }
}
