/*
 * Runs farmer registration from login through FarmerActivity to the success screen, checking the
 * farmers, lands and attachments tables the backend stores. Entering a valid Aadhaar number opens
 * AadhaarAuthenticationActivity. FarmerSupport answers its OTP and hands the result back to the
 * farmer screen. That screen then shows either farmer-database details or a manual form filled
 * from eKYC. FarmerSupport also picks drop-down values, verifies surveys and takes photos. JUnit
 * makes a new instance for each test, so each test gets its own driver.
 */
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

    /**
     * Logs in as billclerk1, then starts FarmerActivity directly; the returned activity is the one
     * answerOtp hands the result back to.
     */
    private fun registration(): Activity {
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText("billclerk1")
        d.current.findViewById<EditText>(R.id.et_pswd).setText("Clerk@123")
        d.click(R.id.loginBtn, 6)
        return d.start(FarmerActivity::class.java)
    }

    private fun enterAadhaar(number: String): Activity {
        d.current.findViewById<EditText>(R.id.inputOf_aadhaar_number).setText(number)
        // Returns the activity that is current after submit: the authentication screen for an
        // accepted number, or the same screen with a dialog.
        return d.click(R.id.submit_aadhaar, 4)
    }

    @Test
    fun aadhaarEntryChecksTheNumber() {
        registration()
        // Three rejected inputs: empty, too short, and twelve digits the screen still refuses.
        // Each dialog is dismissed so the next message shows in a fresh one.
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
        // Confirm opens a dialog, and its OK starts the save; settle(5) lets the success screen
        // appear.
        d.click(R.id.confirmation_button, 1)
        d.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_view))
        d.settle(5)
        val code = d.current.findViewById<TextView>(R.id.text_of_farmer_code).text.toString()
        println("success: ${texts(d.current.window.decorView)}")
        val stored = d.backend.state().table("farmers").last().asJsonObject
        // The code shown must be the one in the newest farmers row.
        assertEquals(stored["farmerCode"].asString, code)
        // the record's 1.20 ha is kept as acres
        assertEquals(2.97, d.backend.state().table("lands").last().asJsonObject["areaOfLand"].asDouble, 0.001)
    }

    @Test
    fun registerThroughTheManualFormWithALand() {
        val farmer = registration()
        assertTrue(enterAadhaar("234567890124") is AadhaarAuthenticationActivity)
        FarmerSupport.answerOtp(d, farmer, "234567890124", confirm = true)
        // The manual form comes pre-filled with the eKYC name.
        assertEquals("Selvam Kannan", d.current.findViewById<EditText>(R.id.input_of_name).text.toString())
        d.click(R.id.add_land_btn, 3)
        FarmerSupport.pick(d, R.id.region_auto_complete, "Thiruvarur")
        FarmerSupport.pick(d, R.id.taluk_auto_complete, "Koradacherry")
        FarmerSupport.pick(d, R.id.village_auto_complete, "Koradacherry")
        FarmerSupport.verifyAnUnknownSurveyThenRetry(d)
        assertTrue("Nanjai" in texts(d.current.window.decorView))
        FarmerSupport.pick(d, R.id.scenario1_land_type, "Own")
        d.click(R.id.scenario1_save_button, 1)
        // Saving a land without the adangal photo is refused with a dialog.
        assertTrue("Please capture adangal photo" in dialogTexts())
        ShadowDialog.getLatestDialog().dismiss()
        FarmerSupport.takePhoto(d, R.id.scenario1_open_camera_land)
        d.click(R.id.scenario1_save_button, 3)
        FarmerSupport.addLand101Subdivision2B(d) // the same survey number, in another subdivision
        FarmerSupport.pick(d, R.id.input_of_category, "BC", 1)
        d.current.findViewById<EditText>(R.id.input_of_present_address).setText("12, North Street, Koradacherry")
        // Copies the present address into the permanent address fields before their region, taluk
        // and village are picked.
        d.click(R.id.btn_same_as_above, 1)
        FarmerSupport.pick(d, R.id.input_of_region, "Thiruvarur")
        FarmerSupport.pick(d, R.id.input_of_taluk, "Koradacherry")
        FarmerSupport.pick(d, R.id.input_of_village, "Koradacherry", 1)
        mapOf(R.id.input_of_mobile_no to "9876500011", R.id.input_of_bank_acc_no to "6012345999",
            R.id.input_of_confirm_bank_acc_no to "6012345999", R.id.input_of_ifsc_code to "IDIB000K123",
            R.id.input_of_bank_name to "Indian Bank").forEach { (id, v) -> d.current.findViewById<EditText>(id).setText(v) }
        d.click(R.id.confirmation_button, 1)
        d.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_view))
        d.settle(5)
        val code = d.current.findViewById<TextView>(R.id.text_of_farmer_code).text.toString()
        println("success: ${texts(d.current.window.decorView)}")
        val stored = d.backend.state().table("farmers").last().asJsonObject
        assertEquals("Selvam Kannan", stored["farmerName"].asString)
        assertEquals(stored["farmerCode"].asString, code)
        // Lands are matched to the farmer through farmerId; the field is read as subDivsion, the
        // way it is stored.
        val lands = d.backend.state().table("lands").map { it.asJsonObject }.filter { it["farmerId"].asInt == stored["id"].asInt }
        assertEquals(listOf("1A", "2B"), lands.map { it["subDivsion"].asString })
        val land = lands.first()
        // The first land's attachment row must exist and carry a non-empty base64 string.
        assertTrue("the adangal photo went with the land", d.backend.state().table("attachments")
            .any { it.asJsonObject["landId"].asInt == land["id"].asInt && it.asJsonObject["base64String"].asString.isNotEmpty() })
    }
}
