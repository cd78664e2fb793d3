/*
 * Checks DateUtils under Robolectric. The automatic time and time zone flags follow the Global
 * settings: each reads false on a fresh device and true once its setting is 1. Dates convert
 * between the dd-MM-yyyy and yyyy-MM-dd forms.
 */
package com.melvitix.tncscedpc.apputils

import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun automaticTimeAndZoneFollowTheDeviceSettings() {
        // Neither setting exists on a fresh Robolectric device, so both flags start out false.
        assertFalse(DateUtils.isAutomaticTimeEnabled(context))
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME, 1)
        assertTrue(DateUtils.isAutomaticTimeEnabled(context))
        assertFalse(DateUtils.isAutomaticTimeZoneEnabled(context))
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        assertTrue(DateUtils.isAutomaticTimeZoneEnabled(context))
    }

    @Test
    fun convertsBetweenTheServerAndScreenDateFormats() {
        assertEquals("2025-02-01", DateUtils.formatFromddMMyyyyTOyyyyMMdd("01-02-2025"))
        assertEquals("01-02-2025", DateUtils.formatFromyyyyMMddToddMMyyyy("2025-02-01"))
        // A day and month of one digit come back padded to two.
        assertEquals("01-02-2025", DateUtils.formatFromddMMyyyy("1-2-2025"))
        // an unreadable date comes back unchanged
        assertEquals("not a date", DateUtils.formatFromddMMyyyyTOyyyyMMdd("not a date"))
    }
}
