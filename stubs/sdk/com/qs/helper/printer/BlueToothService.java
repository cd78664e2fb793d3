/*
 * Stand-in for BlueToothService of the vendor Bluetooth receipt-printer SDK (com.qs.helper.printer),
 * which is not on any package registry. No radio is used: connecting to a valid address succeeds at
 * once, and the bytes written while connected are kept in one buffer for the whole process, read
 * back with getPrintedBytes(). States go to the Handler as message 1 with the code in arg1:
 * 6 connected, 5 connection failed.
 */
package com.qs.helper.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.util.Set;

public class BlueToothService {

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_WRITE = 3;
    public static final int STATE_CONNECT_FAILED = 5;
    public static final int STATE_CONNECTED = 6;

    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    public interface OnReceiveDataHandleEvent {
        void OnReceive(BluetoothDevice device);
    }

    private final Context context;
    private final Handler handler;
    private OnReceiveDataHandleEvent onReceive = null;
    private String connectedAddress = null;

    public BlueToothService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Every byte written while connected, in order, since the last clearPrintedBytes(). */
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

    public void setOnReceive(OnReceiveDataHandleEvent onReceive) {
        this.onReceive = onReceive;
    }

    /** Reports each bonded device of the default adapter as found. */
    public void ScanDevice() {
        Set<BluetoothDevice> devices = GetBondedDevice();
        if (devices == null || onReceive == null) {
            return;
        }
        for (BluetoothDevice device : devices) {
            onReceive.OnReceive(device);
        }
    }

    public void StopScan() {
    }

    public void ConnectToDevice(String address) {
        if (address != null && BluetoothAdapter.checkBluetoothAddress(address)) {
            connectedAddress = address;
            sendState(STATE_CONNECTED);
        } else {
            connectedAddress = null;
            sendState(STATE_CONNECT_FAILED);
        }
    }

    public void connect(BluetoothDevice device) {
        ConnectToDevice(device == null ? null : device.getAddress());
    }

    public Set<BluetoothDevice> GetBondedDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        try {
            return adapter.getBondedDevices();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Kept only while connected, as a real printer prints nothing otherwise. */
    public void write(byte[] out) {
        if (out == null || connectedAddress == null) {
            return;
        }
        synchronized (printed) {
            printed.write(out, 0, out.length);
        }
        handler.obtainMessage(MESSAGE_WRITE, -1, -1, out).sendToTarget();
    }

    public void DisConnected() {
        connectedAddress = null;
    }

    private void sendState(int state) {
        handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }
}
