/*
 * Checks connectivity on an IO coroutine, then fetches and activates Firebase Remote Config and
 * saves its LIVE_BASE_URL value through LocalStore.setBaseUrl. When there is no connection, the
 * fetch fails or setup throws, it shows a popup or toast on the main thread instead.
 */
package com.melvitix.tncscedpc.ui.splash.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.melvitix.tncscedpc.apputils.NetworkUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.localstore.LocalStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel : ViewModel() {
    fun getAuthToken(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if(NetworkUtils.isInternetAvailableWithValidation(context)){
                    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                    // A fetch within 3600 seconds of the last successful one is served from the
                    // cached config rather than the network.
                    val configSettings = FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600)
                        .build()
                    // Not awaited, so the fetch below may start before these settings take effect.
                    remoteConfig.setConfigSettingsAsync(configSettings)
                    remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val token = remoteConfig.getValue("LIVE_BASE_URL").asString()
                            LocalStore.setBaseUrl(context, token)
                        } else {
                            showError(context, "Failed to fetch remote config")
                        }
                    }
                }else{
                    withContext(Dispatchers.Main) {
                        PopupUtils(context).showErrorPopupWithCallback("No internet connection")
                    }
                }
            } catch (e: Exception) {
                // Catches only what is thrown while this block runs; the completion listener runs
                // later, outside this try.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Error fetching token: ${e.message}", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun showError(context: Context, message: String) {
        // Posts to the main looper so the popup is built on the UI thread whatever thread calls
        // this.
        Handler(Looper.getMainLooper()).post {
            PopupUtils(context).showErrorPopupWithCallback(message)
        }
    }
}
