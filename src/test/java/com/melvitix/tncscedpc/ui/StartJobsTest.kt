/*
 * Robolectric tests drive the app with an AppDriver from the splash screen through login to Home
 * and its tiles. Each check uses the activity class that d.start, d.click or d.settle hands back,
 * and the texts collected from a view or from the latest dialog. A test first sets what the app
 * will read, either in Settings.Global or in the backend's seed and tables, and only then starts
 * the screen that reads it. tearDown stops the driver after every test. The helpers build on each
 * other: home() needs logIn() to reach AttendanceActivity, and tile() searches the dashboard of
 * whatever activity is current.
 */
package com.melvitix.tncscedpc.ui

import android.app.Activity
import android.provider.Settings
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.AppDriver.Companion.texts
import com.melvitix.tncscedpc.ui.attendance.AttendanceActivity
import com.melvitix.tncscedpc.ui.home.view.HomeActivity
import com.melvitix.tncscedpc.ui.login.view.LoginActivity
import com.melvitix.tncscedpc.ui.settings.view.SettingsActivity
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity
import com.melvitix.tncscedpc.ui.user.view.UserProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The start jobs: start, log in, Home's tiles and gates, stock, version gate, profile and log out, settings. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.stop()

    /**
     * Reads the texts of the dialog Robolectric saw last; with no dialog yet getLatestDialog gives
     * null and the call fails.
     */
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /**
     * Fills the fields of the current activity, so LoginActivity must be in front; the defaults
     * are the credentials the login test expects to pass, and the result is the activity the
     * button leads to.
     */
    private fun logIn(user: String = "billclerk1", password: String = "Clerk@123"): Activity {
        val login = d.current
        login.findViewById<EditText>(R.id.et_username).setText(user)
        login.findViewById<EditText>(R.id.et_pswd).setText(password)
        return d.click(R.id.loginBtn)
    }

    /**
     * Each stage is asserted so a failure shows where the chain broke; Home is then started
     * directly instead of being reached through the attendance screen.
     */
    private fun home(): Activity {
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        assertTrue(logIn() is AttendanceActivity)
        return d.start(HomeActivity::class.java)
    }

    /**
     * A row matches when any text inside it equals the title; only rows the RecyclerView has laid
     * out are children, so a tile off screen ends in the AssertionError listing the visible texts.
     */
    private fun tile(title: String): Activity {
        val list = d.current.findViewById<RecyclerView>(R.id.dashboardRecycler)
        for (i in 0 until list.childCount) {
            val v = list.getChildAt(i)
            if (title in texts(v)) {
                d.tap(v)
                return d.settle()
            }
        }
        throw AssertionError("no tile $title in ${texts(list)}")
    }

    /**
     * Gson's getAsJsonObject gives the stored object itself, so addProperty on the result edits
     * the seed the tests expect the backend to answer from.
     */
    private fun dpcConfig(): JsonObject = d.backend.state().seed.getAsJsonObject("dpcConfig").getAsJsonObject("1")

    @Test
    fun startWithoutTokenGoesToLoginAndNeedsAutomaticTime() {
        // With the automatic time zone off, the splash stays in front and shows a dialog; once it
        // is on, a new start moves to login and stores the backend's base URL.
        Settings.Global.putInt(d.app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 0)
        assertTrue(d.start(SplashActivity::class.java) is SplashActivity)
        assertTrue("Enable automatic date, time & timezone" in dialogTexts())

        Settings.Global.putInt(d.app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        assertEquals(d.backend.baseUrl(), LocalStore.getBaseUrl(d.app))
    }

    @Test
    fun startGoesOnWhenTheUserTurnsAutomaticTimeOnAndComesBack() {
        Settings.Global.putInt(d.app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 0)
        // The same splash instance is kept and only paused, stopped, restarted and resumed, so
        // this checks that the setting is read again on coming back and not only at creation.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        d.current = splash.get()
        d.settle()
        assertTrue("Enable automatic date, time & timezone" in dialogTexts())
        d.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_view))
        // in the date settings the user turns it on, then comes back to the same splash
        splash.pause().stop()
        Settings.Global.putInt(d.app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        splash.restart().resume()
        assertTrue(d.settle() is LoginActivity)
    }

    @Test
    fun logInChecksTheFieldsAndThePasswordThenLooksTheDeviceUp() {
        assertTrue(d.start(SplashActivity::class.java) is LoginActivity)
        // Empty fields keep the user on login and put the R.string.valid_username text on the
        // username layout's error.
        d.click(R.id.loginBtn)
        assertEquals(d.app.getString(R.string.valid_username),
            d.current.findViewById<TextInputLayout>(R.id.et_username_layout).error)

        // A wrong password keeps LoginActivity in front with a dialog; the right one stores the
        // DPC name and id 1 in LocalStore.
        assertTrue(logIn(password = "wrong") is LoginActivity)
        assertTrue("Invalid username or password" in dialogTexts())

        assertTrue(logIn() is AttendanceActivity)
        assertEquals("Koradacherry DPC", LocalStore.getDpcName(d.app))
        assertEquals(1, LocalStore.getDpcId(d.app))
    }

    @Test
    fun homeBuildsTheTilesFromTheMenuAndOpensSettings() {
        home()
        val titles = texts(d.current.findViewById(R.id.dashboardRecycler))
        // The tiles follow the menu the backend sends, so four named tiles must be present and
        // Reports absent.
        assertTrue(titles.containsAll(listOf("Token Generation", "Procurement", "Inventory", "Settings")))
        assertTrue("Reports" !in titles)
        assertTrue(tile("Settings") is SettingsActivity)
        assertTrue(d.click(R.id.card_connect_printer) is PrinterTestActivity)
    }

    @Test
    fun homeGatesAClosedDpcAndAMissingAuthentication() {
        // Both flags are set before home() so Home reads them when it loads; a gated tile leaves
        // Home in front and shows its own message in a dialog.
        dpcConfig().addProperty("isDpcClosed", true)
        dpcConfig().addProperty("authBypassFlag", true)
        home()
        assertTrue(tile("Procurement") is HomeActivity)
        assertTrue("DPC is closed." in dialogTexts())
        assertTrue(tile("Loadman") is HomeActivity)
        assertTrue("Authentication not enabled." in dialogTexts())
    }

    @Test
    fun homeShowsTheStockOfTheDpc() {
        val texts = texts(home().findViewById(R.id.current_stock_card))
        // The heading carries the season label, and more than one text on the card means figures
        // were shown under it.
        assertTrue(texts.any { it.startsWith("Overall Stock Status (KMS 2025-26)") })
        assertTrue(texts.size > 1)
    }

    @Test
    fun homeAsksForAnUpdateOnlyWhenTheServerHasANewerVersion() {
        home()
        // takeIf turns an old, hidden or unrelated dialog into null, so only a showing update
        // dialog fails the check.
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Update Available" in dialogTexts() })
        // Raising the first appVersions row to 1.1 and starting Home again must bring up the
        // update dialog.
        d.backend.state().table("appVersions")[0].addProperty("version", "1.1")
        d.start(HomeActivity::class.java)
        assertTrue("Update Available" in dialogTexts())
    }

    @Test
    fun profileShowsTheDpcAndLogOutReturnsToLogin() {
        home()
        // The profile must show the DPC code; logout asks for confirmation, and after OK login
        // shows and the access token is gone.
        assertTrue(d.click(R.id.right_image) is UserProfileActivity)
        assertTrue("DPC-TVR-014" in texts(d.current.window.decorView))
        d.click(R.id.logout)
        d.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_view))
        assertTrue(d.settle() is LoginActivity)
        assertNull(LocalStore.getAccessToken(d.app))
    }
}
