/*
 * Drives the loadman screens from the home dashboard's Loadman tile. It covers day-in by Aadhaar
 * with OTP, registration of an unknown loadman, day-out with a second OTP and a bag count, and
 * payment status with a bill's lines. The helpers build on one another: dayInThenDayOutList checks
 * the registered loadman in, which lets dayOut find him in the day-out list. dayOut ends on its
 * expected dialog so the test can continue from there. Screens are captured before each OTP step
 * so returnTo can come back to them. After a rotation, the resumed instance is taken as current.
 */
package com.melvitix.tncscedpc.ui

import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.material.textfield.TextInputLayout
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import com.melvitix.tncscedpc.testing.LoadmanSupport
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity
import com.melvitix.tncscedpc.ui.home.view.HomeActivity
import com.melvitix.tncscedpc.ui.loadman.view.LoadmanActivity
import com.melvitix.tncscedpc.ui.login.view.LoginActivity
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The loadman jobs: day-in, registration, day-out, payment status and a bill's lines (DPC 1 authenticates by OTP). */
@RunWith(RobolectricTestRunner::class)
class LoadmanJobsTest {
    private val d = AppDriver()
    private val s = LoadmanSupport(d)
    /**
     * With the first number, day-in completes; with the second, it leads to the registration form.
     */
    private val registered = "678901234560"
    private val unregistered = "567890123458"

    @After
    fun tearDown() = d.stop()

    private fun loadman(): Activity {
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText("billclerk1")
        d.current.findViewById<EditText>(R.id.et_pswd).setText("Clerk@123")
        d.click(R.id.loginBtn, 6)
        val home = d.start(HomeActivity::class.java)
        val list = home.findViewById<RecyclerView>(R.id.dashboardRecycler)
        // Uses the first attached dashboard tile whose texts include "Loadman".
        d.tap((0 until list.childCount).map { list.getChildAt(it) }.first { "Loadman" in texts(it) })
        assertTrue(d.settle(2) is LoadmanActivity)
        return d.current
    }

