/*
 * Hosts the farmer-management navigation graph and starts Aadhaar authentication. onCreate sets up
 * edge-to-edge insets, the NavController and a toolbar whose navigation icon pops the back stack
 * or closes the activity. launchAuthenticateActivity starts the authentication screen with a uuid.
 * The IS_AUTHENTICATED extra from the result is mapped to AUTHORIZED or UNAUTHORIZED on the
 * activity-scoped FarmerManagementViewModel.
 */
package com.melvitix.tncscedpc.ui.farmermanagement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp

import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.databinding.ActivityFarmerManagementBinding
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity
import com.melvitix.tncscedpc.ui.farmermanagement.viewmodel.AUTHENTICATION
import com.melvitix.tncscedpc.ui.farmermanagement.viewmodel.FarmerManagementViewModel

class FarmerManagementActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityFarmerManagementBinding
    private lateinit var navController: NavController
    private lateinit var viewModel: FarmerManagementViewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityFarmerManagementBinding.inflate(layoutInflater)
        // Scoping the ViewModel to this activity keeps it across configuration changes.
        viewModel = ViewModelProvider(this)[FarmerManagementViewModel::class.java]
        setContentView(binding.root)

        // Pads the root view by the system-bar insets so content stays clear of the status and
        // navigation bars after enableEdgeToEdge; returning insets unconsumed lets child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The cast throws if the container is not a NavHostFragment, and navController must be
        // assigned here because backNavigation relies on it.
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_farmer_manage_container) as NavHostFragment
        navController = navHost.navController

        val toolbar = binding.appbarFarmer.toolbar
        toolbar.title = getString(R.string.farmer_management)
        toolbar.textAlignment = View.TEXT_ALIGNMENT_CENTER
        toolbar.setNavigationOnClickListener { backNavigation() }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_farmer_manage_container)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    private fun backNavigation() {
        // popBackStack returns false when nothing could be popped, so leaving the start
        // destination closes the activity.
        if (!navController.popBackStack()) {
            finish() // No more fragments to go back to, finish activity
        }
    }

    /**
     * Registering in a property initializer happens during construction, before the activity is
     * started, which the Activity Result API requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                // res is null only when no data Intent came back, and a missing extra yields
                // false, which maps to UNAUTHORIZED.
                val res = data?.getBooleanExtra("IS_AUTHENTICATED", false)
                Log.d("AuthenticateResponse", "finishWithResult: $res")
                res?.let {
                    handleResult(it)
                }
            }
        }


    fun launchAuthenticateActivity(uuid: String) {
        val intent = Intent(this, AadhaarAuthenticationActivity::class.java)
        // The uuid travels under the "uuid" extra key to the authentication activity.
        intent.putExtra("uuid", uuid)
        activityLauncher.launch(intent)
    }


    private fun handleResult(response: Boolean) {
        // true maps to AUTHORIZED and false maps to UNAUTHORIZED.
        viewModel.setIsAuthenticated(if (response) AUTHENTICATION.AUTHORIZED else AUTHENTICATION.UNAUTHORIZED)
    }

}
