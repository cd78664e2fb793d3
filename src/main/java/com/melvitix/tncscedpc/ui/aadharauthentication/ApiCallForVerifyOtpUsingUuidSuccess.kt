/*
 * Couples a ResponseOfAadhaarVerification with a success callback, and invoking the object
 * forwards that stored response to the callback.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication

import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import kotlinx.coroutines.CoroutineScope

private class ApiCallForVerifyOtpUsingUuidSuccess(
    private val onSuccess: (ResponseOfAadhaarVerification) -> Unit,
    private val result: ResponseOfAadhaarVerification,
) {
    /**
     * Calls onSuccess with result in the caller's own coroutine, leaving the response as it was
     * stored.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        onSuccess.invoke(result)
    }
}
