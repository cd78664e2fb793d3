/*
 * Wraps one eye-capture device SDK singleton (Iddk2000Apis) for one USB device at a time.
 * openDevice resolves the matching UsbDevice and asks for USB permission if it is missing;
 * otherwise it opens the device into a HIRICAMM handle stored in deviceHandle. Every later method
 * reads that shared handle. Each returns null, false or an empty list when the handle is absent,
 * when the SDK reports anything but IDDK_OK, or when it throws, and logs the failure instead of
 * rethrowing. Calls follow this order: open, initCamera, startCapture, poll getCaptureStatus, then
 * the result or compare calls, and finally closeDevice.
 */
package com.melvitix.tncscedpc.apputils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.evbefen.iddk.android.HIRICAMM
import com.evbefen.iddk.android.Iddk2000Apis
import com.evbefen.iddk.android.IddkCaptureMode
import com.evbefen.iddk.android.IddkCaptureOperationMode
import com.evbefen.iddk.android.IddkCaptureStatus
import com.evbefen.iddk.android.IddkComparisonResult
import com.evbefen.iddk.android.IddkDataBuffer
import com.evbefen.iddk.android.IddkDeviceInfo
import com.evbefen.iddk.android.IddkEyeSubType
import com.evbefen.iddk.android.IddkImage
import com.evbefen.iddk.android.IddkImageFormat
import com.evbefen.iddk.android.IddkImageKind
import com.evbefen.iddk.android.IddkInteger
import com.evbefen.iddk.android.IddkQualityMode
import com.evbefen.iddk.android.IddkResult

/**
 * Wrapper for EvbeFen iddk2000 APIs.
 *
 * Usage:
 * 1) initializeSdk()
 * 2) scanDevices() -> check connected devices
 * 3) openDevice(deviceName) (requests USB permission if needed)
 * 4) initCamera(), startCapture(...), wait, getCaptureStatus(), getResultImage(), getResultTemplate()
 * 5) compare1N() to search gallery
 * 6) deinitCamera(), closeDevice()
 */
class EvbeFenModule(private val context: Context) {

    companion object {
        private const val TAG = "EvbeFenModule"
        // Eye types
        const val EYE_UNKNOWN = 0
        /**
         * These values are passed as eyeSubtype to startCapture, which wraps them in
         * IddkEyeSubType unchanged.
         */
        const val EYE_RIGHT = 1
        const val EYE_LEFT = 2
        const val EYE_BOTH = 3
        /**
         * The PendingIntent in openDevice and the filter in registerUsbPermissionReceiver must use
         * this same action, or the permission result never reaches the receiver.
         */
        const val ACTION_USB_PERMISSION = "com.melvitix.tncscedpc.USB_PERMISSION"
    }

    /**
     * This instance is obtained once per module, and every SDK call in the class goes through it.
     */
    private val apis: Iddk2000Apis = Iddk2000Apis.getInstance(context)
    private val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

    // current open device handle
    private var deviceHandle: HIRICAMM? = null
    /**
     * This is recorded only after the SDK reports IDDK_OK from openDevice.
     */
    private var currentDeviceName: String? = null

    // No-op; always reports success
    fun initializeSdk(): Boolean {
        return true
    }

    /**
     * Scan attached EvbeFen devices and return list of names/paths.
     */
    fun scanDevices(): List<String> {
        try {
            val names = ArrayList<String>()
            // The SDK fills names in place, and the list is returned only on IDDK_OK. Any other
            // result or an exception gives an empty list, so callers cannot tell no devices from a
            // failed scan.
            val res = apis.scanDevices(names)
            if (res.getValue() == IddkResult.IDDK_OK) return names
        } catch (e: Exception) {
            Log.e(TAG, "scanDevices failed", e)
        }
        return emptyList()
    }

