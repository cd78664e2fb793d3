package com.melvitix.tncscedpc.testing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Runs the app under Robolectric the way its user would: the backend replacement up on 127.0.0.1,
 * Remote Config's LIVE_BASE_URL setting pointed at it, automatic date, time and time zone on, the
 * network online, this device's id the one the backend has registered. [go] follows every
 * activity the current one starts, as the system would.
 */
class AppDriver(val backend: BackendServer = BackendServer.start(0), deviceSerial: String? = null) {
    val app: Application = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    lateinit var current: Activity

    init {
        System.setProperty("LIVE_BASE_URL", backend.baseUrl())
        val resolver = app.contentResolver
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val serial = deviceSerial ?: backend.state().seed.getAsJsonArray("devices")[0].asJsonObject["serial"].asString
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, serial)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // the user has granted what the app asks for
        shadowOf(app).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.CAMERA, android.Manifest.permission.BLUETOOTH_CONNECT,
            android.Manifest.permission.BLUETOOTH_SCAN
        )
        // the system creates the app's providers at start: androidx.startup initialises WorkManager
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /** Starts [cls] (the launcher by default) and follows the activities it opens. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): Activity {
        val c = Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup()
        controllers += c
        current = c.get()
        return settle()
    }

    /**
     * Lets time pass (main looper and the app's network threads) and follows started activities,
     * for at most [seconds]; it returns once at least [minVirtualMs] of app time has passed and the
     * backend has been quiet for a moment.
     */
    fun settle(seconds: Long = 20, minVirtualMs: Long = 2500): Activity {
        val end = System.currentTimeMillis() + seconds * 1000
        var virtual = 0L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            virtual += 250
            val next = shadowOf(current).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                val c = Robolectric.buildActivity(cls, next).setup()
                controllers += c
                current = c.get()
                virtual = 0
                continue
            }
            if (virtual >= minVirtualMs && backend.quietFor(400) && !workersBusy()) break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return current
    }

    /** The app's coroutine or OkHttp threads are at work (e.g. encrypting a request it has not sent yet). */
    private fun workersBusy() = Thread.getAllStackTraces().keys.any {
        it.state == Thread.State.RUNNABLE && (it.name.startsWith("DefaultDispatcher-worker") || it.name.startsWith("OkHttp"))
    }

    /** The OTP the backend replacement sent for [key], once the app has asked for it (the user waits for the SMS). */
    fun otp(key: String, seconds: Int = 10): String {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) { backend.lastOtp(key)?.let { return it }; settle(1, 250) }
        return backend.lastOtp(key) ?: throw AssertionError("no OTP sent for $key")
    }

    fun click(id: Int, seconds: Long = 20): Activity {
        tap(current.findViewById(id))
        return settle(seconds)
    }

    /**
     * Taps [v] as a finger does: scrolls it on screen, then touches the middle of where it is drawn.
     * Fails when it is hidden, has no size, or another view lies over that point.
     */
    fun tap(v: View) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        check(v.isShown && v.width > 0 && v.height > 0) { "can't tap ${name(v)}: not shown (${v.width}x${v.height})" }
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        looper.idle()
        val root = v.rootView
        val at = IntArray(2).also(v::getLocationInWindow)
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        check(x < root.width && y < root.height) { "can't tap ${name(v)}: off screen at ($x, $y)" }
        val hit = hit(root, x, y)
        check(hit != null && (hit === v || v.isDescendantOf(hit) || hit.isDescendantOf(v))) {
            "can't tap ${name(v)}: ${hit?.let(::name)} is drawn over it"
        }
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val e = MotionEvent.obtain(now, now, it, x, y, 0)
            root.dispatchTouchEvent(e)
            e.recycle()
        }
        looper.idle()
    }

    /** The top-most clickable view under the window point ([x], [y]), as touch dispatch finds it. */
    private fun hit(v: View, x: Float, y: Float): View? {
        if (!v.isShown) return null
        val at = IntArray(2).also(v::getLocationInWindow)
        if (x < at[0] || y < at[1] || x >= at[0] + v.width || y >= at[1] + v.height) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) hit(v.getChildAt(i), x, y)?.let { return it }
        return v.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun View.isDescendantOf(a: View): Boolean =
        generateSequence(parent) { it.parent }.any { it === a }

    private fun name(v: View) =
        if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}") else v.javaClass.simpleName

    /** Another app's screen (the camera, say) covers [current] and then closes: it is stopped and started again. */
    fun coverAndReturn(): Activity {
        controllers.last { it.get() === current }.pause().stop().restart().resume()
        return settle(2)
    }

    /** [from] has finished: the system hands its result back to [to], which becomes current again. */
    fun returnResult(from: Activity, to: Activity, seconds: Long = 4): Activity {
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        current = to
        return settle(seconds)
    }

    fun stop() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
    }

    companion object {
        /** The texts a user sees on a view tree (visible TextViews and buttons). */
        fun texts(root: View): List<String> {
            val out = mutableListOf<String>()
            fun walk(v: View) {
                if (!v.isShown) return
                if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }
    }
}
