/*
 * Stand-in for UsbController of the vendor USB receipt-printer SDK (com.zj.usbsdk), which is not on
 * any package registry. usbList is the UsbManager's list of attached devices. The first send to a
 * device the app has permission for opens it (Handler message 0); close() closes it (message 1).
 * The bytes sent to an open device are kept in one buffer for the whole process, read back with
 * getPrintedBytes().
 */
package com.zj.usbsdk;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class UsbController {

    public static final int USB_CONNECTED = 0;
    public static final int USB_DISCONNECTED = 1;

    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    private final Handler handler;
    private final UsbManager usbManager;
    private UsbDevice openDevice = null;

    public UsbController(Activity activity, Handler handler) {
        this.handler = handler;
        this.usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
    }

    /** Every byte sent to an open device, in order, since the last clearPrintedBytes(). */
    public static byte[] getPrintedBytes() {
        synchronized (printed) {
            return printed.toByteArray();
        }
    }

    public static void clearPrintedBytes() {
        synchronized (printed) {
            printed.reset();
        }
    }

    public HashMap<String, UsbDevice> getUsbList() {
        if (usbManager == null) {
            return new HashMap<String, UsbDevice>();
        }
        return usbManager.getDeviceList();
    }

    public void sendMsg(String msg, String charset, UsbDevice dev) {
        if (msg == null) {
            return;
        }
        byte[] bytes;
        try {
            bytes = msg.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            bytes = msg.getBytes();
        }
        sendByte(bytes, dev);
    }

    public void sendByte(byte[] bytes, UsbDevice dev) {
        if (bytes == null || dev == null || !open(dev)) {
            return;
        }
        synchronized (printed) {
            printed.write(bytes, 0, bytes.length);
        }
    }

    public void close() {
        if (openDevice != null) {
            openDevice = null;
            handler.obtainMessage(USB_DISCONNECTED).sendToTarget();
        }
    }

    private boolean open(UsbDevice dev) {
        if (dev.equals(openDevice)) {
            return true;
        }
        if (usbManager == null || !usbManager.hasPermission(dev)) {
            return false;
        }
        openDevice = dev;
        handler.obtainMessage(USB_CONNECTED).sendToTarget();
        return true;
    }
}
