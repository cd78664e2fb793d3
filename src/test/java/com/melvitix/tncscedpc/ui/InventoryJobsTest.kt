/*
 * Drives the inventory overview and its three acknowledgement flows for gunny bags, jute and
 * assets. Each test enters through the home dashboard's Inventory tile. Counts on screen are
 * checked against the seeded data. Each acknowledgement is checked both by its dialog or toast and
 * by the backend's gunnyStock, juteStock and assetAllocations rows. Acknowledging one entry takes
 * it off its pending list, so each list is expected to fall from two entries to one.
 */
package com.melvitix.tncscedpc.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import com.melvitix.tncscedpc.testing.InventorySupport
import com.melvitix.tncscedpc.ui.asset.view.AssetActivity
import com.melvitix.tncscedpc.ui.home.view.HomeActivity
import com.melvitix.tncscedpc.ui.inventory.view.InventoryActivity
import com.melvitix.tncscedpc.ui.login.view.LoginActivity
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Inventory: the overview, and acknowledging received gunny bags, jute and assets. */
@RunWith(RobolectricTestRunner::class)
class InventoryJobsTest {
    /**
     * forgetEarlierApplication runs as each test instance is built, right after its driver is
     * made.
     */
    private val d = AppDriver().also { InventorySupport.forgetEarlierApplication() }

