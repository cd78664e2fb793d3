/*
 * Counts down an OTP's lifetime once a second, writing the remaining time as mm:ss into the
 * activity and keeping resend disabled; on expiry it clears the activity's OTP flags, enables
 * resend and, for DAYIN attendance, shows the send-OTP button again.
 */
package com.melvitix.tncscedpc.ui.attendance

import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.enums.AttendanceTypeEnum
import java.util.Locale

class OtpCountDownTimer(
    millisInFuture: Long,
    private val activity: AttendanceActivity
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Set on each tick and cleared only in onFinish.
        activity.isOtpTimerRunning = true
        // Integer division truncates, so 125000 ms gives 125 s, which is 2 minutes and 5 seconds,
        // shown as "02:05".
        val minutes = millisUntilFinished / 1000 / 60
        val seconds = (millisUntilFinished / 1000 % 60)
        val timeFormatted = String.format(Locale.US, "%02d:%02d", minutes, seconds)
        activity.binding.otpTimeText.text = "OTP expires in: $timeFormatted"
        activity.binding.resendBtn.isEnabled = false
        activity.binding.resendBtn.setTextColor(
            ContextCompat.getColor(activity, R.color.grey_dark)
        )
    }
    
    override fun onFinish() {
        activity.isOtpTimerRunning = false
        activity.isOtpSent = false

        activity.binding.otpTimeText.text = "OTP has expired"
        activity.binding.resendBtn.isEnabled = true
        activity.binding.resendBtn.setTextColor(ContextCompat.getColor(activity, R.color.primary))
        if (activity.attendanceType == AttendanceTypeEnum.DAYIN && !activity.isOtpSent) {
            activity.binding.sendOtpBtn.visibility = View.VISIBLE

            activity.hideOtpInputViews()

            activity.binding.labelOfOtp.text = "Click 'Send OTP' to receive verification code"
        }
    }
}
