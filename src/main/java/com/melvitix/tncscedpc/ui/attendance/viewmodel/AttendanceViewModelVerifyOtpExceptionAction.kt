/*
 * Hands onFailure the exception's toString text, which includes its class name.
 */
package com.melvitix.tncscedpc.ui.attendance.viewmodel

internal class AttendanceViewModelVerifyOtpExceptionAction(
    private val onFailure: (String) -> Unit,
    private val e: Exception
) {
    fun run() {
        onFailure(e.toString())
    }
}