    /**
     * Open the device, requesting USB permission first if it is not granted yet.
     * Returns true if the device was opened.
     */
    fun openDevice(deviceName: String): Boolean {
        try {
            // Try to resolve UsbDevice and check permission first
            val usbDevice = findUsbDeviceByName(deviceName)
            // When no UsbDevice matches the name, the permission check is skipped and the SDK open
            // is attempted directly.
            if (usbDevice != null && !usbManager.hasPermission(usbDevice)) {
                // The intent is mutable so the system can add the device and the grant extras to
                // the broadcast. Setting the package limits delivery to this app.
                val pi = PendingIntent.getBroadcast(
                    context, 0, Intent(ACTION_USB_PERMISSION).setPackage(context.packageName),
                    PendingIntent.FLAG_MUTABLE
                )
                usbManager.requestPermission(usbDevice, pi)
                Log.w(TAG, "USB permission not granted yet")
                // After a permission request, the caller must call openDevice again once the
                // broadcast reports a grant; this call never waits for it.
                return false
            }
            val h = HIRICAMM()
            deviceHandle = h
            val r = apis.openDevice(deviceName, h)
            if (r.getValue() == IddkResult.IDDK_OK) {
                currentDeviceName = deviceName
                return true
            } else {
                Log.e(TAG, "openDevice failed: ${r.getValue()}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "openDevice exception", e)
        }
        return false
    }

    fun closeDevice(): Boolean {
        try {
            val h = deviceHandle ?: return false
            // The result of deinitCamera is ignored, and only the result of closeDevice decides
            // the return value.
            apis.deinitCamera(h)
            val r = apis.closeDevice(h)
            return r.getValue() == IddkResult.IDDK_OK
        } catch (e: Exception) {
            Log.e(TAG, "closeDevice failed", e)
        }
        return false
    }

    fun getDeviceInfo(): IddkDeviceInfo? {
        try {
            val h = deviceHandle ?: return null
            val info = IddkDeviceInfo()
            val r = apis.getDeviceInfo(h, info)
            if (r.getValue() == IddkResult.IDDK_OK) return info
        } catch (e: Exception) {
            Log.e(TAG, "getDeviceInfo failed", e)
        }
        return null
    }

    /**
     * Prepare camera. Returns the two values reported by the device on success.
     */
    fun initCamera(): Pair<Int, Int>? {
        try {
            val h = deviceHandle ?: return null
            val w = IddkInteger()
            val hgt = IddkInteger()
            // The SDK writes the two reported values into w and hgt, and they are returned in that
            // order as first and second.
            val r = apis.initCamera(h, w, hgt)
            if (r.getValue() == IddkResult.IDDK_OK) return Pair(w.getValue(), hgt.getValue())
        } catch (e: Exception) {
            Log.e(TAG, "initCamera failed", e)
        }
        return null
    }

    /**
     * Start capture operation.
     * Capture mode and operation mode are fixed to IDDK_TIMEBASED and IDDK_AUTO_CAPTURE.
     */
    fun startCapture(
        timeout: Int = 3,
        qualityMode: Int = IddkQualityMode.IDDK_QUALITY_NORMAL,
        eyeSubtype: Int = EYE_UNKNOWN,
        autoLeds: Boolean = true
    ): Boolean {
        try {
            val h = deviceHandle ?: return false
            // Capture and operation modes are fixed (time-based, auto capture). timeout and the
            // other arguments are passed to the SDK unchanged.
            val captureMode = IddkCaptureMode(IddkCaptureMode.IDDK_TIMEBASED)
            val quality = IddkQualityMode(qualityMode)
            val opMode = IddkCaptureOperationMode(IddkCaptureOperationMode.IDDK_AUTO_CAPTURE)
            val eyeType = IddkEyeSubType(eyeSubtype)
            val r = apis.startCapture(
                h, captureMode, timeout, quality, opMode, eyeType, autoLeds, null
            )
            return r.getValue() == IddkResult.IDDK_OK
        } catch (e: Exception) {
            Log.e(TAG, "startCapture failed", e)
        }
        return false
    }

    /**
     * Poll capture status.
     */
    fun getCaptureStatus(): Int? {
        try {
            val h = deviceHandle ?: return null
            val status = IddkCaptureStatus()
            val r = apis.getCaptureStatus(h, status)
            // The status is returned as a raw Int, so a null while polling means the query itself
            // failed, not a capture state.
            if (r.getValue() == IddkResult.IDDK_OK) return status.getValue()
        } catch (e: Exception) {
            Log.e(TAG, "getCaptureStatus failed", e)
        }
        return null
    }

    /**
     * Obtain resulting image (optional).
     */
    fun getResultImage(): List<IddkImage>? {
        try {
            val h = deviceHandle ?: return null
            val list = ArrayList<IddkImage>()
            val kind = IddkImageKind(IddkImageKind.IDDK_IKIND_K1)
            val fmt = IddkImageFormat(IddkImageFormat.IDDK_IFORMAT_MONO_RAW)
            val pad = IddkInteger(2)
            // The SDK appends images to list. An IDDK_OK result with an empty list is returned as
            // is, which differs from null on failure.
            val r = apis.getResultImage(h, kind, fmt, 0.toByte(), list, pad)
            if (r.getValue() == IddkResult.IDDK_OK) return list
        } catch (e: Exception) {
            Log.e(TAG, "getResultImage failed", e)
        }
        return null
    }

    /**
     * Extract EvbeFen template bytes.
     */
    fun getResultTemplate(): IddkDataBuffer? {
        try {
            val h = deviceHandle ?: return null
            val buf = IddkDataBuffer()
            val r = apis.getResultTemplate(h, buf)
            if (r.getValue() == IddkResult.IDDK_OK) return buf
        } catch (e: Exception) {
            Log.e(TAG, "getResultTemplate failed", e)
        }
        return null
    }

    /**
     * 1:N compare from device gallery.
     */
    fun compare1N(maxDistance: Float = 1.1f): List<IddkComparisonResult>? {
        try {
            val h = deviceHandle ?: return null
            val out = ArrayList<IddkComparisonResult>()
            // maxDistance defaults to 1.1 and is handed to the SDK unchanged. The SDK fills out,
            // which is returned only on IDDK_OK.
            val r = apis.compare1N(h, maxDistance, out)
            if (r.getValue() == IddkResult.IDDK_OK) return out
        } catch (e: Exception) {
            Log.e(TAG, "compare1N failed", e)
        }
        return null
    }

    fun deinitCamera(): Boolean {
        try {
            val h = deviceHandle ?: return false
            // closeDevice also deinitializes on its own, so calling this before closeDevice
            // deinitializes twice.
            val r = apis.deinitCamera(h)
            return r.getValue() == IddkResult.IDDK_OK
        } catch (e: Exception) {
            Log.e(TAG, "deinitCamera failed", e)
        }
        return false
    }

    // ---------------- Helpers ----------------

    private fun findUsbDeviceByName(name: String): UsbDevice? {
        // The first match in deviceList iteration order wins, even if several devices would match.
        val list = usbManager.deviceList.values
        for (dev in list) {
            // Match by device path or product name
            if (dev.deviceName == name || (dev.productName?.let { name.contains(it) } == true)) {
                return dev
            }
        }
        return null
    }

    /**
     * Register a BroadcastReceiver to receive USB permission results.
     */
    fun registerUsbPermissionReceiver(receiver: BroadcastReceiver) {
        val filter = IntentFilter(ACTION_USB_PERMISSION)
        // Use ContextCompat to handle API level differences safely
        ContextCompat.registerReceiver(
            context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun unregisterUsbPermissionReceiver(receiver: BroadcastReceiver) {
        // This must be given the same instance passed to registerUsbPermissionReceiver;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        context.unregisterReceiver(receiver)
    }
}
