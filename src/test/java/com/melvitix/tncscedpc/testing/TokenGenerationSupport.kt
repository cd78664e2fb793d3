// Test-side stand-in: the Bluetooth receipt printer paired with the device in the system's Bluetooth settings
// (a bonded device on Robolectric's adapter; the BlueToothService stand-in keeps what is sent to it).
package com.melvitix.tncscedpc.testing

import android.bluetooth.BluetoothAdapter
import org.robolectric.Shadows.shadowOf

object TokenGenerationSupport {
    const val PRINTER_ADDRESS = "00:11:22:33:44:55"

    /** Bluetooth on, one paired printer. */
    fun pairPrinter() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val printer = adapter.getRemoteDevice(PRINTER_ADDRESS)
        shadowOf(printer).setName("BT Receipt Printer")
        shadowOf(adapter).setBondedDevices(setOf(printer))
    }
}
