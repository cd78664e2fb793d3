package com.melvitix.tncscedpc.ui

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import com.melvitix.tncscedpc.testing.FarmerSupport
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity
import com.melvitix.tncscedpc.ui.farmer.FarmerActivity
import com.melvitix.tncscedpc.ui.login.view.LoginActivity
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Farmer registration: Aadhaar, eKYC, farmer-database data or manual form, lands, success. */
@RunWith(RobolectricTestRunner::class)
class FarmerJobsTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.stop()

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun registration(): Activity {
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText("billclerk1")
        d.current.findViewById<EditText>(R.id.et_pswd).setText("Clerk@123")
        d.click(R.id.loginBtn, 6)
        return d.start(FarmerActivity::class.java)
    }

    private fun enterAadhaar(number: String): Activity {
        d.current.findViewById<EditText>(R.id.inputOf_aadhaar_number).setText(number)
        return d.click(R.id.submit_aadhaar, 4)
    }

    @Test
    fun aadhaarEntryChecksTheNumber() {
        registration()
        for ((n, msg) in listOf("" to "Please enter Aadhaar number...", "12345" to "Aadhaar number must be 12 digits...",
                "345678901239" to "Please enter valid Aadhaar number...")) {
            enterAadhaar(n)
            assertTrue(msg in dialogTexts())
            ShadowDialog.getLatestDialog().dismiss()
        }
    }

    @Test
    fun registerFromFarmerDatabaseShowsTheNewFarmerCode() {
        val farmer = registration()
        assertTrue(enterAadhaar("345678901238") is AadhaarAuthenticationActivity)
        FarmerSupport.answerOtp(d, farmer, "345678901238")
        val shown = texts(d.current.window.decorView)
        println("GRAINS details: $shown")
        assertTrue("Lakshmi Raman" in shown)
        d.click(R.id.confirmation_button, 1)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ok_btn_view).performClick()
        d.settle(5)
        val code = d.current.findViewById<TextView>(R.id.text_of_farmer_code).text.toString()
        println("success: ${texts(d.current.window.decorView)}")
        val stored = d.backend.state().table("farmers").last().asJsonObject
        assertEquals(stored["farmerCode"].asString, code)
    }
}
