package com.melvitix.tncscedpc.ui

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.slider.Slider
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.data.remote.model.response.TokenRequest
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import com.melvitix.tncscedpc.testing.AttendanceSupport
import com.melvitix.tncscedpc.testing.ProcurementSupport.dialogRoot
import com.melvitix.tncscedpc.testing.ProcurementSupport.pick
import com.melvitix.tncscedpc.testing.ProcurementSupport.pickInSpinner
import com.melvitix.tncscedpc.testing.ProcurementSupport.rows
import com.melvitix.tncscedpc.testing.ProcurementSupport.typeOtp
import com.melvitix.tncscedpc.testing.PdfPageStandIn
import com.melvitix.tncscedpc.testing.RdServiceApps
import com.melvitix.tncscedpc.testing.PdfRendererStandIn
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity
import com.melvitix.tncscedpc.ui.attendance.AttendanceActivity
import com.melvitix.tncscedpc.ui.home.view.HomeActivity
import com.melvitix.tncscedpc.ui.procurement.ProcurementActivity
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity
import com.melvitix.tncscedpc.ui.tokengeneration.viewmodel.TokenGenerationViewModel
import com.qs.helper.printer.BlueToothService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The procurement jobs: the day's tokens, farmer or relative authentication, quality, gunny bags, bill, print. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Day-In's photo step decodes and draws on a real JPEG
@Config(shadows = [PdfRendererStandIn::class, PdfPageStandIn::class])
class ProcurementJobsTest {
    private val d = AppDriver()
    private val s = AttendanceSupport(d)
    private val farmerAadhaar = "890123456784"

    @After
    fun tearDown() = d.stop()

    private fun dialogTexts() = texts(dialogRoot())
    private fun ok() { d.tap(dialogRoot().findViewById(R.id.ok_btn_view)); d.settle(2) }

