/*
 * Hosts the jute screens. onCreate inflates the layout, draws edge to edge and pads the main view
 * by the system bar insets. setToolbarTitle lets hosted fragments retitle the included toolbar.
 */
package com.melvitix.tncscedpc.ui.juteinventory.view

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.databinding.ActivityJuteInventoryBinding

/** Host of the jute screens (jute_navigation_graph: acknowledgement list and acknowledgement). */
class JuteInventoryActivity : AppCompatActivity() {
    /**
     * Valid only after onCreate; a setToolbarTitle call made earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityJuteInventoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityJuteInventoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    fun setToolbarTitle(title: String) {
        // binding.toolbar is the included layout's binding; its own toolbar field is the actual
        // Toolbar view being retitled.
        binding.toolbar.toolbar.title = title
    }
}
