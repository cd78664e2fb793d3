/*
 * Hosts the movement screens: inflates the view binding, pads the root for system bars under
 * edge-to-edge, sets the toolbar title and back action, and looks up the navigation host's
 * controller for up navigation. Fragments can retitle the toolbar through the public binding or
 * the title helper.
 */
package com.melvitix.tncscedpc.ui.movement.view

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.databinding.ActivityMovementBinding

class MovementActivity : AppCompatActivity() {
    lateinit var binding: ActivityMovementBinding
    /**
     * Set in onCreate and read by onSupportNavigateUp.
     */
    private lateinit var navController: NavController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMovementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge lets content draw behind system bars; this listener pads the R.id.main view
        // by the bar insets so content stays visible.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val toolbar = binding.includeToolbar.toolbar
        toolbar.title = "Movement"
        toolbar.setNavigationOnClickListener { handleBackPressed() }

        // The cast throws if the container with that id is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_movement_fragment) as NavHostFragment).navController

    }


    // Custom back press function; the navigation icon acts as system back.
    private fun handleBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    /***
     *  ======================================================================
     *  Helper to set the title dynamically. **/

    fun setToolbarTitle(title: String) {
        binding.includeToolbar.toolbar.title = title
    }


    // Delegates up navigation to the NavController.
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

}
