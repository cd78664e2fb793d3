package com.melvitix.tncscedpc.data.remote.interceptors

import android.content.Context
import android.net.ConnectivityManager
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.customexceptions.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(
    val context: Context
) : Interceptor {

    // Function to check if the device has an active internet connection
    fun isInternetAvailable(): Boolean {
        // Any failure here, such as a missing network-state permission, counts as offline, so
        // requests fail fast instead of crashing.
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network returns false; a present but unconnected network also returns
            // false.
            val activeNetwork = connectivityManager.activeNetworkInfo ?: return false
            activeNetwork.isConnected
        } catch (e: Exception) {
            false // If an exception occurs, we assume no connectivity
        }
    }

    // Override the intercept method to check the connectivity before proceeding with the request
    override fun intercept(chain: Interceptor.Chain): Response {
        // If there is no internet, throw a custom exception
        if (!isInternetAvailable()) {
            // Thrown before chain.proceed, so nothing is sent while offline.
            throw NoConnectivityException(context.getString(R.string.no_network_message))
        }

        // If there is internet, continue with a copy of the original request
        val originalRequest = chain.request()
        // The rebuilt request is identical; it adds no headers or changes.
        val newRequest = originalRequest.newBuilder().build()

        return chain.proceed(newRequest)
    }
}