    /** Logs in and does Day-In at DPC 1 (its photo, the clerk's OTP), books today's [tokens] (lands and bags; by
     *  default one for each of farmer 1's two approved lands) through token generation, opens Procurement. */
    private fun procurement(tokens: List<Pair<List<Int>, Int>> = listOf(listOf(1) to 40, listOf(2) to 20)): Activity {
        s.fixAt(10.7712, 79.6421)
        assertTrue(d.start(SplashActivity::class.java) is com.melvitix.tncscedpc.ui.login.view.LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText("billclerk1")
        d.current.findViewById<EditText>(R.id.et_pswd).setText("Clerk@123")
        val att = d.click(R.id.loginBtn, 6)
        d.click(R.id.capture_button); s.answerCamera(); d.click(R.id.confirm_button, 4)
        d.click(R.id.send_otp_btn, 4)
        typeOtp(att.window.decorView, d.otp("billclerk1"))
        d.click(R.id.authenticate_btn, 4)
        assertTrue(d.returnResult(att, s.last(SplashActivity::class.java)) is HomeActivity)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val vm = TokenGenerationViewModel()
        tokens.forEach { (lands, bags) ->
            vm.generateToken(d.app, TokenRequest(1, today, today, 1, 1, 1, 1, lands, bags, 0))
            d.settle(2)
        }
        val list = d.current.findViewById<RecyclerView>(R.id.dashboardRecycler)
        d.tap(rows(list).first { "Procurement" in texts(it) })
        return d.settle(4)
    }

    /** Logs in, picks the 40-bag token for the farmer himself and authenticates him by OTP; the procurement screen. */
    private fun farmerOnTheFortyBagToken(): Activity {
        val proc = procurement()
        chooseToken(40, R.id.btnFarmer)
        authenticateByOtp(farmerAadhaar)
        return d.returnResult(d.current, proc)
    }

    /** Prints the bill shown on a printer paired earlier; the bytes the printer got. */
    private fun printBill(): ByteArray {
        LocalStore.setPrinterAddress(d.app, "00:11:22:33:44:55")
        BlueToothService.clearPrintedBytes()
        d.click(R.id.btn_print, 4)
        d.click(R.id.btn_print, 6)
        return BlueToothService.getPrintedBytes()
    }

    private fun tokenRows() = rows(d.current.findViewById(R.id.recycler_view_for_list))

    /** Taps the token with [bags] bags and answers "who has come" with [who]. */
    private fun chooseToken(bags: Int, who: Int) {
        d.tap(tokenRows().first { "$bags" in texts(it) }.findViewById(R.id.card_of_token))
        d.settle(1)
        d.tap(dialogRoot().findViewById(who))
        d.settle(4)
    }

    private fun authenticateByOtp(key: String) {
        assertTrue(d.current is AadhaarAuthenticationActivity)
        typeOtp(d.current.window.decorView, d.otp(key))
        d.click(R.id.authenticate_btn, 4)
    }

    /** Puts all [bags] on the token's first land in the distribution popup, generates the bill and confirms it. */
    private fun billOnFirstLand(bags: String) {
        val dist = dialogRoot()
        rows(dist.findViewById(R.id.rv_land_bag_distribution))[0].findViewById<EditText>(R.id.et_bag_count).setText(bags)
        d.tap(dist.findViewById(R.id.btn_generate_bill))
        d.settle(1)
        ok()                                     // "Do you want to Generate bill?"
    }

    /** Fills the quality form ([moisture] and [sample] as given) and submits it. */
    private fun submitQuality(moisture: String, sample: String = "1.0") {
        val a = d.current
        pick(a.findViewById(R.id.select_variety), 0)
        pick(a.findViewById(R.id.select_specification), 0)
        if (a.findViewById<View>(R.id.select_incentive_eligiblity).isEnabled) pick(a.findViewById(R.id.select_incentive_eligiblity), 0)
        a.findViewById<EditText>(R.id.tv_moisture_value).setText(moisture)
        listOf(R.id.tv_organic_value, R.id.tv_in_organic_value, R.id.tv_dd_value, R.id.tv_iss_value, R.id.tv_admixture_value)
            .forEach { a.findViewById<EditText>(it).setText("0.0") }
        a.findViewById<EditText>(R.id.tv_sample_qty_value).setText(sample)
        d.click(R.id.procurement_btn, 2)
    }

    @Test
    fun tokensOfTheDayAreListedSearchedAndScanned() {
        procurement()
        assertTrue(d.current is ProcurementActivity)
        assertEquals(2, tokenRows().size)
        val tokenNo = tokenRows()[0].findViewById<android.widget.TextView>(R.id.text_of_token_id).text.toString()
        d.current.findViewById<EditText>(R.id.input_of_search).setText("9876500077")
        d.click(R.id.search_btn, 1)
        assertEquals(2, tokenRows().size)

        // the scanner screen's manual entry: a code not among today's tokens, then a real one
        val proc = d.current
        d.click(R.id.scan_qr_btn, 8)
        d.current.findViewById<EditText>(R.id.manualInput).setText("NO-SUCH")
        d.tap(d.current.findViewById(R.id.manualSubmitButton))
        d.returnResult(d.current, proc, 2)
        assertTrue(d.app.getString(R.string.invalid_token_for_today) in dialogTexts())
        ok()
        d.click(R.id.scan_qr_btn, 8)
        d.current.findViewById<EditText>(R.id.manualInput).setText(tokenNo)
        d.tap(d.current.findViewById(R.id.manualSubmitButton))
        d.returnResult(d.current, proc, 2)
        assertTrue("$tokenNo ${dialogTexts()}", dialogTexts().any { tokenNo in it })
    }

    @Test
    fun farmerAuthenticatesQualityIsCheckedAndThePurchaseIsCreated() {
        val proc = farmerOnTheFortyBagToken()
        assertTrue("40" in texts(d.current.findViewById(R.id.text_of_no_of_bags)))

        d.click(R.id.procurement_btn, 2)           // nothing chosen yet
        assertTrue("${dialogTexts()}", "Please select variety" in dialogTexts())
        ok()
        submitQuality("25")                        // typed over the limit: kept at FAQ's maximum from the server
        assertEquals("19.0", d.current.findViewById<EditText>(R.id.tv_moisture_value).text.toString())
        ok()                                     // "Please confirm you want to initiate procurement"
        d.settle(4)
        assertTrue(d.current.findViewById<View>(R.id.bill_generate_btn).isShown)
        assertEquals(1, d.backend.state().table("purchases").size)
    }

    /** A single-land token (incentive derived and locked) whose crop the clerk changes: once variety and
     *  specification are chosen again the quality values open, and a value being typed is not rewritten. */
    @Test
    fun changingTheCropOfASingleLandTokenOpensTheQualityFieldsAgain() {
        farmerOnTheFortyBagToken()
        val a = d.current
        pick(a.findViewById(R.id.select_crop), 1)     // Paddy - Grade A instead of the token's crop
        d.settle(2)
        pick(a.findViewById(R.id.select_variety), 0)
        pick(a.findViewById(R.id.select_specification), 0)
        assertTrue(a.findViewById<View>(R.id.tv_moisture_value).isEnabled)
        a.findViewById<EditText>(R.id.tv_moisture_value).setText("1")     // on the way to "16", below 12
        assertEquals("1", a.findViewById<EditText>(R.id.tv_moisture_value).text.toString())
        submitQuality("16.0")
        ok(); d.settle(4)
        assertEquals(2, d.backend.state().table("purchases")[0]["productId"].asInt)
    }

    @Test
    fun relativeIsCheckedAuthenticatedAndGoesOnToTheForm() {
        val proc = procurement()
        chooseToken(20, R.id.btnRelative)
        val members = rows(d.current.findViewById(R.id.recycler_view_family_list))
        d.tap(members.first { "Lakshmi Raman" in texts(it) })
        d.settle(1)
        val popup = dialogRoot()
        popup.findViewById<EditText>(R.id.etAadhaar).setText("345678901234")
        d.tap(popup.findViewById(R.id.btnSubmit))
        assertTrue(popup.findViewById<EditText>(R.id.etAadhaar).error.isNotEmpty())
        popup.findViewById<EditText>(R.id.etAadhaar).setText("345678901238")
        d.tap(popup.findViewById(R.id.btnSubmit))
        d.settle(4)
        authenticateByOtp("345678901238")
        d.returnResult(d.current, proc)
        assertTrue("20" in texts(d.current.findViewById(R.id.text_of_no_of_bags)))
    }

    @Test
    fun gunnyBagsAreSpreadOverLandsTheClerkChecksAndTheBillIsPrinted() {
        val proc = farmerOnTheFortyBagToken()
        submitQuality("16.0")
        ok(); d.settle(4)

        val row = rows(d.current.findViewById(R.id.recycler_view_of_gunny_without_scan))[0]
        pickInSpinner(d, row, 0)
        row.findViewById<EditText>(R.id.input_of_no_of_bags).setText("60")
        assertTrue(dialogTexts().any { it.startsWith("Maximum allowed bags is 42") })
        ok()
        row.findViewById<EditText>(R.id.input_of_no_of_bags).setText("40")
        d.click(R.id.bill_generate_btn, 2)

        assertTrue("${dialogTexts()}", dialogRoot().findViewById<View>(R.id.rv_land_bag_distribution) != null)
        billOnFirstLand("40")
        assertTrue(d.current is AttendanceActivity)
        typeOtp(d.current.window.decorView, d.otp("billclerk1"))
        d.click(R.id.authenticate_btn, 4)
        d.returnResult(d.current, proc)
        ok()                                     // "Bill Generated Successfully"
        assertTrue(d.current.findViewById<View>(R.id.btn_print).isShown)

        assertTrue(printBill().size > 100)
    }

    /** A token on two lands (at most 75 and 44 bags): a split that adds up but puts too many bags on one land is
     *  refused until it is corrected, and the bill then records the corrected split. */
    @Test
    fun aSplitOverALandsMaximumHoldsTheBillBack() {
        val proc = procurement(listOf(listOf(1, 2) to 50))
        chooseToken(50, R.id.btnFarmer)
        authenticateByOtp(farmerAadhaar)
        d.returnResult(d.current, proc)
        submitQuality("16.0")
        ok(); d.settle(4)
        val row = rows(d.current.findViewById(R.id.recycler_view_of_gunny_without_scan))[0]
        pickInSpinner(d, row, 0)
        row.findViewById<EditText>(R.id.input_of_no_of_bags).setText("50")
        d.click(R.id.bill_generate_btn, 2)
        val dist = dialogRoot()
        val lands = rows(dist.findViewById(R.id.rv_land_bag_distribution)).map { it.findViewById<EditText>(R.id.et_bag_count) }
        lands[0].setText("4"); lands[1].setText("46")
        assertTrue("${texts(dist)}", "Some lands exceed maximum bag count" in texts(dist))
        assertTrue(!dist.findViewById<View>(R.id.btn_generate_bill).isEnabled)
        lands[1].setText("44"); lands[0].setText("6")
        d.tap(dist.findViewById(R.id.btn_generate_bill)); d.settle(1); ok()
        typeOtp(d.current.window.decorView, d.otp("billclerk1"))
        d.click(R.id.authenticate_btn, 4)
        d.returnResult(d.current, proc)
        assertEquals(listOf(6, 44), d.backend.state().table("purchases")[0]["landRows"].asJsonArray.map { it.asJsonObject["noOfBags"].asInt })
    }

    /** With gunny scanning on, each scanned bag's weight is checked against the crop's per-bag weight, and
     *  fewer bags than the token's may be billed after the mismatch warning. */
    @Test
    fun scannedGunniesAreWeighedOneByOneAndBilled() {
        d.backend.state().table("config").first { it["key"].asString == "IsProcurementScan" }.addProperty("value", "true")
        val proc = farmerOnTheFortyBagToken()
        submitQuality("16.0")
        ok(); d.settle(4)
        assertTrue(d.current.findViewById<TextView>(R.id.text_of_no_of_bags).text.toString() == "40")

        fun scanAndWeigh(qr: String, kg: String) {
            d.click(R.id.scanner_btn, 8)
            d.current.findViewById<EditText>(R.id.manualInput).setText(qr)
            d.tap(d.current.findViewById(R.id.manualSubmitButton))
            d.returnResult(d.current, proc, 2)
            assertEquals(qr, d.current.findViewById<TextView>(R.id.text_of_gunny_id_in_popup).text.toString())
            d.current.findViewById<EditText>(R.id.manual_weight_of_text_in_popup).setText(kg)
            d.click(R.id.submit_popup, 4)
        }
        scanAndWeigh("GNY-NJ-000001", "39.5")
        scanAndWeigh("GNY-NJ-000002", "41")
        assertEquals("Weight should be less than or equal to 40.0 KG.",
            d.current.findViewById<TextView>(R.id.error_message_popup).text.toString())
        d.current.findViewById<EditText>(R.id.manual_weight_of_text_in_popup).setText("40")
        d.click(R.id.submit_popup, 4)
        d.click(R.id.bill_generate_btn, 2)
        assertTrue("${dialogTexts()}", dialogTexts().any { "Entered: 2 bags" in it })
        ok()                                     // continue with 2 bags
        billOnFirstLand("2")
        typeOtp(d.current.window.decorView, d.otp("billclerk1"))
        d.click(R.id.authenticate_btn, 4)
        d.returnResult(d.current, proc)
        assertTrue("${dialogTexts()}", "Generated Successfully" in dialogTexts())
        assertEquals(80, d.backend.state().table("purchases")[0]["totalQty"].asInt)   // 39.5 + 40 kg
    }

    /** Ragi at DPC 2, which starts with no stock: 50 kg a bag, a sample within RaggiSpillage, fewer bags billed
     *  than the token's 89; after a refresh Home's stock cards show the purchase. */
    @Test
    fun ragiAtAnEmptyDpcIsBilledAtItsOwnBagWeightAndHomeThenShowsItsStock() {
        Settings.Secure.putString(d.app.contentResolver, Settings.Secure.ANDROID_ID, "8c4e1b2d9a7f6e35")
        RdServiceApps.install(d)
        s.fixAt(10.6291, 79.2562)
        assertTrue(d.start(SplashActivity::class.java) is com.melvitix.tncscedpc.ui.login.view.LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText("billclerk2")
        d.current.findViewById<EditText>(R.id.et_pswd).setText("Clerk@456")
        val att = d.click(R.id.loginBtn, 6)
        d.click(R.id.confirmation_button)
        s.answerFingerprint()
        val home = d.returnResult(att, s.last(SplashActivity::class.java))
        assertTrue(home is HomeActivity)
        assertTrue(!home.findViewById<View>(R.id.current_stock_card).isShown)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        TokenGenerationViewModel().generateToken(d.app, TokenRequest(1, today, today, 2, 2, 3, 5, listOf(4), 89, 0))
        d.settle(2)
        d.tap(rows(home.findViewById(R.id.dashboardRecycler)).first { "Procurement" in texts(it) })
        val proc = d.settle(4)
        chooseToken(89, R.id.btnFarmer)
        d.tap(dialogRoot().findViewById(R.id.checkbox_agree))
        d.tap(dialogRoot().findViewById(R.id.btn_accept))
        d.click(R.id.authenticate_btn)
        RdServiceApps.answer(d, d.current)
        d.returnResult(d.current, proc)
        assertEquals(1.0f, d.current.findViewById<Slider>(R.id.sample_qty).valueTo)   // the seed's RaggiSpillage
        submitQuality("12", sample = "0.5")
        assertTrue("${dialogTexts()}", "Please confirm you want to initiate procurement" in dialogTexts())
        ok(); d.settle(4)

        val row = rows(d.current.findViewById(R.id.recycler_view_of_gunny_without_scan))[0]
        pickInSpinner(d, row, 0)
        row.findViewById<EditText>(R.id.input_of_no_of_bags).setText("85")
        assertTrue("${texts(row)}", texts(row).any { it.startsWith("85 bags × 50") })
        d.click(R.id.bill_generate_btn, 2)     // fewer bags than the token's go straight to the lands
        billOnFirstLand("85")
        assertTrue(d.current is AttendanceActivity)
        d.click(R.id.confirmation_button)         // the bill clerk's finger
        s.answerFingerprint()
        d.returnResult(d.current, proc)
        assertTrue("${dialogTexts()}", "Bill Generated Successfully" in dialogTexts())
        val bill = d.backend.state().table("purchases")[0]
        assertEquals(4250, bill["totalQty"].asInt)
        assertEquals(0.5, bill["spillageQty"].asDouble, 0.0)
        ok()
        // each printed row is 4 header bytes and 48 bytes of dots; nothing reaches the paper's right edge
        val printed = printBill()
        assertEquals(0, (0 until printed.size / 52).count { printed[it * 52 + 51].toInt() != 0 })

        d.current = home
        d.click(R.id.btn_refresh_stock, 4)
        listOf(R.id.current_stock_card, R.id.today_stock_card).forEach {
            assertTrue(home.findViewById<View>(it).isShown)
            assertTrue("Ragi" in texts(home.findViewById(it)))
        }
    }
}