    private fun back() {
        (d.current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        d.settle(1)
    }

    /**
     * Gives the texts of each attached row as one list per row; rows not attached are left out.
     */
    private fun rows(id: Int): List<List<String>> {
        val list = d.current.findViewById<RecyclerView>(id)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /**
     * Taps the first attached row with a text equal to [text], then waits 2 seconds.
     */
    private fun tapRow(id: Int, text: String) {
        val list = d.current.findViewById<RecyclerView>(id)
        d.tap((0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) })
        d.settle(2)
    }

    /** Day-in card, terms accepted, Aadhaar typed; returns the Loadman screen after the OTP. */
    private fun dayIn(aadhaar: String): Activity {
        // Held so the flow can return to this screen after the Aadhaar screen.
        val screen = d.current
        d.click(R.id.card_loadman_dayin)
        // The terms box is ticked before Accept is tapped.
        s.dialog().findViewById<android.widget.CheckBox>(R.id.checkbox_agree).isChecked = true
        s.tap(R.id.btn_accept)
        screen.findViewById<EditText>(R.id.input_of_aadhaar_number).setText(aadhaar)
        assertTrue(d.click(R.id.submit_aadhaar, 4) is AadhaarAuthenticationActivity)
        s.enterOtp(aadhaar)
        return s.returnTo(screen)
    }

    /** Checks the registered loadman in, then opens the day-out list. */
    private fun dayInThenDayOutList() {
        loadman()
        dayIn(registered)
        // Closes the day-in message, leaves the day-in form and opens the day-out card.
        s.tap(R.id.ok_btn_view)
        back()
        d.click(R.id.card_loadman_dayout)
    }

    /** The device is turned: the system recreates the Loadman screen, which becomes current. */
    private fun rotate() {
        // recreate destroys the old instance, so the current activity is looked up again as the
        // single resumed LoadmanActivity; single fails if there are none or several.
        d.current.recreate()
        d.settle(1)
        d.current = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { it is LoadmanActivity }
    }

    /**
     * Picks [name] from the day-out list, authenticates by OTP and submits [bags]; expects [expect].
     * With [rotated] the device is turned once the day-out form is up.
     */
    private fun dayOut(name: String, bags: String, expect: String = "Are you sure want to submit", rotated: Boolean = false) {
        val screen = d.current
        tapRow(R.id.recycler_view_for_list, name)
        // Tapping the row first asks whether to day out this loadman today.
        assertTrue("Day out for $name today?" in s.dialogTexts())
        assertTrue(s.tap(R.id.ok_btn_view, 4) is AadhaarAuthenticationActivity)
        s.enterOtp(registered)
        s.returnTo(screen)
        assertTrue(s.dialogTexts().any { it.startsWith("Authentication successful!") })
        s.tap(R.id.ok_btn_view)
        assertEquals(name, screen.findViewById<android.widget.TextView>(R.id.loadmanName).text.toString())
        if (rotated) rotate()
        // setText with filter false fills the wage type without opening its dropdown.
        d.current.findViewById<AutoCompleteTextView>(R.id.wages).setText("Loading", false)
        d.current.findViewById<EditText>(R.id.total_bags).setText(bags)
        d.click(R.id.submit_button)
        assertTrue(s.dialogTexts().toString(), expect in s.dialogTexts())
        // The submit confirmation gets 3 seconds to save; any other expected message is only
        // closed, after 1 second.
        s.tap(R.id.ok_btn_view, if (expect == "Are you sure want to submit") 3 else 1)
    }

    @Test
    fun dayInAuthenticatesARegisteredLoadmanByOtp() {
        loadman()
        dayIn(registered)
        assertTrue("Loadman Day In completed. Thank you!" in s.dialogTexts())
        s.tap(R.id.ok_btn_view)
        // A finished day-in clears the Aadhaar field.
        assertEquals("", d.current.findViewById<EditText>(R.id.input_of_aadhaar_number).text.toString())

        // This is one digit short of the 12-digit registered number and gives the missing-number
        // message.
        d.current.findViewById<EditText>(R.id.input_of_aadhaar_number).setText("67890123456")
        d.click(R.id.submit_aadhaar)
        assertTrue("Please enter Aadhaar number..." in s.dialogTexts())
        s.tap(R.id.ok_btn_view)
        // This differs from the registered number only in its last digit and is reported as not
        // valid.
        d.current.findViewById<EditText>(R.id.input_of_aadhaar_number).setText("678901234561")
        d.click(R.id.submit_aadhaar)
        assertTrue("Please enter valid Aadhaar number..." in s.dialogTexts())
    }

    @Test
    fun dayInOfAnUnregisteredLoadmanLeadsToRegistration() {
        loadman()
        dayIn(unregistered)
        assertTrue("Registration Required!" in s.dialogTexts())
        s.tap(R.id.ok_btn_view)
        val screen = d.current
        // The form opens with the name already filled in.
        assertEquals("Arumugam Pandi", screen.findViewById<EditText>(R.id.input_of_name).text.toString())
        // Submitting with no mobile number shows the 10-digit error.
        d.click(R.id.submit_button)
        assertEquals("Enter valid 10-digit mobile number",
            screen.findViewById<TextInputLayout>(R.id.mobile_input_layout).error)
        screen.findViewById<EditText>(R.id.input_of_mobile_num).setText("9876512345")
        screen.findViewById<AutoCompleteTextView>(R.id.input_of_loadtype).setText("Permanent", false)
        // "4, North" has 8 characters, under the 10 the address needs.
        screen.findViewById<EditText>(R.id.input_of_address).setText("4, North")
        d.click(R.id.submit_button)
        assertEquals("Address must be at least 10 characters",
            screen.findViewById<TextInputLayout>(R.id.address_input_layout).error)
        screen.findViewById<EditText>(R.id.input_of_address).setText("4, North Street, Koradacherry")
        d.click(R.id.submit_button)
        assertTrue("Are you sure want to proceed Loadman registration?" in s.dialogTexts())
        s.tap(R.id.ok_btn_view, 3)
        assertTrue("Loadman Registered Successfully" in s.dialogTexts())
        s.tap(R.id.ok_btn_view)
        // registered and, having passed eKYC today, checked in
        back()
        // The newly registered loadman already appears in the day-out list.
        d.click(R.id.card_loadman_dayout)
        assertTrue(rows(R.id.recycler_view_for_list).any { "Arumugam Pandi" in it })
    }

    @Test
    fun dayOutReauthenticatesAndRecordsTheBags() {
        dayInThenDayOutList()
        assertTrue(rows(R.id.recycler_view_for_list).any { "Muthu Vel" in it })
        // Next is disabled while today is shown, so a finger can't reach "Should not be future date."
        d.click(R.id.btn_previous_date)
        // The day before has no records.
        assertTrue("No data available" in texts(d.current.window.decorView))
        d.click(R.id.btn_next_date)
        assertTrue(rows(R.id.recycler_view_for_list).any { "Muthu Vel" in it })
        // An empty bag count ends on the validation message, which is only closed, leaving the
        // form up for a retry with 40.
        dayOut("Muthu Vel", "", expect = "Please enter a valid number of bags.")
        d.current.findViewById<EditText>(R.id.total_bags).setText("40")
        d.click(R.id.submit_button)
        // This OK confirms the submit and waits 3 seconds.
        s.tap(R.id.ok_btn_view, 3)
        assertTrue("Loadman Dayout Successfully" in s.dialogTexts())
        s.tap(R.id.ok_btn_view)
        // Once the day-out is done, the loadman leaves the list.
        assertTrue(rows(R.id.recycler_view_for_list).none { "Muthu Vel" in it })
    }

    @Test
    fun dayOutGoesThroughAfterTheDeviceIsTurnedOnTheForm() {
        dayInThenDayOutList()
        // The device turns after the form is up and before wages and bags are filled, and the
        // submit still goes through.
        dayOut("Muthu Vel", "25", rotated = true)
        assertTrue("Loadman Dayout Successfully" in s.dialogTexts())
    }

    @Test
    fun paymentStatusListsTheBillAndItsAttendanceLines() {
        dayInThenDayOutList()
        dayOut("Muthu Vel", "25")
        assertTrue("Loadman Dayout Successfully" in s.dialogTexts())
        s.tap(R.id.ok_btn_view)
        back()
        d.click(R.id.card_loadman_paymentstatus)
        // There is exactly one bill row, for the loadman who just checked out.
        val bill = rows(R.id.recycler_view_for_payment_list).single()
        assertTrue(bill.toString(), "Muthu Vel" in bill)
        // Searching with an empty field shows the prompt to enter data.
        d.click(R.id.search_btn)
        assertTrue("Please enter the data to search" in s.dialogTexts())
        s.tap(R.id.ok_btn_view)
        tapRow(R.id.recycler_view_for_payment_list, "Muthu Vel")
        val lines = texts(d.current.findViewById(R.id.recycler_view_for_payment_list))
        // The bill's lines include the 25 bags recorded at day-out.
        assertTrue(lines.toString(), "25" in lines)
    }
}
