/*
 * Drives AadhaarAuthenticationActivity after a real login, starting it with the same intent extras
 * its callers use (aadhaar_number, uuid, loadman_aadhaar_number, loadman_uuid) and reading back
 * the result intent it sets before finishing. Each test first logs in through Splash and Login so
 * that a session and a DPC config exist. It may then change the seeded DPC config in place to
 * choose which methods are offered. OTPs are read from the driver's backend for the identifier
 * used. Biometric captures are answered through RdServiceApps once the activity has started its
 * capture intent. Only dialog texts, screen texts and result extras are checked.
 */
package com.melvitix.tncscedpc.ui

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import backend.Store
import com.google.gson.JsonObject
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarBioVerifyLoadMan
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import com.melvitix.tncscedpc.testing.RdServiceApps
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity
import com.melvitix.tncscedpc.ui.login.view.LoginActivity
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Aadhaar authentication of a farmer or a loadman, started the way farmer registration, procurement and loadman do. */
@RunWith(RobolectricTestRunner::class)
class AadhaarJobsTest {
    /**
     * Built inside logIn because the device serial differs per DPC; every test calls logIn first,
     * so tearDown always finds it set.
     */
    private lateinit var d: AppDriver

    @After
    fun tearDown() = d.stop()

    /** Logs in at DPC 1 (OTP only) or DPC 2 (finger, iris, face and OTP). */
    private fun logIn(dpc2: Boolean = false) {
        // Only the serial passed to AppDriver differs between the two DPCs here; the credentials
        // below are chosen to match it.
        d = if (dpc2) AppDriver(deviceSerial = "8c4e1b2d9a7f6e35") else AppDriver()
        // Installed before any activity starts, so that RdServiceApps.answer can later reply to
        // the capture intents the activity sends.
        RdServiceApps.install(d)
        // On a fresh start Splash must route to Login; the assertion stops the test at once if it
        // goes anywhere else.
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText(if (dpc2) "billclerk2" else "billclerk1")
        d.current.findViewById<EditText>(R.id.et_pswd).setText(if (dpc2) "Clerk@456" else "Clerk@123")
        d.click(R.id.loginBtn, 6)
    }

    /**
     * The tests call addProperty on this object before starting the activity, and the activity
     * then sees the changed config, for example farmerFingerAuth set to false at DPC 2.
     */
    private fun config(dpc: Int): JsonObject = d.backend.state().seed.getAsJsonObject("dpcConfig").getAsJsonObject("$dpc")

