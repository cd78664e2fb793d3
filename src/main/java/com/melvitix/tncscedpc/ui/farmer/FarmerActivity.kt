/*
 * Hosts the farmer registration navigation graph and routes back presses, toolbar navigation and
 * Aadhaar authentication results through one NavController. onCreate creates the view model,
 * binding and controller. The toolbar and the back callback both go through backNavigation, which
 * restarts the activity from the success screen and otherwise pops the stack or finishes.
 * launchAuthenticateActivity starts AadhaarAuthenticationActivity. A returned verification result
 * is stored in FarmerViewModel, and the graph then moves to the entry or details screen depending
 * on whether grain data came back.
 */
package com.melvitix.tncscedpc.ui.farmer

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import com.melvitix.tncscedpc.databinding.ActivityFarmerBinding
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity
import com.melvitix.tncscedpc.ui.farmer.fragment.SuccessFarmerFragment
import com.melvitix.tncscedpc.ui.farmer.viewmodel.FarmerViewModel

class FarmerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFarmerBinding
    private lateinit var viewModel: FarmerViewModel
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity, so it survives configuration changes and is the instance
        // handleResult fills.
        viewModel=ViewModelProvider(this)[FarmerViewModel::class.java]

        binding= ActivityFarmerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets so content is not drawn under the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        // Must be assigned here before any back press or result arrives, since reading the
        // lateinit field earlier throws.
        navController = navHostFragment.navController

        val toolbar = binding.appbarFarmer.toolbar
        toolbar.title = getString(R.string.farmer_register_title)
        toolbar.setNavigationOnClickListener {
            backNavigation()
        }

        // Tied to this lifecycle, so the callback is removed automatically when the activity is
        // destroyed.
        this.onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * Enabled from the start, so every system back press reaches backNavigation.
     */
    private val backCallback = object : OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            backNavigation()
        }
    }


    private fun backNavigation(){
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
        // The NavHostFragment's primary navigation fragment is the destination currently on
        // screen.
        val currentFragment =
            navHostFragment?.childFragmentManager?.primaryNavigationFragment
        if (currentFragment is SuccessFarmerFragment){
            // From the success screen a new FarmerActivity is started and this one finished, so
            // the flow begins again at the graph's start destination instead of popping back.
            val intent = Intent(this, FarmerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }else{
            // popBackStack returns false at the start destination, and the activity then closes.
            if (!navController.popBackStack()){
                finish()
            }
        }
    }



    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Created as a field initializer because registerForActivityResult must be called before the
     * activity is started.
     */
    private val aadhaarAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Cancelled results, a missing extra or a different key leave response null, and
                // nothing happens.
                val response: ResponseOfAadhaarVerification? = result.data?.getParcelableExtra("RESULT_KEY")
                Log.d("AuthenticateResponse", "finishWithResult: $response")
                response?.let { handleResult(it) }
            }



        }

    fun launchAuthenticateActivity(aadhaarNumber: String) {
        val intent = Intent(this, AadhaarAuthenticationActivity::class.java)
        // The number is passed under the "aadhaar_number" key.
        intent.putExtra("aadhaar_number", aadhaarNumber)
        aadhaarAuthLauncher.launch(intent)
    }

    private fun handleResult(response: ResponseOfAadhaarVerification) {
        viewModel.setAadhaarDetails(response.aadhaarResponse)
        // A missing grain response is stored as an empty list rather than null.
        viewModel.setGrainDetails(response.grainsIdResponse?.data ?: emptyList())
        // Only a missing grainsIdResponse leads to manual entry; a present one, even with empty
        // data, opens the details screen.
        if (response.grainsIdResponse == null){
            navController.navigate(R.id.farmerDetailsEntryFragment)
        }else{
            navController.navigate(R.id.detailsFarmerFragment)
        }
    }

}
