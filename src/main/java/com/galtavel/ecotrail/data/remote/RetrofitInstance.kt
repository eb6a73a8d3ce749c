/*
 * Holds one OkHttpClient and one lazily built EcoTrailAPI that every caller shares through api.
 * Converters are consulted in the order added, so scalar types such as String go to the scalars
 * converter and other bodies to Gson.
 */
package com.galtavel.ecotrail.data.remote

import com.galtavel.ecotrail.common.SERVER_URL

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitInstance {
    private val logging = HttpLoggingInterceptor().apply {
        // NONE makes the interceptor log nothing; raising the level would log requests such as
        // registerUser with their form fields.
        level = HttpLoggingInterceptor.Level.NONE
    }

    private val client = OkHttpClient.Builder().addInterceptor(logging).build()

    /**
     * Built on the first access of api; Retrofit rejects a SERVER_URL whose path does not end with
     * "/".
     */
    val api: EcoTrailAPI by lazy {
        Retrofit.Builder()
            .baseUrl(SERVER_URL)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(EcoTrailAPI::class.java)
    }
}
