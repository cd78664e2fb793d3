package com.melvitix.tncscedpc.data.remote.interceptors

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor @Inject constructor(
    private val context: Context,
    private val useStoredToken: Boolean = true, // Flag to indicate whether to use the token from LocalStore
    private val customToken: String? = null      // Optional custom token (used when useStoredToken is false)
) : Interceptor {

    companion object {
        /**
         * Shared by every instance and reset to false once a request with a token succeeds, so only
         * the first 401/403 of a session shows the popup; later ones just throw.
         */
        private val sessionExpiredHandled = AtomicBoolean(false)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // If useStoredToken is true, use LocalStore token
        val accessToken = if (useStoredToken) {
            LocalStore.getAccessToken(context)
        } else {
            customToken // Use the custom token passed in
        }

        // Clone the request and add the Authorization header when a token is present
        val newRequest = originalRequest.newBuilder().apply {
            // With a null token no Authorization header is added; header() replaces any existing
            // one.
            accessToken?.let {
                header("Authorization", "Bearer $it")
            }
        }.build()

        val response = chain.proceed(newRequest)

        // Check for unauthorized or forbidden response (401, 403)
        if (response.code == 401 || response.code == 403) {
            // Closed before throwing so the connection is released; the caller never receives this
            // response.
            response.close()  // Close the response early on token expiration
            handleSessionExpiry()
            throw IOException("Session expired. Please login again.")
        }

        if (response.isSuccessful && !accessToken.isNullOrEmpty()) {
            sessionExpiredHandled.set(false)
        }

        return response
    }

    private fun handleSessionExpiry() {
        // compareAndSet lets only one of several concurrently failing requests run the cleanup.
        if (!sessionExpiredHandled.compareAndSet(false, true)) return

        clearUserSession()

        // Show dialog and navigate to splash on main thread
        Handler(Looper.getMainLooper()).post {
            PopupUtils(context).showErrorPopupWithCallback("Session expired") {
                navigateToSplash()
            }
        }
    }

    private fun clearUserSession() {
        LocalStore.setAccessToken(context, "")
    }

    private fun navigateToSplash() {
        val intent = Intent(context, SplashActivity::class.java).apply {
            // NEW_TASK is needed when starting from a non-Activity context; CLEAR_TASK drops the
            // existing back stack.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("SESSION_EXPIRED", true)
        }
        context.startActivity(intent)
    }
}
