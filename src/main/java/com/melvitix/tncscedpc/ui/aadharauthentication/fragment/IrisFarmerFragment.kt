/*
 * Runs an iris-based Aadhaar authentication step inside AadhaarAuthenticationActivity: it confirms
 * that the iris RD service app is installed (or opens its store page), launches that app's capture
 * intent with PidOptions, and receives PID XML through an activity-result launcher. The PID XML's
 * device, session-key, data and HMAC values are rewrapped into a SynKyc request together with
 * location, device id and time-based ids. That request goes through the shared view model to
 * either a farmer or a UUID verify call, chosen by the data source. Success finishes the host
 * activity with a result. Most failures consume one of three attempts, and when none remain the
 * flow moves on to face authentication.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.databinding.FragmentIrisFarmerBinding
import com.melvitix.tncscedpc.enums.DataSourceForAadhaarAuthenticationTypeEnum
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity
import com.melvitix.tncscedpc.ui.aadharauthentication.FarmerAuthenticateViewModel
import java.io.ByteArrayInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.launch
import org.w3c.dom.Document
import org.w3c.dom.Element

class IrisFarmerFragment : Fragment() {

    private val TAG = "IrisFarmerFragment"
    private lateinit var binding: FragmentIrisFarmerBinding
    lateinit var mContext: Context
    lateinit var viewModel: FarmerAuthenticateViewModel
    /**
     * Remaining tries, starting at 3; only decrementAndCheckAttempts changes it.
     */
    private var attempts = 3
    /**
     * Set in onViewCreated from the view model; reading it earlier throws because it is lateinit.
     */
    private lateinit var aadhaarNumber: String
    /**
     * Used for the install check, both store links, and to pin the capture intent to this one app.
     */
    private val rdServicePackage = "com.integra.iris.register.device"


    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires. Only RESULT_OK reaches processPidData; cancel or any other
     * code costs an attempt.
     */
    private val captureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            // A missing PID_DATA extra gives null, which processPidData treats as empty.
            val pidXml = result.data?.getStringExtra("PID_DATA")
            processPidData(pidXml)

        } else {
            showStatusDialog("Iris capture failed or canceled")
            decrementAndCheckAttempts()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the view model lookup, the package manager and popups; onAttach runs before
        // onCreate, so it is set in time.
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the host activity shares the Aadhaar number, location and data source with
        // earlier screens; any other host fails the cast.
        viewModel = ViewModelProvider(mContext as AadhaarAuthenticationActivity)[FarmerAuthenticateViewModel::class.java]

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIrisFarmerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null number becomes "", which triggers the early navigateUp below.
        aadhaarNumber = viewModel.aadhaarNumber ?: ""
        binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)
        if (aadhaarNumber.isEmpty()) {
            // Without an Aadhaar number there is nothing to authenticate, so the buttons are never
            // wired.
            findNavController().navigateUp()
            return
        }

        // Connect enables the start button only when the RD app is installed.
        binding.connectBtn.setOnClickListener { checkAndLaunchRDService() }
        binding.startBtn.setOnClickListener { captureIris() }

        // Next skips iris capture and reaches the same destination used when attempts run out.
        binding.nextBtn.setOnClickListener {
            findNavController().navigate(R.id.action_irisFarmerFragment_to_faceAuthFragment)
        }
    }

    private fun checkAndLaunchRDService() {
        if (isRDServicesInstalled()) {
            enableStartBtn(true)
        } else {
            launchPlayStore()
        }
    }

    private fun isRDServicesInstalled(): Boolean {
        return try {
            // Throws NameNotFoundException when the package is absent, which maps to false.
            mContext.packageManager.getApplicationInfo(rdServicePackage, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun launchPlayStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$rdServicePackage")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$rdServicePackage")
                )
            )
        }
    }

    private fun enableStartBtn(enable: Boolean) {
        binding.startBtn.isEnabled = enable
    }

    private fun captureIris() {

        try {
            val intent = Intent("in.gov.uidai.rdservice.iris.CAPTURE")
            // Restricting the intent to rdServicePackage keeps any other app from answering the
            // capture action.
            intent.setPackage(rdServicePackage)

            // The timeout of 20000 gives the scanner 20 seconds. Format 0 requests XML output,
            // which parseAndBuildSynKyc expects.
            val options = """
<PidOptions ver="1.0" env="P">
    <Opts fCount="1" iCount="1" iType="0" pCount="0" format="0" pidVer="2.0" timeout="20000" posh="UNKNOWN" wadh="jljxtfvtcvjFEsOM1yHDDbP+pI/lPNp5kHKYGYbB7IE="/>
</PidOptions>
        """.trimIndent()

            intent.putExtra("PID_OPTIONS", options)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            // If no activity can handle the intent, launch throws, and the catch below counts it
            // as a failed attempt.
            captureLauncher.launch(intent)

        } catch (e: Exception) {
            showStatusDialog("Scanner communication error. Please restart the device.")
            decrementAndCheckAttempts()
        }
    }


    private fun processPidData(pidXml: String?) {
        if (pidXml.isNullOrEmpty()) {
            showStatusDialog("PID data is empty")
            decrementAndCheckAttempts()
            return
        }
        // parseAndBuildSynKyc signals any parse problem by returning "".
        val synKycXml = parseAndBuildSynKyc(pidXml, aadhaarNumber)
        if (synKycXml.isEmpty()) {
            showStatusDialog("Failed to read PID data")
            decrementAndCheckAttempts()
            return
        }
        verifyApiCall(synKycXml)
    }

    /**
     * Parses the RD Service PID XML and builds the SynKyc request XML
     */
    private fun parseAndBuildSynKyc(ekycXml: String, aadhaarNumber: String): String {
        try {
            val factory = DocumentBuilderFactory.newInstance()
            val builder = factory.newDocumentBuilder()
            // Parses the raw bytes of the PID string; Kotlin's toByteArray encodes them as UTF-8.
            val doc: Document = builder.parse(ByteArrayInputStream(ekycXml.toByteArray()))

            // -------- DeviceInfo --------
            val deviceInfo = doc.getElementsByTagName("DeviceInfo").item(0) as Element
            // A missing DeviceInfo makes item(0) null and the cast above throw. Missing
            // attributes, however, come back as empty strings and pass into Meta as empty values.
            val dpId = deviceInfo.getAttribute("dpId")
            val rdsId = deviceInfo.getAttribute("rdsId")
            val rdsVer = deviceInfo.getAttribute("rdsVer")
            val dc = deviceInfo.getAttribute("dc")
            val mi = deviceInfo.getAttribute("mi")
            val mc = deviceInfo.getAttribute("mc")

            // -------- Data --------
            val data = doc.getElementsByTagName("Data").item(0).textContent

            // -------- Hmac --------
            val hmac = doc.getElementsByTagName("Hmac").item(0).textContent

            // -------- Skey --------
            val skeyElem = doc.getElementsByTagName("Skey").item(0) as Element
            // ci and the key text are copied unchanged into the request's Skey element.
            val ci = skeyElem.getAttribute("ci")
            val skeyValue = skeyElem.textContent

            val lk = generateLk()
            // refId and rrn both come from the current clock, so they normally describe the same
            // second.
            val refId = generateRefId()
            val rrn = generateRrn()
            val deviceId =
                AppUtils.getDeviceId(requireContext())

// -------- Build SynKyc --------
            val synKycXml = """
            <SynKyc lat="${viewModel.latitude}" lon="${viewModel.longitude}" devmacid="11:22:33:44:55" devid="$deviceId" rc="Y" shrc="Y" ver="2.5" sertype="06" lr="N" pfr="N" env="2"
                uid="$aadhaarNumber" slk="$lk" rrn="$rrn" ref="$refId" devsrno="">
                <Meta dc="$dc" udc="$deviceId" rdsId="$rdsId" rdsVer="$rdsVer" dpId="$dpId" mi="$mi" mc="$mc" />
                <Skey ci="$ci">$skeyValue</Skey>
                <Data type="X">$data</Data>
                <Hmac>$hmac</Hmac>
            </SynKyc>
            """.trimIndent()

            // The PID Data, Skey and Hmac text is inserted verbatim between the SynKyc tags.
            return synKycXml

        } catch (e: Exception) {
            // Any exception, including the null cast failures above, ends here and yields "".
            Log.e(TAG, "Failed to parse eKYC XML", e)
            return ""
        }
    }

    private fun verifyApiCall(synKycXml: String) {
        // The earlier screen sets the data source through the view model. Any value other than
        // FARMER or UUID shows a popup without using an attempt.
        when (viewModel.getDataSource()) {
            DataSourceForAadhaarAuthenticationTypeEnum.FARMER -> {
                verifyApiCallForFarmer(synKycXml)
            }
            DataSourceForAadhaarAuthenticationTypeEnum.UUID -> {
                verifyApiCallForUUID(synKycXml)
            }
            else -> {
                PopupUtils(requireContext()).showErrorPopupWithCallback("Data Source is missing")
            }
        }
    }

    private fun verifyApiCallForFarmer(synKycXml : String) {
        // Loading is shown before the call and hidden again in both callbacks.
        showLoading(true)
        viewModel.apiCallForVerifyIris(
            synKycXml, requireContext(),
            { response ->
                lifecycleScope.launch {
                    showLoading(false)
                    // Three outcomes: grains data returns the response; a procurement flow reports
                    // success without grains; otherwise the user is asked about new-farmer
                    // registration.
                    if (response.grainsIdResponse != null) {
                        (requireActivity() as AadhaarAuthenticationActivity).finishWithResult(response)
                    } else if (viewModel.getIsFromProcurement()) {
                        (requireActivity() as AadhaarAuthenticationActivity).finishWithAuthenticationCheck(true)
                    }else {
                        // Accepting returns the response without grains data. Declining leaves the
                        // user on this screen with the attempt count unchanged.
                        PopupUtils(mContext).showWarningAlertPopupWithOkAndCancelCallback(
                            "No Grains details available.",
                            "Do you want to register as new farmer?",
                            {
                                (requireActivity() as AadhaarAuthenticationActivity).finishWithResult(response)
                            },
                            { }
                          )
                    }
                }
            },
            { error ->
                lifecycleScope.launch {
                    // API errors show the message and consume one attempt.
                    showLoading(false)
                    // Show error popup
                    PopupUtils(requireContext())
                        .showErrorPopupWithCallback(error)

                    // Retry logic
                    decrementAndCheckAttempts()
                }
            }
        )
    }

    private fun verifyApiCallForUUID(synKycXml: String) {
        showLoading(true)
        viewModel.apiCallForVerifyIrisUsingUUID(
            synKycXml, requireContext(),
            { response ->
                lifecycleScope.launch {
                    showLoading(false)
                    // The result code is compared as a string, so only "0" counts as success.
                    if (response.resultCode == "0") {
                        (requireActivity() as AadhaarAuthenticationActivity).finishWithAuthenticationCheck(true)
                    } else {
                        PopupUtils(requireContext()).showErrorPopupWithCallback("Authentication Failed....")
                        // Retry logic
                        decrementAndCheckAttempts()
                    }
                }
            },
            { error ->
                lifecycleScope.launch {
                    showLoading(false)
                    // Show error popup
                    PopupUtils(requireContext())
                        .showErrorPopupWithCallback(error)

                    // Retry logic
                    decrementAndCheckAttempts()
                }
            }
        )
    }

    /**
     * Runs in lifecycleScope so the label update and navigation happen on the main thread.
     * Starting from 3, the third failure brings the count to 0 and navigates; navigation fires
     * only at exactly 0.
     */
    fun decrementAndCheckAttempts() {
        lifecycleScope.launch {
            attempts--
            binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)
            if (attempts == 0) {
                // No attempts left: move on to face authentication
                findNavController().navigate(R.id.action_irisFarmerFragment_to_faceAuthFragment)
            }
        }
    }

    fun showLoading(isNeedToShow: Boolean) {
        // Toggles the included loading layout rather than a dialog.
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }

    /**
     * Every status message, whatever its cause, uses the error popup style.
     */
    private fun showStatusDialog(msg: String) =
        PopupUtils(requireContext()).showErrorPopupWithCallback(msg)

    /**
     * Returns the license key sent as slk
    */
    private fun generateLk(): String {
        // The same fixed value goes into every request.
        return "YOUR-LICENSE-KEY"
    }

    /**
     * Generate a reference ID (ISO8601 timestamp)
     */
    private fun generateRefId(): String {
        // No zone or offset is written, so the reference is in the device's local time.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Generate RRN with current date time (yyyyMMddHHmmss)
     */
    private fun generateRrn(): String {
        // Produces 14 digits (year, month, day, hour, minute, second), so two requests within the
        // same second share an rrn.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        return sdf.format(Date())
    }
}
