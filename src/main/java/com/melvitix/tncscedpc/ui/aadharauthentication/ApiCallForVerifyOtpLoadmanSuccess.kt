/*
 * Binds a ResponseOfAadhaarBioVerifyLoadMan to a success callback, so that invoking the object
 * hands that stored response to the callback.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication

import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarBioVerifyLoadMan
import kotlinx.coroutines.CoroutineScope

private class ApiCallForVerifyOtpLoadmanSuccess(
    private val onSuccess: (ResponseOfAadhaarBioVerifyLoadMan) -> Unit,
    private val result: ResponseOfAadhaarBioVerifyLoadMan,
) {
    /**
     * Runs onSuccess in the caller's coroutine with the stored result; the response is passed as
     * it is.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        onSuccess.invoke(result)
    }
}
