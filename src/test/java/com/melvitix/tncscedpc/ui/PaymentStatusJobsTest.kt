/*
 * Drives the payment status screens end to end under Robolectric. Each test logs in from the
 * splash screen, bills two lands of one farmer through a shared helper, and opens the Payment
 * Status tile from Home. Assertions compare what the screens show with rows in the backend's state
 * tables: purchases, payments and tokens. Dialogs are always read as the latest dialog shown, and
 * each tap is followed by a settle call before anything is checked. The driver is stopped after
 * every test.
 */
package com.melvitix.tncscedpc.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import com.melvitix.tncscedpc.testing.PaymentStatusSupport
import com.melvitix.tncscedpc.testing.PdfPageStandIn
import com.melvitix.tncscedpc.testing.PdfRendererStandIn
import com.melvitix.tncscedpc.ui.home.view.HomeActivity
import com.melvitix.tncscedpc.ui.login.view.LoginActivity
import com.melvitix.tncscedpc.ui.paymentstatus.PaymentStatusActivity
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity
import com.qs.helper.printer.BlueToothService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Payment status: the list with its counts and filters, one payment's details, the payment bill printed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PdfRendererStandIn::class, PdfPageStandIn::class])
class PaymentStatusJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own driver and
     * starts from fresh state.
     */
    private val d = AppDriver()

    @After
    fun tearDown() = d.stop()

    /**
     * Collects every text in the most recently shown dialog's window, so it must be called while
     * the wanted dialog is still the latest one.
     */
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /**
     * Presses the latest dialog's OK button and settles, so the screen reacts before the next step
     * types or taps.
     */
    private fun okDialog() {
        d.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_btn_view))
        d.settle(2)
    }

    /**
     * Searches only the dashboard cards currently laid out, taps the first one whose texts contain
     * the title, and returns what settle gives back; callers check that value with an is test. If
     * no card matches, it throws with the list's texts.
     */
    private fun tile(title: String): Activity {
        val list = d.current.findViewById<RecyclerView>(R.id.dashboardRecycler)
        for (i in 0 until list.childCount) if (title in texts(list.getChildAt(i))) {
            d.tap(list.getChildAt(i))
            return d.settle(2)
        }
        throw AssertionError("no tile $title in ${texts(list)}")
    }

    /** Logs in and bills land 1 (10 bags) and land 2 (5 bags) of farmer 1, as the procurement screens do. */
    private fun logInAndBillTwoLands(): List<Int> {
        // Splash must route to login, so the test relies on no stored session at start.
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText("billclerk1")
        d.current.findViewById<EditText>(R.id.et_pswd).setText("Clerk@123")
        d.click(R.id.loginBtn, 6)
        // The ids come back in land order: ids[0] is the 10-bag purchase and ids[1] the 5-bag one;
        // purchase() looks them up by these ids.
        return listOf(PaymentStatusSupport.billOneLand(d, 1, 10), PaymentStatusSupport.billOneLand(d, 2, 5))
    }

    private fun openPaymentStatus(): Activity {
        d.start(HomeActivity::class.java)
        assertTrue(tile("Payment Status") is PaymentStatusActivity)
        return d.current
    }

    private fun rows() = d.current.findViewById<RecyclerView>(R.id.recycler_view_for_payment_list)
    private fun text(id: Int) = d.current.findViewById<TextView>(id).text.toString()
    private fun setText(id: Int, s: String) = d.current.findViewById<TextView>(id).setText(s)
    /**
     * Fails with NoSuchElementException if no purchase row has this id.
     */
    private fun purchase(id: Int) = d.backend.state().table("purchases").first { it["id"].asInt == id }
    /**
     * Builds day-month-year with no zero padding; for example, the fifth day of the third month
     * becomes "5-3-" followed by the year.
     */
    private fun day(date: LocalDate) = "${date.dayOfMonth}-${date.monthValue}-${date.year}"

    @Test
    fun listCountsFiltersSearchesAndRefreshes() {
        val ids = logInAndBillTwoLands()
        // the bank reports the first payment paid (no app step does this)
        d.backend.state().table("payments").first { it["purchaseId"].asInt == ids[0] }.addProperty("paymentStatusType", 5)
        openPaymentStatus()
        // The counts read All, Completed, Pending, Skipped: there are two bills, the one set to
        // status type 5 counts as completed, the other as pending, and none as skipped.
        assertEquals(listOf("2", "1", "1", "0"), listOf(R.id.text_of_all_count, R.id.text_of_completed_count,
            R.id.text_of_pending_count, R.id.text_of_skipped_count).map(::text))
        assertEquals(2, rows().adapter!!.itemCount)
        // Each count card filters the list: completed leaves 1 row, skipped leaves 0, and all
        // brings back 2.
        d.click(R.id.completed_count_card)
        assertEquals(1, rows().adapter!!.itemCount)
        d.click(R.id.skipped_count_card)
        assertEquals(0, rows().adapter!!.itemCount)
        d.click(R.id.all_count_card)
        assertEquals(2, rows().adapter!!.itemCount)

        // An empty search box is refused with a dialog, which must be closed before the search
        // text is typed.
        d.click(R.id.search_btn)
        assertTrue("Please enter the data to search" in dialogTexts())
        okDialog()
        // Searching by the second purchase's transaction reference leaves one row, and the All
        // count follows the filtered list.
        setText(R.id.input_of_search, purchase(ids[1])["purchaseTxnRefNo"].asString)
        d.click(R.id.search_btn)
        assertEquals(1, rows().adapter!!.itemCount)
        assertEquals("1", text(R.id.text_of_all_count))

        // Date search checks From and then To, and each missing date raises its own dialog.
        d.click(R.id.date_search)
        assertTrue("Please select From Date" in dialogTexts())
        okDialog()
        setText(R.id.input_of_from_date, day(LocalDate.now().minusDays(1)))
        d.click(R.id.date_search)
        assertTrue("Please select To Date" in dialogTexts())
        okDialog()
        // With both dates set to yesterday, today's bills fall outside the range, so the All count
        // drops to 0.
        setText(R.id.input_of_to_date, day(LocalDate.now().minusDays(1)))
        d.click(R.id.date_search)
        assertEquals("0", text(R.id.text_of_all_count))

        // pull to refresh asks, then shows today's entries again
        val swipe = d.current.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The refresh listener is a private field, so it is read by reflection and called directly
        // instead of performing a swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue("Clear current filters and refresh with today's entries?" in dialogTexts())
        okDialog()
        // Confirming the dialog clears the filters: the count returns to 2 and the From date is
        // empty again.
        assertEquals("2", text(R.id.text_of_all_count))
        assertEquals("", text(R.id.input_of_from_date))
    }

    @Test
    fun aRowOpensThatPaymentsDetails() {
        val ids = logInAndBillTwoLands()
        openPaymentStatus()
        val seen = mutableSetOf<String>()
        // Rows 0 and 1 are opened in turn, and each detail screen's bill number is matched back to
        // its purchase, so the row order does not matter.
        for (i in 0..1) {
            d.tap(rows().getChildAt(i))
            d.settle(3)
            val bill = text(R.id.text_of_bill_no)
            seen += bill
            val p = ids.map(::purchase).first { it["purchaseTxnRefNo"].asString == bill }
            assertEquals(p["noOfBags"].asInt.toString(), text(R.id.text_of_no_of_bags))
            assertEquals("Pandian Velu", text(R.id.text_of_farmer_name))
            assertEquals("Initiated", text(R.id.text_of_payment_status))
            val tokenDate = d.backend.state().byId("tokens", p["procurementTokenId"].asLong)["tokenDate"].asString
            // The token date's dash-separated parts are reversed for display, so Y-M-D becomes
            // D-M-Y.
            assertEquals(tokenDate.split("-").reversed().joinToString("-"), text(R.id.text_of_token_date))
            assertTrue(d.current.findViewById<android.view.ViewGroup>(R.id.land_details_layout).childCount >= 1)
            (d.current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            d.settle(2)
        }
        // Both bills must have been seen, which means the two rows opened different payments.
        assertEquals(ids.map { purchase(it)["purchaseTxnRefNo"].asString }.toSet(), seen)
    }

    @Test
    fun thePaymentBillPrintsOnThePairedPrinter() {
        logInAndBillTwoLands()
        // the user has paired a Bluetooth printer with the tablet, then picks it on the printer screen
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // Robolectric shadows give this device a name and mark it bonded, so the printer chooser
        // lists it.
        val printer = adapter.getRemoteDevice("66:22:B3:0C:1A:01")
        shadowOf(printer).setName("BT Printer")
        shadowOf(adapter).setBondedDevices(setOf(printer))
        d.start(HomeActivity::class.java)
        tile("Settings")
        d.click(R.id.card_connect_printer)
        d.click(R.id.btn_connect_printer)
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the first entry in the chooser, which is the only bonded device.
        chooser.listView.performItemClick(chooser.listView, 0, 0)
        d.settle(2)

        openPaymentStatus()
        d.tap(rows().getChildAt(0))
        d.settle(4)
        // Clears the bytes captured earlier so the size check counts only this print.
        BlueToothService.clearPrintedBytes()
        d.click(R.id.print_button, 5)
        // The threshold only asserts that a sizeable payload reached the printer service.
        assertTrue(BlueToothService.getPrintedBytes().size > 1000)
    }
}
