/*
 * Keeps a ResponseOfAadhaarVerification together with its success callback, so that invoking the
 * object later delivers that response to the callback.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication

import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import kotlinx.coroutines.CoroutineScope

private class ApiCallForVerifyIrisUsingUuidSuccess(
    private val onSuccess: (ResponseOfAadhaarVerification) -> Unit,
    private val result: ResponseOfAadhaarVerification,
) {
    /**
     * Passes the response captured at construction to onSuccess, unchanged, without switching
     * threads.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        onSuccess.invoke(result)
    }
}
