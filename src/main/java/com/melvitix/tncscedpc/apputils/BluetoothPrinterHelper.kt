/*
 * Wraps the printer library's BlueToothService so an Android screen can get permissions, turn
 * Bluetooth on, find or connect to a printer, and send text, images or raw bytes to it. The
 * service is built once, at construction, with a main-thread Handler. The library reports status
 * codes through that Handler, and they drive the printerConnected LiveData, toasts and alert
 * dialogs. Callers are expected to request permissions and ensure Bluetooth is enabled before
 * scanning, connecting or printing. Most operations check permissions first, then catch any
 * failure and report it by log and toast instead of throwing.
 */
package com.melvitix.tncscedpc.apputils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.qs.helper.printer.BlueToothService
import com.qs.helper.printer.PrinterLib

/**
 * If creating the service throws, bluetoothService stays null, and every later safe call through
 * it does nothing without an error.
 */
class BluetoothPrinterHelper(private val context: Context) {

    companion object {
        /**
         * The activity's onRequestPermissionsResult must compare against this code to recognise
         * the answer to requestAllPermissions.
         */
        const val REQUEST_PERMISSION_CODE = 100
    }

    private var bluetoothService: BlueToothService? = null
    /**
     * Starts false and is only written with postValue, so it is safe to update from any thread;
     * the UI sees it through the read-only printerConnected.
     */
    private val _printerConnected = MutableLiveData(false)
    val printerConnected: LiveData<Boolean> get() = _printerConnected

    init {
        initializeBluetoothService()
    }

    private fun initializeBluetoothService() {
        try {
            val touch = BlueToothService.EXTRA_DEVICE_ADDRESS

            // Bound to the main looper so handleMessage runs on the UI thread, where Toast and
            // AlertDialog may be used. Only message 1 changes state, using arg1 as the status; 2
            // and 3 are just logged.
            val handler = object : Handler(context.mainLooper) {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        1 -> handleStatusMessage(msg.arg1)
                        2 -> Log.d("Printer", "Data received: ${msg.obj}")
                        3 -> Log.d("Printer", "Data sent: ${msg.obj}")
                        else -> Log.d("Printer", "Unhandled message: ${msg.what}")
                    }
                }
            }

