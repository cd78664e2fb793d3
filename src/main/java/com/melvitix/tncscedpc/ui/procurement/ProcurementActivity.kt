/*
 * Hosts the procurement navigation graph and provides public methods that launch the barcode
 * scanner, Aadhaar authentication and clerk attendance activities. The results of those activities
 * are routed into four view models scoped to this activity. scannerLaunchedFrom records which flow
 * started a scan, "token" or "gunny", and is saved and restored across recreation so the scan
 * result still reaches the matching view model. onCreate also requests location permission when it
 * is missing and fires three configuration API calls, each of which shows an error popup if it
 * fails. Back presses and the toolbar button go through backNavigation, which jumps from
 * PurchaseDetailFragment straight back to the token list.
 */
package com.melvitix.tncscedpc.ui.procurement

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import com.melvitix.tncscedpc.databinding.ActivityProcurementBinding
import com.melvitix.tncscedpc.enums.AttendanceTypeEnum
import com.melvitix.tncscedpc.ui.BarcodeTestActivity
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity
import com.melvitix.tncscedpc.ui.attendance.AttendanceActivity
import com.melvitix.tncscedpc.ui.procurement.fragment.PurchaseDetailFragment
import com.melvitix.tncscedpc.ui.procurement.viewmodel.GunnyProcurementViewModel
import com.melvitix.tncscedpc.ui.procurement.viewmodel.ProcurementViewModel
import com.melvitix.tncscedpc.ui.procurement.viewmodel.PurchaseViewModel
import com.melvitix.tncscedpc.ui.procurement.viewmodel.ScannedStatus
import com.melvitix.tncscedpc.ui.procurement.viewmodel.TokenFetchingListViewModel

class ProcurementActivity : AppCompatActivity() {
    lateinit var binding: ActivityProcurementBinding
    private lateinit var navController: NavController
    /**
     * This request code is matched in onRequestPermissionsResult, so results for other permission
     * requests are ignored.
     */
    private val LOCATION_PERMISSION_REQUEST = 1001
    private lateinit var tokenFetchingListViewModel: TokenFetchingListViewModel
    private lateinit var procurementViewModel: ProcurementViewModel
    private lateinit var gunnyProcurementViewModel: GunnyProcurementViewModel
    private lateinit var purchaseViewModel: PurchaseViewModel

