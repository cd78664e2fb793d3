/*
 * Starts a face capture in an external app when the capture button is tapped, first asking for the
 * camera permission if it is not yet granted. The request is a PidOptions XML string sent through
 * an explicit intent, and the reply returns through onActivityResult under request code 100. On
 * success, the reply XML is parsed, and its DeviceInfo attributes and its Data, Hmac and Skey
 * contents are copied into a new SynKyc XML string together with time-based ref and rrn values.
 * Every failure along the way ends in a long toast or a logged error rather than an exception.
 */
package com.melvitix.tncscedpc.ui

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.melvitix.tncscedpc.databinding.ActivityFaceCaptureBinding
import java.io.ByteArrayInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element

class FaceCaptureActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFaceCaptureBinding
    /**
     * Used only by the request log; the other logs pass literal tags.
     */
    private val TAG = "FaceCapture"

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires; a denial only shows a toast.
     */
    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startFaceCapture()
            else showToast("Camera permission is required.")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaceCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The permission is rechecked on every tap, so once it is granted the capture starts
        // without a dialog.
        binding.btnCaptureFace.setOnClickListener {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) {
                startFaceCapture()
            } else {
                requestCameraPermission.launch(Manifest.permission.CAMERA)
            }
        }
    }

    private fun startFaceCapture() {
        val pidOptions = buildPidOptionsXml()
        Log.d(TAG, "Starting FaceRD with:\n$pidOptions")

        // setPackage limits the action to that one app; if it is absent, the launch throws
        // ActivityNotFoundException, which becomes a toast.
        val intent = Intent(CAPTURE_ACTION).apply {
            setPackage(FACE_RD_PACKAGE)
            putExtra("request", pidOptions)
        }
        try {
            startActivityForResult(intent, REQUEST_CODE_FACE_CAPTURE)
        } catch (e: ActivityNotFoundException) {
            showToast("Face capture app is not installed.")
        }
    }

    /**
     * Each call embeds a new random UUID as txnId, so a repeated tap sends a different request.
     */
    private fun buildPidOptionsXml(): String {
        return """<?xml version="1.0" encoding="UTF-8"?>
            <PidOptions ver="1.0" env="P">
                <Opts format="0" pidVer="2.0" otp="" wadh=""/>
                <CustOpts>
                    <Param name="txnId" value="${UUID.randomUUID().toString()}"/>
                    <Param name="language" value="en"/>
                    <Param name="cameraUsage" value="F"/>
                </CustOpts>
            </PidOptions>
        """.trimIndent()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with any other request code pass only through super.
        if (requestCode == REQUEST_CODE_FACE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                handleSuccessResponse(data)
            } else {
                // A null intent or missing extras fall back to "unknown" and "No info".
                val errCode = data?.getStringExtra("errCode") ?: "unknown"
                val errInfo = data?.getStringExtra("errInfo") ?: "No info"
                showToast("Face capture failed: $errCode - $errInfo")
            }
        }
    }

    private fun handleSuccessResponse(data: Intent?) {
        if (data == null) {
            showToast("No response from FaceRD")
            return
        }
        val resp = data.getStringExtra("response")
        if (resp.isNullOrEmpty()) {
            showToast("Invalid FaceRD response")
            return
        }
        // The uid attribute of SynKyc comes from this fixed string.
        val aadhaar = "123412341234"
        val synKycXml = parseAndBuildSynKyc(resp, aadhaar)
        // Only the length is logged, so a parse failure logs the length of the error element.
        Log.d("FaceCapture", "Built SynKyc XML (${synKycXml.length} chars)")
    }

    fun parseAndBuildSynKyc(
        pidXml: String,
        aadhaarNumber: String
    ): String {
        // Any exception, including a missing DeviceInfo, Data, Hmac or Skey element (item(0) is
        // then null, so the cast or textContent throws), returns the error element instead.
        return try {
            val doc: Document = DocumentBuilderFactory.newInstance()
                .newDocumentBuilder()
                .parse(ByteArrayInputStream(pidXml.toByteArray()))

            // Only the first element of each tag name is read; later duplicates are ignored.
            val deviceInfo = doc.getElementsByTagName("DeviceInfo").item(0) as Element
            val dpId = deviceInfo.getAttribute("dpId")
            val rdsId = deviceInfo.getAttribute("rdsId")
            val rdsVer = deviceInfo.getAttribute("rdsVer")
            val dc = deviceInfo.getAttribute("dc")
            val mi = deviceInfo.getAttribute("mi")
            val mc = deviceInfo.getAttribute("mc")
            // getAttribute returns an empty string for an absent attribute; "did" fills both udc
            // and devid.
            val udc = deviceInfo.getAttribute("did")

            val data = doc.getElementsByTagName("Data").item(0).textContent
            val hmac = doc.getElementsByTagName("Hmac").item(0).textContent
            val skeyElem = doc.getElementsByTagName("Skey").item(0) as Element
            val ci = skeyElem.getAttribute("ci")
            val skey = skeyElem.textContent

            // ref and rrn read the clock in separate calls, so they can differ by a second.
            val slk = generateLk()
            val ref = generateRefId()
            val devmacid = "11:22:33:44:55"
            val devid = udc
            val lat = "12.9716"
            val lon = "77.5946"
            val rrn = generateRrn()

            """
            <SynKyc lat="$lat" lon="$lon" devmacid="$devmacid" devid="$devid" rc="Y" shrc="Y" ver="2.5" sertype="25" lr="N" pfr="N" env="2"
                uid="$aadhaarNumber" slk="$slk" rrn="$rrn" ref="$ref" devsrno="">
                <Meta dc="$dc" udc="$udc" rdsId="$rdsId" rdsVer="$rdsVer" dpId="$dpId" mi="$mi" mc="$mc"/>
                <Skey ci="$ci">$skey</Skey>
                <Data type="X">$data</Data>
                <Hmac>$hmac</Hmac>
            </SynKyc>
        """.trimIndent()
        } catch (e: Exception) {
            // The caller never sees the exception, only the fixed error element.
            Log.e("SynKyc", "Failed to parse or build SynKyc: ${e.message}", e)
            "<Error>Parsing failed</Error>"
        }
    }

    /**
     * Returns the same constant on every call.
     */
    fun generateLk(): String {
        val lk = "YOUR_LICENSE_KEY"
        return lk
    }

    fun generateRefId(): String {
        // A new formatter on each call; the time is in the device time zone at one-second
        // resolution, so calls within the same second return the same text.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        return format.format(Date())
    }

    fun generateRrn(): String {
        // Gives the same clock reading as generateRefId as 14 digits with no separators.
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        return format.format(Date())
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * This code links startActivityForResult to the check in onActivityResult.
         */
        private const val REQUEST_CODE_FACE_CAPTURE = 100
        private const val CAPTURE_ACTION = "in.gov.uidai.rdservice.face.CAPTURE"
        private const val FACE_RD_PACKAGE = "in.gov.uidai.facerd"
    }
}
