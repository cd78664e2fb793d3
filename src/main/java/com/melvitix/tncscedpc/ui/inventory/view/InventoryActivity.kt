/*
 * Hosts the inventory screens. onCreate sets up edge-to-edge drawing and system bar padding on the
 * main view. It also gives the toolbar the title "Inventory" and makes its navigation icon trigger
 * the back dispatcher. Fragments retitle the toolbar through setToolbarTitle.
 */
package com.melvitix.tncscedpc.ui.inventory.view

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.databinding.ActivityInventoryBinding

/** Host of the inventory screens (overview, gunny, jute and asset acknowledgement, gunny movement). */
class InventoryActivity : AppCompatActivity() {
    /**
     * Public so hosted fragments can reach views such as the toolbar; reading it before onCreate
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityInventoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityInventoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val toolbar = binding.includeToolbar.toolbar
        toolbar.title = "Inventory"
        // Routed through the dispatcher, so any registered back callbacks run before the default
        // finish of the activity.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    fun setToolbarTitle(title: String) {
        binding.includeToolbar.toolbar.title = title
    }
}
