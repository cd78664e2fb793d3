/*
 * Drives device screens and helpers directly with Robolectric, without logging in. It covers the
 * Bluetooth printer test screen, UsbPrinterHelper, the finger, face and iris RD test screens, and
 * EvbeFenModule for the USB iris camera. Printed output is read back from the byte buffers that
 * BlueToothService and UsbController expose, and each test clears the buffer it checks before
 * printing. RD service replies are fed in through DevicesSupport after each screen has started its
 * intent. AppDriver is used here for tap and stop only.
 */
package com.melvitix.tncscedpc.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evbefen.iddk.android.IddkImage
import com.melvitix.tncscedpc.MainActivity
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.EvbeFenModule
import com.melvitix.tncscedpc.apputils.UsbPrinterHelper
import com.melvitix.tncscedpc.testing.AppDriver
import com.melvitix.tncscedpc.testing.DevicesSupport
import com.melvitix.tncscedpc.ui.test.IrisRDServiceTestActivity
import com.qs.helper.printer.BlueToothService
import com.zj.usbsdk.UsbController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Printers and device screens: Bluetooth and USB printers, the RD-service test screens, the USB iris camera. */
@RunWith(RobolectricTestRunner::class)
class DevicesJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val d = AppDriver()

    @After
    fun tearDown() = d.stop()

    @Before
    fun grant() {
        // Granted before each test, so the printer picker and camera flows do not stop at a
        // permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT,
            android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.CAMERA)
    }

    /**
     * ISO-8859-1 maps every byte to exactly one character, so printer control bytes never break
     * the decoding.
     */
    private fun printed() = String(BlueToothService.getPrintedBytes(), Charsets.ISO_8859_1)

    @Test
    fun bluetoothPrinterConnectsPrintsAndReconnects() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val printer = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(printer).setName("RPP02N")
        shadowOf(adapter).setBondedDevices(setOf(printer))
        // The buffer is read through a static call and is shared across tests, so it is cleared
        // before this screen prints.
        BlueToothService.clearPrintedBytes()

        val screen = Robolectric.buildActivity(PrinterTestActivity::class.java).setup().get()
        DevicesSupport.idle()
        // nothing prints before a printer is connected
        assertFalse(screen.findViewById<Button>(R.id.btn_print_text).isEnabled)

        d.tap(screen.findViewById(R.id.btn_connect_printer))
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 0 is the only bonded printer set up above.
        picker.listView.performItemClick(null, 0, 0)
        DevicesSupport.idle()
        d.tap(screen.findViewById(R.id.btn_print_text))
        assertTrue(printed(), "TNCSC eDPC" in printed())
        val afterText = BlueToothService.getPrintedBytes().size
        d.tap(screen.findViewById(R.id.btn_print_image))
        // The image must add more than 48 bytes (384 / 8) beyond what the text print left.
        assertTrue(BlueToothService.getPrintedBytes().size > afterText + 384 / 8)

        // the saved printer is reconnected when the screen opens again
        Robolectric.buildActivity(PrinterTestActivity::class.java).setup()
        DevicesSupport.idle()
        assertEquals("Printer connected", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun usbPrinterPrintsOnceTheDeviceIsPermitted() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = UsbPrinterHelper(host)
        // With no USB devices registered yet, the helper only reports that none were found.
        helper.findAndConnectToFirstPrinter()
        assertEquals("No USB printers found", ShadowToast.getTextOfLatestToast())

        val device = Shadow.newInstanceOf(UsbDevice::class.java)
        // The device is built without a constructor, so its name is set by reflection.
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002")
        // Passing true registers the device with permission already granted.
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, true)
        UsbController.clearPrintedBytes()
        helper.findAndConnectToFirstPrinter()
        // the system answers the permission request
        host.sendBroadcast(Intent("com.melvitix.USB_PERMISSION").setPackage(host.packageName)
            .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true).putExtra(UsbManager.EXTRA_DEVICE, device))
        DevicesSupport.idle()
        helper.printImage(Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888))
        val out = UsbController.getPrintedBytes()
        assertTrue(String(out, Charsets.ISO_8859_1).startsWith("Hello from USB printer!\n"))
        // The output must be longer than 24 + 48 × 3 = 168 bytes.
        assertTrue(out.size > 24 + 48 * 3)
    }

    @Test
    fun fingerprintTestScreenAsksInfoThenCapturesAndParsesThePid() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The screen asks the RD service for INFO first; that reply is answered before capture is
        // enabled.
        DevicesSupport.answerInfo(screen, "in.gov.uidai.rdservice.fp.INFO")
        val button = screen.findViewById<Button>(R.id.captureButton)
        d.tap(button)
        DevicesSupport.idle()
        // Error 700 produces the failure toast; the request asked for one finger, as fCount="1"
        // shows.
        val sent = DevicesSupport.answerCapture(screen, "in.gov.uidai.rdservice.fp.CAPTURE", errCode = 700)
        assertTrue(sent.getStringExtra("PID_OPTIONS")!!.contains("fCount=\"1\""))
        assertEquals("Capture failed!\nError 700: Capture timed out", ShadowToast.getTextOfLatestToast())
        d.tap(button)
        DevicesSupport.idle()
        DevicesSupport.answerCapture(screen, "in.gov.uidai.rdservice.fp.CAPTURE")
        // After a successful capture the button's label changes to Recapture.
        assertEquals("Recapture", button.text.toString())
    }

    @Test
    fun faceAndIrisTestScreensSendTheirCaptureIntents() {
        val face = Robolectric.buildActivity(FaceCaptureActivity::class.java).setup().get()
        d.tap(face.findViewById(R.id.btnCaptureFace))
        DevicesSupport.idle()
        val req = shadowOf(face).nextStartedActivityForResult
        assertEquals("in.gov.uidai.rdservice.face.CAPTURE", req.intent.action)
        shadowOf(face).receiveResult(req.intent, Activity.RESULT_CANCELED,
            Intent().putExtra("errCode", "730").putExtra("errInfo", "Face not found"))
        assertEquals("Face capture failed: 730 - Face not found", ShadowToast.getTextOfLatestToast())
        d.tap(face.findViewById(R.id.btnCaptureFace))
        DevicesSupport.idle()
        DevicesSupport.answerCapture(face, "in.gov.uidai.rdservice.face.CAPTURE", "request", "response")
        // The latest toast is still the earlier failure message, so this answer raised no new
        // failure toast.
        assertEquals("Face capture failed: 730 - Face not found", ShadowToast.getTextOfLatestToast())

        val iris = Robolectric.buildActivity(IrisRDServiceTestActivity::class.java).setup().get()
        d.tap(iris.findViewById(R.id.btn_info))
        DevicesSupport.answerInfo(iris, "in.gov.uidai.rdservice.iris.INFO")
        d.tap(iris.findViewById(R.id.btn_capture))
        val sent = DevicesSupport.answerCapture(iris, "in.gov.uidai.rdservice.iris.CAPTURE")
        // The iris request asks for one eye, as iCount="1" shows.
        assertTrue(sent.getStringExtra("PID_OPTIONS")!!.contains("iCount=\"1\""))
        val status = iris.findViewById<TextView>(R.id.txt_status).text.toString()
        assertTrue(status, "Stand-in RD service" in status && "PID_DATA received" in status)
    }

    @Test
    fun usbIrisCameraCapturesAnImageAndATemplate() {
        // The calls follow the device's lifecycle: SDK, scan, open, camera, capture, results, then
        // teardown in reverse.
        val cam = EvbeFenModule(app)
        assertTrue(cam.initializeSdk())
        val name = cam.scanDevices().single()
        assertTrue(cam.openDevice(name))
        assertNotNull(cam.initCamera())
        assertTrue(cam.startCapture())
        assertNotNull(cam.getCaptureStatus())
        val image: IddkImage = cam.getResultImage()!!.first()
        assertNotNull(image)
        assertNotNull(cam.getResultTemplate())
        // With nothing enrolled, 1:N comparison returns an empty list.
        assertEquals(emptyList<Any>(), cam.compare1N())
        assertTrue(cam.deinitCamera())
        assertTrue(cam.closeDevice())
        // Once the device is closed, initCamera returns null instead of a camera.
        assertEquals(null, cam.initCamera())
    }
}
