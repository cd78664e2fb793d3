/*
 * Delivers a face verification result directly to onSuccess; it neither checks nor alters the
 * value.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication

import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification

internal fun apiCallForVerifyFaceSuccess(
    onSuccess: (ResponseOfAadhaarVerification) -> Unit,
    result: ResponseOfAadhaarVerification
) {
    onSuccess(result)
}
