/*
 * Robolectric tests run the truck-memo movement screens through AppDriver: the pending and
 * submitted lists, a memo whose bags are scanned by QR code, printing a submitted memo, and a memo
 * filled by hand with empty weight, capture date, photo and gunny rows. Each test logs in, opens
 * MovementActivity and a row of its list, then checks the screen texts and the backend's memos and
 * gunnyUnits tables. What the app will read is changed first, in the config table or the seeded
 * DPC config, before the screen opens. Only the tests that render PDFs or decode a real JPEG set
 * Robolectric shadows or native graphics, each on itself.
 */
package com.melvitix.tncscedpc.ui

import android.bluetooth.BluetoothAdapter
import android.app.DatePickerDialog
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.AttendanceSupport
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import com.melvitix.tncscedpc.testing.GunnyMovementSupport.answerScan
import com.melvitix.tncscedpc.ui.login.view.LoginActivity
import com.melvitix.tncscedpc.ui.movement.view.MovementActivity
import com.melvitix.tncscedpc.ui.settings.view.SettingsActivity
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity
import com.qs.helper.printer.BlueToothService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.melvitix.tncscedpc.testing.PdfPageStandIn
import com.melvitix.tncscedpc.testing.PdfRendererStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Truck-memo movement: the list, a memo with QR scan, printing it, a memo without scan. */
@RunWith(RobolectricTestRunner::class)
class TruckMemoJobsTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.stop()

    private fun screen() = texts(d.current.window.decorView)
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)
    /**
     * Presses OK on the custom dialog shown last and then settles; callers pass more seconds where
     * the next step takes longer, such as 6 after generating a memo.
     */
    private fun okDialog(seconds: Long = 4) {
        d.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_btn_view))
        d.settle(seconds)
    }

    /**
     * Changes an existing row of the config table; first() throws when the key is absent, so no
     * new key can be added this way.
     */
    private fun config(key: String, value: String) =
        d.backend.state().table("config").first { it["key"].asString == key }.addProperty("value", value)

    private fun logIn() {
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText("billclerk1")
        d.current.findViewById<EditText>(R.id.et_pswd).setText("Clerk@123")
        d.click(R.id.loginBtn, 6)
    }

    private fun rows() = d.current.findViewById<RecyclerView>(R.id.movement_list)

    /**
     * The i-th entry row of the open memo; each holds its own bag count field and scan button.
     */
    private fun entry(i: Int) = d.current.findViewById<android.view.ViewGroup>(R.id.dynamicContainer).getChildAt(i)

    /** Opens memo 1 in scan mode, starts the trip with 2 + 1 bags, scans them and generates the memo. */
    private fun memoWithScan() {
        // Scan mode is set before MovementActivity starts. Scanning before the trip is started
        // only gives a prompt. After 2 and 1 bags are entered and confirmed, a trip number
        // starting with T and holding TVR014 appears.
        config("IsTruckMemoScan", "true")
        d.start(MovementActivity::class.java)
        d.tap(rows().getChildAt(0))
        d.settle(3)
        assertTrue("S2526-TVR014-0001" in screen())
        d.tap(entry(0).findViewById<View>(R.id.scan_button))
        assertTrue("Please click the start scan button to start scanning" in dialogTexts())
        ShadowDialog.getLatestDialog().dismiss()
        entry(0).findViewById<EditText>(R.id.input_bags).setText("2")
        entry(1).findViewById<EditText>(R.id.input_bags).setText("1")
        d.click(R.id.confirmationButton, 1)
        okDialog()
        // The trip number is read from the screen rather than fixed, so the later checks compare
        // against whatever was generated.
        val trip = screen().first { it.startsWith("T") && "TVR014" in it }
        val movement = d.current
        // Row 0 gets two codes and row 1 one, matching the 2 and 1 bags entered; each code goes
        // through the barcode activity, and answerScan hands it back to the movement activity
        // until the count reads 2 of 2, then 1 of 1.
        for ((row, qrs) in listOf(0 to listOf("GNY-PR-000001", "GNY-PR-000002"), 1 to listOf("GNY-PR-000013"))) {
            d.tap(entry(row).findViewById<View>(R.id.scan_button))
            d.settle(3)
            for (qr in qrs) {
                assertTrue(d.click(R.id.btn_scan, 5) is BarcodeTestActivity)
                answerScan(d, movement, qr)
            }
            assertTrue(screen().toString(), "Scanned ${qrs.size} of ${qrs.size} bags" in screen())
            (movement as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            // Going back through the dispatcher leaves the scan view but stays in the same
            // activity, where the trip must show again.
            d.settle(3)
            assertTrue(screen().toString(), trip in screen()) // back from the scan screen, the trip shows again
        }
        // With every bag scanned the button reads Submit, and a second press submits; the success
        // text may be on the screen or in a dialog, so both are searched.
        assertEquals("Submit", (d.current.findViewById<android.widget.Button>(R.id.confirmationButton)).text.toString())
        d.click(R.id.confirmationButton, 1)
        okDialog()
        assertTrue("Truck Memo submitted successfully." in screen() + dialogTexts())
    }

    @Test
    fun listShowsThePendingMemosAndTheSubmittedOnesByDate() {
        logIn()
        d.start(MovementActivity::class.java)
        // Two pending memos are listed; tab 1 shows the submitted memos for a date, and none exist
        // yet.
        assertEquals(2, rows().adapter!!.itemCount)
        assertTrue(texts(rows()).toString(), texts(rows()).any { "S2526-TVR014-0002" in it })
        d.current.findViewById<TabLayout>(R.id.movement_tabs).getTabAt(1)!!.select()
        d.settle(3)
        assertTrue("No truck memo found for selected date" in screen())
    }

    @Test
    fun memoWithQrScanLoadsTheScannedBagsAndGeneratesTheMemo() {
        logIn()
        memoWithScan()
        // The trip's memo is the one whose txnId starts with T; exactly the three scanned bags
        // must be linked to its id.
        val memo = d.backend.state().table("memos").first { it["txnId"].asString.startsWith("T") }
        assertTrue(memo["isSubmitted"].asBoolean)
        val loaded = d.backend.state().table("gunnyUnits").filter { it.has("truckMemoId") && it["truckMemoId"].asInt == memo["id"].asInt }
        assertEquals(3, loaded.size)
    }

    @Config(shadows = [PdfRendererStandIn::class, PdfPageStandIn::class])
    @Test
    fun submittedMemoPrintsOnThePairedPrinter() {
        logIn()
        // the user has paired a Bluetooth printer with the tablet, then picks it on the printer screen
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val printer = adapter.getRemoteDevice("66:22:B3:0C:1A:01")
        shadowOf(printer).setName("BT Printer")
        shadowOf(adapter).setBondedDevices(setOf(printer))
        d.start(SettingsActivity::class.java)
        d.click(R.id.card_connect_printer)
        d.click(R.id.btn_connect_printer)
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        chooser.listView.performItemClick(chooser.listView, 0, 0)
        d.settle(2)

        memoWithScan()
        d.start(MovementActivity::class.java)
        d.current.findViewById<TabLayout>(R.id.movement_tabs).getTabAt(1)!!.select()
        d.settle(4)
        assertEquals(1, rows().adapter!!.itemCount)
        // The quantity column must show the total moved kilograms over the memo's details, cut to
        // a whole number and grouped in the default locale, e.g. 3150.0 becomes 3,150 in an
        // English locale.
        val kg = d.backend.state().table("memos").first { it["txnId"].asString.startsWith("T") }["details"].asJsonArray.sumOf { it.asJsonObject["movedKg"].asDouble }
        assertEquals(String.format("%,d", kg.toInt()), rows().getChildAt(0).findViewById<android.widget.TextView>(R.id.text_of_quantity).text.toString())
        // Only bytes sent after clearing are counted, so the check covers the printed memo alone.
        BlueToothService.clearPrintedBytes()
        d.tap(rows().getChildAt(0).findViewById<View>(R.id.print_button))
        d.settle(5)
        assertTrue(BlueToothService.getPrintedBytes().size > 1000)
    }

    /** Picks [text] from [field]'s drop-down list. */
    private fun pick(field: AutoCompleteTextView, text: String) {
        // first() throws when the text is not offered; setText with false skips filtering, and
        // calling the item listener directly stands for the user's selection, which setText alone
        // does not fire.
        val pos = (0 until field.adapter.count).first { field.adapter.getItem(it).toString() == text }
        field.setText(text, false)
        field.onItemClickListener.onItemClick(null, null, pos, pos.toLong())
        d.settle(2)
    }

    /** Adds a gunny row in the Add Gunny dialog: product 2 / variety BPT 5204, gunny type [gunny], [bags] bags. */
    private fun addGunnyRow(gunny: Int, bags: String) {
        // Product and variety are picked by label, while the gunny type is picked by position with
        // its label read from the adapter; the positive button adds the row to the memo.
        d.click(R.id.btnAddGunny, 1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun pick(id: Int, text: String) = pick(dialog.findViewById<AutoCompleteTextView>(id)!!, text)
        pick(R.id.spinnerProductType, "Paddy - Grade A")
        pick(R.id.spinnerVarietyType, "BPT 5204")
        val gunnies = dialog.findViewById<AutoCompleteTextView>(R.id.spinnerGunnyType)!!
        pick(R.id.spinnerGunnyType, gunnies.adapter.getItem(gunny).toString())
        dialog.findViewById<EditText>(R.id.editGunnyCount)!!.setText(bags)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        d.settle(1)
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo step decodes and draws on a real JPEG
    @Test
    fun memoWithoutScanTakesTheWeightsAPhotoAndGunnyRowsThenGeneratesTheMemo() {
        // A location fix is set first, and answerCamera later supplies the photo for the camera
        // step.
        val s = AttendanceSupport(d)
        s.fixAt(10.7712, 79.6421)
        logIn()
        d.start(MovementActivity::class.java) // IsTruckMemoScan is false in the seed: memos open without scan
        d.tap(rows().getChildAt(1))
        d.settle(4)
        assertTrue(screen().toString(), "S2526-TVR014-0002" in screen() && "TN 50 CD 5678" in screen())
        // Adding gunny before the empty weight is entered is refused with a toast, and the dialog
        // is then dismissed by hand.
        d.click(R.id.btnAddGunny, 1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("Please enter valid vehicle empty weight", ShadowToast.getTextOfLatestToast())
        ShadowDialog.getLatestDialog().dismiss()

        // The date picker is accepted with its preset date; the camera container starts the photo
        // that answerCamera supplies, and the preview must then show.
        d.current.findViewById<EditText>(R.id.et_empty_weight).setText("7450")
        d.click(R.id.et_capture_date, 1)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        d.settle(1)
        d.click(R.id.camera_container, 1)
        s.answerCamera()
        assertTrue(d.current.findViewById<View>(R.id.img_camera_preview).isShown)

        // Two rows, gunny types 0 and 1 with 100 and 50 bags, must come back in the memo's details
        // in that order.
        addGunnyRow(0, "100")
        addGunnyRow(1, "50")
        assertEquals(2, d.current.findViewById<android.view.ViewGroup>(R.id.gunnyListContainer).childCount)
        d.click(R.id.confirmationButton, 1)
        okDialog(6)
        assertTrue((screen() + dialogTexts()).toString(), "Truck Memo Generated Successfully" in screen() + dialogTexts())

        val memo = d.backend.state().table("memos").first { it["txnId"].asString == "S2526-TVR014-0002" }
        assertTrue(memo["isSubmitted"].asBoolean)
        assertEquals(7450.0, memo["truckEmptyWeight"].asDouble, 0.01)
        assertEquals(listOf(100, 50), memo["details"].asJsonArray.map { it.asJsonObject["noOfBags"].asInt })
        // The photo goes up as a base64 attachment, and more than 1000 characters shows an image
        // was encoded.
        assertTrue(memo["attachments"].asJsonArray[0].asJsonObject["base64String"].asString.length > 1000)
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aSeasonPickedBeforeThePhotoIsTheMemosSeason() {
        val s = AttendanceSupport(d)
        s.fixAt(10.7712, 79.6421)
        d.backend.state().seed.getAsJsonObject("dpcConfig").getAsJsonObject("1").addProperty("isSeasonEdit", true) // this DPC may change seasons
        logIn()
        d.start(MovementActivity::class.java)
        d.tap(rows().getChildAt(1)) // movement of season KMS 2025-26
        d.settle(4)
        val season = d.current.findViewById<AutoCompleteTextView>(R.id.type_autocomplete)
        // The season is changed before the photo; coverAndReturn makes the camera cover the
        // screen, and the pick must still hold afterwards.
        pick(season, "KMS 2024-25")
        d.current.findViewById<EditText>(R.id.et_empty_weight).setText("7450")
        d.click(R.id.et_capture_date, 1)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        d.click(R.id.camera_container, 1)
        d.coverAndReturn() // the camera app takes the screen while the photo is taken
        s.answerCamera()
        assertEquals("KMS 2024-25", season.text.toString())
        addGunnyRow(0, "100")
        addGunnyRow(1, "50")
        d.click(R.id.confirmationButton, 1)
        okDialog(6)
        // The stored memo must carry seasonId 1, the id this test expects for KMS 2024-25,
        // although the movement was of KMS 2025-26.
        assertEquals(1, d.backend.state().table("memos").first { it["txnId"].asString == "S2526-TVR014-0002" }["seasonId"].asInt)
    }
}