    @After
    fun tearDown() = d.stop()

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun okDialog() {
        d.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_view))
        d.settle(3)
    }

    /**
     * Enters through the first dashboard tile whose texts include "Inventory", as a user would,
     * and asserts that it opens the inventory screen.
     */
    private fun inventory(): Activity {
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText("billclerk1")
        d.current.findViewById<EditText>(R.id.et_pswd).setText("Clerk@123")
        d.click(R.id.loginBtn, 6)
        d.start(HomeActivity::class.java)
        val list = d.current.findViewById<RecyclerView>(R.id.dashboardRecycler)
        d.tap((0 until list.childCount).map(list::getChildAt).first { "Inventory" in texts(it) })
        assertTrue(d.settle(3) is InventoryActivity)
        return d.current
    }

    /**
     * Reads a text view under [root], which defaults to the whole current screen; ids inside list
     * rows need their row passed as root.
     */
    private fun text(id: Int, root: View = d.current.window.decorView) = root.findViewById<TextView>(id).text.toString()
    private fun list(id: Int) = d.current.findViewById<RecyclerView>(id)
    /**
     * The stock row for one storage location and gunny type; first throws if there is none.
     */
    private fun stock(sl: Int, type: Int) =
        d.backend.state().table("gunnyStock").first { it["storageLocationId"].asInt == sl && it["gunnyTypeDetailId"].asInt == type }

    @Test
    fun overviewShowsStockAndWhatWaitsForAcknowledgement() {
        inventory()
        val gunny = list(R.id.recycler_view_gunny)
        assertEquals(2, gunny.adapter!!.itemCount)
        assertEquals(listOf("New Jute Gunny (NJ)", "500", "500", "0"),
            listOf(R.id.gunny_label, R.id.gunny_count, R.id.gunny_received, R.id.gunny_used).map { text(it, gunny.getChildAt(0)) })
        // Jute stock is received minus used: 20 - 5 = 15.
        assertEquals(listOf("20", "5", "15"), listOf(R.id.text_jute_received, R.id.text_jute_used, R.id.text_jute_stock).map { text(it) })
        assertEquals(3, list(R.id.recycler_view_asset).adapter!!.itemCount)
        // There is one badge each for gunny, jute and asset receipts. Each reads 2, matching the
        // two pending entries the other tests find in each list.
        assertEquals(listOf("2", "2", "2"), listOf(R.id.gunny_count_badge, R.id.jute_count_badge, R.id.count_badge).map { text(it) })
    }

    @Test
    fun gunnyReceiptsAreCountedPerTypeWithRemarksWhenShort() {
        inventory()
        d.click(R.id.card_gunny_ack)
        assertEquals(2, list(R.id.gunny_ack_list).adapter!!.itemCount)
        d.tap(list(R.id.gunny_ack_list).getChildAt(0))
        d.settle(2)
        val rows = d.current.findViewById<ViewGroup>(R.id.gunny_type_container)
        assertEquals(2, rows.childCount)
        val first = rows.getChildAt(0)
        // An empty count is refused with an error on its layout.
        first.findViewById<EditText>(R.id.gunny_count).setText("")
        d.click(R.id.confirmationButton)
        assertEquals("Count is required", first.findViewById<TextInputLayout>(R.id.gunny_count_layout).error)
        // 190 is below the count sent, so remarks become required.
        first.findViewById<EditText>(R.id.gunny_count).setText("190")
        d.click(R.id.confirmationButton)
        assertEquals("Remarks required when count is reduced", first.findViewById<TextInputLayout>(R.id.remarks_layout).error)
        first.findViewById<EditText>(R.id.remarks).setText("10 bags torn")
        d.click(R.id.confirmationButton)
        // The first OK confirms; the second closes the success dialog.
        okDialog() // confirm
        assertTrue("Gunny acknowledgement submitted successfully!" in dialogTexts())
        okDialog()
        // The received totals for location 301 are read per gunny type after the receipt.
        assertEquals(690, stock(301, 1)["received"].asInt)
        assertEquals(400, stock(301, 2)["received"].asInt)

        assertEquals(1, list(R.id.gunny_ack_list).adapter!!.itemCount)
        d.tap(list(R.id.gunny_ack_list).getChildAt(0))
        d.settle(2)
        // The second receipt is submitted with its counts unchanged, and type 3 is expected to
        // reach 150.
        d.click(R.id.confirmationButton)
        okDialog()
        okDialog()
        assertEquals(150, stock(301, 3)["received"].asInt)
        // With both receipts done, the list shows its empty message.
        assertTrue("No acknowledgement records found" in texts(d.current.window.decorView))
    }

    @Test
    fun juteReceiptsNeedAVehicleAndRemarksWhenShort() {
        inventory()
        d.click(R.id.card_jute)
        assertEquals(2, list(R.id.jute_ack_list).adapter!!.itemCount)
        d.tap(list(R.id.jute_ack_list).getChildAt(0))
        d.settle(3)
        assertEquals("50", text(R.id.total_quantity))
        d.click(R.id.submit_button)
        assertTrue("Please select a vehicle." in dialogTexts())
        okDialog()
        // The vehicle text view is written directly rather than chosen from a list.
        d.current.findViewById<TextView>(R.id.select_vehicle).text = "TN 50 AB 1234"
        // An empty quantity counts as short, so remarks are asked for.
        d.current.findViewById<EditText>(R.id.total_quantity).setText("")
        d.click(R.id.submit_button)
        assertTrue("Please provide remarks for short quantity." in dialogTexts())
        okDialog()
        d.current.findViewById<EditText>(R.id.total_quantity).setText("45")
        d.current.findViewById<EditText>(R.id.remarks).setText("5 kg wet")
        d.click(R.id.submit_button)
        assertTrue("Jute Acknowledged Successfully" in dialogTexts())
        okDialog()
        val stock = d.backend.state().table("juteStock").first { it["storageLocationId"].asInt == 301 }
        // The 20 already received plus the 45 counted gives 65.
        assertEquals(65, stock["received"].asInt)

        assertEquals(1, list(R.id.jute_ack_list).adapter!!.itemCount)
        d.tap(list(R.id.jute_ack_list).getChildAt(0))
        d.settle(3)
        d.current.findViewById<TextView>(R.id.select_vehicle).text = "TN 50 CD 5678"
        d.click(R.id.submit_button)
        okDialog()
        // The row object fetched above is read again, so the backend must update it in place. The
        // second receipt, at its shown quantity, takes it from 65 to 95, adding 30.
        assertEquals(95, stock["received"].asInt)
    }

    @Test
    fun assetsAreAcknowledgedOneAVisit() {
        val overview = inventory()
        for (left in listOf(2, 1)) {
            // Acknowledging finishes the asset screen, so each round starts again from the saved
            // overview.
            d.current = overview
            assertTrue(d.click(R.id.card_asset) is AssetActivity)
            val rows = list(R.id.rvAssets)
            // The pending count falls from 2 to 1 across the rounds, and the screen texts are the
            // failure message.
            assertEquals(texts(d.current.window.decorView).toString(), left, rows.adapter!!.itemCount)
            rows.getChildAt(0).findViewById<EditText>(R.id.etRemarks).setText("Received in working order")
            d.tap(rows.getChildAt(0).findViewById(R.id.btnAcknowledge))
            d.settle(3)
            assertEquals("Asset acknowledged successfully", ShadowToast.getTextOfLatestToast())
            assertTrue(d.current.isFinishing)
        }
        // After both rounds, allocation 2 is marked as acknowledged by the receiver.
        assertEquals(1, d.backend.state().table("assetAllocations").first { it["id"].asInt == 2 }["receiverAcknowledged"].asInt)
    }
}
