/*
 * Drives the farmer management screens end to end through AppDriver. Each test logs in as the bill
 * clerk from the splash screen and opens farmer management. It then works views by id and reads
 * results from screen texts, the latest dialog or toast, and the backend's farmers and lands
 * tables. Any change to a farmer goes through edit(), which searches by mobile number and passes
 * OTP eKYC. The land helpers, landCard and correctLand212, therefore expect the farmer's details
 * screen to be current. Helpers act on whatever screen they find, so the order of calls in each
 * test matters.
 */
package com.melvitix.tncscedpc.ui

import android.app.Activity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import com.melvitix.tncscedpc.testing.FarmerSupport
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity
import com.melvitix.tncscedpc.ui.farmermanagement.FarmerManagementActivity
import com.melvitix.tncscedpc.ui.login.view.LoginActivity
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** Farmer management: list and search, view, authenticate and edit, sync, lands. */
@RunWith(RobolectricTestRunner::class)
class FarmerManagementJobsTest {
    /**
     * A new driver is made for each test instance and stopped in tearDown after every test.
     */
    private val d = AppDriver()

    @After
    fun tearDown() = d.stop()

    /**
     * Reads only the most recent dialog, so a dialog opened earlier and still showing is not seen.
     */
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /**
     * Taps OK on the latest dialog, waits [seconds] (3 unless given) and returns the activity
     * settle gives back, so callers can check where the confirmation led.
     */
    private fun okDialog(seconds: Long = 3): Activity {
        d.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_view))
        return d.settle(seconds)
    }

    /**
     * Asserts that the splash leads to login. After logging in, it starts farmer management
     * directly rather than through a dashboard tile.
     */
    private fun management(): Activity {
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText("billclerk1")
        d.current.findViewById<EditText>(R.id.et_pswd).setText("Clerk@123")
        d.click(R.id.loginBtn, 6)
        return d.start(FarmerManagementActivity::class.java)
    }

    /**
     * Looked up anew on each call because the current activity changes between steps.
     */
    private fun list() = d.current.findViewById<RecyclerView>(R.id.recycler_view_for_list)

    /** Finds the farmer by mobile number, taps Edit and passes the farmer's eKYC (OTP for [aadhaar]). */
    private fun edit(mobile: String, aadhaar: String): Activity {
        // Captured before the search so the OTP helper gets the management screen the edit began
        // from, not the Aadhaar screen that opens next.
        val screen = d.current
        d.current.findViewById<EditText>(R.id.input_of_search).setText(mobile)
        d.click(R.id.search_btn, 1)
        // Edit is tapped on the first attached row, so the search must already have narrowed the
        // list to the wanted farmer.
        d.tap(list().getChildAt(0).findViewById(R.id.btn_edit))
        assertTrue(d.settle(4) is AadhaarAuthenticationActivity)
        return FarmerSupport.answerOtp(d, screen, aadhaar)
    }

    /**
     * Looks only at the land cards currently attached and needs one text equal to [survey], not
     * just containing it; first throws when no card matches.
     */
    private fun landCard(survey: String): View {
        val cards = d.current.findViewById<RecyclerView>(R.id.recyclerview_land_card)
        return (0 until cards.childCount).map { cards.getChildAt(it) }.first { survey in texts(it) }
    }

    /**
     * Reads the row with this id from the backend state, so assertions see what the app stored
     * rather than what the screen shows; first throws if the id is absent.
     */
    private fun farmer(id: Int) = d.backend.state().table("farmers").map { it.asJsonObject }.first { it["id"].asInt == id }
    private fun land(id: Int) = d.backend.state().table("lands").map { it.asJsonObject }.first { it["id"].asInt == id }

    @Test
    fun listSearchAndViewTheDpcsFarmers() {
        management()
        val list = list()
        // Before any search the DPC's list already shows farmer codes.
        assertTrue("DPC-TVR-014-F0001" in texts(list))
        d.current.findViewById<EditText>(R.id.input_of_search).setText("9876500077")
        d.click(R.id.search_btn, 1)
        assertTrue("Pandian Velu" in texts(list))
        // After the search by mobile, the first row is Pandian Velu, and View opens his details.
        d.tap(list.getChildAt(0).findViewById(R.id.btn_view))
        d.settle(4)
        val shown = texts(d.current.window.decorView)
        assertTrue(shown.any { "Pandian Velu" in it })
        val lease = texts(landCard("211")) // lease dates come as yyyy-MM-dd
        // The card must show each lease date turned round to dd-MM-yyyy.
        assertTrue("01-06-2025" in lease && "31-05-2026" in lease)
    }

    @Test
    fun authenticateAndEditAFarmersAddressAndBank() {
        management()
        edit("9876500077", "890123456784")
        assertEquals("Pandian Velu", d.current.findViewById<android.widget.TextView>(R.id.input_of_name).text.toString())
        d.current.findViewById<EditText>(R.id.input_of_bank_name).setText("Indian Overseas Bank")
        // The first save changes only the bank name, and farmer 1 in the backend must then hold
        // it.
        d.click(R.id.save_btn, 3)
        assertTrue("Updated Successfully" in dialogTexts())
        assertEquals("Indian Overseas Bank", farmer(1)["bankName"].asString)
        ShadowDialog.getLatestDialog().dismiss()
        d.current.findViewById<EditText>(R.id.input_of_present_address).setText("10, West Street, Koradacherry")
        // This IFSC has 10 characters, so the save is refused with a bank error.
        d.current.findViewById<EditText>(R.id.input_of_ifsc_code).setText("IDIB00K123")
        d.click(R.id.save_btn, 1)
        assertTrue("Please fix bank errors" in dialogTexts())
        ShadowDialog.getLatestDialog().dismiss()
        // The 11-character code passes. The address typed before the refused save is still in its
        // field, so it is saved along with the code.
        d.current.findViewById<EditText>(R.id.input_of_ifsc_code).setText("IDIB000K124")
        d.click(R.id.save_btn, 3)
        assertTrue("Updated Successfully" in dialogTexts())
        assertEquals("10, West Street, Koradacherry", farmer(1)["presentAddress"].asString)
        assertEquals("IDIB000K124", farmer(1)["ifscCode"].asString)
    }

    @Test
    fun syncAFarmerFromTheFarmerDatabase() {
        management()
        // After the registration, a fresh management screen is started and the search for
        // 9876500022 runs on it.
        FarmerSupport.registerFromFarmerDatabase(d, "345678901238")
        d.start(FarmerManagementActivity::class.java)
        edit("9876500022", "345678901238")
        // Sync asks for confirmation first, and the saved message only appears after OK.
        d.click(R.id.sync_btn, 1)
        assertTrue("Do you want sync to data from Grains?" in dialogTexts())
        okDialog()
        assertTrue("Saved Successfully" in dialogTexts())
    }

    @Test
    fun addALandToAFarmer() {
        management()
        edit("9876500077", "890123456784")
        correctLand212() // saving a farmer checks all its lands; the one sent back must be corrected first
        d.click(R.id.add_land_btn, 3)
        FarmerSupport.pick(d, R.id.region_auto_complete, "Thiruvarur")
        FarmerSupport.pick(d, R.id.taluk_auto_complete, "Koradacherry")
        FarmerSupport.pick(d, R.id.village_auto_complete, "Koradacherry")
        // Verify with District, Taluk and Village picked but no survey number must stop with the
        // required-fields message.
        d.click(R.id.verify_button, 1)
        assertTrue("Please fill all initial fields (District, Taluk, Village, Survey No)" in dialogTexts())
        ShadowDialog.getLatestDialog().dismiss()
        FarmerSupport.verifyAnUnknownSurveyThenRetry(d)
        // Once the survey is verified, the record's land classification appears on screen.
        assertTrue("Nanjai" in texts(d.current.window.decorView))
        FarmerSupport.pick(d, R.id.scenario1_land_type, "Own")
        FarmerSupport.takePhoto(d, R.id.scenario1_open_camera_land)
        // The default locale is process-wide. It is saved here and put back in finally, even if
        // the save throws, so later tests keep the original separator.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY) // a device whose decimal separator is a comma
        try {
            d.click(R.id.scenario1_save_button, 4)
        } finally {
            Locale.setDefault(locale)
        }
        assertEquals("Farmer details saved successfully!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Finds the new land by farmer 1, survey 101 and subdivision 1A. Its status is expected to
        // be 2, the same value the resubmit and approval tests assert.
        val added = d.backend.state().table("lands").map { it.asJsonObject }
            .first { it["farmerId"].asInt == 1 && it["surveyNo"].asString == "101" && it["subDivsion"].asString == "1A" }
        assertEquals(2, added["vaoApprovalStatusType"].asInt)
        assertTrue(landCard("101").isShown)
        FarmerSupport.addLand101Subdivision2B(d) // the same survey number, in another subdivision
        // Both subdivisions of survey 101 remain, in table order 1A then 2B, so adding the second
        // did not replace the first.
        assertEquals(listOf("1A", "2B"), d.backend.state().table("lands").map { it.asJsonObject }
            .filter { it["farmerId"].asInt == 1 && it["surveyNo"].asString == "101" }.map { it["subDivsion"].asString })
    }

    /** Opens the dropdown of the field [id] with a tap and taps its row [value], as a finger picks from the list. */
    private fun choose(id: Int, value: String) {
        val field = d.current.findViewById<AutoCompleteTextView>(id)
        d.tap(field)
        d.settle(1)
        // AutoCompleteTextView keeps its dropdown in the private framework field mPopup.
        // Reflection reads it to prove the tap really opened the list, instead of text merely
        // being set.
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }
            .get(field) as ListPopupWindow
        assertTrue("the list of ${field.hint} did not open", popup.isShowing)
        val rows = popup.listView!!
        // Taps the first row laid out in the popup's list whose texts include [value] exactly;
        // rows not laid out cannot be chosen.
        d.tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { value in texts(it) })
        d.settle(1)
    }

    @Test
    fun pickALandTypeOtherThanOwnBeforeTheLandIsVerified() {
        management()
        edit("9876500077", "890123456784")
        d.click(R.id.add_land_btn, 3)
        FarmerSupport.pick(d, R.id.region_auto_complete, "Thiruvarur")
        FarmerSupport.pick(d, R.id.taluk_auto_complete, "Koradacherry")
        // the village is typed, not picked from its list: Verify then stops before asking the land records
        d.current.findViewById<EditText>(R.id.village_auto_complete).setText("Koradacherry")
        d.current.findViewById<EditText>(R.id.survey_no_input).setText("101")
        d.click(R.id.verify_button, 1)
        // This error appears inline in the scenario 3 text view, not in a dialog.
        assertEquals("Please fill all initial fields (District, Taluk, Village, Survey No)", d.current.findViewById<TextView>(R.id.scenario3_error_text).text.toString())
        d.click(R.id.show_manual_form_button, 1)
        choose(R.id.manual_land_type, "Lease") // the app used to hang here
        assertEquals("Lease", d.current.findViewById<EditText>(R.id.manual_land_type).text.toString())
        choose(R.id.manual_land_type, "Own")
        // Picking Own fills the owner name with the farmer's own name.
        assertEquals("Pandian Velu", d.current.findViewById<EditText>(R.id.manual_land_owner_name).text.toString())
        d.current.findViewById<EditText>(R.id.manual_total_land).setText("1.5")
        d.current.findViewById<EditText>(R.id.manual_cultivated_land).setText("1.2")
        FarmerSupport.takePhoto(d, R.id.manual_open_camera_land)
        d.click(R.id.manual_save_button, 1)
        // The save is still refused on the village, because the village was typed rather than
        // picked. A substring match on "village" finds that message among the dialog texts.
        assertEquals("Please select village", dialogTexts().first { "village" in it })
    }

    /** On the farmer's details: corrects the land 212/2 the VAO sent back (cultivated 1.5 over the record's 1.24 acres). */
    private fun correctLand212(tryTooMuch: Boolean = false) {
        d.tap(landCard("212"))
        d.settle(4)
        val cultivated = d.current.findViewById<EditText>(R.id.input_of_cultivated_land)
        // The total is set to the record's 1.24 first, so the cultivated value is judged against
        // it.
        d.current.findViewById<EditText>(R.id.input_of_total_land).setText("1.24")
        // With [tryTooMuch], a cultivated 1.5 over a total of 1.24 must be refused before the
        // valid 1.2 is entered.
        if (tryTooMuch) {
            cultivated.setText("1.5")
            d.click(R.id.farmer_land_save_button, 1)
            assertTrue("Cultivated land should be less than Total land." in dialogTexts())
            ShadowDialog.getLatestDialog().dismiss()
        }
        cultivated.setText("1.2")
        FarmerSupport.takePhoto(d, R.id.open_camera)
        d.click(R.id.farmer_land_save_button, 1)
        // Confirms the save dialog and waits 4 seconds before the caller goes on.
        okDialog(4)
    }

    @Test
    fun correctALandSentBackAndResubmit() {
        management()
        edit("9876500077", "890123456784")
        correctLand212(tryTooMuch = true)
        // Land 3 is the row this correction writes: its status becomes 2 and its landUsage takes
        // the cultivated 1.2, within 0.001.
        assertEquals(2, land(3)["vaoApprovalStatusType"].asInt)
        assertEquals(1.2, land(3)["landUsage"].asDouble, 0.001)
    }

    @Test
    fun sendALandForApproval() {
        management()
        edit("9876500077", "890123456784")
        // The approval is sent from the button on the card of survey 213, without opening the
        // land.
        d.tap(landCard("213").findViewById(R.id.approval_btn))
        assertTrue("Do you want to this land for VAO Approval?" in dialogTexts())
        okDialog()
        assertTrue("Sent successfully" in dialogTexts())
        // After confirming, land 5 must carry status 2.
        assertEquals(2, land(5)["vaoApprovalStatusType"].asInt)
    }
}