    /**
     * Any value other than "token" or "gunny", including the empty default, makes
     * handleBarcodeData show the "Please scan again" popup.
     */
    private var scannerLaunchedFrom: String = ""

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backNavigation()
        }
    }

    @SuppressLint("UseKtx")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The origin is restored first, so a scan result delivered to a recreated activity is
        // still dispatched to the flow that launched the scanner.
        scannerLaunchedFrom = savedInstanceState?.getString("scanner_launched_from") ?: ""
        enableEdgeToEdge()
        // ViewModelProvider(this) returns the same activity-scoped instance of each view model on
        // every recreation.
        tokenFetchingListViewModel =
            ViewModelProvider(this).get(TokenFetchingListViewModel::class.java)
        procurementViewModel =
            ViewModelProvider(this).get(ProcurementViewModel::class.java)
        gunnyProcurementViewModel =
            ViewModelProvider(this).get(GunnyProcurementViewModel::class.java)
        purchaseViewModel =
            ViewModelProvider(this).get(PurchaseViewModel::class.java)
        binding = ActivityProcurementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_procurement_container) as NavHostFragment
        navController = navHostFragment.navController

        // ✅ Setup Toolbar
        val toolbar = binding.appbarFarmer.toolbar
        toolbar.title = getString(R.string.procurement_title)
        toolbar.textAlignment = View.TEXT_ALIGNMENT_CENTER
        toolbar.setNavigationOnClickListener { backNavigation() }
        checkLocationPermissions()
        onBackPressedDispatcher.addCallback(this, backCallback)
        // These calls run on every onCreate, including recreation after a configuration change.
        setValidationFromConfigApi()
    }

    /**
     * The launcher is registered as a property initializer, during construction, because the
     * Activity Result API throws if registration happens after the activity has started.
     */
    private val barcodeActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d("BARCODE_FLOW", "Activity result received ${result}")

            val activityResult = result;
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val response = activityResult.data?.getStringExtra("RESULT_KEY")
                Log.d("RESULT_KEY", response.toString())
                // Only a non-null RESULT_KEY string is dispatched. A cancelled scan leaves all
                // state as it was.
                response?.let { handleBarcodeData(response.toString()) }
            }
        }

    /**
     * For "gunny", the status moves to SCANNING before the scanner opens and to DATA_RECEIVED in
     * handleBarcodeData once data arrives.
     */
    fun launchBarcodeActivity(origin: String) {
        scannerLaunchedFrom = origin
        if (scannerLaunchedFrom == "gunny") {
            gunnyProcurementViewModel.setScannedStatus(ScannedStatus.SCANNING)
        }
        val intent = Intent(this, BarcodeTestActivity::class.java)
        intent.putExtra("ALLOW_MANUAL_ENTRY", true)
        barcodeActivityLauncher.launch(intent)
    }

    /**
     * The result returns through activityLauncher and ends in
     * tokenFetchingListViewModel.setIsAuthenticated.
     */
    fun launchAuthenticateActivity(uuid: String) {
        val intent = Intent(this, AadhaarAuthenticationActivity::class.java)
        intent.putExtra("uuid", uuid)
        activityLauncher.launch(intent)
    }

    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // If there is no result intent, nothing is set. If the intent lacks the
                // IS_AUTHENTICATED extra, the default value false is reported.
                val response = result.data?.getBooleanExtra("IS_AUTHENTICATED", false)
                Log.d("AuthenticateResponse", "finishWithResult: ${response}");
                response?.let { handleResult(response) }
            }
        }
    /**
     * This launcher uses the same IS_AUTHENTICATED contract, but it is started by
     * launchClerkAuthenticateActivity and delivers its result to
     * gunnyProcurementViewModel.triggerAuthentication.
     */
    private val activityClerkLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val response = result.data?.getBooleanExtra("IS_AUTHENTICATED", false)

                response?.let { handleClerkResult(response) }
            }
        }

    private fun handleResult(response: Boolean) {
        tokenFetchingListViewModel.setIsAuthenticated(response)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The origin is persisted here so it outlives recreation of this activity while the
        // scanner is in the foreground.
        outState.putString("scanner_launched_from", scannerLaunchedFrom)
    }

    private val aadhaarAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A relative with GRAINS data comes back as a ResponseOfAadhaarVerification under
                // RESULT_KEY, one without as IS_AUTHENTICATED = true. Otherwise nothing is updated.
                val response = result.data?.getParcelableExtra<ResponseOfAadhaarVerification>(
                    "RESULT_KEY"
                )
                Log.d("AuthenticateResponse", "finishWithResult: ${response}");
                // When only IS_AUTHENTICATED is true, handleAadhaarResult receives null, and
                // setAuthenticatedUser is called with null.
                if (response != null || result.data?.getBooleanExtra("IS_AUTHENTICATED", false) == true) handleAadhaarResult(response)
            }
        }

    private fun handleAadhaarResult(response: ResponseOfAadhaarVerification?) {
        procurementViewModel.setAuthenticatedUser(response)
        // getInt falls back to 0 when the current entry, its arguments or the token_id key is
        // missing. For example, arguments without token_id lead to a navigation carrying token_id
        // 0.
        val tokenId = navController.currentBackStackEntry?.arguments?.getInt("token_id") ?: 0
        // Navigation throws IllegalArgumentException if this action is not reachable from the
        // current destination.
        navController.navigate(R.id.action_familyRelationListFragment_to_fragmentProcurement, Bundle().apply { putInt("token_id", tokenId) })
    }

    private fun handleBarcodeData(response: String) {
        // The origin stored by launchBarcodeActivity chooses which view model receives the scanned
        // text.
        if (scannerLaunchedFrom == "token") {
            tokenFetchingListViewModel.setBarcodeData(response)
        } else if (scannerLaunchedFrom == "gunny") {
            Log.d("Activivty", "handleBarcodeData: $response")
            gunnyProcurementViewModel.setBarcodeData(response)
            // The data is set before the status changes, so the barcode is already stored by the
            // time the status reads DATA_RECEIVED.
            gunnyProcurementViewModel.setScannedStatus(ScannedStatus.DATA_RECEIVED)
        } else {
            PopupUtils(this@ProcurementActivity).showErrorPopupWithCallback("Please scan again...")
        }
    }

    private fun checkLocationPermissions() {
        // Only fine location is checked, but both fine and coarse location are requested in one
        // dialog.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                LOCATION_PERMISSION_REQUEST
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // Only the first result, for fine location, is inspected. An empty array, as from an
            // interrupted request, also counts as a denial. A denial shows a toast and nothing
            // else.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Location permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun launchClerkAuthenticateActivity() {
        val intent = Intent(this, AttendanceActivity::class.java).apply {
            // The cast selects the Parcelable overload of putExtra, so the attendance type travels
            // as a Parcelable extra.
            putExtra("ATTENDANCE_TYPE", AttendanceTypeEnum.PROCUREMENT as Parcelable)
        }
        activityClerkLauncher.launch(intent)
    }

    private fun handleClerkResult(response: Boolean) {
        gunnyProcurementViewModel.triggerAuthentication(response)
    }

    private fun backNavigation() {
        // ✅ Check if current screen is PurchaseDetailFragment
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_procurement_container)
        // NavHostFragment makes the current destination the primary navigation fragment of its
        // child manager, so this yields the visible screen.
        val currentFragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment

        if (currentFragment is PurchaseDetailFragment) {
            // Move back to FragmentTokenList
            navController.popBackStack(R.id.fragmentTokenFetchingList, false)
        } else if (!navController.popBackStack()) {
            // Outside PurchaseDetailFragment the graph pops one step, and the activity finishes
            // when nothing is left to pop.
            finish()
        }
    }

    /**
     * Launches the same activity as launchAuthenticateActivity but passes the number and the
     * is_from_procurement flag. Its result goes through aadhaarAuthLauncher as a verification
     * response.
     */
    fun launchAadhaarAuthenticateActivity(aadhaarNumber: String) {
        val intent = Intent(this, AadhaarAuthenticationActivity::class.java)
        intent.putExtra("aadhaar_number", aadhaarNumber)
        intent.putExtra("is_from_procurement", true)

        aadhaarAuthLauncher.launch(intent)
    }

    private fun setValidationFromConfigApi() {
        // The three calls are started one after another without waiting on each other. Each
        // failure shows its own popup, so up to three popups can appear, and success needs no
        // further action here.
        procurementViewModel.apiCallForGetForeignMatterConfig(this, onSuccess = {

        }, onFailure = {
            PopupUtils(this@ProcurementActivity).showErrorPopupWithCallback("Foreign Matter Config Error: ${it}")
        })

        procurementViewModel.apiCallForGetBagConfig(this, onSuccess = {

        }, onFailure = {
            PopupUtils(this@ProcurementActivity).showErrorPopupWithCallback("Bag Config Error: ${it}")
        })

        procurementViewModel.apiCallForGetScanConfig(this, onSuccess = {

        }, onFailure = {
            PopupUtils(this@ProcurementActivity).showErrorPopupWithCallback("Scan Config Error: ${it}")
        })
    }
}
