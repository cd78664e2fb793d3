package com.melvitix.tncscedpc.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.ui.farmer.FarmerActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Farmer areas' test plumbing: answers the Aadhaar authentication screen's OTP step the way the farmer
 * would (the OTP the backend replacement sent) and hands its result back to the screen that asked for it,
 * as the system does for an activity result. [answerCamera] stands in for the device's camera app.
 */
object FarmerSupport {
    /**
     * [asker] started the Aadhaar screen (now d.current); enters the OTP sent for [key] and returns to [asker].
     * [confirm]: the screen then asks a question (e.g. register as a new farmer) and the farmer taps OK.
     */
    fun answerOtp(d: AppDriver, asker: Activity, key: String, confirm: Boolean = false): Activity {
        val auth = d.current
        val otp = d.otp(key)
        val boxes = listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6)
        boxes.forEachIndexed { i, id -> auth.findViewById<EditText>(id).setText(otp[i].toString()) }
        d.click(R.id.authenticate_btn, 4)
        if (confirm) d.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_view))
        val started = shadowOf(asker).nextStartedActivityForResult
            ?: throw AssertionError("${asker.javaClass.simpleName} asked for no result")
        shadowOf(asker).receiveResult(started.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        d.current = asker
        return d.settle(3)
    }

    /**
     * On a land-entry screen with the village picked: Verify on 318/4, which the land records don't hold,
     * shows the reason on the scenario-3 screen; RETRY on 101/1A then finds the record.
     */
    fun verifyAnUnknownSurveyThenRetry(d: AppDriver) {
        fun survey(no: String, sub: String) {
            d.current.findViewById<EditText>(R.id.survey_no_input).setText(no)
            d.current.findViewById<EditText>(R.id.sub_division_no_input).setText(sub)
        }
        survey("318", "4")
        d.click(R.id.verify_button, 4)
        assertEquals("No land data found in Tamil Nilam for the given details",
            d.current.findViewById<TextView>(R.id.scenario3_error_text).text.toString())
        survey("101", "1A")
        d.click(R.id.retry_tamil_nilam_button, 4)
    }

    /** Picks [value] from a lookup dropdown the way a tap on its list item does. */
    fun pick(d: AppDriver, id: Int, value: String, seconds: Long = 3): Activity {
        val v = d.current.findViewById<AutoCompleteTextView>(id)
        val pos = (0 until v.adapter.count).first { v.adapter.getItem(it).toString().trim() == value }
        v.setText(value, false)
        v.onItemClickListener.onItemClick(null, v, pos, pos.toLong())
        return d.settle(seconds)
    }

    /**
     * Stands in for the camera app: answers the ACTION_IMAGE_CAPTURE intent [asker] started by writing
     * a JPEG to the intent's EXTRA_OUTPUT uri and returning RESULT_OK.
     */
    fun answerCamera(d: AppDriver, asker: Activity = d.current): Activity {
        val started = shadowOf(asker).nextStartedActivityForResult ?: throw AssertionError("no camera intent")
        check(started.intent.action == MediaStore.ACTION_IMAGE_CAPTURE)
        @Suppress("DEPRECATION")
        val uri = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        asker.contentResolver.openOutputStream(uri)!!.use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(asker).receiveResult(started.intent, Activity.RESULT_OK, null)
        return d.settle(3)
    }

    /** Registers the farmer of [aadhaar] from the farmer database through Farmer Registration (user logged in). */
    fun registerFromFarmerDatabase(d: AppDriver, aadhaar: String) {
        val farmer = d.start(FarmerActivity::class.java)
        farmer.findViewById<EditText>(R.id.inputOf_aadhaar_number).setText(aadhaar)
        d.click(R.id.submit_aadhaar, 4)
        answerOtp(d, farmer, aadhaar)
        d.click(R.id.confirmation_button, 1)
        d.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_view))
        d.settle(5)
    }

    /**
     * Taps the camera button [id] and answers as the camera app. FileProvider keeps the roots it first
     * resolved in a static cache; each Robolectric test has its own files directory, so the cache is
     * emptied first, as it is for every new app process on a device.
     */
    fun takePhoto(d: AppDriver, id: Int): Activity {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>
        synchronized(cache) { cache.clear() }
        d.click(id, 1)
        return answerCamera(d)
    }

    /** From a farmer's details: adds the land 101/2B of Koradacherry, which both land registers know, as Own. */
    fun addLand101Subdivision2B(d: AppDriver) {
        d.click(R.id.add_land_btn, 3)
        pick(d, R.id.region_auto_complete, "Thiruvarur")
        pick(d, R.id.taluk_auto_complete, "Koradacherry")
        pick(d, R.id.village_auto_complete, "Koradacherry")
        d.current.findViewById<EditText>(R.id.survey_no_input).setText("101")
        d.current.findViewById<EditText>(R.id.sub_division_no_input).setText("2B")
        d.click(R.id.verify_button, 4)
        pick(d, R.id.scenario1_land_type, "Own")
        takePhoto(d, R.id.scenario1_open_camera_land)
        d.click(R.id.scenario1_save_button, 4)
    }
}
