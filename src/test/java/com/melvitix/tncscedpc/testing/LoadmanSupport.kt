package com.melvitix.tncscedpc.testing

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Test plumbing for the loadman jobs: the app's popups, the OTP the loadman reads out, and the
 * result of the Aadhaar authentication screen handed back to the screen that asked for it, as the
 * system does when that screen finishes.
 */
class LoadmanSupport(private val d: AppDriver) {
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    fun dialogTexts(): List<String> = if (ShadowDialog.getLatestDialog()?.isShowing == true) texts(dialog()) else emptyList()

    /** Clicks a button of the popup on top (OK, Accept, Cancel...). */
    fun tap(id: Int, seconds: Long = 2): Activity {
        d.tap(dialog().findViewById(id))
        return d.settle(seconds)
    }

    /** Types the OTP the backend sent for [key] into the OTP screen and authenticates. */
    fun enterOtp(key: String, otp: String? = null) {
        val code = otp ?: d.otp(key)
        val ids = listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6)
        ids.forEachIndexed { i, id -> d.current.findViewById<EditText>(id).setText(code[i].toString()) }
        d.click(R.id.authenticate_btn, 4)
    }

    /** Hands the finished authentication screen's result back to [caller] and makes it current. */
    fun returnTo(caller: Activity, seconds: Long = 3): Activity {
        val done = d.current
        check(done.isFinishing) { "${done.javaClass.simpleName} has not finished: ${dialogTexts()}" }
        return d.returnResult(done, caller, seconds)
    }
}
