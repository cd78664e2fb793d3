/*
 * Pairs a success callback with a ResponseOfAadhaarVerification, so that invoking the object
 * passes that stored response to the callback.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication

import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import kotlinx.coroutines.CoroutineScope

private class ApiCallForVerifyIrisSuccess(
    private val onSuccess: (ResponseOfAadhaarVerification) -> Unit,
    private val result: ResponseOfAadhaarVerification,
) {
    /**
     * Calls onSuccess directly in the calling coroutine and passes result unchanged, with no check
     * before the call.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        onSuccess.invoke(result)
    }
}
