/*
 * Hosts the loadman navigation graph, owns LoadmanViewModel, and runs Aadhaar authentication in
 * AadhaarAuthenticationActivity for Day In and Day Out. Fragments call the two public launch
 * methods; each launcher receives the result and passes it to its handler, which updates the
 * ViewModel and shows a popup or navigates. Day In returns a parcelable response under
 * "RESULT_KEY", while Day Out returns only a boolean under "IS_AUTHENTICATED". System back and the
 * toolbar navigation icon both go through backNavigation, which pops the nav back stack and
 * finishes the activity once nothing is left to pop.
 */
package com.melvitix.tncscedpc.ui.loadman.view

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.activity.enableEdgeToEdge
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarBioVerifyLoadMan
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManDayOutGetListModel
import com.melvitix.tncscedpc.databinding.ActivityLoadmanBinding
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity
import com.melvitix.tncscedpc.ui.loadman.viewmodel.LoadmanViewModel

class LoadmanActivity : AppCompatActivity() {
    lateinit var binding: ActivityLoadmanBinding
    private lateinit var navController: NavController
    private lateinit var viewModel: LoadmanViewModel
    /**
     * Enabled from creation, so every system back press is routed to backNavigation instead of the
     * default handling.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backNavigation()
        }
    }
    // Parameterized Launcher for DayIn
    private val activityLauncherForDayIn =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val authenticationResponse =
                    result.data?.getParcelableExtra<ResponseOfAadhaarBioVerifyLoadMan>(
                        "RESULT_KEY"
                    )
                Log.d("AuthenticateResponse", "finishWithResult: $authenticationResponse")
                // If the result carries no parcelable under "RESULT_KEY", an OK result is silently
                // ignored.
                authenticationResponse?.let { handleResultDayIn(it) }
            }
        }


    // Parameterized Launcher for DayOut
    private val activityLauncherForDayOut =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // getBooleanExtra falls back to false when the extra is missing, so a missing flag
                // is treated as a failed authentication; the value is null only when the result
                // has no Intent.
                val authenticationResponse =
                    result.data?.getBooleanExtra(
                        "IS_AUTHENTICATED",
                        false
                    )
                Log.d("AuthenticateResponse", "finishWithResult: $authenticationResponse")
                authenticationResponse?.let { handleResultDayOut(it) }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        viewModel = ViewModelProvider(this)[LoadmanViewModel::class.java]
        binding = ActivityLoadmanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Requires the layout to contain a NavHostFragment with this id; navController must be set
        // here before any back handling runs.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_loadman_fragment) as NavHostFragment
        navController = navHostFragment.navController

        binding.appToolbar.toolbar.title = "Loadman"
        binding.appToolbar.toolbar.setNavigationOnClickListener {
            backNavigation()
        }

        // Tied to this activity's lifecycle, so the callback is removed automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    private fun backNavigation() {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
        // popBackStack returns false when the start destination is the only entry, e.g. one entry
        // left → finish().
        if (!navController.popBackStack()) finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    fun launchAuthenticateForDayInActivity(aadhaarNumber: String) {
        val intent = Intent(this, AadhaarAuthenticationActivity::class.java).apply {
            putExtra("loadman_aadhaar_number", aadhaarNumber)
        }
        activityLauncherForDayIn.launch(intent)
    }

    private fun handleResultDayIn(response: ResponseOfAadhaarBioVerifyLoadMan) {
        // Stored before the branch so the Aadhaar details are available whether or not the loadman
        // is registered.
        viewModel.setAadhaarDetails(response.aadhaarResponse)
        if (response.isRegistered) {
            // postValue lets observers of isReloadTheData refresh their data after a successful
            // Day In.
            viewModel.isReloadTheData.postValue(true)
            PopupUtils(this).showSuccessPopupWithCallback("Loadman Day In completed. Thank you!") {
            }
        } else {
            //if loadman isn't registered
            PopupUtils(this).showWarningAlertPopupWithOkAndCancelCallback(
                title = "Registration Required!",
                message = "Loadman is not registered. Do you want to register now?",
                okClickListener = {
                    viewModel.setAadhaarDetails(response.aadhaarResponse)
                    navController.navigate(R.id.loadmanRegistrationFragment)
                },
                cancelClickListener = {

                }

            )
        }
    }

    fun launchAuthenticateForDayOutActivity(item: ResponseOfLoadManDayOutGetListModel) {
        val intent = Intent(this, AadhaarAuthenticationActivity::class.java).apply {
            putExtra("loadman_uuid", item.uuid)
        }
        activityLauncherForDayOut.launch(intent)
    }

    private fun handleResultDayOut(response: Boolean) {
        if (response) {
            PopupUtils(this).showSuccessPopupWithCallback("Authentication successful! Please proceed by filling in your work details for the Day Out") {
                // Navigation waits for the success popup's callback, so the Day Out form opens
                // only after the popup is dismissed.
                navController.navigate(R.id.loadmanDayoutFragment)
            }
        } else {
            PopupUtils(this).showErrorPopupWithCallback("Authentication Failed..") {
            }
            // Clears the chosen Day Out entry so a failed authentication leaves no selection
            // behind for the next attempt.
            viewModel.selectedDayOutLoadmanDetail = null
        }
    }
}
