/*
 * Checks shared helpers: the Verhoeff check digit of a 12-digit number, a PIN encoded as Base64 of
 * its UTF-8 text, ServiceBuilder failing without a stored base URL, and an offline request failing
 * with NoConnectivityException.
 */
package com.melvitix.tncscedpc.apputils

import android.content.Context
import android.net.ConnectivityManager
import com.melvitix.tncscedpc.customexceptions.NoBaseUrlFoundException
import com.melvitix.tncscedpc.customexceptions.NoConnectivityException
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.localstore.LocalStore
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedLayerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aadhaarNumbersCarryAVerhoeffCheckDigit() {
        assertTrue(AppUtils.verhoeffCheck("234567890124"))
        // Changing only the last digit breaks the checksum, and a letter gives false rather than
        // an exception.
        assertFalse(AppUtils.verhoeffCheck("234567890125"))
        assertFalse(AppUtils.verhoeffCheck("2345678901x7"))
    }

    @Test
    fun pinEncryptionIsBase64OfTheUtf8Text() {
        assertEquals("MTIzNDU2", Base64Utils.pinEncryption("123456"))
    }

    @Test
    fun serviceBuilderNeedsABaseUrlAndReportsNoNetworkAsAnIOException() {
        // Runs before any base URL is stored, so the exception can come only from that missing
        // setting.
        try {
            ServiceBuilder(context).buildServiceWithAuthToken()
            fail("no base URL stored")
        } catch (e: NoBaseUrlFoundException) {
        }
        LocalStore.setBaseUrl(context, "http://127.0.0.1:9/")
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network is the only difference from a normal request here.
        shadowOf(cm).setActiveNetworkInfo(null)
        val api = ServiceBuilder(context).buildServiceWithoutAuthToken().create(ApiService::class.java)
        try {
            runBlocking { api.getDPCConfig(1) }
            fail("offline")
        } catch (e: IOException) {
            // It is caught as an IOException and then checked for the subtype, which shows callers
            // see the no-network failure as an IOException.
            assertTrue(e is NoConnectivityException)
        }
    }
}
