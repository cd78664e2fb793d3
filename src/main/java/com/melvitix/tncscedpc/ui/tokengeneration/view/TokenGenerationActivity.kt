/*
 * Hosts a navigation graph in a NavHostFragment and sends both the toolbar's back arrow and the
 * system back button through backNavigation, so the two act alike. onCreate must set navController
 * before any back press, because backNavigation reads it.
 */
package com.melvitix.tncscedpc.ui.tokengeneration.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.databinding.ActivityTokenGenerationBinding
import com.melvitix.tncscedpc.ui.tokengeneration.fragment.TokenGenerationDetailsFragment

class TokenGenerationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTokenGenerationBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityTokenGenerationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_token_generation_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // Pads the root by the system-bar insets so edge-to-edge content is not drawn under the
        // bars. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val toolbar: Toolbar = binding.includeToolbar.toolbar
        toolbar.title = "Token Generation"
        toolbar.setNavigationOnClickListener { backNavigation() }

        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * This is a property initializer, so it already exists when onCreate registers it. It is
     * enabled from the start, so it takes over every system back press.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backNavigation()
        }
    }

    private fun backNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_token_generation_fragment)
        val currentFragment: Fragment? = navHostFragment?.childFragmentManager?.primaryNavigationFragment

        // On the details screen, back starts a new copy of this activity with CLEAR_TOP and
        // finishes the current one. The flow then begins again in a new nav host instead of
        // popping one screen.
        if (currentFragment is TokenGenerationDetailsFragment) {
            val intent = Intent(this, TokenGenerationActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        } else if (!navController.popBackStack()) {
            finish()
        }
    }
}
