package com.melvitix.tncscedpc.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Stands in for the vendors' RD-service apps (fingerprint, iris, face) on the Robolectric device: it
 * answers the capture intent a screen sent with PID_DATA XML built from the request's PidOptions
 * (the counts and env it asked for), and the INFO intent with RD_SERVICE_INFO and DEVICE_INFO, as
 * the installed app would. Also lets the main looper run for screens that post delayed work.
 */
object DevicesSupport {
    fun idle(millis: Long = 1500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun attr(xml: String, name: String, default: String) =
        Regex("""$name="([^"]*)"""").find(xml)?.groupValues?.get(1) ?: default

    /** PID_DATA for [pidOptions]; a non-zero [errCode] is a failed capture. */
    fun pidData(pidOptions: String, errCode: Int = 0): String {
        val f = attr(pidOptions, "fCount", "0")
        val i = attr(pidOptions, "iCount", "0")
        val env = attr(pidOptions, "env", "P")
        val info = if (errCode == 0) "Capture Success" else "Capture timed out"
        return """<?xml version="1.0"?><PidData><Resp errCode="$errCode" errInfo="$info" fCount="$f" iCount="$i" fType="2" iType="0" pCount="0" pType="" nmPoints="30" qScore="72"/>""" +
            """<DeviceInfo dpId="STANDIN.DP" rdsId="STANDIN.RD.001" rdsVer="1.0.0" mi="STANDIN-M1" mc="U1RBTkRJTi1DRVJU" dc="d1c3a5e2-0000-4000-8000-000000000001"><additional_info><Param name="srno" value="SN0001"/></additional_info></DeviceInfo>""" +
            """<Skey ci="20250101">c2Vzc2lvbi1rZXk=</Skey><Hmac>aG1hYw==</Hmac><Data type="X">${java.util.Base64.getEncoder().encodeToString("pid-$env-$f-$i".toByteArray())}</Data></PidData>"""
    }

    /** The next intent [caller] started for a result, answered as the RD-service app would. */
    fun answerCapture(caller: Activity, action: String, optionsExtra: String = "PID_OPTIONS", resultExtra: String = "PID_DATA", errCode: Int = 0): Intent {
        val req = shadowOf(caller).nextStartedActivityForResult ?: error("no intent started by ${caller.javaClass.simpleName}")
        check(req.intent.action == action) { "expected $action, got ${req.intent.action}" }
        val data = Intent().putExtra(resultExtra, pidData(req.intent.getStringExtra(optionsExtra)!!, errCode))
        shadowOf(caller).receiveResult(req.intent, Activity.RESULT_OK, data)
        idle()
        return req.intent
    }

    /** Answers the next INFO intent of [caller]. */
    fun answerInfo(caller: Activity, action: String) {
        val req = shadowOf(caller).nextStartedActivityForResult ?: error("no INFO intent")
        check(req.intent.action == action) { "expected $action, got ${req.intent.action}" }
        val data = Intent().putExtra("RD_SERVICE_INFO", """<RDService status="READY" info="Stand-in RD service"/>""")
            .putExtra("DEVICE_INFO", """<DeviceInfo dpId="STANDIN.DP" rdsId="STANDIN.RD.001" mi="STANDIN-M1"/>""")
        shadowOf(caller).receiveResult(req.intent, Activity.RESULT_OK, data)
        idle()
    }
}
