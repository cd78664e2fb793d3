// Stand-ins for the device and other apps the attendance screens use under Robolectric: a location fix
// (stands in for the GPS provider), the camera app (answers TakePicture with a JPEG written to the given
// URI) and the fingerprint RD-service app (answers in.gov.uidai.rdservice.fp.CAPTURE with PID_DATA XML
// built from the request).
package com.melvitix.tncscedpc.testing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Base64

class AttendanceSupport(private val d: AppDriver) {

    private val created = mutableListOf<Activity>()

    init {
        d.app.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: android.os.Bundle?) { created += a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: android.os.Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        // The system creates the app's FileProvider at start; the camera app writes through it.
        Robolectric.buildContentProvider(FileProvider::class.java).create(android.content.pm.ProviderInfo().apply {
            authority = "${d.app.packageName}.fileprovider"
            name = FileProvider::class.java.name
            packageName = d.app.packageName
            grantUriPermissions = true
        })
    }

    /** The device's GPS has a fix at [lat], [lng] (the last known location of an enabled provider). */
    fun fixAt(lat: Double, lng: Double) {
        val lm = d.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            accuracy = 5f
            time = System.currentTimeMillis()
        })
    }

    /** The camera app: takes a 640x480 photo, writes it as a JPEG to EXTRA_OUTPUT and returns OK. */
    fun answerCamera(activity: Activity = d.current): Activity {
        val request = startedForResult(activity, MediaStore.ACTION_IMAGE_CAPTURE)
        @Suppress("DEPRECATION") val uri = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(120, 160, 90)) }
        d.app.contentResolver.openOutputStream(uri)!!.use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        return d.settle(3)
    }

    /** The RD-service app: captures a finger and returns PID_DATA built from the request's PID_OPTIONS. */
    fun answerFingerprint(activity: Activity = d.current): Activity {
        val request = startedForResult(activity, "in.gov.uidai.rdservice.fp.CAPTURE")
        val opts = request.getStringExtra("PID_OPTIONS") ?: ""
        val count = Regex("fCount=\"(\\d+)\"").find(opts)?.groupValues?.get(1) ?: "1"
        val enc = Base64.getEncoder()
        val pid = """<PidData><Resp errCode="0" errInfo="Capture Success" fCount="$count" fType="2" nmPoints="38" qScore="71"/>""" +
            """<DeviceInfo dpId="STANDIN.ACPL" rdsId="STANDIN.ACPL.001" rdsVer="1.0" dc="dc-standin" mi="L1" mc="mc-standin" did=""/>""" +
            """<Skey ci="20250101">${enc.encodeToString("skey-${System.nanoTime()}".toByteArray())}</Skey>""" +
            """<Hmac>${enc.encodeToString("hmac".toByteArray())}</Hmac>""" +
            """<Data type="X">${enc.encodeToString("finger-$count".toByteArray())}</Data></PidData>"""
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("PID_DATA", pid))
        return d.settle(4)
    }

    /** The latest created activity of [cls]. */
    fun <T : Activity> last(cls: Class<T>): T = cls.cast(created.last { cls.isInstance(it) })

    private fun startedForResult(activity: Activity, action: String): Intent {
        while (true) {
            val next = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no $action request")
            if (next.intent.action == action) return next.intent
        }
    }
}
