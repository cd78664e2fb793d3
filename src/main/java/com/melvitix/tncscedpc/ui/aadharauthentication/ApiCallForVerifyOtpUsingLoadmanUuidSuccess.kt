/*
 * Holds a ResponseOfAadhaarVerification next to the callback that consumes it, and invoking the
 * object passes the response on.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication

import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import kotlinx.coroutines.CoroutineScope

private class ApiCallForVerifyOtpUsingLoadmanUuidSuccess(
    private val onSuccess: (ResponseOfAadhaarVerification) -> Unit,
    private val result: ResponseOfAadhaarVerification,
) {
    /**
     * Delivers the response captured at construction to onSuccess, unchanged, in the calling
     * coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        onSuccess.invoke(result)
    }
}
