/*
 * Runs an RD fingerprint service flow from a single screen. On creation it sends an INFO intent
 * and logs the returned RD_SERVICE_INFO; a tap on the capture button schedules a CAPTURE intent
 * one second later, carrying PID_OPTIONS XML. Both intents go through ActivityResult launchers
 * registered at construction. The PID_DATA result is parsed as XML: a non-zero Resp errCode is
 * shown in a toast, and otherwise the button is relabelled "Recapture". Each intent or parsing
 * error ends in a toast instead of a crash.
 */
package com.melvitix.tncscedpc

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.melvitix.tncscedpc.databinding.ActivityMainBinding

import java.io.StringReader

import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Element
import org.xml.sax.InputSource

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, so readParse depends on onCreate having run first; by the time a
     * result callback arrives it has.
     */
    private lateinit var binding: ActivityMainBinding
    private val tag = "MantraDev"

    /**
     * Launchers must be registered before the activity reaches STARTED, and field initialization
     * meets that rule.
     */
    private val infoLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val rdServiceInfo = data?.getStringExtra("RD_SERVICE_INFO")
            val deviceInfo = data?.getStringExtra("DEVICE_INFO")

            // Both extras are nullable, and each parser must cope with null.
            parseRdServiceInfo(rdServiceInfo)
            parseDeviceInfo(deviceInfo)
        } else {
            Log.d(tag, "INFO call failed or canceled")
        }
    }

    /**
     * A cancelled or failed capture only shows a toast; PID_DATA is read only when the result is
     * RESULT_OK.
     */
    private val captureLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val pidData = data?.getStringExtra("PID_DATA")
            processPidData(pidData)
        } else {
            showStatusDialog("Biometric capture failed or canceled")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs on every creation, including recreation after a configuration change, so the INFO
        // intent is sent again.
        getDeviceInfo()

        binding.captureButton.setOnClickListener {
            // Use Handler to introduce a 1-second delay
            val handler = Handler(Looper.getMainLooper())
            // Each tap posts its own delayed runnable, so several taps within the second queue
            // several capture launches.
            handler.postDelayed({
                captureBiometrics()
            }, 1000)
        }
    }

    private fun getDeviceInfo() {
        try {
            // An intent whose target package is not installed makes launch throw
            // ActivityNotFoundException, which is caught below and shown.
            val intent = Intent("in.gov.uidai.rdservice.fp.INFO").apply {
                setPackage("com.acpl.registersdk_l1")
            }
            // Assigning flags overwrites any flags set earlier on this intent.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            infoLauncher.launch(intent)
        } catch (e: Exception) {
            showStatusDialog("INFO Intent error: ${e.localizedMessage}")
        }
    }

    private fun captureBiometrics() {
        try {
            val intent = Intent("in.gov.uidai.rdservice.fp.CAPTURE").apply {
                setPackage("com.integra.iris.resgister.device")
            }
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // trimIndent strips the shared leading indentation, so the XML sent as PID_OPTIONS
            // starts at column zero.
            val pidOptions = """
                <PidOptions ver="1.0" env="P">
                    <Opts fCount="1" fType="2" format="0" pidVer="2.0" timeout="20000" posh="UNKNOWN"/>
                </PidOptions>
            """.trimIndent()

            intent.putExtra("PID_OPTIONS", pidOptions)
            intent.putExtra("MAX_RETRY_COUNT", 3)
            captureLauncher.launch(intent)
        } catch (e: Exception) {
            showStatusDialog("Scanner communication error. Please restart the device.")
            Log.e(tag, "Scanner intent failed", e)
        }
    }

    /**
     * A null argument logs nothing.
     */
    private fun parseRdServiceInfo(xml: String?) {
            xml?.let {
                Log.d(tag, "RD_SERVICE_INFO: $it")
            }
    }

    private fun processPidData(xml: String?) {
        readParse(xml)
    }

    /**
     * A null str makes StringReader throw, and the catch below turns that into a "Parse error"
     * toast.
     */
    private fun readParse(str: String?) {
        try {
            Log.d(tag, "Raw PID/Device XML: $str")

            val doc = DocumentBuilderFactory.newInstance()
                .newDocumentBuilder()
                .parse(InputSource(StringReader(str)))

            // If no Resp element exists, item(0) is null and the non-null cast throws, which also
            // ends in the parse-error toast.
            val respElem = doc.getElementsByTagName("Resp").item(0) as Element
            val errCode = respElem.getAttribute("errCode")
            val errInfo = respElem.getAttribute("errInfo")

            // DOM getAttribute returns "" for a missing attribute, so a Resp without errCode is
            // treated as a failure.
            if (errCode != "0") {
                showStatusDialog("Capture failed!\nError $errCode: $errInfo")
                return
            }

            // The safe calls give null instead of throwing when a tag is absent.
            val pidData = doc.getElementsByTagName("Data").item(0)?.textContent
            val hmac = doc.getElementsByTagName("Hmac").item(0)?.textContent
            val sessionKey = doc.getElementsByTagName("Skey").item(0)?.textContent

            val deviceInfoElem = doc.getElementsByTagName("DeviceInfo").item(0) as? Element

            // Reached only when errCode is exactly "0".
            binding.captureButton.text = "Recapture"
        } catch (e: Exception) {
            showStatusDialog("Parse error: ${e.localizedMessage}")
        }
    }

    /**
     * Shows a long toast; a null message produces an empty toast.
     */
    private fun showStatusDialog(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, and that is
     * mapped to false.
     */
    private fun isMantraRdServiceInstalled(): Boolean {
        return try {
            packageManager.getApplicationInfo("com.acpl.registersdk_l1", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Builds a readable multi-line summary of a DeviceInfo element; attributes that are absent
     * print as empty values.
     */
    private fun extractDeviceInfo(deviceInfoElem: Element): String {
        val dpId = deviceInfoElem.getAttribute("dpId")
        val rdsId = deviceInfoElem.getAttribute("rdsId")
        val rdsVer = deviceInfoElem.getAttribute("rdsVer")
        val dc = deviceInfoElem.getAttribute("dc")
        val mi = deviceInfoElem.getAttribute("mi")
        val mc = deviceInfoElem.getAttribute("mc")

        val additionalInfo = StringBuilder()
        val infoList = deviceInfoElem.getElementsByTagName("Info")
        // getElementsByTagName matches Info at any depth under DeviceInfo, and non-Element nodes
        // are skipped.
        for (i in 0 until infoList.length) {
            val infoElem = infoList.item(i) as? Element ?: continue
            val paramName = infoElem.getAttribute("name")
            val paramValue = infoElem.getAttribute("value")
            additionalInfo.append("   \u2022 $paramName = $paramValue\n")
        }

        return buildString {
            append("DeviceInfo attributes:\n")
            append("  dpId   = $dpId\n")
            append("  rdsId  = $rdsId\n")
            append("  rdsVer = $rdsVer\n")
            append("  dc     = $dc\n")
            append("  mi     = $mi\n")
            append("  mc     = $mc\n")
            // The Additional_Info section appears only when at least one Info element was found;
            // trimEnd drops its final newline.
            if (additionalInfo.isNotEmpty()) {
                append("\nAdditional_Info:\n")
                append(additionalInfo.toString().trimEnd())
            }
        }
    }

    private fun parseDeviceInfo(xml: String?) {}
}