            bluetoothService = BlueToothService(context, handler)
        } catch (e: Exception) {
            Log.e("BluetoothPrinterHelper", "BluetoothService init failed", e)
            Toast.makeText(context, "Failed to initialize printer service", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only status 6 sets the connected flag true, while 5, 4 and 9 set it false. Status 10 shows
     * an alert but leaves the flag as it was. Any other code only yields a "Status: n" text. Every
     * status is logged and toasted.
     */
    private fun handleStatusMessage(status: Int) {
        val statusMsg = when (status) {
            6 -> {
                _printerConnected.postValue(true)
                "Printer connected"
            }
            5 -> {
                _printerConnected.postValue(false)
                "Connection failed"
            }
            4 -> {
                _printerConnected.postValue(false)
                "Connection lost"
            }
            9 -> {
                _printerConnected.postValue(false)
                showAlert("Printer is out of paper")
                "Paper out"
            }
            10 -> {
                showAlert("Printer paper is low")
                "Paper low"
            }
            else -> "Status: $status"
        }
        Log.d("PrinterStatus", statusMsg)
        Toast.makeText(context, statusMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * An AlertDialog needs a window token, so if context is not an Activity, show() can throw;
     * that failure is only logged.
     */
    private fun showAlert(msg: String) {
        try {
            AlertDialog.Builder(context)
                .setTitle("Printer Alert")
                .setMessage(msg)
                .setPositiveButton("OK", null)
                .create().show()
        } catch (e: Exception) {
            Log.e("BluetoothPrinterHelper", "Failed to show alert", e)
        }
    }

    // --- Permission Methods ---
    fun requestAllPermissions(activity: Activity) {
        // API 31 and later use the split BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions, while
        // older versions use the legacy pair plus fine location for scanning. This list must stay
        // in step with hasBluetoothPermissions.
        val androidVersion = Build.VERSION.SDK_INT
        val neededPermissions = if (androidVersion >= 31) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }

        val requests = neededPermissions.filter { perm ->
            ActivityCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED
        }

        // Only permissions not yet granted are requested, and no dialog appears when all are held.
        // The answer arrives later in the activity's callback, not here.
        if (requests.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, requests.toTypedArray(), REQUEST_PERMISSION_CODE)
        }
    }

    /**
     * True when every Bluetooth permission needed on this Android version is granted.
     */
    private fun hasBluetoothPermissions(): Boolean {
        val neededPermissions = if (Build.VERSION.SDK_INT >= 31) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        // This checks against the constructor's context, so it needs no activity and can run from
        // any public method.
        return neededPermissions.all { perm ->
            ActivityCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun ensureBluetoothEnabled(activity: Activity) {
        // Returns null on hardware without Bluetooth, which ends the method after a toast.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            Toast.makeText(context, "Bluetooth not supported", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            if (!bluetoothAdapter.isEnabled) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // Registering by key on the activity's registry, rather than through
                // registerForActivityResult, allows this call after the activity has started. The
                // callback only toasts the outcome. Other activities get a plain startActivity
                // with no result.
                if (activity is AppCompatActivity) {
                    activity.activityResultRegistry.register(
                        "BluetoothPrinterHelper.enableBluetooth",
                        ActivityResultContracts.StartActivityForResult()
                    ) { result ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            Toast.makeText(context, "Bluetooth enabled", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(context, "Bluetooth not enabled", Toast.LENGTH_SHORT).show()
                        }
                    }.launch(enableBtIntent)
                } else {
                    activity.startActivity(enableBtIntent)
                }
            }
        } catch (e: Exception) {
            Log.e("BluetoothPrinterHelper", "Failed to enable Bluetooth", e)
            Toast.makeText(context, "Bluetooth enable failed", Toast.LENGTH_SHORT).show()
        }
    }

    @SuppressLint("MissingPermission")
    fun scanForDevices(onDeviceFound: (BluetoothDevice) -> Unit) {
        if (!hasBluetoothPermissions()) {
            Toast.makeText(context, "Bluetooth permissions missing", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // The receiver is set before ScanDevice so devices reported as soon as scanning starts
            // reach onDeviceFound; null devices are dropped. Results arrive asynchronously.
            bluetoothService?.setOnReceive { device ->
                device?.let { onDeviceFound(it) }
            }
            bluetoothService?.ScanDevice()
        } catch (e: Exception) {
            Log.e("BluetoothPrinterHelper", "Scan failed", e)
            Toast.makeText(context, "Failed to scan devices", Toast.LENGTH_SHORT).show()
        }
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        try {
            bluetoothService?.StopScan()
        } catch (e: Exception) {
            Log.e("BluetoothPrinterHelper", "StopScan failed", e)
        }
    }

    /**
     * Returns before the link exists. The outcome comes later as status 6 or 5 through the
     * Handler, which updates printerConnected.
     */
    fun connectByAddress(address: String) {
        if (!hasBluetoothPermissions()) {
            Toast.makeText(context, "Bluetooth permissions required", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            bluetoothService?.ConnectToDevice(address)
        } catch (e: Exception) {
            Log.e("BluetoothPrinterHelper", "ConnectByAddress failed", e)
            Toast.makeText(context, "Failed to connect to printer", Toast.LENGTH_SHORT).show()
        }
    }

    fun connect(device: BluetoothDevice) {
        if (!hasBluetoothPermissions()) {
            Toast.makeText(context, "Bluetooth permissions required", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            bluetoothService?.connect(device)
        } catch (e: Exception) {
            Log.e("BluetoothPrinterHelper", "Device connect failed", e)
            Toast.makeText(context, "Failed to connect", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns null if the device has no adapter, permissions are missing or the service call
     * throws. It prefers the service's bonded set and falls back to the adapter's when the service
     * is null or returns null.
     */
    fun getPairedDevices(): Set<BluetoothDevice>? {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return null
        if (!hasBluetoothPermissions()) {
            Toast.makeText(context, "Bluetooth permissions required", Toast.LENGTH_SHORT).show()
            return null
        }
        return try {
            bluetoothService?.GetBondedDevice() ?: adapter.bondedDevices
        } catch (e: Exception) {
            Log.e("BluetoothPrinterHelper", "GetPairedDevices failed", e)
            null
        }
    }

    // --- Printing ---
    fun printText(text: String) {
        if (!hasBluetoothPermissions()) {
            Toast.makeText(context, "Bluetooth permission required", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // The text and the three trailing line feeds go out as two separate writes.
            bluetoothService?.write(text.toByteArray())
            bluetoothService?.write("\n\n\n".toByteArray())
        } catch (e: Exception) {
            Log.e("BluetoothPrinterHelper", "PrintText failed", e)
            Toast.makeText(context, "Failed to print text", Toast.LENGTH_SHORT).show()
        }
    }

    fun printImage(bitmap: Bitmap?) {
        if (bitmap == null) {
            Toast.makeText(context, "No image to print", Toast.LENGTH_SHORT).show()
            return
        }
        if (!hasBluetoothPermissions()) {
            Toast.makeText(context, "Bluetooth permission required", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // The image is scaled to 384 pixels wide before conversion to printer data; for
            // example, 768×1000 becomes 384×500.
            val resizedBitmap = resizeBitmap(bitmap, 384)
            val imageData = PrinterLib.getBitmapData(resizedBitmap)
            bluetoothService?.write(imageData)
            bluetoothService?.write("\n\n\n".toByteArray())
        } catch (e: Exception) {
            Log.e("BluetoothPrinterHelper", "PrintImage failed", e)
            Toast.makeText(context, "Image print failed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The bytes are passed through unchanged, with no trailing line feeds added, unlike printText
     * and printImage.
     */
    fun sendRawData(data: ByteArray) {
        if (!hasBluetoothPermissions()) {
            Toast.makeText(context, "Bluetooth permission required", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            bluetoothService?.write(data)
        } catch (e: Exception) {
            Log.e("BluetoothPrinterHelper", "SendRawData failed", e)
            Toast.makeText(context, "Failed to send data", Toast.LENGTH_SHORT).show()
        }
    }

    fun disconnect() {
        try {
            // The flag is cleared only if DisConnected returns normally; if it throws,
            // printerConnected keeps its old value.
            bluetoothService?.DisConnected()
            _printerConnected.postValue(false)
        } catch (e: Exception) {
            Log.e("BluetoothPrinterHelper", "Disconnect failed", e)
        }
    }

    private fun resizeBitmap(original: Bitmap, width: Int): Bitmap {
        // Height keeps the aspect ratio and is truncated by toInt: 1000×300 gives ratio 0.3, so a
        // width of 384 yields a height of 115.2, stored as 115.
        val ratio = original.height.toDouble() / original.width
        val height = (width * ratio).toInt()
        val resized = Bitmap.createScaledBitmap(original, width, height, true)
        // createScaledBitmap can return the same object when the size already matches, so the
        // original is recycled only when a new bitmap was made. The caller's bitmap must not be
        // used after printImage.
        if (!original.isRecycled && original != resized) original.recycle()
        return resized
    }
}
