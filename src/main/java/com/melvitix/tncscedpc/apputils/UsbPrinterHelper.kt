/*
 * Drives a USB printer through UsbController. findAndConnectToFirstPrinter picks a device, asks
 * the system for USB permission and listens for the answer with a one-shot receiver. printText and
 * printImage then send data to that device. The chosen device lives in currentDevice, which every
 * print method reads and disconnect clears; print calls only check that it is non-null. Connection
 * messages from the controller arrive on the activity's main thread and show toasts.
 */
package com.melvitix.tncscedpc.apputils

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.melvitix.tncscedpc.utils.PrintPic
import com.zj.usbsdk.UsbController

class UsbPrinterHelper(private val activity: Activity) {

    companion object {
        private const val ACTION_USB_PERMISSION = "com.melvitix.USB_PERMISSION"
    }

    private var currentDevice: UsbDevice? = null

    /**
     * The handler runs on the main looper, so toasts and printing triggered by controller messages
     * happen on the UI thread; what 0 prints a test line after its toast, 1 only toasts, and other
     * codes are ignored.
     */
    private var usbController: UsbController = UsbController(activity, object : Handler(activity.mainLooper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    Toast.makeText(activity, "✅ USB Printer connected", Toast.LENGTH_SHORT).show()
                    printText("Hello from USB printer!\n")
                }
                1 -> Toast.makeText(activity, "❌ USB Printer disconnected", Toast.LENGTH_SHORT).show()
            }
        }
    })

    fun findAndConnectToFirstPrinter() {
        val usbList = usbController.usbList

        if (usbList.values.isNotEmpty()) {
            val device = usbList.values.first()
            // The device is stored before permission is answered, so print calls target it even
            // while the request is still pending.
            currentDevice = device

            // FLAG_MUTABLE is required from Android 12 so the system can add the granted and
            // device extras; setPackage keeps the broadcast inside this app so it reaches the
            // non-exported receiver.
            val mPermissionIntent = PendingIntent.getBroadcast(
                activity, 0,
                Intent(ACTION_USB_PERMISSION).setPackage(activity.packageName),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            )

            // Each call registers a new receiver, which removes itself after the first permission
            // broadcast whether permission was granted or denied.
            val usbReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (ACTION_USB_PERMISSION == intent.action) {
                        val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                        val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)

                        if (granted && usbDevice != null) {
                            Toast.makeText(activity, "✅ USB permission granted", Toast.LENGTH_SHORT).show()
                            // Now we can print immediately
                            printText("Hello from USB printer!\n")
                        } else {
                            Toast.makeText(activity, "❌ USB permission denied", Toast.LENGTH_SHORT).show()
                        }

                        // Errors from unregistering are swallowed so they cannot escape onReceive.
                        try {
                            activity.unregisterReceiver(this)
                        } catch (e: Exception) { /* ignore */ }
                    }
                }
            }

            val filter = IntentFilter(ACTION_USB_PERMISSION)
            // From API 33 the export flag goes straight to registerReceiver; on earlier versions
            // ContextCompat applies it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                androidx.core.content.ContextCompat.registerReceiver(
                    activity,
                    usbReceiver,
                    filter,
                    androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }

            val usbManager = activity.getSystemService(Context.USB_SERVICE) as UsbManager
            usbManager.requestPermission(device, mPermissionIntent)

        } else {
            Toast.makeText(activity, "No USB printers found", Toast.LENGTH_SHORT).show()
        }
    }

    // 🖨 Print example
    fun printText(text: String) {
        currentDevice?.let {
            // The controller is given GBK as the charset for the text.
            usbController.sendMsg(text, "GBK", it)
        } ?: Toast.makeText(activity, "Printer not connected", Toast.LENGTH_SHORT).show()
    }

    // Method to print an image via USB
    fun printImage(bitmap: Bitmap) {
        currentDevice?.let { device ->
            try {
                // PrintPic converts the bitmap into printer command bytes
                val printPic = PrintPic.instance.apply {
                    init(bitmap)
                }
                val cmd = printPic.printDraw()

                usbController.sendByte(cmd, device)
            } catch (e: Exception) {
                Toast.makeText(activity, "Image printing failed", Toast.LENGTH_SHORT).show()
            }
        } ?: Toast.makeText(activity, "USB printer not connected", Toast.LENGTH_SHORT).show()
    }

    // 🔚 Disconnect printer
    fun disconnect() {
        // currentDevice is cleared, so later print calls report that the printer is not connected.
        usbController.close()
        currentDevice = null
    }
}
