/*
 * Holds a message and hands it unchanged to onFailure when run.
 */
package com.melvitix.tncscedpc.ui.attendance.viewmodel

internal class AttendanceViewModelVerifyOtpMessageFailureAction(
    private val onFailure: (String) -> Unit,
    private val msg: String
) {
    fun run() {
        onFailure(msg)
    }
}
