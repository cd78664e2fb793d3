/*
 * When run, reports a rejected verification to onFailure using its result text, or a fixed
 * code-400 message if result is null.
 */
package com.melvitix.tncscedpc.ui.attendance.viewmodel

import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification

internal class AttendanceViewModelVerifyOtpFailureAction(
    private val onFailure: (String) -> Unit,
    private val verification: ResponseOfAadhaarVerification
) {
    fun run() {
        onFailure(verification.result ?: "Error Code: 400\nMessage: Failure")
    }
}
