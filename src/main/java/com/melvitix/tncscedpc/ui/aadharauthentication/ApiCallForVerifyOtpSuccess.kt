/*
 * Stores a success callback and the ResponseOfAadhaarVerification it should receive, then delivers
 * that response when invoked.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication

import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import kotlinx.coroutines.CoroutineScope

private class ApiCallForVerifyOtpSuccess(
    private val onSuccess: (ResponseOfAadhaarVerification) -> Unit,
    private val result: ResponseOfAadhaarVerification,
) {
    /**
     * Hands result to onSuccess directly, with no extra dispatch, so the callback runs in the
     * caller's context.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        onSuccess.invoke(result)
    }
}
