/*
 * Exercises the attendance screen as Splash opens it after login, and as Profile and Procurement
 * open it. The backend's attendance table is checked after each mark, and its type codes read 1
 * after Day-In, 2 after Day-Out and 3 after the procurement clerk check. Each test must call
 * driver() first, optionally with a device serial. AttendanceSupport wraps the driver to set a
 * location fix, answer camera and fingerprint intents, and find the activity that started a
 * screen. Tests set the fix before starting Splash. Each finished attendance screen's result is
 * handed back to its caller with returnResult, to see where the app goes next.
 */
package com.melvitix.tncscedpc.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import com.melvitix.tncscedpc.testing.AttendanceSupport
import com.melvitix.tncscedpc.ui.attendance.AttendanceActivity
import com.melvitix.tncscedpc.ui.home.view.HomeActivity
import com.melvitix.tncscedpc.ui.login.view.LoginActivity
import com.melvitix.tncscedpc.ui.procurement.ProcurementActivity
import com.melvitix.tncscedpc.ui.procurement.viewmodel.GunnyProcurementViewModel
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity
import com.melvitix.tncscedpc.ui.user.view.UserProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Attendance: Day-In (photo of the DPC's location, OTP or fingerprint), Day-Out, the bill-clerk check. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo step decodes and draws on a real JPEG
class AttendanceJobsTest {
    /**
     * Serial for the fingerprint test, which logs in as billclerk2.
     */
    private val dpc2Serial = "8c4e1b2d9a7f6e35"
    private lateinit var d: AppDriver
    /**
     * Created together with d in driver(); both are lateinit, so using either before driver()
     * throws.
     */
    private lateinit var s: AttendanceSupport

    private fun driver(serial: String? = null) {
        d = AppDriver(deviceSerial = serial)
        s = AttendanceSupport(d)
    }

    @After
    fun tearDown() = d.stop()

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)
    /**
     * isShown is true only when the view and all its ancestors are visible and attached to a
     * window.
     */
    private fun shown(id: Int) = d.current.findViewById<View>(id).isShown
    /**
     * Rows come back as a list; the tests read last() as the newest mark.
     */
    private fun attendance() = d.backend.state().table("attendance")

    /** Splash, then log in; Splash opens Day-In. */
    private fun toDayIn(user: String = "billclerk1", password: String = "Clerk@123"): Activity {
        val splash = d.start(SplashActivity::class.java)
        assertTrue(splash is LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText(user)
        d.current.findViewById<EditText>(R.id.et_pswd).setText(password)
        // Returns the activity that is current once login settles; with Day-In pending this is
        // AttendanceActivity, not Home.
        return d.click(R.id.loginBtn, 6)
    }

    private fun typeOtp(otp: String) {
        listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6).forEachIndexed { i, id ->
            d.current.findViewById<EditText>(id).setText(otp.getOrNull(i)?.toString() ?: "")
        }
    }

    /** Photo step of a DPC with no location yet: capture, confirm. */
    private fun updateLocationWithPhoto() {
        assertTrue(shown(R.id.camera_layout))
        d.click(R.id.capture_button)
        // The camera reply is what brings up the preview and the confirm button checked next.
        s.answerCamera()
        assertTrue(shown(R.id.image_preview) && shown(R.id.confirm_button))
        d.click(R.id.confirm_button, 4)
        assertEquals("Location updated successfully", ShadowToast.getTextOfLatestToast())
    }

    /** Day-In of billclerk1 at DPC 1 through the app, up to Home. */
    private fun dayIn(): Activity {
        // A fix inside DPC 1's area; the first test shows the same latitude, 10.7712, stored on
        // DPC 1.
        s.fixAt(10.7712, 79.6421)
        val att = toDayIn()
        assertTrue(att is AttendanceActivity)
        updateLocationWithPhoto()
        d.click(R.id.send_otp_btn)
        typeOtp(d.otp("billclerk1"))
        d.click(R.id.authenticate_btn)
        assertTrue(att.isFinishing)
        // Delivers att's result to the Splash activity that started it, and returns the activity
        // Splash opens next.
        return d.returnResult(att, s.last(SplashActivity::class.java))
    }

    @Test
    fun dayInUpdatesTheDpcLocationWithAPhotoThenChecksTheOtpAndOpensHome() {
        driver()
        s.fixAt(10.7712, 79.6421)
        val att = toDayIn()
        assertTrue(att is AttendanceActivity)
        assertEquals("Day In", (att as AttendanceActivity).findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        updateLocationWithPhoto()
        val dpc = d.backend.state().dpc(1)
        assertEquals(10.7712, dpc["latitude"].asDouble, 1e-6)
        assertTrue(dpc["locationPhoto"].asString.isNotEmpty())

        // Authenticate shows once the OTP is sent
        assertFalse(shown(R.id.authenticate_btn))
        d.click(R.id.send_otp_btn)
        assertTrue(shown(R.id.otp_layout_include))
        val otp = d.otp("billclerk1")
        // Five digits are rejected with a toast before any request is made.
        typeOtp(otp.take(5))
        d.click(R.id.authenticate_btn)
        assertEquals("Please enter full OTP", ShadowToast.getTextOfLatestToast())
        typeOtp(otp)
        d.click(R.id.authenticate_btn)
        assertTrue(att.isFinishing)
        assertEquals(1, attendance().last()["type"].asInt)
        assertTrue(d.returnResult(att, s.last(SplashActivity::class.java)) is HomeActivity)
    }

    @Test
    fun dayInByFingerprintRefusesAFixOutsideTheDpcThenPasses() {
        driver(dpc2Serial)
        s.fixAt(10.640, 79.256) // about 1.2 km from DPC 2
        toDayIn("billclerk2", "Clerk@456")
        // DPC 2 already has a location, so there is no photo step and the fingerprint layout shows
        // at once.
        assertEquals("Location already verified", ShadowToast.getTextOfLatestToast())
        assertTrue(shown(R.id.fingerprint_layout))
        d.click(R.id.confirmation_button)
        val att = d.current
        s.answerFingerprint()
        assertTrue(dialogTexts().any { it.startsWith("You are not at the DPC") })
        d.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_view))
        assertTrue(att.isFinishing)
        // Even the refused fix leaves the last attendance row with method BIO.
        assertTrue(attendance().last()["method"].asString == "BIO")

        s.fixAt(10.6291, 79.2562)
        // Splash reaches attendance again without a new login, this time with a fix close to DPC
        // 2.
        assertTrue(d.start(SplashActivity::class.java) is AttendanceActivity)
        d.click(R.id.confirmation_button)
        val again = d.current
        s.answerFingerprint()
        assertTrue(again.isFinishing)
        assertTrue(d.returnResult(again, s.last(SplashActivity::class.java)) is HomeActivity)
    }

    @Test
    fun dayOutFromTheProfileSendsTheOtpItselfThenSplashRunsAgain() {
        driver()
        assertTrue(dayIn() is HomeActivity)
        assertTrue(d.click(R.id.right_image) is UserProfileActivity)
        d.click(R.id.dayClosure)
        d.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_view))
        // settle returns the activity that is current once the confirm dialog's OK has been
        // handled.
        val att = d.settle()
        assertTrue(att is AttendanceActivity)
        // Day-Out sends the OTP itself when it opens, so there is no send button to press here.
        assertEquals("OTP sent successfully", ShadowToast.getTextOfLatestToast())
        typeOtp(d.otp("billclerk1"))
        d.click(R.id.authenticate_btn)
        assertTrue(att.isFinishing)
        assertEquals(listOf(1, 2), attendance().map { it["type"].asInt })
        // Splash runs again; the day's flag was cleared, so it asks for Day-In again
        val next = d.returnResult(att, s.last(UserProfileActivity::class.java), 10)
        // On failure the message carries the current activity, its texts and the latest dialog's
        // texts, to show where Splash went instead.
        assertTrue("$next ${texts(next.window.decorView)} ${ShadowDialog.getLatestDialog()?.let { dialogTexts() }}", next is AttendanceActivity)
        assertEquals("Day In", d.current.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun procurementChecksTheBillClerkAndReturnsTheResult() {
        driver()
        dayIn()
        val proc = d.start(ProcurementActivity::class.java) as ProcurementActivity
        // Called directly on the activity, not through a button, to start the clerk check.
        proc.launchClerkAuthenticateActivity()
        val att = d.settle()
        assertEquals("Procurement", att.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        val otp = d.otp("billclerk1")
        typeOtp(if (otp == "000000") "111111" else "000000")
        d.click(R.id.authenticate_btn)
        assertTrue(dialogTexts().any { it.startsWith("Invalid OTP") })
        typeOtp(otp)
        d.click(R.id.authenticate_btn)
        assertTrue(att.isFinishing)
        assertEquals(3, attendance().last()["type"].asInt)
        d.returnResult(att, proc)
        // After the result comes back, the procurement view model's authenticationEvent must hold
        // true.
        assertEquals(true, ViewModelProvider(proc)[GunnyProcurementViewModel::class.java].authenticationEvent.value)
    }
}
