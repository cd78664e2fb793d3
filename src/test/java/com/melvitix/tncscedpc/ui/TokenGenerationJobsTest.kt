/*
 * Robolectric tests walk the token flow: log in, open the Token Generation tile, search a farmer,
 * tick approved lands, pick a day on the calendar and submit. They then check the details screen,
 * the backend's tokens table and the bytes sent to the Bluetooth printer. The class-level @Config
 * applies the PDF renderer shadows to every test. The days come from today's date, so the chosen
 * days move with the run date. The helpers depend on one screen state: search fills the land list
 * that pickLand reads, and proceed must open the calendar that pickDate walks.
 */
package com.melvitix.tncscedpc.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import com.melvitix.tncscedpc.testing.TokenGenerationSupport
import com.melvitix.tncscedpc.ui.home.view.HomeActivity
import com.melvitix.tncscedpc.ui.login.view.LoginActivity
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity
import com.melvitix.tncscedpc.ui.tokengeneration.view.TokenGenerationActivity
import com.qs.helper.printer.BlueToothService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.melvitix.tncscedpc.testing.PdfPageStandIn
import com.melvitix.tncscedpc.testing.PdfRendererStandIn
import org.robolectric.shadows.ShadowDialog
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId

/** Token generation: a farmer's approved lands and a date give a token, whose slip is printed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PdfRendererStandIn::class, PdfPageStandIn::class])
class TokenGenerationJobsTest {
    private val d = AppDriver()
    /**
     * Pinned to Asia/Kolkata so the day does not depend on the machine's zone; for workDays below,
     * a Saturday the 10th gives the 10th to the 17th, and dropping Sunday the 11th leaves seven
     * days.
     */
    private val today = LocalDate.now(ZoneId.of("Asia/Kolkata"))
    /** Bookable days of the token window in this month (the calendar opens on it). */
    private val workDays = (0L..7L).map { today.plusDays(it) }
        .filter { it.month == today.month && it.dayOfWeek != DayOfWeek.SUNDAY }

    @After
    fun tearDown() = d.stop()

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun home(): Activity {
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText("billclerk1")
        d.current.findViewById<EditText>(R.id.et_pswd).setText("Clerk@123")
        // Where login lands is not asserted here; Home is started directly afterwards.
        d.click(R.id.loginBtn, 6)
        return d.start(HomeActivity::class.java)
    }

    private fun tile(title: String): Activity {
        val list = d.current.findViewById<RecyclerView>(R.id.dashboardRecycler)
        // Only rows the RecyclerView has laid out are searched; the first row holding the title is
        // tapped.
        for (i in 0 until list.childCount) if (title in texts(list.getChildAt(i))) {
            d.tap(list.getChildAt(i))
            return d.settle(2)
        }
        throw AssertionError("no tile $title")
    }

    /**
     * The box takes a mobile number or a farmer code, as the tests pass both.
     */
    private fun search(code: String) {
        d.current.findViewById<EditText>(R.id.input_of_search).setText(code)
        d.click(R.id.search_btn)
    }

    /**
     * The index counts laid-out rows, and the tap goes to that row's check box view.
     */
    private fun pickLand(index: Int) {
        val lands = d.current.findViewById<RecyclerView>(R.id.recyclerview_land_card)
        d.tap(lands.getChildAt(index).findViewById<View>(R.id.check_box))
    }

    /**
     * The day cells sit in nested groups, so the whole calendar tree is walked; cells not shown
     * are left out, and the first visible cell whose text is the day of the month is tapped, e.g.
     * 7 for the 7th. If none matches, first() throws.
     */
    private fun pickDate(date: LocalDate) {
        val days = mutableListOf<TextView>()
        fun walk(v: View) {
            if (v.id == R.id.calendarDayText && v.isShown) days += v as TextView
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(d.current.findViewById(R.id.calendarView))
        d.tap(days.first { it.text == date.dayOfMonth.toString() })
        d.settle(1)
    }

    /** Farmer, land, date: returns the details screen's texts. */
    private fun generate(land: Int, date: LocalDate): List<String> {
        // The farmer is always 9876500077; the land index and date choose which approved land and
        // day are booked.
        search("9876500077")
        pickLand(land)
        d.click(R.id.btn_for_proceed)
        pickDate(date)
        d.click(R.id.btn_for_submit, 6)
        return texts(d.current.window.decorView)
    }

    /**
     * Token numbers in the order of the tokens table, read after each step to count how many were
     * created.
     */
    private fun tokenNos() = d.backend.state().table("tokens").map { it["tokenNo"].asString }

    @Test
    fun generateATokenForApprovedLandsOnADate() {
        home()
        assertTrue(tile("Token Generation") is TokenGenerationActivity)
        search("9876500077")
        assertTrue("Farmer Name: Pandian Velu" in texts(d.current.window.decorView))
        // only the VAO-approved lands can be picked
        val lands = d.current.findViewById<RecyclerView>(R.id.recyclerview_land_card)
        // Four lands are listed, but only two show a check box.
        assertEquals(4, lands.childCount)
        assertEquals(2, (0 until 4).count { lands.getChildAt(it).findViewById<View>(R.id.check_box).isShown })

        d.click(R.id.btn_for_proceed)
        // Proceeding with no land and then submitting with no day picked each stop with a dialog.
        assertTrue("Please select at least one land" in dialogTexts())
        pickLand(0)
        d.click(R.id.btn_for_proceed)
        d.click(R.id.btn_for_submit)
        assertTrue("Please select a date" in dialogTexts())

        pickDate(workDays[1])
        assertTrue("Bags to book: 75" in texts(d.current.window.decorView))   // 2.5 acres x 30 bags
        d.click(R.id.btn_for_submit, 6)
        val details = texts(d.current.window.decorView)
        val tokenNo = tokenNos().single()
        // The details must show the token number and the date turned from yyyy-MM-dd into
        // dd-MM-yyyy by splitting on hyphens and reversing the three parts.
        assertTrue(tokenNo in details)
        assertTrue(workDays[1].toString().split("-").reversed().joinToString("-") in details)
        assertTrue(details.any { it.startsWith("Survey No 210") })

        // a second token, for the other approved land, from a fresh start of the screen
        d.start(TokenGenerationActivity::class.java)
        // tokenNos()[1] relies on the table keeping rows in insertion order, so the second token
        // is the one just made.
        val second = generate(1, workDays[0])
        assertEquals(2, tokenNos().size)
        assertTrue(tokenNos()[1] in second)
        assertTrue(second.any { it.startsWith("Survey No 211") })
    }

    @Test
    fun theTokenSlipIsPrintedOnThePairedPrinter() {
        // A paired printer exists before login, so the Settings printer screen lists it and
        // clicking item 0 of the chooser selects it.
        TokenGenerationSupport.pairPrinter()
        home()
        tile("Settings")
        d.click(R.id.card_connect_printer)
        d.click(R.id.btn_connect_printer)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        d.settle(1)
        d.start(HomeActivity::class.java)
        // Clearing here means the size check counts only what was sent for the token slip.
        BlueToothService.clearPrintedBytes()

        tile("Token Generation")
        generate(0, workDays[0])
        assertTrue(BlueToothService.getPrintedBytes().size > 1000)
        assertTrue(tokenNos().single() in texts(d.current.window.decorView))
    }

    @Test
    fun unknownFarmersHolidaysAndBookedLandsAreRefused() {
        home()
        tile("Token Generation")
        // An empty search puts the error on the search box itself; an unknown number gets a dialog
        // naming it.
        d.click(R.id.search_btn)
        assertEquals("Please enter mobile number or farmer code",
            d.current.findViewById<EditText>(R.id.input_of_search).error)
        search("9000000000")
        assertTrue(dialogTexts().any { it.startsWith("No farmer with mobile number or farmer code 9000000000") })

        // The first token books land 0; the farmer is then found again by code, and land 0 is
        // picked for a second booking.
        generate(0, workDays[0])
        d.start(TokenGenerationActivity::class.java)
        search("DPC-TVR-014-F0001")
        pickLand(0)
        d.click(R.id.btn_for_proceed)
        // The holiday check runs only when a Sunday falls within the next week in this month.
        val sunday = (0L..7L).map { today.plusDays(it) }.firstOrNull { it.dayOfWeek == DayOfWeek.SUNDAY && it.month == today.month }
        if (sunday != null) {
            pickDate(sunday)
            assertTrue("Selected date is a holiday" in dialogTexts())
        }
        // the land's bags are all booked by the first token
        pickDate(workDays[1])
        // The booked land must be refused for another day, and the table must still hold only the
        // first token.
        d.click(R.id.btn_for_submit)
        assertTrue("No bags available for the selected date" in dialogTexts())
        assertEquals(1, tokenNos().size)
    }
}
