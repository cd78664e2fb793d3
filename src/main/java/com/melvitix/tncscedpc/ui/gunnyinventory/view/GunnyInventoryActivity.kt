/*
 * Hosts the gunny screens in a single activity. onCreate inflates the binding, draws edge to edge
 * and pads the main view by the system bar insets. Hosted fragments call setToolbarTitle to
 * retitle the shared toolbar.
 */
package com.melvitix.tncscedpc.ui.gunnyinventory.view

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.databinding.ActivityGunnyInventoryBinding

/** Host of the gunny screens (gunny_navigation_graph: inventory, acknowledgement, movement). */
class GunnyInventoryActivity : AppCompatActivity() {
    /**
     * Nullable and public; setToolbarTitle does nothing while it is still null, for example before
     * onCreate has run.
     */
    var binding: ActivityGunnyInventoryBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityGunnyInventoryBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returned unconsumed, so child views still receive the same insets.
            insets
        }
    }

    fun setToolbarTitle(title: String) {
        binding?.includeToolbar?.toolbar?.title = title
    }
}
