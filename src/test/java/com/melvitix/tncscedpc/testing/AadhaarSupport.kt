// Stands in for the Aadhaar RD-service apps on the device (the fingerprint RD service com.acpl.registersdk_l1, the iris
// RD service com.integra.iris.register.device and the face RD app in.gov.uidai.facerd.nonprod), which can't run under
// Robolectric: they are "installed" and answer the capture intent the app sent with PID_DATA XML built from its request.
package com.melvitix.tncscedpc.testing

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.util.Base64
import org.robolectric.Shadows.shadowOf
import java.util.UUID

object RdServiceApps {
    private val packages = listOf("com.acpl.registersdk_l1", "com.integra.iris.register.device", "in.gov.uidai.facerd.nonprod")

    /** Installs the three RD-service apps on the device. */
    fun install(d: AppDriver) {
        val pm = shadowOf(d.app.packageManager)
        for (p in packages) pm.installPackage(PackageInfo().apply {
            packageName = p
            applicationInfo = ApplicationInfo().apply { packageName = p }
        })
    }

    /**
     * Answers the capture intent [activity] last started for a result: the user puts a finger, eye or face to the
     * device ([captured]) or cancels; a device fault ([errCode] not "0") comes back as a PidData holding only its Resp.
     * Returns the action that was answered.
     */
    fun answer(d: AppDriver, activity: Activity, captured: Boolean = true, errCode: String = "0"): String {
        val sent = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no capture intent was sent")
        val request = sent.intent
        val action = request.action!!
        val face = action == "in.gov.uidai.rdservice.face.CAPTURE"
        val options = request.getStringExtra(if (face) "request" else "PID_OPTIONS") ?: ""
        val result = Intent()
        val pid = if (errCode == "0") pidData(options, request.`package` ?: "")
            else """<PidData><Resp errCode="$errCode" errInfo="Device not ready"/></PidData>"""
        if (captured) result.putExtra(if (face) "response" else "PID_DATA", pid)
        else if (face) result.putExtra("errCode", "730").putExtra("errInfo", "Capture cancelled by user")
        shadowOf(activity).receiveResult(request, if (captured) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
        d.settle(3)
        return action
    }

    /** A PidData block for the request's PidOptions (counts, format, pidVer), as an RD service returns one. */
    private fun pidData(options: String, rdPackage: String): String {
        fun opt(name: String, def: String) = Regex("""\b$name="([^"]*)"""").find(options)?.groupValues?.get(1) ?: def
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)
        val txn = Regex("""name="txnId" value="([^"]*)"""").find(options)?.groupValues?.get(1) ?: UUID.randomUUID().toString()
        return """<PidData>
  <Resp errCode="0" errInfo="Success" fCount="${opt("fCount", "0")}" fType="${opt("fType", "0")}" iCount="${opt("iCount", "0")}" pCount="${opt("pCount", "0")}" nmPoints="32" qScore="78"/>
  <DeviceInfo dpId="STANDIN.RD" rdsId="$rdPackage" rdsVer="1.0.0" mi="STANDIN-01" mc="MIIB" dc="${UUID.randomUUID()}" did="standin-device"/>
  <Skey ci="20300101">${b64("session-key:$txn")}</Skey>
  <Hmac>${b64("hmac:$txn")}</Hmac>
  <Data type="X">${b64("pid ver=${opt("pidVer", "2.0")} format=${opt("format", "0")} wadh=${opt("wadh", "")}")}</Data>
</PidData>"""
    }
}
