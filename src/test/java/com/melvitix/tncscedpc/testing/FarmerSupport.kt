package com.melvitix.tncscedpc.testing

import android.app.Activity
import android.widget.EditText
import com.melvitix.tncscedpc.R
import org.robolectric.Shadows.shadowOf

/**
 * Farmer areas' test plumbing: answers the Aadhaar authentication screen's OTP step the way the farmer
 * would (the OTP the backend replacement sent) and hands its result back to the screen that asked for it,
 * as the system does for an activity result.
 */
object FarmerSupport {
    /** [asker] started the Aadhaar screen (now d.current); enters the OTP sent for [key] and returns to [asker]. */
    fun answerOtp(d: AppDriver, asker: Activity, key: String): Activity {
        val auth = d.current
        val otp = d.backend.lastOtp(key) ?: throw AssertionError("no OTP sent for $key")
        val boxes = listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6)
        boxes.forEachIndexed { i, id -> auth.findViewById<EditText>(id).setText(otp[i].toString()) }
        d.click(R.id.authenticate_btn, 4)
        val started = shadowOf(asker).nextStartedActivityForResult
            ?: throw AssertionError("${asker.javaClass.simpleName} asked for no result")
        shadowOf(asker).receiveResult(started.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        d.current = asker
        return d.settle(3)
    }
}
