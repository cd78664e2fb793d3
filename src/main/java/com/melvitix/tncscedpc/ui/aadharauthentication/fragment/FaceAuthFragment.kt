/*
 * Runs a face-biometric authentication screen. Tapping the authorize button checks camera
 * permission and confirms that the face RD service app is installed, opening its store page if it
 * is not. It then launches that app's capture activity with a PidOptions XML request. A reply
 * whose Resp errCode is "0" is reparsed into a SynKyc XML payload. That payload joins the device
 * metadata, session key, biometric data and HMAC with the Aadhaar number from the shared view
 * model and the coordinates fetched when the view was created. The view model's data source
 * decides which of two verification calls receives the payload. Each failed verification lowers a
 * shared attempt counter, and at zero the screen moves to the OTP fragment.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.LocationUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.databinding.FragmentFaceAuthBinding
import com.melvitix.tncscedpc.enums.DataSourceForAadhaarAuthenticationTypeEnum
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity
import com.melvitix.tncscedpc.ui.aadharauthentication.FarmerAuthenticateViewModel

import java.io.ByteArrayInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import javax.xml.parsers.DocumentBuilderFactory

import kotlinx.coroutines.launch

import org.w3c.dom.Element
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Must be hosted by AadhaarAuthenticationActivity, because onAttach casts the context to it, and
 * success paths finish that activity with a result.
 */
class FaceAuthFragment : Fragment() {
    private val TAG = "FaceCapture"
    private val CAPTURE_ACTION = "in.gov.uidai.rdservice.face.CAPTURE"
    private val FACE_RD_PACKAGE = "in.gov.uidai.facerd.nonprod"

