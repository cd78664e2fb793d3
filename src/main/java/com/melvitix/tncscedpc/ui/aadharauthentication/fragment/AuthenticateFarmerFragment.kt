/*
 * Runs fingerprint Aadhaar authentication for whichever flow the shared activity ViewModel's
 * dataSource names: FARMER, UUID, LOADMAN_DAY_IN or LOADMAN_DAY_OUT. On view creation the FARMER
 * and UUID flows first show a terms popup. After that, the button starts the RD service capture
 * intent, and its PID XML result is parsed into a SynKyc request. That request goes to the
 * matching ViewModel verify call. Success finishes the host AadhaarAuthenticationActivity with a
 * result. Failures lower the attempts counter, and the failure that reaches zero hands off to
 * irisTriggerApi, which picks iris, face or OTP from the DPC config. onAttach must set mContext
 * before onCreate casts it to the activity.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.databinding.FragmentAuthenticateFarmerBinding
import com.melvitix.tncscedpc.enums.DataSourceForAadhaarAuthenticationTypeEnum
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity
import com.melvitix.tncscedpc.ui.aadharauthentication.FarmerAuthenticateViewModel
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.w3c.dom.Element

class AuthenticateFarmerFragment : Fragment() {

    /**
     * Package that the capture intent is pinned to with setPackage; the install check and both
     * store links use the same value.
     */
    private val rdServicePackage = "com.acpl.registersdk_l1"

    private lateinit var binding: FragmentAuthenticateFarmerBinding
    private lateinit var viewModel: FarmerAuthenticateViewModel
    /**
     * Remaining fingerprint tries shown to the user. Each verification failure, unreadable capture
     * or scanner launch error takes one off. Only the failure that brings it to exactly 0 calls irisTriggerApi.
     */
    private var attempts = 3

    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * created. Any result code other than RESULT_OK, including a user cancel, only shows a dialog
     * and leaves attempts unchanged.
     */
    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing extra arrives as null. processPidData turns it into the text "null",
                // which fails to parse, so processPidData reports a read failure and sends nothing
                // to verification.
                val pidData = result.data?.getStringExtra("PID_DATA")
                processPidData(pidData)
            } else {
                showStatusDialog("Biometric capture failed or canceled")
            }
        }

    /**
     * Assigned in onAttach. onCreate casts it to AadhaarAuthenticationActivity, so hosting this
     * fragment in any other activity throws ClassCastException there.
     */
    private lateinit var mContext: Context
    private lateinit var aadhaarNumber: String

    private val TAG = "AuthenticateFarmerFragment"
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the activity to ViewModelProvider scopes the ViewModel to the activity. That
        // lets this fragment read aadhaarNumber, dataSource, coordinates and isFromProcurement
        // from the instance the activity and its other fragments use.
        viewModel =
            (mContext as AadhaarAuthenticationActivity).run {
                ViewModelProvider(this).get(FarmerAuthenticateViewModel::class.java)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthenticateFarmerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the activity never set aadhaarNumber. An empty string gets past this
        // line and is handled by the isEmpty check below.
        aadhaarNumber = viewModel.aadhaarNumber!! // Initialize here after viewModel is guaranteed to be created

        binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)

        // Only FARMER and UUID load the terms popup; the loadman sources and a null source skip
        // it. Declining the terms or failing to load them finishes the whole activity.
        when (viewModel.dataSource.value) {
            DataSourceForAadhaarAuthenticationTypeEnum.FARMER -> {
                termsAndConditionApi()
            }
            DataSourceForAadhaarAuthenticationTypeEnum.UUID -> {
                termsAndConditionApi()
            }
            else ->{

            }
        }

        // Runs after the terms request has already been launched, so an empty number still starts
        // that request before navigateUp leaves the screen.
        if (aadhaarNumber.isEmpty()) {
            findNavController().navigateUp()
        }

        binding.authenticateBtn.setOnClickListener {
            checkAndLaunchRDService()
        }
    }

    private fun showLoading(isNeedToShow: Boolean) {
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }

    /**
     * Goes straight to capture without an install check. If no activity matches the intent, launch
     * throws and the catch in captureBiometrics handles it as a failed attempt.
     */
    private fun checkAndLaunchRDService() {
        captureBiometrics()
    }

    /**
     * Tries the market scheme first. If no app handles it, ActivityNotFoundException switches to
     * the https store page; that second startActivity is outside the try.
     */
    private fun launchPlayStore() {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$rdServicePackage"))
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$rdServicePackage")
                )
            )
            Log.d(tag, "Getting error in capturing image"+e)
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which turns into
     * false after logging.
     */
    private fun isRDServicesInstalled(): Boolean {
        val packageManager = mContext.applicationContext.packageManager
        try {
            packageManager.getApplicationInfo(rdServicePackage, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Getting error in service installation check")
        }
        return false
    }

    private fun showStatusDialog(msg: String) {
        val popupUtils = PopupUtils(requireContext())
        popupUtils.showErrorPopupWithCallback(msg)
    }

    /**
     * The PidOptions XML is sent unchanged as PID_OPTIONS. The PID XML that comes back must
     * contain DeviceInfo, Data, Hmac and Skey elements, because parseAndBuildSynKyc reads each of
     * them.
     */
    private fun captureBiometrics() {
        val pidOptions = """
<PidOptions ver="1.0" env="P">
    <Opts fCount="1" fType="2" format="0" pidVer="2.0" timeout="20000" posh="UNKNOWN" wadh="E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc="/>
</PidOptions>""".trimIndent()

        try {
            // The RD capture action together with setPackage limits resolution to the one service
            // package, so no chooser appears.
            val intent = Intent("in.gov.uidai.rdservice.fp.CAPTURE").apply {
                setPackage(rdServicePackage)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("PID_OPTIONS", pidOptions)
                putExtra("MAX_RETRY_COUNT", 3)
            }
            captureLauncher.launch(intent)
        } catch (e: Exception) {
            showStatusDialog("Scanner communication error. Please restart the device.")
            Log.e(tag, "Scanner intent failed", e)
            // The decrement and label update run in lifecycleScope on the main thread, like every
            // other failure branch. Example: with attempts at 1, this failure makes it 0, the
            // label shows 0 and irisTriggerApi runs.
            lifecycleScope.launch{
                attempts--
                binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)
                if (attempts == 0){
                    irisTriggerApi()
                }
            }

        }
    }

    private fun processPidData(pidXml: String?) {
        // Reads aadhaarNumber from the ViewModel again rather than from the field; both hold the
        // value copied in onViewCreated.
        val synKycRequest = parseAndBuildSynKyc(pidXml.toString(), viewModel.aadhaarNumber!!)
        // Detects failure by exact equality with the literal returned from the catch in
        // parseAndBuildSynKyc. If either copy of that text changes without the other, the error
        // text would be sent to verification as a request.
        if (synKycRequest == "<Error>Failed to parse eKYC XML</Error>") {
            showStatusDialog("Failed to read biometric data")
            lifecycleScope.launch{
                attempts--
                binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)
                if (attempts == 0){
                    irisTriggerApi()
                }
            }
            return
        }

        verifyApiCall(synKycRequest)
    }

    // region verifyApi call
    private fun verifyApiCall(synKycRequest: String){
        // LOADMAN_DAY_OUT reuses the UUID verify call but finishes through its own activity
        // method. A null source shows a popup without showing the loader or changing attempts.
        when (viewModel.dataSource.value) {
            DataSourceForAadhaarAuthenticationTypeEnum.FARMER -> {
                verifyApiCallForFarmer(synKycRequest)
            }
            DataSourceForAadhaarAuthenticationTypeEnum.UUID -> {
                verifyApiCallForUUID(synKycRequest)
            }
            DataSourceForAadhaarAuthenticationTypeEnum.LOADMAN_DAY_IN -> {
                verifyApiCallForLoadMan(synKycRequest)
            }
            DataSourceForAadhaarAuthenticationTypeEnum.LOADMAN_DAY_OUT -> {
                verifyApiCallForLoadManDayOut(synKycRequest)
            }
            null -> {
                PopupUtils(requireContext()).showErrorPopupWithCallback("Data Source is missing")
            }
        }
    }

    /**
     * A success whose grainsIdResponse is set finishes with that result. When grainsIdResponse is
     * null, the procurement flow finishes as authenticated. Otherwise the user is asked to
     * register as a new farmer: OK finishes with the same result, and cancel leaves the screen
     * open with attempts unchanged.
     */
    private fun verifyApiCallForFarmer(synKycRequest: String){
        showLoading(true)
        viewModel.apiCallForVerifyBioFarmer(synKycRequest, requireContext(), { result ->
            lifecycleScope.launch { // Ensure UI operations are on main dispatcher
                showLoading(false)
                if(result.grainsIdResponse != null) {
                    (requireActivity() as AadhaarAuthenticationActivity).finishWithResult(result)
                } else {
                    // Check if it's from procurement or not
                    if (viewModel.isFromProcurement == true) {
                        (requireActivity() as AadhaarAuthenticationActivity).finishWithAuthenticationCheck(true)
                    } else {
                        PopupUtils(mContext).showWarningAlertPopupWithOkAndCancelCallback(
                            message = "No Grains details available.",
                            title = "Do you want to register as new farmer?",
                            okClickListener = {
                                (requireActivity() as AadhaarAuthenticationActivity).finishWithResult(result)
                            },
                            cancelClickListener = {

                            }
                        )
                    }

                }
            }
        }, {
            // Only the error callback uses up an attempt in the farmer flow; a success without
            // grains details never does.
            lifecycleScope.launch {
                showLoading(false)
                // errorMsg
                PopupUtils(requireContext()).showErrorPopupWithCallback(it)
                attempts--
                binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)
                if (attempts == 0){
                    irisTriggerApi()
                }
            }
        }
        )
    }

    /**
     * Success means resultCode equals the string "0". Any other value shows a failure popup and
     * uses up an attempt in the same way as a transport error.
     */
    private fun verifyApiCallForUUID(synKycRequest: String){
        showLoading(true)
        viewModel.apiCallForVerifyBioUsingUUID(synKycRequest, requireContext(),
            {
                lifecycleScope.launch {
                    showLoading(false)
                    if(it.resultCode == "0"){
                        (requireActivity() as AadhaarAuthenticationActivity).finishWithAuthenticationCheck(true)
                    }
                    else{
                        PopupUtils(requireContext()).showErrorPopupWithCallback("Authentication Failed....")
                        attempts--
                        binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)

                        if(attempts==0){
                            irisTriggerApi()
                        }
                    }
                }
            },
            {
                // errorMsg
                lifecycleScope.launch {
                    showLoading(false)
                    PopupUtils(requireContext()).showErrorPopupWithCallback(it)
                    attempts--
                    binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)

                    if(attempts==0){
                        irisTriggerApi()
                    }
                }
            }
        )
    }

    /**
     * The success callback finishes the activity directly, without hiding the loader or posting to
     * lifecycleScope as the other branches do. Only the error path counts an attempt.
     */
    private fun verifyApiCallForLoadMan(synKycRequest: String){
        showLoading(true)
        viewModel.apiCallForVerifyBioLoadMan(synKycRequest, requireContext(),{
            (requireActivity() as AadhaarAuthenticationActivity).finishWithResultForLoadMan(it)
        },
            {
                // errorMsg
                lifecycleScope.launch {
                    showLoading(false)
                    PopupUtils(requireContext()).showErrorPopupWithCallback(it)
                    attempts--
                    binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)

                    if(attempts==0){
                        irisTriggerApi()
                    }
                }

            })
    }

    /**
     * Same request and success test as the UUID flow (resultCode "0"), but a pass calls
     * finishWithResultForLoadManDayOut(true) instead of finishWithAuthenticationCheck.
     */
    private fun verifyApiCallForLoadManDayOut(synKycRequest: String){
        showLoading(true)
        viewModel.apiCallForVerifyBioUsingUUID(synKycRequest, requireContext(),
            {
                lifecycleScope.launch {
                    showLoading(false)
                    if (it.resultCode == "0") {
                        (requireActivity() as AadhaarAuthenticationActivity).finishWithResultForLoadManDayOut(true)
                    }else{
                        PopupUtils(requireContext()).showErrorPopupWithCallback("Authentication Failed....")
                        attempts--
                        binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)

                        if(attempts==0){
                            irisTriggerApi()
                        }
                    }
                }
            },
            {
                // errorMsg
                lifecycleScope.launch {
                    showLoading(false)
                    PopupUtils(requireContext()).showErrorPopupWithCallback(it)
                    attempts--
                    binding.textOfAttempts.text = getString(R.string.attempt_count, attempts)

                    if (attempts == 0) {
                        irisTriggerApi()
                    }
                }
            }
        )
    }

    //endregion


    fun parseAndBuildSynKyc(ekycXml: String, aadhaarNumber: String): String {
        // Reads only the first DeviceInfo, Data, Hmac and Skey elements. A missing element makes
        // item(0) null, so the cast or textContent throws, and the catch turns that into the error
        // string. A missing attribute comes back from getAttribute as an empty string and is
        // copied as empty.
        try {
            val factory = DocumentBuilderFactory.newInstance()
            // Refuse DOCTYPE declarations so external entities are never resolved
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            } catch (e: ParserConfigurationException) {
                // Some parser implementations reject the feature name with
                // ParserConfigurationException; this path then falls back to turning off entity
                // reference expansion.
                factory.isExpandEntityReferences = false
            }
            val builder = factory.newDocumentBuilder()
            // The text "null" that comes from a missing PID_DATA extra is not well-formed XML, so
            // parsing fails here and the error string is returned.
            val document = builder.parse(ekycXml.byteInputStream(Charsets.UTF_8))

            val deviceInfo = document.getElementsByTagName("DeviceInfo").item(0) as Element
            val dpId = deviceInfo.getAttribute("dpId")
            val rdsId = deviceInfo.getAttribute("rdsId")
            val rdsVer = deviceInfo.getAttribute("rdsVer")
            val dc = deviceInfo.getAttribute("dc")
            val mi = deviceInfo.getAttribute("mi")
            val mc = deviceInfo.getAttribute("mc")
            val did = deviceInfo.getAttribute("did")

            // Data and Hmac are copied as raw text content, and Skey contributes both its ci
            // attribute and its text. All three pass into the request unchanged.
            val data = document.getElementsByTagName("Data").item(0).textContent
            val hmac = document.getElementsByTagName("Hmac").item(0).textContent

            val skeyElement = document.getElementsByTagName("Skey").item(0) as Element
            val ci = skeyElement.getAttribute("ci")
            val skey = skeyElement.textContent

            // Generate request values
            val lk = generateLk()
            // Both refId and rrn are formatted from the current time to the second, so two
            // requests built within the same second carry identical ref and rrn values.
            val refId = generateRefId() // Usually based on timestamp
            val rrn = generateRrn()


            // The same device id fills both the devid attribute on SynKyc and udc on Meta.
            val deviceId = AppUtils.getDeviceId(requireContext())

            Log.d(TAG, "parseAndBuildSynKyc: $deviceId")

            // Device attributes go into Meta, and the captured Skey, Data and Hmac are placed
            // below it. The aadhaarNumber parameter, not the field, becomes uid. trimIndent
            // removes the shared leading indentation.
            return """
            <SynKyc lat="${viewModel.latitude}" lon="${viewModel.longitude}" devmacid="11:22:33:44:55" devid="$deviceId" rc="Y" shrc="Y" ver="2.5" sertype="25" lr="N" pfr="N" env="2"
                uid="$aadhaarNumber" slk="$lk" rrn="$rrn" ref="$refId" devsrno="">
                <Meta dc="$dc" udc="$deviceId" rdsId="$rdsId" rdsVer="$rdsVer" dpId="$dpId" mi="$mi" mc="$mc" />
                <Skey ci="$ci">$skey</Skey>
                <Data type="X">$data</Data>
                <Hmac>$hmac</Hmac>
            </SynKyc>
        """.trimIndent()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "parseAndBuildSynKyc: $e")
            // Never throws. Callers always get a string; processPidData checks for this one and
            // sends nothing to verification.
            return "<Error>Failed to parse eKYC XML</Error>"
        }
    }

    /**
     * Writes to the public Downloads directory. FileOutputStream replaces any existing file of
     * that name, and toByteArray encodes UTF-8. Any exception, such as a missing storage
     * permission, becomes a toast instead of propagating.
     */
    fun saveXmlToFile(context: Context, xmlData: String, fileName: String) {
        try {

            // Save to Downloads folder
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val xmlFile = File(downloadsDir, fileName)

            FileOutputStream(xmlFile).use { outputStream ->
                outputStream.write(xmlData.toByteArray())
            }

            Toast.makeText(context, "XML file saved to Downloads", Toast.LENGTH_SHORT).show()

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Error saving file: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }




    /**
     * JSONObject(data) serializes the map as string keys to string values. The resulting text is
     * written to the Downloads file, and any exception becomes a toast.
     */
    fun saveJsonToFile(context: Context, data: Map<String, String>, fileName: String) {
        try {
            val jsonObject = JSONObject(data)
            val jsonString = jsonObject.toString()

            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val jsonFile = File(downloadsDir, fileName)

            FileOutputStream(jsonFile).use { outputStream ->
                outputStream.write(jsonString.toByteArray())
            }

            Toast.makeText(context, "JSON file saved to Downloads", Toast.LENGTH_SHORT).show()

            FileOutputStream(jsonFile).use { outputStream ->
                outputStream.write(jsonString.toByteArray())
            }


        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Error saving file: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }


    // License key sent as slk in the SynKyc request
    fun generateLk(): String = "YOUR_LICENSE_KEY"

    /**
     * The pattern produces local time with a literal T between date and time. Because the
     * formatter uses the default locale, digits follow that locale.
     */
    fun generateRefId(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.getDefault())
        return dateFormat.format(Date())
    }

    /**
     * Fourteen digits with no separators, taken from a separate Date() call from refId and also at
     * one-second resolution.
     */
    fun generateRrn(): String {
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault())
        return dateFormat.format(Date())
    }

    /**
     * For FARMER and UUID, the first enabled mode is chosen in the order iris, face, OTP. A null
     * config matches none of them, so the popup appears and the activity finishes when it is
     * dismissed. Loadman sources always go to the OTP fragment whatever the config says.
     */
    private fun irisTriggerApi(){
        val dpcConfig = viewModel.getDpcConfigState()

        when (viewModel.dataSource.value) {
            DataSourceForAadhaarAuthenticationTypeEnum.FARMER,
            DataSourceForAadhaarAuthenticationTypeEnum.UUID -> {
                when {
                    dpcConfig?.farmerIrisAuth == true -> {
                        findNavController().navigate(R.id.action_authenticateFingerPrintFragment_to_irisFarmerFragment)
                    }

                    dpcConfig?.farmerFaceAuth == true -> {
                        findNavController().navigate(R.id.action_authenticateFingerPrintFragment_to_faceAuthFragment)
                    }

                    dpcConfig?.farmerOtpAuth == true -> {
                        findNavController().navigate(R.id.action_authenticateFingerPrintFragment_to_otpFarmerFragment)
                    }
                    else -> {
                        PopupUtils(requireContext()).showErrorPopupWithCallback("No authentication mode configured for Farmer.") {
                            requireActivity().finish()
                        }
                    }
                }
            }
            DataSourceForAadhaarAuthenticationTypeEnum.LOADMAN_DAY_IN,
            DataSourceForAadhaarAuthenticationTypeEnum.LOADMAN_DAY_OUT -> {
                findNavController().navigate(R.id.action_authenticateFingerPrintFragment_to_otpFarmerFragment)
            }
            else -> {
                PopupUtils(requireContext()).showErrorPopupWithCallback("Aadhaar details are missing")
            }
        }
    }

    /**
     * Builds an authenticated service on each call. The body's value and defaultValue are joined
     * with a blank line, and either one being null shows up as the text null. Accepting does
     * nothing further; declining finishes the activity.
     */
    private fun termsAndConditionApi() {
        lifecycleScope.launch {
            try {
                val apiService = ServiceBuilder(mContext).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.getAadhaarTermsAndCondition()
                if (response.isSuccessful&&response.body()!=null) {
                    val terms = response.body()?.value+"\n\n" +response.body()?.defaultValue

                    PopupUtils(mContext).showCustomTermsPopup(response.body()!!.description,terms,true,
                        "I Accept",{},{requireActivity().finish()})
                }
                else {
                    PopupUtils(mContext).showErrorPopupWithCallback("Failed to load terms and conditions"){
                        requireActivity().finish()
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that leaving the view cancels the request quietly instead of
                // reaching the generic catch and showing a network error popup.
                throw e
            } catch (e: Exception) {
                PopupUtils(mContext).showErrorPopupWithCallback("Network error: ${e.message}"){
                    requireActivity().finish()
                }
            }
        }
    }



}
