/*
 * Lets the user connect to a Bluetooth printer and send a test text or image print. onCreate
 * builds the screen, creates a BluetoothPrinterHelper, asks for permissions, wires the buttons,
 * watches the helper's printerConnected value to switch the status badge and print buttons, and
 * tries to reconnect to a stored printer address. Connecting either lists the named paired devices
 * or, when there are none, scans and rebuilds a selector dialog as each new device arrives.
 * Choosing a device connects to it and saves its address in LocalStore for later reconnects. The
 * helper is disconnected when the activity is destroyed.
 */
package com.melvitix.tncscedpc.ui

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.BluetoothPrinterHelper
import com.melvitix.tncscedpc.databinding.ActivityPrinterTestBinding
import com.melvitix.tncscedpc.localstore.LocalStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PrinterTestActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPrinterTestBinding
    private lateinit var bluetoothPrinter: BluetoothPrinterHelper

    /**
     * Devices reported during a scan. Cleared when each scan starts and only appended to while it
     * runs, so it holds at most one entry per address.
     */
    private val foundDevices = mutableListOf<BluetoothDevice>()
    /**
     * Both dialogs are kept so the one on screen can be dismissed before a replacement is shown,
     * which stops repeated scans or scan updates from stacking dialogs.
     */
    private var scanningDialog: AlertDialog? = null
    private var deviceSelectorDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPrinterTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()

        // With edge-to-edge on, content draws under the status and navigation bars, so the root is
        // padded by their insets. The insets are returned unconsumed so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        setupToolbar()
        // Must run before setupListeners, observePrinterStatus and autoReconnectIfAvailable. They
        // all use the lateinit bluetoothPrinter, which throws if it is read before being assigned.
        initializeBluetoothPrinter()
        setupListeners()
        observePrinterStatus()
        // Acts only if permissions are already granted. On a first launch it does nothing, and
        // onRequestPermissionsResult calls it again once the user grants them.
        autoReconnectIfAvailable()
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar.toolbar
        toolbar.title = "Printer"
        toolbar.setNavigationOnClickListener { finish() }
    }


    private fun initializeBluetoothPrinter() {
        bluetoothPrinter = BluetoothPrinterHelper(this)

        // onRequestPermissionsResult reacts when the result comes back under
        // BluetoothPrinterHelper.REQUEST_PERMISSION_CODE.
        bluetoothPrinter.requestAllPermissions(this)

        // If permissions are still not granted when this fires after 500 ms, nothing happens here,
        // and enabling Bluetooth is left to onRequestPermissionsResult after a grant.
        binding.root.postDelayed({
            if (hasBluetoothPermissions()) {
                bluetoothPrinter.ensureBluetoothEnabled(this)
            }
        }, 500L)
    }

    private fun observePrinterStatus() {
        // Bound to this activity's lifecycle, so updates arrive only while it is active, and the
        // observer is removed on destroy.
        bluetoothPrinter.printerConnected.observe(this) { isConnected ->
            if (isConnected) {
                updateUIForConnected()
            } else {
                updateUIForDisconnected()
            }
        }
    }

    /**
     * Mirror of updateUIForDisconnected. Each call builds a fresh rounded background with dimen_8
     * corners, and the print buttons are enabled at full opacity.
     */
    private fun updateUIForConnected() {
        binding.tvStatus.text = "Printer Connected"
        binding.statusIndicator.background = ContextCompat.getDrawable(this, R.drawable.circle_green)

        val drawable = GradientDrawable().apply {
            cornerRadius = resources.getDimension(R.dimen.dimen_8)
            setColor(ContextCompat.getColor(this@PrinterTestActivity, R.color.light_green))
        }
        binding.tvStatus.background = drawable
        binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.green))

        binding.btnPrintText.isEnabled = true
        binding.btnPrintImage.isEnabled = true
        binding.btnPrintText.alpha = 1.0f
        binding.btnPrintImage.alpha = 1.0f
    }

    /**
     * The print buttons are disabled and drawn at 0.5 alpha so they look inactive. Their click
     * handlers still re-check the state on their own.
     */
    private fun updateUIForDisconnected() {
        binding.tvStatus.text = "Printer Disconnected"
        binding.statusIndicator.background = ContextCompat.getDrawable(this, R.drawable.circle_red)

        val drawable = GradientDrawable().apply {
            cornerRadius = resources.getDimension(R.dimen.dimen_8)
            setColor(ContextCompat.getColor(this@PrinterTestActivity, R.color.light_red))
        }
        binding.tvStatus.background = drawable
        binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.red))

        binding.btnPrintText.isEnabled = false
        binding.btnPrintImage.isEnabled = false
        binding.btnPrintText.alpha = 0.5f
        binding.btnPrintImage.alpha = 0.5f
    }

    private fun setupListeners() {
        binding.btnConnectPrinter.setOnClickListener {
            connectToPrinter()
        }

        binding.btnPrintText.setOnClickListener {
            if (!hasBluetoothPermissions()) {
                showPermissionToast()
                return@setOnClickListener
            }
            // Only an explicit false blocks here. A null value, meaning no status has been posted
            // yet, evaluates null == false to false and falls through to printText.
            if (bluetoothPrinter.printerConnected.value == false) {
                Toast.makeText(this, "Please connect to a printer first", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // trimIndent removes the shared leading indentation, so the banner lines print flush
            // left while keeping their relative spacing, such as the indented title. Date and time
            // are formatted separately, each from its own Date() in the device locale.
            val sampleText = """
                
                =========================
                       TNCSC eDPC
                =========================
                
                Hello from Printer!
                
                This is a test print from
                TNCSC Application
                
                Date: ${SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())}
                Time: ${SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())}
                
                =========================
                    Thank You!
                =========================
                
                """.trimIndent()
            bluetoothPrinter.printText(sampleText)
        }

        binding.btnPrintImage.setOnClickListener {
            if (!hasBluetoothPermissions()) {
                showPermissionToast()
                return@setOnClickListener
            }
            if (bluetoothPrinter.printerConnected.value == false) {
                Toast.makeText(this, "Please connect to a printer first", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            try {
                // decodeResource returns null if the resource cannot be decoded. That case and any
                // thrown Exception each end in a toast instead of a print.
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.farmer_oultine)
                if (bitmap != null) {
                    bluetoothPrinter.printImage(bitmap)
                } else {
                    Toast.makeText(this, "Failed to load image", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this, "Error loading image: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun hasBluetoothPermissions(): Boolean {
        // From Android 12 (API 31, S), the runtime permissions BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT are required. Below that, the legacy pair plus fine location are
        // checked. For example, on API 30 all three must be granted or this returns false.
        val required = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION)
        }

        return required.all {
            ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only BluetoothPrinterHelper's request is handled here; any other code reaches only super.
        if (requestCode == BluetoothPrinterHelper.REQUEST_PERMISSION_CODE) {
            // An empty grantResults array means the request was cancelled, so it is treated as a
            // denial rather than as all granted.
            val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (allGranted) {
                bluetoothPrinter.ensureBluetoothEnabled(this)
                autoReconnectIfAvailable()
            } else {
                Toast.makeText(this, "Bluetooth permissions are required", Toast.LENGTH_LONG).show()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun connectToPrinter() {
        if (!hasBluetoothPermissions()) {
            Toast.makeText(this, "Bluetooth permissions not granted", Toast.LENGTH_SHORT).show()
            bluetoothPrinter.requestAllPermissions(this)
            return
        }

        try {
            val pairedDevices: Set<BluetoothDevice>? = bluetoothPrinter.getPairedDevices()
            // Unnamed paired devices are dropped. A null set becomes an empty list, which sends
            // control to the scan branch below.
            val pairedList = pairedDevices?.filter { !it.name.isNullOrEmpty() } ?: emptyList()

            if (pairedList.isNotEmpty()) {
                // If paired devices exist, show them
                showBluetoothDeviceSelector(pairedList)
            } else {
                // No paired devices → scan for new ones
                foundDevices.clear()
                showScanningDialog()

                bluetoothPrinter.scanForDevices { device ->
                    val name = device.name ?: return@scanForDevices
                    // Devices are de-duplicated by address, and a device with a null name is
                    // skipped. Each new device replaces the selector with one listing every device
                    // found so far.
                    val alreadyExists = foundDevices.any { it.address == device.address }

                    // An empty name is skipped as well, so only devices with a visible name reach
                    // the selector.
                    if (name.isNotEmpty() && !alreadyExists) {
                        foundDevices.add(device)

                        // Use runOnUiThread to make dialog on main thread
                        runOnUiThread {
                            // The dialog gets a copy of the list, so devices[which] matches the
                            // names shown even if a new connect attempt clears the live list.
                            scanningDialog?.dismiss()
                            showBluetoothDeviceSelector(foundDevices.toList()) // all devices found so far
                        }
                    }
                }
            }


        } catch (e: SecurityException) {
            // Caught ahead of the general Exception branch. SecurityException is an Exception
            // subclass and would otherwise get the generic message.
            Toast.makeText(this, "Bluetooth permission denied", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Any earlier scanning dialog is dismissed first. setCancelable(false) blocks back-press and
     * outside taps, so only Cancel or an arriving device closes it.
     */
    private fun showScanningDialog() {
        scanningDialog?.dismiss()
        scanningDialog = AlertDialog.Builder(this)
            .setTitle("Scanning for Devices")
            .setMessage("Please wait while scanning for Bluetooth printers...")
            .setCancelable(false)
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * A null or empty stored address means no printer was ever chosen, so nothing happens. The
     * toast is shown as soon as connectByAddress is called, before any result is known.
     */
    private fun autoReconnectIfAvailable() {
        if (!hasBluetoothPermissions()) return
        val savedAddress = LocalStore.getPrinterAddress(this)
        if (!savedAddress.isNullOrEmpty()) {
            bluetoothPrinter.connectByAddress(savedAddress)
            Toast.makeText(this, "Reconnecting to last printer...", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Labels read "name (address)", or just the address when the name is null or empty. map keeps
     * the order, so the tapped index which points at the matching entry in devices.
     */
    private fun showBluetoothDeviceSelector(devices: List<android.bluetooth.BluetoothDevice>) {
        if (devices.isEmpty()) {
            Toast.makeText(this, "No Bluetooth printers found", Toast.LENGTH_SHORT).show()
            return
        }
        val deviceNames = devices.map { device ->
            if (device.name.isNullOrEmpty()) {
                device.address
            } else {
                "${device.name} (${device.address})"
            }
        }
        // Replacing rather than stacking lets each scan update show a single dialog with every
        // device found so far.
        deviceSelectorDialog?.dismiss()
        deviceSelectorDialog = AlertDialog.Builder(this)
            .setTitle("Select Bluetooth Printer")
            .setItems(deviceNames.toTypedArray()) { _, which ->
                val selectedDevice = devices[which]
                // The address is saved right after connect is called, not after a confirmed
                // connection. A failed attempt still becomes the target for
                // autoReconnectIfAvailable.
                bluetoothPrinter.connect(selectedDevice)

                // Save the selected printer address
                LocalStore.setPrinterAddress(this, selectedDevice.address)
                Toast.makeText(this, "Connecting to ${selectedDevice.name ?: selectedDevice.address}", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showPermissionToast() {
        Toast.makeText(this, "Bluetooth permissions required to print", Toast.LENGTH_SHORT).show()
    }

    /**
     * Tries the saved printer every time the activity returns to the foreground, not only at
     * creation.
     */
    override fun onResume() {
        super.onResume()
        if (hasBluetoothPermissions()) {
            autoReconnectIfAvailable()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The connection does not outlive this screen. A later instance reconnects through the
        // address saved in LocalStore.
        bluetoothPrinter.disconnect()
    }
}
