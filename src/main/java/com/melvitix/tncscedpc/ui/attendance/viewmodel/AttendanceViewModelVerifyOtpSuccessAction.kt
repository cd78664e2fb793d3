/*
 * Holds a verification response and its success callback, and passes that response to the callback
 * when run.
 */
package com.melvitix.tncscedpc.ui.attendance.viewmodel

import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification

internal class AttendanceViewModelVerifyOtpSuccessAction(
    private val onSuccess: (ResponseOfAadhaarVerification) -> Unit,
    private val result: ResponseOfAadhaarVerification
) {
    fun run() {
        onSuccess(result)
    }
}
