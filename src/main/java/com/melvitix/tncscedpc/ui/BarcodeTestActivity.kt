/*
 * Shows a camera preview with an animated scan line, gets camera permission, and returns the first
 * value delivered by BarcodeScannerModule to the caller as a RESULT_OK extra under RESULT_KEY.
 * When the intent sets ALLOW_MANUAL_ENTRY, a text form appears right after a scanner failure or
 * three seconds after setup if nothing was scanned, and a non-empty trimmed entry is returned the
 * same way. The flags barcodeScanned and manualEntryShown are shared by the scan callback, the
 * delayed check and the failure path, all on the main thread.
 */
package com.melvitix.tncscedpc.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.BarcodeScannerModule
import com.melvitix.tncscedpc.databinding.ActivityBarcodeTestBinding

class BarcodeTestActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBarcodeTestBinding
    /**
     * Set in the scan callback so the delayed check does not reveal the form after a value has
     * arrived.
     */
    private var barcodeScanned = false
    private lateinit var vibrator: Vibrator
    /**
     * Set by showManualEntry so the delayed check skips the form once the failure path has already
     * shown it.
     */
    private var manualEntryShown = false
    private var allowManualEntry = false

    private var barcodeScannerModule: BarcodeScannerModule? = null
    /**
     * Bound to the main looper so the delayed check runs on the UI thread, where the flags are
     * also written.
     */
    private val manualEntryHandler = Handler(Looper.getMainLooper())

    companion object {
        const val REQUEST_PERMISSION_CODE = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBarcodeTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read flag to enable manual entry after a delay
        allowManualEntry = intent.getBooleanExtra("ALLOW_MANUAL_ENTRY", false)

        initializeVibrator()

        // With permission already granted the scanner starts now; otherwise it starts only from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            setupScanner()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_PERMISSION_CODE
            )
        }

        val animation =
            AnimationUtils.loadAnimation(this, R.anim.scanner_animation)

        binding.barcodeLine.startAnimation(animation)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial;
            // finish without setResult leaves the caller with RESULT_CANCELED.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupScanner()
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    private fun setupScanner() {
        try {
            barcodeScannerModule = BarcodeScannerModule(this, binding.viewFinder) { scannedValue ->
                runOnUiThread {
                    barcodeScanned = true
                    vibrate()
                    finishWithResult(scannedValue) // return result immediately
                }
            }

            barcodeScannerModule?.startScanner()
        } catch (e: Exception) {
            Log.e("BarcodeTestActivity", "Failed to initialize barcode scanner", e)
            Toast.makeText(this, "Failed to start barcode scanner", Toast.LENGTH_SHORT).show()
            // If manual entry allowed, show it immediately. Otherwise, finish activity.
            if (allowManualEntry) showManualEntry() else finish()
        }

        // After a delay, show manual input if enabled and nothing scanned
        if (allowManualEntry) {
            // Also runs after the catch block showed the form; manualEntryShown is then true, so
            // this check does nothing.
            manualEntryHandler.postDelayed({
                if (!barcodeScanned && !manualEntryShown) {
                    showManualEntry()
                }
            }, 3000)
        }
    }

    override fun onDestroy() {
        try {
            // The ?. calls are skipped when barcodeScannerModule is still null, as after a denied
            // permission.
            barcodeScannerModule?.stopScanner()
            barcodeScannerModule?.releaseScanner()
        } catch (e: Exception) {
            Log.e("BarcodeTestActivity", "Failed to stop/release barcode scanner", e)
        }
        // Pending manual-entry checks are cancelled, since the form cannot be shown once destroyed
        manualEntryHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun showManualEntry() {
        manualEntryShown = true
        binding.manualInputLayout.visibility = View.VISIBLE
        // Blank input shows a toast and keeps the form open; input such as "  42 " is returned as
        // "42".
        binding.manualSubmitButton.setOnClickListener {
            val value = binding.manualInput.text.toString().trim()
            if (value.isNotEmpty()) finishWithResult(value)
            else Toast.makeText(this, "Please enter a value", Toast.LENGTH_SHORT).show()
        }
    }


    private fun initializeVibrator() {
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
    }

    private fun vibrate() {
        try {
            // Vibrates for 200 milliseconds; a failure is only logged, and the scan result is
            // still returned.
            vibrator.vibrate(200)
        } catch (e: Exception) {
            Log.e("BarcodeTestActivity", "Failed to vibrate", e)
        }
    }

    private fun finishWithResult(result: String) {
        Log.d("BARCODE_FLOW", "Finishing with result: $result")
        val data = Intent().apply {
            putExtra("RESULT_KEY", result)
        }
        setResult(RESULT_OK, data)
        finish()
    }
}
