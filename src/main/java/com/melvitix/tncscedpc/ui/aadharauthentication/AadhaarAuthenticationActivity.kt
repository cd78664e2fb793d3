/*
 * Runs an authentication screen that fetches a configuration, then opens a fingerprint, iris, face
 * or OTP screen, skips authentication, or calls the API directly. The choice depends on that
 * configuration and on which identifier extra started the activity. onCreate starts the
 * configuration fetch, reads the intent into the ViewModel's data source and aadhaarNumber, starts
 * a location lookup and then begins collecting dpcConfigState. The first Success state is routed
 * through navigateBasedOnAuthConfig. Errors show a retry panel that refetches. Every path ends in
 * a popup or in one of the finish methods, which return RESULT_OK with either a response object
 * under RESULT_KEY or a boolean under IS_AUTHENTICATED.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.LocationUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.response.DpcConfigResModel
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarBioVerifyLoadMan
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import com.melvitix.tncscedpc.databinding.ActivityAadhaarAuthenticationBinding
import com.melvitix.tncscedpc.enums.DataSourceForAadhaarAuthenticationTypeEnum
import kotlinx.coroutines.launch

class AadhaarAuthenticationActivity : AppCompatActivity() {

    private lateinit var navController : NavController
    private lateinit var viewModel : FarmerAuthenticateViewModel
    private lateinit var binding : ActivityAadhaarAuthenticationBinding
    private lateinit var locationUtils: LocationUtils
    /**
     * Set once the first Success has been routed, and saved in onSaveInstanceState and restored in
     * onCreate, so a Success seen again after retry or recreation does not start a second
     * navigation.
     */
    private var hasNavigatedForConfig = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasNavigatedForConfig = savedInstanceState?.getBoolean("has_navigated_for_config") ?: false
        // ViewModelProvider keeps the same ViewModel across recreation, so the data source,
        // identifier and coordinates set below survive it.
        viewModel =
            ViewModelProvider(this).get(FarmerAuthenticateViewModel::class.java)
        binding = ActivityAadhaarAuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets and returns the insets unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_authenticate)
                    as NavHostFragment
        navController = navHostFragment.navController
        setupToolbar()
        setupBackHandler()

        /*  fetch the config details*/
        viewModel.fetchDpcConfiguration(this)
        val dataSourceType = getDataSourceFromIntent()
        viewModel.setDataSource(dataSourceType)
        initLocationCall()
        // Collection starts only after setDataSource has run above, so any state it handles sees
        // the data source already set.
        observeDpcConfigDetails()
    }

    private fun setupToolbar() {
        val toolbar = binding.appbarFarmer.toolbar
        toolbar.title = getString(R.string.authentication_title)
        toolbar.setNavigationOnClickListener {
            backNavigation()
        }
    }

    private fun setupBackHandler() {
        // The callback is registered with this activity as owner and is always enabled, so back
        // presses that reach it go to the exit confirmation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backNavigation()
            }
        })
    }

    /**
     * Reads the identifier extras, stores the matching value in the ViewModel and returns the
     * source type. For example, extras uuid "A" and loadman_aadhaar_number "B" give UUID with
     * aadhaarNumber "A".
     */
    private fun getDataSourceFromIntent(): DataSourceForAadhaarAuthenticationTypeEnum {
        intent?.let { intent ->
            val aadharNumber = intent.getStringExtra("aadhaar_number").takeIf { !it.isNullOrEmpty() }
            val uuId = intent.getStringExtra("uuid").takeIf { !it.isNullOrEmpty() }
            val loadManAadhaar = intent.getStringExtra("loadman_aadhaar_number").takeIf { !it.isNullOrEmpty() }
            val loadManUuId = intent.getStringExtra("loadman_uuid").takeIf { !it.isNullOrEmpty() }
            // Only the first non-empty extra counts, in this order: farmer Aadhaar, UUID, loadman
            // Aadhaar, loadman UUID. Whichever matches, its value is stored in aadhaarNumber.
            return when {
                !aadharNumber.isNullOrEmpty() -> {
                    //Farmer Source
                    if (intent.hasExtra("is_from_procurement")){
                        // The procurement flag is only forwarded when the extra is present, so an
                        // absent extra leaves the ViewModel's own value untouched.
                        viewModel.setIsFromProcurement(intent.getBooleanExtra("is_from_procurement", false))
                    }
                    viewModel.aadhaarNumber = intent.getStringExtra("aadhaar_number")
                    DataSourceForAadhaarAuthenticationTypeEnum.FARMER
                }
                !uuId.isNullOrEmpty() -> {
                    //UUID Source
                    viewModel.aadhaarNumber = intent.getStringExtra("uuid")
                    DataSourceForAadhaarAuthenticationTypeEnum.UUID
                }
                !loadManAadhaar.isNullOrEmpty() -> {
                    //Loadman Source (Day In)
                    viewModel.aadhaarNumber = intent.getStringExtra("loadman_aadhaar_number")
                    DataSourceForAadhaarAuthenticationTypeEnum.LOADMAN_DAY_IN
                }
                !loadManUuId.isNullOrEmpty() -> {
                    //Loadman Source (Day Out)
                    viewModel.aadhaarNumber = intent.getStringExtra("loadman_uuid")
                    DataSourceForAadhaarAuthenticationTypeEnum.LOADMAN_DAY_OUT
                }
                else -> {
                    // Should not reach here unless intent is misconfigured
                    PopupUtils(this).showErrorPopupWithCallback("No valid identifier found in intent. Expected Aadhaar Number or UUID.") {
                        finish()
                    }
                    // FARMER is still returned so onCreate can continue, while the popup's
                    // callback closes the activity.
                    DataSourceForAadhaarAuthenticationTypeEnum.FARMER
                }
            }
        }
        // Reached only when intent is null, and then it defaults to FARMER without storing any
        // identifier.
        return DataSourceForAadhaarAuthenticationTypeEnum.FARMER
    }

    private fun observeDpcConfigDetails() {
        lifecycleScope.launch {
            // Loading shows the spinner and Error shows the message, or a fixed text when the
            // message is null or blank. Success hides both panels and routes at most once because
            // of hasNavigatedForConfig.
            viewModel.dpcConfigState.collect { state ->
                when (state) {
                    is UiState.Loading -> showLoading()
                    is UiState.Success -> {
                        hideLoading()
                        hideError()
                        if (!hasNavigatedForConfig) {
                            hasNavigatedForConfig = true
                            navigateBasedOnAuthConfig(state.data)
                        }
                    }
                    is UiState.Error -> {
                        hideLoading()
                        showError(state.message?.takeIf { it.isNotBlank() }
                            ?: "Unable to load data. Please try again.")
                    }
                }
            }
        }
    }

    /**
     * Every flag is compared with == true, so a null flag counts as off. Branches are checked top
     * to bottom and the first match wins. For a farmer with finger false, iris true and face true,
     * the iris screen opens.
     */
    internal fun navigateBasedOnAuthConfig(config: DpcConfigResModel) {
        when (viewModel.getDataSource()) {
            DataSourceForAadhaarAuthenticationTypeEnum.FARMER, DataSourceForAadhaarAuthenticationTypeEnum.UUID -> {
                when {
                    // Bypass has priority over every biometric flag and reports IS_AUTHENTICATED
                    // true without any verification screen.
                    config.authBypassFlag == true -> finishWithAuthenticationCheck(true)
                    config.farmerFingerAuth == true -> {
                        navController.navigate(R.id.authenticateFingerPrintFragment)
                    }

                    config.farmerIrisAuth == true -> {
                        navController.navigate(R.id.irisFarmerFragment)
                    }

                    config.farmerFaceAuth == true -> {
                        navController.navigate(R.id.faceAuthFragment)
                    }

                    config.farmerOtpAuth == true -> {
                        navController.navigate(R.id.otpFarmerFragment)
                    }

                    else -> {
                        PopupUtils(this).showErrorPopupWithCallback("No authentication mode configured for Farmer.") {
                            finish()
                        }
                    }
                }
            }

            DataSourceForAadhaarAuthenticationTypeEnum.LOADMAN_DAY_IN -> {
                when {
                    /* Day in with bypass: verify without biometrics */
                    config.authBypassFlag == true -> {
                        showLoading()
                        viewModel.apiCallForVerifyBioLoadMan(
                            "",
                            this,
                            { response ->
                                finishWithResultForLoadMan(response)
                            },
                            { message ->
                                lifecycleScope.launch {
                                    hideLoading()
                                    PopupUtils(this@AadhaarAuthenticationActivity).showErrorPopupWithCallback(
                                        message
                                    )
                                }
                            }
                        )
                    }

                    /*This is day in*/
                    config.loadManAuth == true -> {
                        navController.navigate(R.id.authenticateFingerPrintFragment)
                    }

                    else -> {
                        navController.navigate(R.id.otpFarmerFragment)
                    }
                }
            }

            /*This is Day out */
            DataSourceForAadhaarAuthenticationTypeEnum.LOADMAN_DAY_OUT -> {
                when {
                    // Day-out bypass returns only the boolean result and makes no API call.
                    config.authBypassFlag == true -> finishWithAuthenticationCheck(true)
                    config.loadManAuth == true -> {
                        navController.navigate(R.id.authenticateFingerPrintFragment)
                    }

                    else -> {
                        navController.navigate(R.id.otpFarmerFragment)
                    }
                }
            }
            else -> {
                PopupUtils(this)
                    .showErrorPopupWithCallback("Invalid authentication source type. Please try again.") {
                        finish()
                    }
            }
        }
    }

    /**
     * The finish methods all return RESULT_OK. Callers must check which extra is present:
     * RESULT_KEY carries a response object, and IS_AUTHENTICATED carries a boolean whose false
     * value is the only sign of failure.
     */
    fun finishWithResult(result: ResponseOfAadhaarVerification) {
        val resultIntent = Intent().apply {
            putExtra("RESULT_KEY", result)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    fun finishWithAuthenticationCheck(isPassed : Boolean) {
        val resultIntent = Intent().apply {
            putExtra("IS_AUTHENTICATED", isPassed)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    fun finishWithResultForLoadMan(result: ResponseOfAadhaarBioVerifyLoadMan) {
        val resultIntent = Intent().apply {
            putExtra("RESULT_KEY", result)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Produces the same result intent as finishWithAuthenticationCheck.
     */
    fun finishWithResultForLoadManDayOut(isPassed : Boolean) {
        val resultIntent = Intent().apply {
            putExtra("IS_AUTHENTICATED", isPassed)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Shared by the toolbar arrow and the back callback. OK closes the whole activity, and cancel
     * does nothing, so back presses routed here never pop the fragments inside the nav host.
     */
    private fun backNavigation() {
        PopupUtils(this).showWarningAlertPopupWithOkAndCancelCallback(
            "Warning",
            "Are you sure you want to exit from Authentication?",
            { finish() },
            {}
        )
    }

    /**
     * Location is fetched alongside the flow and nothing here waits for it, so routing can happen
     * before the ViewModel's coordinates are set.
     */
    private fun initLocationCall(){
        locationUtils = LocationUtils(this)
        if (locationUtils.hasLocationPermission()) {
            getLocation()
        } else {
            locationUtils.requestLocationPermissionWithPopup()
        }
    }

    /**
     * Checks the permission again before the call, so an earlier grant that was later revoked
     * leads to a new request. A SecurityException thrown anyway is caught and shown as a toast.
     */
    private fun getLocation() {
        try {
            if (locationUtils.hasLocationPermission()) {
                locationUtils.getCurrentLocation(
                    onLocationReceived = { lat, lng ->
                        viewModel.latitude = lat.toDouble()
                        viewModel.longitude = lng.toDouble()
                        Log.d("Location", "Fetched location: $lat, $lng")
                    },
                    onError = { msg ->
                        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
                    }
                )
            } else {
                locationUtils.requestLocationPermissionWithPopup()
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
            Toast.makeText(this, "Location permission denied or revoked", Toast.LENGTH_LONG).show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location permission request code
        if (requestCode == LocationUtils.LOCATION_PERMISSION_REQUEST_CODE) {
            // all() is true for an empty grantResults array, which Android delivers when the
            // request is interrupted. getLocation then rechecks the permission and asks again
            // rather than reading the location.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                getLocation()
            } else {
                Toast.makeText(
                    this,
                    "Permission denied. Cannot fetch location.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("has_navigated_for_config", hasNavigatedForConfig)
    }

    internal fun showLoading() {
        // Showing the spinner also hides the error panel, so a retry replaces the error view with
        // the loading view.
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.errorLayout.root.visibility = View.GONE
    }

    internal fun hideLoading() {
        // Leaves the error panel as it is, and the Success and Error branches each decide its
        // visibility.
        binding.loadingLayout.root.visibility = View.GONE
    }

    internal fun hideError() {
        binding.errorLayout.root.visibility = View.GONE
    }

    internal fun showError(message: String) {
        binding.errorLayout.root.visibility = View.VISIBLE
        binding.errorLayout.errorTxtView.text = message
        // The retry button is made visible here and refetches the configuration when tapped.
        binding.errorLayout.btnRetry.visibility = View.VISIBLE
        // Each showError call replaces the earlier listener, so repeated errors never stack retry
        // handlers. A later Success only navigates if nothing has been routed yet.
        binding.errorLayout.btnRetry.setOnClickListener {
            viewModel.fetchDpcConfiguration(this@AadhaarAuthenticationActivity)
        }

    }
}