    lateinit var binding: FragmentFaceAuthBinding
    /**
     * Remaining verification tries, shown in textOfAttempts. Both verification paths lower it by
     * one on each failure, and when it reaches 0 otpTriggerApi runs. Failed captures do not change
     * it.
     */
    internal var attempts = 3
    internal lateinit var mActivity: Activity
    private lateinit var viewModel: FarmerAuthenticateViewModel
    /**
     * Stays null until the location callback fires. A SynKyc built before then carries empty lat
     * and lon attributes.
     */
    private var latitude : Double? = null
    private var longitude : Double? = null
    private lateinit var locationUtils : LocationUtils
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is any other activity. mActivity is later used for
        // the view model scope, the package lookup and popups.
        mActivity = context as AadhaarAuthenticationActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so aadhaarNumber and dataSource set elsewhere in that
        // activity are visible here.
        viewModel = ViewModelProvider(mActivity as AadhaarAuthenticationActivity)[FarmerAuthenticateViewModel::class.java]
    }

    /**
     * Creates locationUtils, which is lateinit. This must run before getLocation, so onViewCreated
     * calls it first.
     */
    private fun initLocationCall() {
        locationUtils = LocationUtils(requireActivity())

        if (locationUtils.hasLocationPermission()) {
            getLocation()
        } else {
            locationUtils.requestLocationPermissionWithPopup()
        }
    }

    private fun getLocation() {
        try {
            // Checks again because getLocation is also reached from onRequestPermissionsResult.
            if (locationUtils.hasLocationPermission()) {
                locationUtils.getCurrentLocation(
                    onLocationReceived = { lat, lon ->
                        latitude = lat
                        longitude = lon
                    },
                    onError = { errorMsg ->
                        showToast(errorMsg)
                    }
                )
            } else {
                locationUtils.requestLocationPermissionWithPopup()
            }

        } catch (e: SecurityException) {
            // Covers permission being revoked between the check and the location request.
            showToast("Location permission denied or revoked")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only answers the request code that LocationUtils uses; other codes go to super alone.
        if (requestCode == LocationUtils.LOCATION_PERMISSION_REQUEST_CODE) {
            // On an empty grantResults array, all returns true, so getLocation still runs and its
            // own permission check decides what happens.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                getLocation()
            } else {
                showToast("Permission denied. Cannot fetch location.")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFaceAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starting the location fetch here gives the coordinates time to arrive before the user
        // captures a face.
        initLocationCall()
        binding.authorize.setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) {
                checkAndLaunchRDService()
            } else {
                // The answer comes back through requestCameraPermission, which resumes the same
                // flow when permission is granted.
                requestCameraPermission.launch(Manifest.permission.CAMERA)
            }
        }

        binding.nextBtn.setOnClickListener {
            // Lets the user skip face capture and go straight to the OTP screen.
            findNavController().navigate(R.id.action_faceAuthFragment_to_otpFarmerFragment)
        }
    }
    /**
     * Activity-result launchers must be registered before the fragment is created, which is why
     * this one is a property initializer.
     */
    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                checkAndLaunchRDService()
            } else {
                showToast( "Camera permission is required.")
            }
        }
    private fun checkAndLaunchRDService() {
        if (isRDServicesInstalled()) {
            startFaceCapture()
        } else {
            launchPlayStore()
        }
    }

    private fun launchPlayStore() {
        try {
            // The market scheme opens the store app. If no activity handles it, the
            // ActivityNotFoundException branch opens the web store page instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$FACE_RD_PACKAGE")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$FACE_RD_PACKAGE")
                )
            )
            Log.d(TAG, "Error launching PlayStore: $anfe")
        }
    }

    private fun isRDServicesInstalled(): Boolean {
        return try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, so
            // reaching the next line means it is installed.
            mActivity.packageManager.getApplicationInfo(FACE_RD_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private val faceCaptureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing extra becomes an empty string. With no Resp element the error code
                // comes back null, which is not "0", so this counts as a failure.
                val resp = result.data?.getStringExtra("response") ?: ""
                val (errCode, errInfo) = extractErrCodeAndDescFromFaceXML(resp)

                // Only "0" counts as success. handleSuccessResponse then reads the same response
                // extra again from the intent.
                if (errCode == "0") {
                    handleSuccessResponse(result.data)
                } else {
                    showLoading(false)
                    showToast( "Face capture failed: $errCode - $errInfo")
                }
            } else {
                // Activity canceled or failed
                showLoading(false)
                // On a non-OK result the error details come from separate intent extras, with
                // defaults when they are absent or the intent is null.
                val errCode = result.data?.getStringExtra("errCode") ?: "unknown"
                val errInfo = result.data?.getStringExtra("errInfo") ?: "No info"
                showToast( "Face capture failed: $errCode - $errInfo")
            }
        }

    private fun startFaceCapture() {
        val pidOptions = buildPidOptionsXml()
        val intent = Intent(CAPTURE_ACTION).apply {
            // Pinning the package makes only that RD app receive the capture action.
            `package` = FACE_RD_PACKAGE
            putExtra("request", pidOptions)
        }
        faceCaptureLauncher.launch(intent)
    }

    private fun buildPidOptionsXml(): String {
        // A new random txnId is made for every capture request.
        val txnId = UUID.randomUUID().toString()
        // The options are sent as literal text. Only txnId changes between calls.
        return """
            <PidOptions ver="1.0" env="P">
                <Opts format="0" pidVer="2.0" otp="" wadh="sgydIC09zzy6f8Lb3xaAqzKquKe9lFcNR9uTvYxFp+A="/>
                <CustOpts>
                    <Param name="txnId" value="$txnId"/>
                    <Param name="language" value="en"/>
                    <Param name="cameraUsage" value="F"/>
                </CustOpts>
            </PidOptions>
        """.trimIndent()
    }

    /**
     * Walks pull-parser events until the first Resp start tag and returns its errCode and errInfo
     * attributes, either of which is null if absent. For example, <Resp errCode="0"
     * errInfo="Success"/> gives ("0", "Success"). A document with no Resp gives (null, null). Any
     * parse exception gives ("Exception", message), which the caller also treats as failure.
     */
    private fun extractErrCodeAndDescFromFaceXML(xml: String): Pair<String?, String?> {
        return try {
            val factory = XmlPullParserFactory.newInstance()
            val parser = factory.newPullParser()
            parser.setInput(xml.reader())

            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && parser.name == "Resp") {
                    val errCode = parser.getAttributeValue(null, "errCode")
                    val errInfo = parser.getAttributeValue(null, "errInfo")
                    return Pair(errCode, errInfo)
                }
                eventType = parser.next()
            }
            Pair(null, null)
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing XML: ${e.message}")
            Pair("Exception", e.message)
        }
    }

    private fun handleSuccessResponse(data: Intent?) {
        val pidXml = data?.getStringExtra("response")
        if (!pidXml.isNullOrEmpty()) {
            // A null aadhaarNumber skips building, so synKycPayload is null and the
            // invalid-response toast appears.
            val uid = viewModel.aadhaarNumber
            val synKycPayload = uid?.let { parseAndBuildSynKyc(pidXml, it) }
                ?.takeIf { it != "<Error>Parsing failed</Error>" }
            if (synKycPayload != null) {
                // A null or unlisted data source only shows a toast, and no verification call is
                // made.
                when (viewModel.dataSource.value) {
                    DataSourceForAadhaarAuthenticationTypeEnum.FARMER -> {
                        verifyFace(synKycPayload)
                    }
                    DataSourceForAadhaarAuthenticationTypeEnum.UUID -> {
                        verifyApiCallForUUID(synKycPayload)
                    }
                    else -> {
                        showToast( "Data Source is missing")
                    }
                }
            } else {
                showToast("Invalid FaceRD response")
            }
        } else {
            showToast("Invalid FaceRD response")
        }
    }

    private fun verifyFace(xmlString: String) {
        val context= requireContext()
        // Both callbacks launch on lifecycleScope, so the popup, binding and navigation work runs
        // on the main thread tied to this fragment's lifecycle.
        viewModel.apiCallForVerifyFace(xmlString,
            context,
            { APIGrainsDetailsResponse->
                lifecycleScope.launch {
                    showLoading(false)
                    // A null response or a null grainsIdResponse leads to the
                    // register-as-new-farmer prompt. Choosing OK there still finishes the activity
                    // with that response, while cancel leaves the user on this screen.
                    if(APIGrainsDetailsResponse?.grainsIdResponse!=null) {
                        (requireActivity() as AadhaarAuthenticationActivity).finishWithResult(
                            APIGrainsDetailsResponse )
                    }else{
                        val mPopupUtils= PopupUtils(mActivity)
                        mPopupUtils.showWarningAlertPopupWithOkAndCancelCallback("No Grains details available.",
                            "Do you want to register as new farmer?",
                            {
                                (requireActivity() as AadhaarAuthenticationActivity).finishWithResult(
                                    APIGrainsDetailsResponse )
                            },
                            {

                            })
                    }
                }
            },
            { errorMessage ->
                lifecycleScope.launch {
                    showLoading(false)
                    PopupUtils(requireContext()).showErrorPopupWithCallback(errorMessage)
                    // Starting from 3, three failed verifications go 3→2→1→0, and the third one
                    // triggers the OTP fallback.
                    attempts -= 1
                    binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)
                    if(attempts ==0){
                        otpTriggerApi()
                    }
                }
            }
        )
    }
    private fun verifyApiCallForUUID(synKycXml: String) {
        showLoading(true)
        val context= requireContext()
        viewModel.apiCallForVerifyFaceUsingUUID(
            synKycXml,
            context,
            { UUIDAPIAuthenticationResponse->
                lifecycleScope.launch {
                    showLoading(false)
                    // Any resultCode other than "0" counts as a failed attempt, the same as a
                    // transport error from the other callback.
                    if (UUIDAPIAuthenticationResponse.resultCode == "0") {
                        (requireActivity() as AadhaarAuthenticationActivity).finishWithAuthenticationCheck( true)
                    }else{
                        PopupUtils(requireContext()).showErrorPopupWithCallback("Authentication Failed....")
                        attempts -= 1
                        binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)
                        if(attempts ==0){
                            otpTriggerApi()
                        }
                    }
                }
            },
            { errorMessage ->
                lifecycleScope.launch {
                    showLoading(false)
                    PopupUtils(requireContext()).showErrorPopupWithCallback(errorMessage)
                    attempts -= 1
                    binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)
                    if(attempts ==0){
                        otpTriggerApi()
                    }

                }
            })
    }

    fun generateLk(): String {
        // The returned constant becomes the slk attribute of the SynKyc payload.
        return "LICENSE_KEY_PLACEHOLDER"
    }

    fun generateRefId(): String {

        // Local time without a zone, formatted with the default locale. Two calls within the same
        // second give identical values.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }

    fun generateRrn(): String {

        // A 14-digit timestamp used as rrn, so it also repeats within the same second.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        return sdf.format(Date())
    }


    private fun parseAndBuildSynKyc(pidXml: String, aadhaarNumber: String): String {
        try {
            val factory = DocumentBuilderFactory.newInstance()
            val builder = factory.newDocumentBuilder()
            // Kotlin's toByteArray encodes as UTF-8, and the DOM parser reads the bytes from
            // there.
            val doc = builder.parse(ByteArrayInputStream(pidXml.toByteArray()))

            // Extract DeviceInfo attributes
            val deviceInfo = doc.getElementsByTagName("DeviceInfo").item(0) as Element
            // DOM getAttribute returns an empty string for any missing attribute, so absent device
            // fields become empty values rather than errors. If DeviceInfo itself is missing, the
            // cast above throws and the catch returns the error string.
            val dpId =deviceInfo.getAttribute("dpId")
            val rdsId = deviceInfo.getAttribute("rdsId")
            val rdsVer = deviceInfo.getAttribute("rdsVer")
            val dc = deviceInfo.getAttribute("dc")
            val mi = deviceInfo.getAttribute("mi")
            val mc = deviceInfo.getAttribute("mc")
            val did = deviceInfo.getAttribute("did")

            // Extract inner text
            val biometricPayload = doc.getElementsByTagName("Data").item(0)?.textContent ?: ""
            // Missing Data or Hmac elements become empty text instead of failing.
            val hmac = doc.getElementsByTagName("Hmac").item(0)?.textContent ?: ""

            // Extract Skey
            val skey = doc.getElementsByTagName("Skey").item(0) as Element
            // Unlike Data and Hmac, a missing Skey makes the cast throw, so the whole build fails.
            val ci = skey.getAttribute("ci")
            val pi = skey.textContent

            // Generate dynamic values
            val ref = generateRefId()
            val rrn = generateRrn()
            val lk = generateLk()

            // Build SynKyc XML

            return """
            <SynKyc lat="${latitude?:""}" lon="${longitude?:""}" devmacid="11:22:33:44:55" devid="$did" rc="Y" shrc="Y" ver="2.5" sertype="23" lr="N" pfr="N" env="2"
                uid="$aadhaarNumber" slk="$lk" rrn="$rrn" ref="$ref" devsrno="">
                <Meta dc="$dc" udc="$did" rdsId="$rdsId" rdsVer="$rdsVer" dpId="$dpId" mi="$mi" mc="$mc"/>
                <Skey ci="$ci">$pi</Skey>
                <Data type="X">$biometricPayload</Data>
                <Hmac>$hmac</Hmac>
            </SynKyc>
            """.trimIndent()

        } catch (e: Exception) {
            Log.e("SynKyc", "Failed to parse/build SynKyc: ${e.message}", e)
            // This sentinel is the value that handleSuccessResponse filters out, turning it into
            // the invalid-response toast.
            return "<Error>Parsing failed</Error>"
        }
    }
    internal fun showLoading(isNeedToShow: Boolean) {
        // Switches the included loading overlay between visible and gone, not invisible, so it
        // takes no layout space when hidden.
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }
    internal fun otpTriggerApi(){
        // Both known data sources go to the same OTP screen. A null or unknown source shows a
        // popup instead.
        when (viewModel.dataSource.value) {
            DataSourceForAadhaarAuthenticationTypeEnum.FARMER
                ,
            DataSourceForAadhaarAuthenticationTypeEnum.UUID->{
                findNavController().navigate(R.id.action_faceAuthFragment_to_otpFarmerFragment)
            }
            else -> {
                PopupUtils(requireContext()).showErrorPopupWithCallback("Aadhaar details is missing")
            }
        }
    }
    private fun showToast(msg: String) {
        // Uses requireContext, so it throws if it is called after the fragment has detached.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }
}
