/*
 * Shows the settings screen: it pads the root view by the system bar insets so edge-to-edge
 * content clears the bars, titles the shared toolbar, and opens PrinterTestActivity when the
 * connect-printer card is tapped.
 */
package com.melvitix.tncscedpc.ui.settings.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.databinding.ActivitySettingsBinding
import com.melvitix.tncscedpc.ui.PrinterTestActivity

class SettingsActivity : AppCompatActivity() {

    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view with id main must be in the inflated layout for this listener to attach.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        binding.toolbar.toolbar.apply {
            title = "Settings"
            // The toolbar's navigation icon closes this screen.
            setNavigationOnClickListener { finish() }
        }

        binding.cardConnectPrinter.setOnClickListener {
            startActivity(Intent(this, PrinterTestActivity::class.java))
        }

    }
}
