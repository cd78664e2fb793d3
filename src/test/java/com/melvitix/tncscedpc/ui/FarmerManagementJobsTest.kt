package com.melvitix.tncscedpc.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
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

/** Farmer management: list and search, view, authenticate and edit, sync, lands. */
@RunWith(RobolectricTestRunner::class)
class FarmerManagementJobsTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.stop()

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun okDialog(seconds: Long = 3): Activity {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_btn_view).performClick()
        return d.settle(seconds)
    }

    private fun management(): Activity {
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText("billclerk1")
        d.current.findViewById<EditText>(R.id.et_pswd).setText("Clerk@123")
        d.click(R.id.loginBtn, 6)
        return d.start(FarmerManagementActivity::class.java)
    }

    private fun list() = d.current.findViewById<RecyclerView>(R.id.recycler_view_for_list)

    /** Finds the farmer by mobile number, taps Edit and passes the farmer's eKYC (OTP for [aadhaar]). */
    private fun edit(mobile: String, aadhaar: String): Activity {
        val screen = d.current
        d.current.findViewById<EditText>(R.id.input_of_search).setText(mobile)
        d.click(R.id.search_btn, 1)
        list().getChildAt(0).findViewById<View>(R.id.btn_edit).performClick()
        assertTrue(d.settle(4) is AadhaarAuthenticationActivity)
        return FarmerSupport.answerOtp(d, screen, aadhaar)
    }

    private fun landCard(survey: String): View {
        val cards = d.current.findViewById<RecyclerView>(R.id.recyclerview_land_card)
        return (0 until cards.childCount).map { cards.getChildAt(it) }.first { survey in texts(it) }
    }

    private fun farmer(id: Int) = d.backend.state().table("farmers").map { it.asJsonObject }.first { it["id"].asInt == id }
    private fun land(id: Int) = d.backend.state().table("lands").map { it.asJsonObject }.first { it["id"].asInt == id }

    @Test
    fun listSearchAndViewTheDpcsFarmers() {
        management()
        val list = list()
        println("list: ${texts(list)}")
        assertTrue("DPC-TVR-014-F0001" in texts(list))
        d.current.findViewById<EditText>(R.id.input_of_search).setText("9876500077")
        d.click(R.id.search_btn, 1)
        assertTrue("Pandian Velu" in texts(list))
        list.getChildAt(0).findViewById<View>(R.id.btn_view).performClick()
        d.settle(4)
        val shown = texts(d.current.window.decorView)
        println("view: $shown")
        assertTrue(shown.any { "Pandian Velu" in it })
    }

    @Test
    fun authenticateAndEditAFarmersAddressAndBank() {
        management()
        edit("9876500077", "890123456784")
        assertEquals("Pandian Velu", d.current.findViewById<android.widget.TextView>(R.id.input_of_name).text.toString())
        d.current.findViewById<EditText>(R.id.input_of_present_address).setText("10, West Street, Koradacherry")
        d.current.findViewById<EditText>(R.id.input_of_ifsc_code).setText("IDIB00K123")
        d.click(R.id.save_btn, 1)
        assertTrue("Please fix bank errors" in dialogTexts())
        ShadowDialog.getLatestDialog().dismiss()
        d.current.findViewById<EditText>(R.id.input_of_ifsc_code).setText("IDIB000K124")
        d.click(R.id.save_btn, 3)
        assertTrue("Updated Successfully" in dialogTexts())
        assertEquals("10, West Street, Koradacherry", farmer(1)["presentAddress"].asString)
        assertEquals("IDIB000K124", farmer(1)["ifscCode"].asString)
    }
}