    /**
     * Each pair becomes a string extra on an explicit intent; with no pairs the activity receives
     * no identifier at all, which the last test relies on.
     */
    private fun authenticate(vararg extras: Pair<String, String>): Activity =
        d.start(AadhaarAuthenticationActivity::class.java,
            Intent(d.app, AadhaarAuthenticationActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } })

    /**
     * Collects every text in the most recently shown dialog; fails with a null pointer if no
     * dialog has been shown yet.
     */
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun dialogButton(id: Int) {
        d.tap(ShadowDialog.getLatestDialog().findViewById(id))
        d.settle(3)
    }

    /**
     * All six boxes are cleared first, so a short code such as "12" leaves the later boxes empty
     * instead of holding digits from the previous attempt. A code longer than six characters would
     * index past ids and throw.
     */
    private fun typeOtp(otp: String) {
        val ids = listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6)
        ids.forEach { d.current.findViewById<EditText>(it).setText("") }
        otp.forEachIndexed { i, c -> d.current.findViewById<EditText>(ids[i]).setText(c.toString()) }
        d.click(R.id.authenticate_btn, 4)
    }

    /**
     * Farmer flows put a ResponseOfAadhaarVerification under RESULT_KEY; the !! fails the test if
     * the activity finished without one.
     */
    private fun farmerResult(a: Activity) =
        shadowOf(a).resultIntent.getParcelableExtra<ResponseOfAadhaarVerification>("RESULT_KEY")!!

    /**
     * Requires both that the activity is finishing and that IS_AUTHENTICATED is true; a missing
     * flag reads as false.
     */
    private fun isAuthenticated(a: Activity) =
        a.isFinishing && shadowOf(a).resultIntent.getBooleanExtra("IS_AUTHENTICATED", false)

    /**
     * Each DPC-2 farmer biometric flow below first shows a consent dialog; this ticks its
     * agreement box and then presses Accept.
     */
    private fun acceptTerms() {
        assertTrue("Consent for Aadhaar authentication" in dialogTexts())
        ShadowDialog.getLatestDialog().findViewById<android.widget.CompoundButton>(R.id.checkbox_agree).isChecked = true
        dialogButton(R.id.btn_accept)
    }

    @Test
    fun otpAuthenticatesAFarmerByAadhaarNumber() {
        logIn()
        val a = authenticate("aadhaar_number" to "345678901238")
        assertTrue("OTP Authentication" in texts(a.window.decorView))
        // Two digits fail the length check before any request is made, and the validation dialog
        // appears.
        typeOtp("12")
        assertTrue("Please enter a valid OTP." in dialogTexts())
        val otp = d.otp("345678901238")
        // Picks a wrong code that can never equal the real one: if the real OTP happens to be
        // 000000, 111111 is typed instead.
        typeOtp(if (otp == "000000") "111111" else "000000")
        assertTrue(dialogTexts().any { it.startsWith("Invalid OTP") })
        typeOtp(otp)
        assertTrue(a.isFinishing)
        assertTrue(farmerResult(a).grainsIdResponse != null)

        // a resident without farmer-database records is asked whether to register as a new farmer
        val b = authenticate("aadhaar_number" to "234567890124")
        // This number has no farmer-database record, so after the OTP the result carries only the
        // eKYC data.
        typeOtp(d.otp("234567890124"))
        assertTrue("No Grains details available." in dialogTexts())
        dialogButton(R.id.ok_btn_view)
        assertEquals("Selvam Kannan", farmerResult(b).aadhaarResponse!!.name)
    }

    @Test
    fun otpAuthenticatesARegisteredFarmerByUuid() {
        logIn()
        // Store.uuidOf gives the uuid the backend keeps for an Aadhaar number; the OTP is then
        // requested under that uuid, not under the number.
        val uuid = Store.uuidOf("890123456784")
        val a = authenticate("uuid" to uuid)
        typeOtp(d.otp(uuid))
        assertTrue(isAuthenticated(a))
    }

    @Test
    fun otpMarksALoadmanDayInAndDayOut() {
        logIn()
        val a = authenticate("loadman_aadhaar_number" to "678901234560")
        typeOtp(d.otp("678901234560"))
        // The first loadman is registered, the second below is not; both come back under
        // RESULT_KEY, and only isRegistered differs.
        val registered = shadowOf(a).resultIntent.getParcelableExtra<ResponseOfAadhaarBioVerifyLoadMan>("RESULT_KEY")!!
        assertTrue(registered.isRegistered)

        val b = authenticate("loadman_aadhaar_number" to "567890123458")
        typeOtp(d.otp("567890123458"))
        assertFalse(shadowOf(b).resultIntent.getParcelableExtra<ResponseOfAadhaarBioVerifyLoadMan>("RESULT_KEY")!!.isRegistered)

        val uuid = Store.uuidOf("678901234560")
        // Identified by uuid, the loadman gets the plain IS_AUTHENTICATED result instead of a
        // registration payload.
        val c = authenticate("loadman_uuid" to uuid)
        typeOtp(d.otp(uuid))
        assertTrue(isAuthenticated(c))
    }

    @Test
    fun fingerprintAuthenticatesAFarmerAndALoadman() {
        logIn(dpc2 = true)
        val a = authenticate("aadhaar_number" to "789012345674")
        assertTrue("Fingerprint Authentication" in texts(a.window.decorView))
        acceptTerms()
        d.click(R.id.authenticate_btn)
        // captured = false makes the RD app report no capture; the screen shows the failure dialog
        // and stays open for another try.
        RdServiceApps.answer(d, a, captured = false)
        assertTrue("Biometric capture failed or canceled" in dialogTexts())
        d.click(R.id.authenticate_btn)
        // answer returns the action of the intent it replied to, which proves the fingerprint RD
        // service was the one used.
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", RdServiceApps.answer(d, a))
        assertTrue(farmerResult(a).grainsIdResponse != null)

        val b = authenticate("uuid" to Store.uuidOf("293847561023"))
        acceptTerms()
        d.click(R.id.authenticate_btn)
        RdServiceApps.answer(d, b)
        assertTrue(isAuthenticated(b))

        // acceptTerms is not called for the loadman before the capture.
        val c = authenticate("loadman_aadhaar_number" to "567890123458")
        d.click(R.id.authenticate_btn)
        RdServiceApps.answer(d, c)
        assertFalse(shadowOf(c).resultIntent.getParcelableExtra<ResponseOfAadhaarBioVerifyLoadMan>("RESULT_KEY")!!.isRegistered)
    }

    @Test
    fun threeFailedFingerprintsMoveOnToIris() {
        logIn(dpc2 = true)
        val a = authenticate("aadhaar_number" to "789012345674")
        acceptTerms()
        // left takes the values 2, 1 and 0. After each of the three error-720 failures the
        // remaining attempts are shown. After the third failure no count is checked, and the
        // screen has switched to iris.
        for (left in 2 downTo 0) {
            d.click(R.id.authenticate_btn)
            RdServiceApps.answer(d, a, errCode = "720")
            assertTrue("Failed to read biometric data" in dialogTexts())
            if (left > 0) assertTrue(d.app.getString(R.string.attempt_count, left) in texts(a.window.decorView))
        }
        assertTrue("Iris Authentication" in texts(a.window.decorView))
    }

    @Test
    fun irisAuthenticatesAFarmer() {
        logIn(dpc2 = true)
        // With fingerprint switched off for DPC 2, iris becomes the first method offered.
        config(2).addProperty("farmerFingerAuth", false)
        val a = authenticate("aadhaar_number" to "789012345674")
        assertTrue("Iris Authentication" in texts(a.window.decorView))
        // The iris flow needs connect and then start before a capture intent is sent.
        d.click(R.id.connect_btn)
        d.click(R.id.start_btn)
        assertEquals("in.gov.uidai.rdservice.iris.CAPTURE", RdServiceApps.answer(d, a))
        assertTrue(farmerResult(a).grainsIdResponse != null)

        val b = authenticate("uuid" to Store.uuidOf("293847561023"))
        d.click(R.id.connect_btn)
        d.click(R.id.start_btn)
        RdServiceApps.answer(d, b, captured = false)
        assertTrue("Iris capture failed or canceled" in dialogTexts())
        // One canceled iris capture leaves the count at 2.
        assertTrue(d.app.getString(R.string.attempt_count, 2) in texts(b.window.decorView))
        d.click(R.id.start_btn)
        RdServiceApps.answer(d, b)
        assertTrue(isAuthenticated(b))
    }

    @Test
    fun faceAuthenticatesAFarmer() {
        logIn(dpc2 = true)
        // With both finger and iris switched off, face is what remains.
        config(2).addProperty("farmerFingerAuth", false)
        config(2).addProperty("farmerIrisAuth", false)
        val a = authenticate("aadhaar_number" to "789012345674")
        assertTrue("Face Authentication" in texts(a.window.decorView))
        d.click(R.id.authorize)
        assertEquals("in.gov.uidai.rdservice.face.CAPTURE", RdServiceApps.answer(d, a))
        assertTrue(farmerResult(a).grainsIdResponse != null)

        val b = authenticate("uuid" to Store.uuidOf("293847561023"))
        d.click(R.id.authorize)
        RdServiceApps.answer(d, b)
        assertTrue(isAuthenticated(b))
    }

    @Test
    fun theDpcConfigChoosesBypassOrNoMethod() {
        logIn()
        // With bypass on, the activity reports success at once, with no method screen to complete.
        config(1).addProperty("authBypassFlag", true)
        assertTrue(isAuthenticated(authenticate("uuid" to Store.uuidOf("890123456784"))))

        config(1).addProperty("authBypassFlag", false)
        // DPC 1 offers OTP only, so switching it off leaves no method, and the activity says so.
        config(1).addProperty("farmerOtpAuth", false)
        authenticate("aadhaar_number" to "234567890124")
        assertTrue("No authentication mode configured for Farmer." in dialogTexts())

        // No extras at all; the shown dialogs are searched because a later popup replaces the
        // latest one.
        authenticate()
        // the message shows at once, before the DPC config arrives and its own popup replaces it
        assertTrue(ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.description_txt_view)?.text }
            .any { it.startsWith("No valid identifier found in intent") })
    }
}
