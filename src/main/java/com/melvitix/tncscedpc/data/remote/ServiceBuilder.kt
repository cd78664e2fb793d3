/*
 * Two entry points differ only in whether TokenInterceptor is added. Each passes an unbuilt
 * OkHttpClient.Builder to build, which reads the base URL at that moment and then finishes the
 * client, so no client or Retrofit object is shared between calls.
 */
package com.melvitix.tncscedpc.data.remote

import android.content.Context
import com.melvitix.tncscedpc.customexceptions.NoBaseUrlFoundException
import com.melvitix.tncscedpc.data.remote.interceptors.ConnectivityInterceptor
import com.melvitix.tncscedpc.data.remote.interceptors.FileLoggingInterceptor
import com.melvitix.tncscedpc.data.remote.interceptors.TokenInterceptor
import com.melvitix.tncscedpc.localstore.LocalStore
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds a new Retrofit for every call, for the base URL stored in LocalStore. Throws
 * NoBaseUrlFoundException when no base URL is stored.
 */
class ServiceBuilder(private val context: Context) {

    /**
     * OkHttp runs these interceptors in the order they are added: connectivity first, then the
     * token step, then file logging. The logger therefore sees the request as the token step
     * passed it on.
     */
    fun buildServiceWithAuthToken(): Retrofit {
        return build(
            OkHttpClient.Builder()
                .addInterceptor(ConnectivityInterceptor(context))
                .addInterceptor(TokenInterceptor(context))
                .addInterceptor(FileLoggingInterceptor())
        )
    }

    fun buildServiceWithoutAuthToken(): Retrofit {
        return build(
            OkHttpClient.Builder()
                .addInterceptor(ConnectivityInterceptor(context))
                .addInterceptor(FileLoggingInterceptor())
        )
    }

    /**
     * The base URL is read here at each call rather than once per ServiceBuilder, so a URL stored
     * in LocalStore later applies to the next service built.
     */
    private fun build(client: OkHttpClient.Builder): Retrofit {
        val baseUrl = LocalStore.getBaseUrl(context)
            ?: throw NoBaseUrlFoundException("Base URL not found")
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
