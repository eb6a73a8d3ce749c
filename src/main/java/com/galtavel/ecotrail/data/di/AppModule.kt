/*
 * Hilt module that builds the app-wide EcoTrailAPI and the repository that wraps it. Both
 * providers are singletons in the application component, so every injection shares one Retrofit
 * instance and one OkHttp client. The repository provider takes the API and the Application, so
 * Hilt creates the API first.
 */
package com.galtavel.ecotrail.data.di

import android.app.Application

import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.EcoTrailAPI
import com.galtavel.ecotrail.data.repository.EcoTrailRepositoryImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun providesEcoTrailApi(): EcoTrailAPI {
        val logging = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, not headers or bodies.
        logging.level = HttpLoggingInterceptor.Level.BASIC
        // Only the connect timeout is set, so read and write keep OkHttp's defaults.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
            // timeouts
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(SERVER_URL)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(EcoTrailAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideMyRepository(
        api: EcoTrailAPI,
        app: Application
    ): EcoTrailRepository {
        return EcoTrailRepositoryImpl(api, app)
    }
}
