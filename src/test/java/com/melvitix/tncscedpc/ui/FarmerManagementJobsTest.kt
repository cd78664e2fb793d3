package com.melvitix.tncscedpc.ui

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import com.melvitix.tncscedpc.ui.farmermanagement.FarmerManagementActivity
import com.melvitix.tncscedpc.ui.login.view.LoginActivity
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Farmer management: list and search, view. */
@RunWith(RobolectricTestRunner::class)
class FarmerManagementJobsTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.stop()

    @Test
    fun listSearchAndViewTheDpcsFarmers() {
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        d.current.findViewById<EditText>(R.id.et_username).setText("billclerk1")
        d.current.findViewById<EditText>(R.id.et_pswd).setText("Clerk@123")
        d.click(R.id.loginBtn, 6)
        d.start(FarmerManagementActivity::class.java)
        val list = d.current.findViewById<RecyclerView>(R.id.recycler_view_for_list)
        println("list: ${texts(list)}")
        assertTrue("DPC-TVR-014-F0001" in texts(list))
        d.current.findViewById<EditText>(R.id.input_of_search).setText("9876500077")
        d.click(R.id.search_btn, 1)
        assertTrue("Pandian Velu" in texts(list))
        list.getChildAt(0).findViewById<android.view.View>(R.id.btn_view).performClick()
        d.settle(4)
        val shown = texts(d.current.window.decorView)
        println("view: $shown")
        assertTrue(shown.any { "Pandian Velu" in it })
    }
}
