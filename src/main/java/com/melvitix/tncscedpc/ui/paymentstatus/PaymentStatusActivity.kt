/*
 * Shows the payment status screens inside a navigation host, with a centred toolbar titled from
 * resources and an edge-to-edge layout padded by the system bar insets. The toolbar's navigation
 * button and the system back press both go through backNavigation. backNavigation pops the
 * navigation graph one step and finishes the activity once nothing is left to pop. The view model
 * comes from ViewModelProvider scoped to this activity, so the same instance survives
 * configuration changes.
 */
package com.melvitix.tncscedpc.ui.paymentstatus

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.databinding.ActivityPaymentStatusBinding
import com.melvitix.tncscedpc.ui.paymentstatus.viewmodel.PaymentStatusViewModel

class PaymentStatusActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPaymentStatusBinding

    private lateinit var navController: NavController
    private lateinit var viewModel: PaymentStatusViewModel

    /**
     * The callback is enabled from construction, so every back press is routed to backNavigation
     * instead of the default finish.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backNavigation()
        }
    }

    @SuppressLint("UseKtx")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        viewModel = ViewModelProvider(this).get(PaymentStatusViewModel::class.java)
        binding = ActivityPaymentStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Once enableEdgeToEdge draws behind the system bars, padding R.id.main by their insets
        // keeps content out from under them. Returning insets unchanged lets child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The cast throws if the container is missing or holds something other than a
        // NavHostFragment.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_payment_status_container) as NavHostFragment
        navController = navHostFragment.navController

        // ✅ Setup Toolbar
        val toolbar = binding.appbarFarmer.toolbar
        toolbar.title = getString(R.string.payment_status)
        toolbar.textAlignment = View.TEXT_ALIGNMENT_CENTER
        toolbar.setNavigationOnClickListener { backNavigation() }
        // Registering with this activity as lifecycle owner keeps the callback active only while
        // the activity is started, and removes it on destroy.
        onBackPressedDispatcher.addCallback(this, backCallback)

    }

    private fun backNavigation() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_procurement_container)
        navHostFragment?.childFragmentManager?.primaryNavigationFragment

        // popBackStack returns false when only the start destination remains, and the activity
        // then finishes.
        if (!navController.popBackStack()) {
            finish()
        }
    }

}
