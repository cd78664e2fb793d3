/*
 * Runs a manual test of an iris registered-device service from three buttons: one lists installed
 * packages whose names match certain keywords, one sends the INFO intent, and one sends the
 * CAPTURE intent with a PidOptions XML extra. Both intents go through activity-result launchers
 * held as fields, and their callbacks report into a status TextView. After a successful capture,
 * the PID_DATA XML is parsed and rebuilt as SynKyc XML, then wrapped in a RequestOTPModel. That
 * model is turned into Gson JSON, Base64-encoded and written to a timestamped file in the public
 * Downloads directory on an IO coroutine.
 */
package com.melvitix.tncscedpc.ui.test

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.GsonBuilder
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.data.remote.model.request.RequestOTPModel
import com.melvitix.tncscedpc.data.remote.model.request.RequestStringWithEncryption
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.w3c.dom.Element


class IrisRDServiceTestActivity : AppCompatActivity() {
    private val TAG = "IrisRDServiceTest"
    /**
     * Nothing in this class assigns this, so it stays null and both intents are resolved by their
     * action alone.
     */
    private var rdServicePackage: String? =  null

    private lateinit var btnScan: Button
    private lateinit var btnInfo: Button
    private lateinit var btnCapture: Button
    private lateinit var statusText: TextView

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * registerForActivityResult requires; a missing extra prints as "null".
     */
    private val infoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val deviceInfo = data?.getStringExtra("DEVICE_INFO")
                val rdInfo = data?.getStringExtra("RD_SERVICE_INFO")
                appendStatus("Device Info:\n$deviceInfo\nRD Service Info:\n$rdInfo\n")
            } else {
                appendStatus("INFO call failed or cancelled\n")
            }
        }

    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val pidData = data?.getStringExtra("PID_DATA") // raw XML PID
                // isNullOrBlank sends null, empty and whitespace-only PID data to the empty branch
                // below.
                if (!pidData.isNullOrBlank()) {
                    appendStatus("PID_DATA received (truncated):\n${pidData.take(400)}\n")
                    // Any parse or cast failure is reported here, and the early return means no
                    // file is written for that capture.
                    val encodedXML = try {
                        parseAndBuildSynKyc(pidData, "123412341234")
                    } catch (e: Exception) {
                        appendStatus("Invalid PID_DATA: ${e.message}\n")
                        return@registerForActivityResult
                    }
                    // This shadows the outer data (the result Intent) with the request model built
                    // from the SynKyc XML.
                    val data = getRequestDataForIris(encodedXML, this)

                    val gson = GsonBuilder().disableHtmlEscaping().create()
                    val xmlDataJson = gson.toJson(data)
                    // NO_WRAP keeps the whole Base64 string on one line with no inserted newlines.
                    val encodedXml = Base64.encodeToString(xmlDataJson.toByteArray(), Base64.NO_WRAP)
                    val requestDataXML = RequestStringWithEncryption(encodedXml)

                    // The millisecond timestamp gives each capture its own file name.
                    val filename = "pid_${System.currentTimeMillis()}_iris.txt"
                    // Write the encoded request to a file on a background thread
                    lifecycleScope.launch {
                           // File I/O runs on the IO dispatcher, and lifecycleScope cancels the
                           // job if the activity is destroyed first.
                           withContext(Dispatchers.IO) { saveXmlToFile(requestDataXML.data.toString(),filename) }
                    }
                } else {
                    appendStatus("CAPTURE returned empty PID_DATA\n")
                }
            } else {
                appendStatus("CAPTURE failed or cancelled\n")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evbefen_test)

        statusText = findViewById(R.id.txt_status)
        btnScan = findViewById(R.id.btn_scan)
        btnInfo = findViewById(R.id.btn_info)
        btnCapture = findViewById(R.id.btn_capture)

        btnScan.setOnClickListener {
            scanForRdServices()
        }

        btnInfo.setOnClickListener {
            launchIrisInfo()
        }

        btnCapture.setOnClickListener {
            launchIrisCapture()
        }
    }

    /**
     * Writes the string as UTF-8 bytes and replaces any existing file with the same name. Because
     * it runs off the main thread, the failure message is posted back with runOnUiThread, since
     * appendStatus touches a view.
     */
    fun saveXmlToFile(xmlData: String,fileName:String) {
        try {

            // Save the XML string to the specified file
            // Get the Downloads directory
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            // Create file object inside Downloads directory
            val file = File(downloadsDir, fileName)
            file.outputStream().use { outputStream ->
                outputStream.write(xmlData.toByteArray())
            }
            Log.d("Saved", "saveXmlToFile: XML saved")
        } catch (e: Exception) {
            // Handle any errors during the file saving process
            e.printStackTrace()
            Log.d("Not Saved", "saveXmlToFile: "+e.message)
            runOnUiThread { appendStatus("Request file not saved: ${e.message}\n") }

        }
    }

    /**
     * The same txn value fills two constructor slots, and the SynKyc XML string goes in as img.
     */
    private fun getRequestDataForIris(img: String, context: Context): RequestOTPModel {
        val txn = "UKC:0987" + DateUtils.formatyyyyMMddhhmmss() + "ePDS"
        return RequestOTPModel(
            txn,
            "123412341234",
            img,
            "LICENSE_KEY_PLACEHOLDER",
            txn,
            "2.5",
            "3,3",
            "WB0002ePDS",
            "FIR",
            "5146",
            AppUtils.getDeviceId(context),
            "P210110201",
            "",
            ""
        )
    }

    /**
     * Each lookup takes only the first element with that tag name. If an element is missing,
     * item(0) returns null and the cast or textContent call throws, which the capture callback
     * catches. Missing attributes come back from DOM getAttribute as empty strings, and the values
     * are inserted into the template without XML escaping.
     */
    private fun parseAndBuildSynKyc(pidXml: String, aadhaar: String): String {
        val factory = DocumentBuilderFactory.newInstance()
        // Reject DOCTYPE declarations so the PID XML cannot pull in external entities
        runCatching { factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
        val doc = factory
            .newDocumentBuilder()
            .parse(pidXml.byteInputStream())

        // Extract DeviceInfo attributes
        val deviceInfo = doc.getElementsByTagName("DeviceInfo").item(0) as Element
        val dpId = deviceInfo.getAttribute("dpId")
        val rdsId = deviceInfo.getAttribute("rdsId")
        val rdsVer = deviceInfo.getAttribute("rdsVer")
        val dc = deviceInfo.getAttribute("dc")
        val mi = deviceInfo.getAttribute("mi")
        val mc = deviceInfo.getAttribute("mc")

        // Extract Skey
        val skey = doc.getElementsByTagName("Skey").item(0) as Element
        // ci is copied unchanged onto the rebuilt Skey element.
        val ci = skey.getAttribute("ci")       // Certificate identifier
        val skeyValue = skey.textContent

        // Extract Data
        val data = doc.getElementsByTagName("Data").item(0) as Element
        val dataType = data.getAttribute("type")
        val dataValue = data.textContent

        // Extract Hmac
        val hmac = doc.getElementsByTagName("Hmac").item(0).textContent

        // This txn is built separately from the one in getRequestDataForIris, with a different
        // DateUtils formatter and no "ePDS" suffix, so the two need not match.
        val txn = "UKC:0987" + DateUtils.formatyyyyMMddHHmmss()
        val env = "PP"

        // Build final KYC PID XML
        return """
        <SynKyc uid="$aadhaar" ver="2.5" txn="$txn" env="$env">
            <Meta dc="$dc" rdsId="$rdsId" rdsVer="$rdsVer" dpId="$dpId" mi="$mi" mc="$mc"/>
            <Skey ci="$ci">$skeyValue</Skey>
            <Data type="$dataType">$dataValue</Data>
            <Hmac>$hmac</Hmac>
        </SynKyc>
    """.trimIndent()
    }


    private fun scanForRdServices() {
        // List installed packages whose names look like RD services
        val pm: PackageManager = packageManager
        // On newer Android versions, package visibility rules limit this list to packages the
        // manifest allows the app to see.
        val packages = pm.getInstalledPackages(0)
        val sb = StringBuilder()
        sb.append("Installed packages:\n")
        for (p in packages) {
            val name = p.packageName
            // The match is a case-insensitive substring test; a package matching several keywords
            // is still listed only once.
            if (name.contains("rdservice", true) || name.contains("iris", true) || name.contains("integra", true)) {
                sb.append(" - ${p.packageName}\n")
            }
        }
        appendStatus(sb.toString())
    }

    private fun launchIrisInfo() {
        // If no activity handles this action, launch throws and the catch below reports the error.
        val intent = Intent("in.gov.uidai.rdservice.iris.INFO")
        if (rdServicePackage != null) intent.setPackage(rdServicePackage)
        try {
            infoLauncher.launch(intent)
            // The status line is appended only after launch returns without throwing.
            appendStatus("Launching Iris INFO...\n")
        } catch (e: Exception) {
            appendStatus("Error launching INFO: ${e.message}\n")
            Log.e(TAG, "Error launching INFO", e)
        }
    }

    private fun launchIrisCapture() {
        val intent = Intent("in.gov.uidai.rdservice.iris.CAPTURE")
        if (rdServicePackage != null) intent.setPackage(rdServicePackage)
        // Attach the PID_OPTIONS extra
        val pidOptions = """<PidOptions ver="1.0" env="PP">
    <Opts fCount="1" iCount="1" iType="0" pCount="0" format="0" pidVer="2.0" timeout="20000" posh="UNKNOWN" wadh="jljxtfvtcvjFEsOM1yHDDbP+pI/lPNp5kHKYGYbB7IE="/>
</PidOptions>""".trimIndent()
        // The capture service reads its capture options from the PID_OPTIONS string extra.
        intent.putExtra("PID_OPTIONS", pidOptions)
        try {
            captureLauncher.launch(intent)
            appendStatus("Launching Iris CAPTURE...\n")
        } catch (e: Exception) {
            appendStatus("Error launching CAPTURE: ${e.message}\n")
            Log.e(TAG, "Error launching CAPTURE", e)
        }
    }

    private fun appendStatus(msg: String) {
        // Most callers already end msg with a newline, so this usually leaves a blank line between
        // entries.
        statusText.append(msg + "\n")
    }

    private fun generateLk(): String {
        return "LICENSE_KEY_PLACEHOLDER"
    }

    private fun generateRefId(): String {
        // Returns the current local time as a timestamp with a literal T between date and time,
        // using the default locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }

    private fun generateRrn(): String {
        // Returns the current local time as fourteen digits in the pattern yyyyMMddHHmmss, with a
        // 24-hour hour field.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        return sdf.format(Date())
    }

}
