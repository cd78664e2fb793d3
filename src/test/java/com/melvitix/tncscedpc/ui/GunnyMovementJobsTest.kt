/*
 * Drives the gunny movement screens reached from inventory. It covers the dated list, movements
 * built by scanning each bag's QR or by typing a type and count, and resuming an open scanned
 * movement. It also checks the scanner's manual entry on its own. Results are read from screen
 * texts, the latest dialog or toast, and the backend's gunnyMovements and gunnyUnits tables. The
 * scan test turns on IsGunnyScan through config() before any screen is started.
 */
package com.melvitix.tncscedpc.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import com.melvitix.tncscedpc.testing.GunnyMovementSupport.answerScan
import com.melvitix.tncscedpc.testing.GunnyMovementSupport.pick
import com.melvitix.tncscedpc.ui.inventory.view.InventoryActivity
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
import org.robolectric.shadows.ShadowToast

/** Gunny movement: the list by date, moving with QR scan (and resuming), moving without scan, the scanner screen. */
@RunWith(RobolectricTestRunner::class)
class GunnyMovementJobsTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.stop()

    private fun screen() = texts(d.current.window.decorView)
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)
    /**
     * Unlike the other test files' version, this returns nothing; callers read the next dialog or
     * screen themselves.
     */
    private fun okDialog(seconds: Long = 3) {
        d.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_btn_view))
        d.settle(seconds)
    }

    /**
     * Overwrites the value of the config row named [key] in place with Gson's addProperty; first
     * throws if no row has that key.
     */
    private fun config(key: String, value: String) =
        d.backend.state().table("config").first { it["key"].asString == key }.addProperty("value", value)

    /**
     * Gives the storage location id where the bag with this QR is now held.
     */
    private fun unitAt(qr: String) =
        d.backend.state().table("gunnyUnits").first { it["qr"].asString == qr }["storageLocationId"].asInt

    private fun movementList(): Activity {
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText("billclerk1")
        d.current.findViewById<EditText>(R.id.et_pswd).setText("Clerk@123")
        d.click(R.id.loginBtn, 6)
        d.start(InventoryActivity::class.java)
        // Opens the movement list from the inventory screen's card and returns the activity the
        // click leads to.
        return d.click(R.id.card_gunny_mov)
    }

    /**
     * For each pair, opens the add dialog, types the gunny type and count, and confirms with the
     * positive button. A type may appear in more than one pair. The final click submits the whole
     * movement.
     */
    private fun moveWithoutScan(to: String, vararg rows: Pair<String, Int>) {
        d.click(R.id.fab_add)
        pick(d, R.id.send_to_spinner, to)
        for ((type, count) in rows) {
            d.click(R.id.add_gunny_button, 1)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<AutoCompleteTextView>(R.id.type_autocomplete)!!.setText(type)
            dialog.findViewById<EditText>(R.id.count_input)!!.setText(count.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            d.settle(1)
        }
        d.click(R.id.confirmationButton)
    }

    /**
     * Looked up anew on each call so it follows the current activity.
     */
    private fun rows() = d.current.findViewById<RecyclerView>(R.id.gunny_moved_list)

    @Test
    fun listShowsTheDaysMovementsAndSaysWhenADayHasNone() {
        movementList()
        // A day with no movements shows the prompt to start with +.
        assertTrue("Gunny Movement is empty. Please click + icon to initiate the movement" in screen())
        moveWithoutScan("Thiruvarur Storage Point", "New Jute Gunny" to 10)
        okDialog()
        moveWithoutScan("Mannargudi Modern Rice Mill", "Once Used Gunny" to 5)
        okDialog()
        d.settle(2)
        // Two submitted movements today give two rows, one per destination.
        assertEquals(2, rows().adapter!!.itemCount)
        val shown = texts(rows())
        assertTrue(shown.toString(), shown.containsAll(listOf("Thiruvarur Storage Point", "Mannargudi Modern Rice Mill")))
        // the user moves to the day before and taps + before that day's list has come, then comes back
        val crashes = mutableListOf<Throwable>() // what would stop the app on a device
        // The old handler is kept for restoring. Until then, any uncaught throwable on this thread
        // is collected instead of failing the test at once.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        synchronized(d.backend.state()) { // the backend answers once the user is on the next screen
            d.tap(d.current.findViewById(R.id.btn_previous_date))
            d.tap(d.current.findViewById(R.id.fab_add))
        }
        d.settle(2)
        Thread.currentThread().uncaughtExceptionHandler = handler
        // The collected errors are the assertion message, so a failure shows what would have
        // crashed.
        assertTrue(crashes.toString(), crashes.isEmpty())
        (d.current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        d.settle(2)
        // the view model reports an empty day as the failure "Gunny Movement is empty", which a past date shows with Retry
        assertTrue(screen().toString(), "Gunny Movement is empty" in screen() && "Retry" in screen())
    }

    @Test
    fun moveByScanningEachBagAndResumeTheOpenMovement() {
        // Set before anything is started, so the flag is in the backend from the first screen on.
        config("IsGunnyScan", "true")
        movementList()
        d.click(R.id.fab_add)
        // Confirming with no destination must show the message on screen.
        d.click(R.id.confirmation_button, 1)
        assertTrue("Please select a valid destination" in screen())
        pick(d, R.id.send_to_spinner, "Thiruvarur Storage Point")
        // Kept so each scan result is handed back to this movement screen.
        val inventory = d.current
        for (qr in listOf("GNY-NJ-000001", "GNY-NJ-000002")) {
            // Each confirmation opens the test scanner, and answerScan answers it with one QR.
            assertTrue(d.click(R.id.confirmation_button, 5) is BarcodeTestActivity)
            answerScan(d, inventory, qr)
        }
        assertTrue("Total bags: 2" in screen())

        // back to the list: the open movement is there; tapping it resumes it
        (inventory as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        d.settle(3)
        // The unsubmitted movement shows as one row, and tapping it reopens it with the two bags
        // already counted.
        assertEquals(1, rows().adapter!!.itemCount)
        d.tap(rows().getChildAt(0))
        d.settle(3)
        assertTrue(screen().toString(), "Total bags: 2" in screen())
        assertTrue(d.click(R.id.confirmation_button, 5) is BarcodeTestActivity)
        answerScan(d, inventory, "GNY-NJ-000003")
        assertTrue("Total bags: 3" in screen())

        d.click(R.id.submit_button, 1)
        // The first OK confirms the submission; the second closes the success dialog.
        okDialog()
        assertTrue("Gunny Movement submitted successfully." in dialogTexts())
        okDialog()
        // The scanned bag moved to 401, the id the no-scan test asserts for Thiruvarur Storage
        // Point. GNY-NJ-000004 was never scanned and stays at 301.
        assertEquals(401, unitAt("GNY-NJ-000003"))
        assertEquals(301, unitAt("GNY-NJ-000004"))
    }

    @Test
    fun moveWithoutScanningChecksTheFormAndTakesTheBagsFromStock() {
        movementList()
        d.click(R.id.fab_add)
        d.click(R.id.add_gunny_button, 1)
        // Adding a type before any destination is refused with a toast.
        assertEquals("Please select Send to location", ShadowToast.getTextOfLatestToast())
        pick(d, R.id.send_to_spinner, "Thiruvarur Storage Point")
        // Submit shows only once a gunny type is added
        assertFalse(d.current.findViewById<View>(R.id.confirmationButton).isShown)
        d.click(R.id.add_gunny_button, 1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<AutoCompleteTextView>(R.id.type_autocomplete)!!.setText("New Jute Gunny")
        // A count of 0 leaves an error on the count field, and the test closes the dialog itself.
        dialog.findViewById<EditText>(R.id.count_input)!!.setText("0")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("Enter valid count", dialog.findViewById<EditText>(R.id.count_input)!!.error)
        // Closes the dialog and, with the back press, leaves the unfinished form so the next
        // movement starts clean.
        dialog.dismiss()
        (d.current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        d.settle(2)

        // The two New Jute Gunny rows, 10 and 5, must merge into one detail of 15. Once Used Gunny
        // keeps 4, giving details (1, 15) and (2, 4) in that order.
        moveWithoutScan("Thiruvarur Storage Point", "New Jute Gunny" to 10, "Once Used Gunny" to 4, "New Jute Gunny" to 5)
        assertTrue("Gunny Movement Submitted Successfully" in dialogTexts())
        // last() takes the most recently stored movement.
        val moved = d.backend.state().table("gunnyMovements").last()
        assertEquals(401, moved["toStorageLocationId"].asInt)
        assertEquals(listOf(1 to 15, 2 to 4), moved.getAsJsonArray("details").map {
            it.asJsonObject["gunnyTypeDetailId"].asInt to it.asJsonObject["noOfBags"].asInt })
    }

    @Test
    fun scannerReturnsTheManualEntryAndRefusesABlankOne() {
        // ALLOW_MANUAL_ENTRY is sent so the manual input layout is visible.
        val intent = Intent(d.app, BarcodeTestActivity::class.java).putExtra("ALLOW_MANUAL_ENTRY", true)
        val scanner = d.start(BarcodeTestActivity::class.java, intent)
        assertEquals(View.VISIBLE, scanner.findViewById<View>(R.id.manualInputLayout).visibility)
        // A blank submit shows a toast and leaves the scanner open.
        d.tap(scanner.findViewById<View>(R.id.manualSubmitButton))
        assertEquals("Please enter a value", ShadowToast.getTextOfLatestToast())
        assertFalse(scanner.isFinishing)
        // Surrounding spaces are trimmed: "  GNY-PR-000001 " comes back as "GNY-PR-000001" under
        // RESULT_KEY, with RESULT_OK.
        scanner.findViewById<EditText>(R.id.manualInput).setText("  GNY-PR-000001 ")
        d.tap(scanner.findViewById<View>(R.id.manualSubmitButton))
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("GNY-PR-000001", shadowOf(scanner).resultIntent.getStringExtra("RESULT_KEY"))
    }
}
