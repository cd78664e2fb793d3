/*
 * Gives an app access to supported USB devices through Android's UsbManager, holding each opened
 * device in one slot of three 16-entry tables: connection, bulk IN endpoint and bulk OUT endpoint.
 * scanDevice must run first; it rebuilds parallel lists of device paths, display names like
 * "<name> #n" and product ids. openDevice takes one of those names and opens the matching device
 * into the slot numbered by the name's list position. getDeviceDescriptor turns the name into the
 * connection's file descriptor, which read, write, ioclt and closeDevice take as the handle and
 * map back to a slot. handleCommand performs the reads, writes and ioctl requests through one
 * shared 16 KB buffer and returns negative codes on failure.
 */
package com.evbefen.driver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.evbefen.iddk.android.IddkResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class UsbController {
	/**
	 * Starting value of mReadTimeout; reads use that field, so ioctl code 0x10 can replace it.
	 */
	private static final int USB_DEFAULT_READ_TIMEOUT = 10000; // timeout in milisecond
	
	/**
	 * Used unchanged for every bulk OUT chunk in handleCommand.
	 */
	private static final int USB_DEFAULT_WRITE_TIMEOUT = 10000; // timeout in milisecond
	
	/**
	 * Size of mIOData and the largest chunk one bulk read asks for; write chunks are bounded by
	 * the OUT endpoint's max packet size instead.
	 */
	private static final int USB_MAX_TRANSFER_SIZE = 1024 * 16; // bytes
	
	/**
	 * Timeout for every control transfer, both in analyzeDevice and in the ioctl cases.
	 */
	private static final int USB_CONTROL_GET_TIMEOUT	= 5000; // timeout in milisecond
	
	/**
	 * Number of slots in conn, mEpIN and mEpOUT; a slot number is a device's position in the scan
	 * lists, so that position has to stay below this count.
	 */
	private static final int USB_MAX_DEVICES			= 16;
	
	// actions handled by handleCommand
	private static final int USB_ACTION_IOCTL = 32;
	
	private static final int USB_ACTION_READ = 33;
	
	private static final int USB_ACTION_WRITE = 34;
	
	private Context mApplicationContext = null;
	
	private UsbManager mUsbManager = null;
	
	private UsbNotification mNotification = null;
	
	/**
	 * Bulk IN endpoint of interface 0 for each slot, set by analyzeDevice; handleCommand refuses
	 * any action while it is null.
	 */
	private UsbEndpoint[] mEpIN = null;
	
	/**
	 * Bulk OUT endpoint for each slot; it is set and cleared together with the IN endpoint and the
	 * connection.
	 */
	private UsbEndpoint[] mEpOUT = null;
	
	/**
	 * Open connection for each slot; a non-null entry marks the slot as open, and its file
	 * descriptor is the handle that callers pass back.
	 */
	private UsbDeviceConnection[] conn = null;
	
	/**
	 * Filled together with deviceNames and deviceProductIds on each scan, so one index refers to
	 * the same device in all three lists.
	 */
	private ArrayList<String> devicePaths = null;
	
	/**
	 * Display names handed to callers; openDevice and getDeviceDescriptor look a name up here, and
	 * its index becomes the slot number.
	 */
	private ArrayList<String> deviceNames = null;
	
	/**
	 * Read by getDeviceProductId through the slot of an open handle, which works because the slot
	 * number and the list index are the same.
	 */
	private ArrayList<Integer> deviceProductIds = null;
	
	/**
	 * Read timeout in milliseconds. ioctl code 0x10 sets it in whole seconds, and getReadTimeout
	 * reports it in seconds.
	 */
	private int mReadTimeout = USB_DEFAULT_READ_TIMEOUT;
	
	/**
	 * Callback for a device without permission; openDevice's version asks the user, while the
	 * receiver's version only logs.
	 */
	private interface IPermissionListener {
        void onPermissionDenied(UsbDevice d);
    }
	
	/**
	 * Staging buffer shared by all slots: each write chunk is copied into it before sending, and
	 * each read chunk lands in it before being copied out.
	 */
	private byte[] mIOData = new byte[USB_MAX_TRANSFER_SIZE];
	
	/**
	 * When false, openDevice only returns -7 for a device without permission and asks the user
	 * nothing.
	 */
	private boolean requestPermission = true;
	
	/**
	 * Used by the scan to request permission for each device that lacks it, without waiting for
	 * the answer.
	 */
	PendingIntent mPermissionIntent = null;
	
	/**
	 * Action of the broadcast that PermissionReceiver checks after openDevice requests permission.
	 */
	private static final String ACTION_USB_PERMISSION = "com.evbefen.driver.USB_PERMISSION";
	
	/**
	 * Registered only on openDevice's permission path; because its listener just logs, a denial
	 * reported here does not start another request.
	 */
	private BroadcastReceiver mPermissionReceiver = 
	        new PermissionReceiver(new IPermissionListener() {
	        	
	            @Override
	            public void onPermissionDenied(UsbDevice device) {
	            	UsbLog.writeToFile("Permission denied on " + device.getDeviceId(), UsbLog.LEVEL_DRIVER);
	            }
	        });
	
	/**
	 * Class constructor.
	 * @param context the context of application
	 * @param isRequestPermission request permission when open device
	 * failed due to missing permission
	 */
	public UsbController(Context context, boolean isRequestPermission) {
		mApplicationContext = context;
		mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		
		// clear contents of log file
		UsbLog.clearFile();
		
		devicePaths = new ArrayList<String>();
		deviceNames = new ArrayList<String>();
		deviceProductIds = new ArrayList<Integer>();
		
		requestPermission = isRequestPermission;
		mNotification = UsbNotification.getInstance(context);
		
		conn = new UsbDeviceConnection[USB_MAX_DEVICES];
		mEpIN = new UsbEndpoint[USB_MAX_DEVICES];
		mEpOUT = new UsbEndpoint[USB_MAX_DEVICES];
		// Every slot starts empty; handleCommand and getDeviceIndex treat null as not open.
		for (int index = 0; index < USB_MAX_DEVICES; index ++) {
			conn[index] = null;
			mEpIN[index] = null;
			mEpOUT[index] = null;
		}
		
		Intent permissionIntent = new Intent("EVBEFEN_USB_PERMISSION");
		permissionIntent.setPackage(mApplicationContext.getPackageName());
		// The system adds the device and the grant result to this intent as extras, which is why
		// it cannot be immutable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // mutable flag is required for Android version 12+
			mPermissionIntent = PendingIntent.getBroadcast(mApplicationContext, 0, permissionIntent, PendingIntent.FLAG_MUTABLE);
		} else {
			mPermissionIntent = PendingIntent.getBroadcast(mApplicationContext, 0, permissionIntent, 0);
		}
	}
	
	/**
	 * Get read timeout
	 * @return the timeout in second unit
	 */
	public byte getReadTimeout() {
		// Integer division drops the fraction: the default 10000 ms gives 10.
		return (byte) (mReadTimeout / 1000);
	}
	
	/**
	 * Write data to USB.
	 * @param udo data object
	 * @param device descriptor of the device
	 * @return the number of bytes wrote, otherwise a negative error code
	 */
	
	public int write(UsbDataObject udo, int device) {
		// The handle is a connection file descriptor; a missing data object or buffer, or a handle
		// with no open slot, returns -1 before the device is touched.
		if (udo == null) {
			return -1;
		}
		if (udo.data == null) {
			return -1;
		}
		int index = getDeviceIndex(device);
		if (index < 0) {
			return -1;
		}
		return handleCommand(udo,
			USB_ACTION_WRITE,
			-1,
			index);
	}
	
	/**
	 * Read data from USB.
	 * @param udo data object
	 * @param device descriptor of the device
	 * @return the number of bytes read, otherwise a negative error code.
	 */
	public int read(UsbDataObject udo, int device) {
		if (udo == null) {
			return -1;
		}
		int index = getDeviceIndex(device);
		if (index < 0) {
			return -1;
		}
		// Returns udo.length once every requested byte has arrived, or -2 as soon as one bulk read
		// fails.
		return handleCommand(udo,
			USB_ACTION_READ,
			-1,
			index);
	}
	
	/**
	 * The ioctl() function manipulates the underlying device parameters
	 * of special files. In particular, many operating characteristics of
	 * character special files (e.g., terminals) may be controlled with ioctl()
	 * requests.
	 * @param controlCode the ioctl code
	 * @param udo data object
	 * @param device descriptor of opened device
	 * @return a negative error code if failed
	 */
	public int ioclt(int controlCode, UsbDataObject udo, int device) {
		if (udo == null) {
			return -1;
		}
		int index = getDeviceIndex(device);
		if (index < 0) {
			return -1;
		}
		int ret = handleCommand(udo,
				USB_ACTION_IOCTL,
				controlCode,
				index);
		// handleCommand gives -1 for unknown codes and -4 or -6 for failed or unsupported ones;
		// each failure is logged with IddkResult's text for the code.
		if (ret < 0) {
			UsbLog.writeToFile(String.format("ioctl(code = %d) failed. %s", 
				controlCode, new IddkResult(ret).toString()), UsbLog.LEVEL_DRIVER);
		}
		return ret;
	}
	
	/**
	 * Scan USB devices.
	 * @param pluggedDevices pointed to an array list of devices.
	 * @return 0 if the function succeeded.
	 */
	public int scanDevice(ArrayList<String> pluggedDevices) {
		if (pluggedDevices == null) {
			UsbLog.writeToFile("ScanDevice: invalid parameter !", UsbLog.LEVEL_DRIVER);
			return -1;
		}
		// Clearing first leaves the caller's list holding exactly the names from this scan, in the
		// same order as the controller's own lists.
		pluggedDevices.clear();
		return enumerate(pluggedDevices);
	}
	
	/**
	 * Open USB device.
	 * @param devPath device path, it is obtained by call ScanDevice
	 * @return 0 if the device was opened, otherwise a negative error code.
	 */
	public int openDevice(String devPath) {
		UsbLog.writeToFile("UsbController.openDevice", UsbLog.LEVEL_IDDK);
		
		if (devPath == null) {
			UsbLog.writeToFile(String.format("OpenDevice: invalid parameter. '%s'", devPath), UsbLog.LEVEL_DRIVER);
			return -1;
		}
		// Returns 0 when opened, -7 when permission is missing or opening or claiming fails, -8
		// when no attached supported device has the path recorded for devPath, and -1 without a
		// UsbManager. The listener runs only when permission is missing and requestPermission is
		// true.
		int ret = enumerate(new IPermissionListener() {
			
    	    @Override
			public void onPermissionDenied(final UsbDevice device) {
    	    	UsbLog.writeToFile("-->onPermissionDenied", UsbLog.LEVEL_DRIVER);
    	    	
    	    	UsbManager usbMan = (UsbManager) mApplicationContext.getSystemService(Context.USB_SERVICE);
    	    	PendingIntent permissionIntent = null;
    	    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // mutable flag on Android version 12+
    	    		permissionIntent = PendingIntent.getBroadcast(mApplicationContext, 0,
    	    			new Intent(ACTION_USB_PERMISSION).setPackage(mApplicationContext.getPackageName()),
    	    			PendingIntent.FLAG_MUTABLE);
    	    	} else {
    	    		permissionIntent = PendingIntent.getBroadcast(mApplicationContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
    	    	}
    	    	// register a broadcast receiver that gets the permission result
    	    	mApplicationContext.registerReceiver(mPermissionReceiver, new IntentFilter(ACTION_USB_PERMISSION));
    	    	// The answer arrives later as an ACTION_USB_PERMISSION broadcast; enumerate has
    	    	// already returned -7, so openDevice must be called again after access is granted.
    	    	usbMan.requestPermission(device, permissionIntent);
    	    	UsbLog.writeToFile("<--onPermissionDenied", UsbLog.LEVEL_DRIVER);
    	    }
    	}, devPath);
		return ret;
	}
	
	/**
	 * Close USB device.
	 * @param device the descriptor of opened device.
	 * @return <ul>
	 * 	<li><code>0</code> if the function succeeded
	 *	<li><code>-1</code> if the descriptor is invalid or closing failed.
	 * </ul>
	 */
	public int closeDevice(int device) {
		int index = getDeviceIndex(device);
		if (index < 0) {
			return -1;
		}
		// getDeviceIndex only matches non-null connections, so the slot found here is open. The
		// endpoints are cleared with the connection so that handleCommand refuses the slot
		// afterwards, and the deviceNames entry is kept so that the name can be reopened without a
		// rescan.
		try {
			// closing the device
			if (conn != null) {
				if (conn[index] != null) {
					conn[index].close();
					conn[index] = null;
					mEpOUT[index] = null;
					mEpIN[index] = null;
				}
			}
		} catch (IllegalArgumentException ex) {
			return -1;
		}
		return 0;
	}
	
	/**
	 * Closes every open slot; an IllegalArgumentException stops the loop and returns -1, with any
	 * later slots left open.
	 */
	public int closeDevices() {
		try {
			// closing the device
			if (conn != null) {
				for (int index = 0; index < conn.length; index ++) {
					if (conn[index] != null) {
						conn[index].close();
						conn[index] = null;
						mEpOUT[index] = null;
						mEpIN[index] = null;
					}
				}
			}
		} catch (IllegalArgumentException ex) {
			return -1;
		}
		return 0;
	}
	
	/***
	 * check to see if device is opened
	 * @return true if the connection table exists
	 */
	public boolean checkIfDeviceOpened() {
		// Only tests that the connection table is allocated, which the constructor always does;
		// individual slots are not examined.
		if (conn != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Looks devPath up in deviceNames and returns the file descriptor of that slot's connection; 0
	 * means the name is unknown or the slot is not open, so the device must be opened first.
	 */
	public int getDeviceDescriptor(String devPath) {
		
		int index = getDeviceIndex(devPath);
		if (index < 0) { 
			return 0; // there is an error
		}
		if ((index >= 0) && (index < USB_MAX_DEVICES)) {
			int devDes = 0;
			if (conn[index] == null) {
				return devDes;
			}
			devDes = conn[index].getFileDescriptor();
			return devDes;
		}
		return 0;
	}
	
	/**
	 * Linear search over all slots comparing file descriptors; closed slots are skipped, so the
	 * handle of a closed device yields -1.
	 */
	private int getDeviceIndex(int device) {
		for (int index = 0; index < conn.length; index ++) {
			if (conn[index] != null) {
				if (conn[index].getFileDescriptor() == device) {
					return index;
				}
			}
		}
		return -1; // not found
	}
	
	/**
	 * The handle is mapped to its slot, and that slot number is used as the index into the latest
	 * scan's product id list.
	 */
	public int getDeviceProductId(int device) {
		int index = getDeviceIndex(device);
		return deviceProductIds.get(index).intValue();
	}
	
	/**
	 * Returns the position of the exact display name, for example "<name> #2", or -1; that
	 * position is also the connection slot.
	 */
	private int getDeviceIndex(String devPath) {
		for (int index = 0; index < deviceNames.size(); index ++) {
			if (devPath.equals(deviceNames.get(index))) {
				return index;
			}
		}
		return -1; // not found
	}
	
	// devPath: <xyz> #i
	// means that: order i of nameOfDevice(deviceProductIds.get(i))
	private String getDevicePath(String devPath) {
		String str = "";
		if (deviceNames.size() == devicePaths.size()) {
			for (int i = 0; i < deviceNames.size(); i++) {
				if (devPath.equals(deviceNames.get(i))) {
					str = devicePaths.get(i);
					break; 
				}
			}
		}
		return str;
	}
	
	/**
	 * Walks the current system device list for a supported device whose system path is the one
	 * recorded for devPath at scan time, checks permission, then opens it into the slot given by
	 * devPath's list position.
	 */
	private int enumerate(IPermissionListener permissionListener, String devPath) {
		if (mUsbManager == null) {
			return -1;
		}
		// Enumerate USB devices
		UsbDevice device;
		HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
		for (Iterator<UsbDevice> it = deviceList.values().iterator(); it.hasNext();) {
			device = it.next();
			
			// Formats each id as four uppercase hex digits; for example, vendor 0x1A2B and product
			// 0x00FF give "1A2B:00FF".
			String vid_pid_str = String.format("%04X:%04X", device.getVendorId(), device.getProductId());

			UsbLog.writeToFile("Found device: " + vid_pid_str, UsbLog.LEVEL_DRIVER);
			
			if (UsbProductId.isDeviceSupported(device.getVendorId(), device.getProductId())) {
				UsbLog.writeToFile("Device under: " + device.getDeviceName(), UsbLog.LEVEL_DRIVER);
				
				// Unsupported devices are skipped before this comparison, so a path recorded at
				// scan time matches only while that supported device is still attached.
				if (getDevicePath(devPath).equals(device.getDeviceName())) {
					UsbLog.writeToFile("Specified device matched with: " + devPath, UsbLog.LEVEL_DRIVER);
					
					if (!mUsbManager.hasPermission(device)) {
						UsbLog.writeToFile("Permission denied!", UsbLog.LEVEL_DRIVER);
						if (requestPermission == true) {
							permissionListener.onPermissionDenied(device);
						}
						// -7 is returned even when a request was just made; the caller has to
						// retry after the user answers.
						return -7;
					}
					
					UsbLog.writeToFile("Have permission to access to device!", UsbLog.LEVEL_DRIVER);
					
					int retVal = analyzeDevice(device, getDeviceIndex(devPath));
					UsbLog.writeToFile("<--enumerate: " + retVal, UsbLog.LEVEL_DRIVER);
					return retVal;
				}
			}
		}
		// No attached supported device matched; for example, the name did not come from the latest
		// scan or the device was unplugged.
		return -8;
	}
	
	/**
	 * Rebuilds the three lists from the current system device list without opening anything;
	 * connections that are already open keep their slots even if the new list orders devices
	 * differently.
	 */
	private int enumerate(ArrayList<String> pluggedDevices) {
		UsbLog.writeToLogCat("enumerating");
		if (mUsbManager == null) {
			return -1;
		}
		UsbDevice device;
		HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList(); 
		
		//clear the device paths, product ids, names list
		devicePaths.clear();
		deviceNames.clear();
		deviceProductIds.clear();
		
		// Enumerate USB devices
		if (deviceList != null) {
			// devIndex counts every attached device, supported or not, so with three devices of
			// which the second is unsupported the names end in "#1" and "#3". HashMap iteration
			// order is unspecified, so the numbering can change between scans.
			int devIndex = 0; // device index starts from 1
			for (Iterator<UsbDevice> it = deviceList.values().iterator(); it.hasNext();) {
				device = it.next();
				devIndex += 1;

			
				String vid_pid_str = String.format("%04X:%04X", device.getVendorId(), device.getProductId());

				UsbLog.writeToFile("Found device: " + vid_pid_str, UsbLog.LEVEL_DRIVER);
				UsbLog.writeToLogCat("Found device: " + vid_pid_str);

				if (UsbProductId.isDeviceSupported(device.getVendorId(), device.getProductId())) {
					UsbLog.writeToFile("Device under: " + device.getDeviceName(), UsbLog.LEVEL_DRIVER);

					//add device paths, deviceNames, deviceProductIds
					devicePaths.add(device.getDeviceName());
					// The same string goes to the caller's list and to deviceNames, so a name the
					// caller passes back is found by exact match.
					pluggedDevices.add(UsbProductId.nameOfDevice(device.getProductId()) + " #" + devIndex);
					deviceNames.add(UsbProductId.nameOfDevice(device.getProductId()) + " #" + devIndex);
					deviceProductIds.add(device.getProductId());
					
					if (!mUsbManager.hasPermission(device)) {
						// The result arrives later as an "EVBEFEN_USB_PERMISSION" broadcast; the
						// scan does not wait for it.
						mUsbManager.requestPermission(device, mPermissionIntent);
					}
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * Opens device into slot deviceIndex, claims interface 0 and picks its bulk endpoints; returns
	 * 0 only when both an IN and an OUT bulk endpoint exist, and otherwise -7 with the slot left
	 * empty.
	 */
	private int analyzeDevice(UsbDevice device, int deviceIndex) {
		UsbLog.writeToFile("-->analyzeDevice", UsbLog.LEVEL_DRIVER);
		
		int retCode = -7;
		// Any earlier connection in this slot is closed first, so reopening the same name does not
		// leave the old connection open.
		if (conn[deviceIndex] != null) {
			conn[deviceIndex].close();
		}
		mEpIN[deviceIndex] = null;
		mEpOUT[deviceIndex] = null;
		conn[deviceIndex] = mUsbManager.openDevice(device);
		
		if (conn[deviceIndex] == null) {
			return -7;
		}
		
		// A device with no interfaces still receives the vendor control request, but it is then
		// closed and reported as -7 whatever the request returned.
		if (device.getInterfaceCount() <= 0) {
			int ret = conn[deviceIndex].controlTransfer(0x41, 1, 0, 0, null, 0,
					USB_CONTROL_GET_TIMEOUT);
			UsbLog.writeToFile("Data control return: " + ret, UsbLog.LEVEL_DRIVER);
			if (ret < 0) {
				UsbLog.writeToFile(String.format(
					"controlTransfer(USB_REQUEST_TYPE_HOST_TO_DEVICE) failed: %d", ret), UsbLog.LEVEL_DRIVER);
			}
			UsbLog.writeToFile("There is no interface in usb !", UsbLog.LEVEL_DRIVER);
			conn[deviceIndex].close();
			conn[deviceIndex] = null;
			return -7;
		}
		
		
		// With force set to true, Android detaches any kernel driver bound to the interface before
		// claiming it.
		if (conn[deviceIndex].claimInterface(device.getInterface(0), true) != true) {
			UsbLog.writeToFile("Claim interface failed !", UsbLog.LEVEL_DRIVER);
			conn[deviceIndex].close();
			conn[deviceIndex] = null;
			return -7;
		}
		
		UsbInterface ui = device.getInterface(0);
		// Non-bulk endpoints are ignored; if one direction has several bulk endpoints, the last
		// one listed is kept.
		for (int i = 0; i < ui.getEndpointCount(); i++) {
			if (ui.getEndpoint(i).getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
				continue;
			}
			if (ui.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_IN) {
				UsbLog.writeToFile("Endpoint IN found !", UsbLog.LEVEL_DRIVER);
				mEpIN[deviceIndex] = ui.getEndpoint(i);
			} else {
				UsbLog.writeToFile("Endpoint OUT found!", UsbLog.LEVEL_DRIVER);
				mEpOUT[deviceIndex] = ui.getEndpoint(i);
				
			}
		}
		
		if (mEpIN[deviceIndex] != null && mEpOUT[deviceIndex] != null) {
			retCode = 0;
		} else {
			UsbLog.writeToFile("No endpoint found !", UsbLog.LEVEL_DRIVER);
			conn[deviceIndex].close();
			conn[deviceIndex] = null;
			mEpIN[deviceIndex] = null;
			mEpOUT[deviceIndex] = null;
		}
		UsbLog.writeToFile("<--analyzeDevice: " + retCode, UsbLog.LEVEL_DRIVER);
		return retCode;
	}
	
	/**
	 * Requires an open connection with both endpoints, otherwise -1. Write and read return
	 * udo.length on full success, or -3 or -2 on the first failed transfer. ioctl returns the
	 * result for its code, -1 for an unlisted code, and any other action returns 0.
	 */
	private int handleCommand(UsbDataObject udo, int action, int code, int deviceIndex) {
		int retCode = -1;

		if (conn[deviceIndex] == null) {
			return retCode;
		}
		
		if (mEpOUT[deviceIndex] == null) {
			return retCode;
		}
		
		if (mEpIN[deviceIndex] == null) {
			return retCode;
		}
		
		if (action == USB_ACTION_WRITE) {
			int remaining = udo.length;
			int tmpWrite = 0;
			int destWrite = 0;
			// Each bulk write is at most one max packet. With udo.length 100 and a 64-byte packet,
			// the first transfer sends bytes 0 to 63 and the next sends 64 to 99. remaining drops
			// by what bulkTransfer reports, so a short send resumes from the right offset.
			int maxPacketSize = mEpOUT[deviceIndex].getMaxPacketSize();
			while (remaining > 0) {
				tmpWrite = Math.min(remaining, maxPacketSize);
				destWrite = udo.length - remaining;
				// copy data to transfer buffer
				System.arraycopy(udo.data, destWrite, mIOData, 0, tmpWrite);
				// transfer to device
				retCode = conn[deviceIndex].bulkTransfer(
					mEpOUT[deviceIndex],
					mIOData,
					tmpWrite,
					USB_DEFAULT_WRITE_TIMEOUT);

				if (retCode < 0) {
					// Bytes already sent stay sent; the caller only sees -3.
					return -3; // write error
				}
				remaining -= retCode;
			}
			return udo.length;
		} else {
			if (action == USB_ACTION_READ) {
				int tmpRead = 0;
				int dstRead = 0;
				int remaining = udo.length;
				while (remaining > 0) {
					// Read chunks are capped at the buffer size: a 20000-byte request reads 16384
					// bytes and then 3616, each copied into udo.data at the offset already filled.
					tmpRead = 
						(remaining > USB_MAX_TRANSFER_SIZE) ? 
							USB_MAX_TRANSFER_SIZE : remaining;
					tmpRead = conn[deviceIndex].bulkTransfer(
						mEpIN[deviceIndex],
						mIOData,
						tmpRead,
						mReadTimeout);
					
					if (tmpRead < 0) {
						return -2; // read error
					}
					
					dstRead = udo.length - remaining;
					System.arraycopy(mIOData, 0, udo.data, dstRead, tmpRead);
					remaining -= tmpRead;
				}
				return udo.length;
			} else {
				if (action == USB_ACTION_IOCTL) {
					switch(code) {
					case 0x10: // set read timeout, in seconds
						// A zero request falls back to 0x10 seconds, which is 16000 ms, and that
						// value is written back into udo.data[0]; a value of 5 becomes 5000 ms.
						if (udo.data[0] == 0) {
							udo.data[0] = 0x10; // default value of timeout
						}
						mReadTimeout = udo.data[0] * 1000;
						retCode = 0;
						break;
					case 0x11: // fixed device information
						// Replaces udo.data with a new 4-byte array rather than filling the
						// caller's buffer, so the result must be read from udo.data after the
						// call.
						udo.data = new byte[4];
						udo.data[0] = 0;
						udo.data[1] = 0;
						udo.data[2] = 0;
						udo.data[3] = 1;
						udo.length = 4;
						retCode = 0;
						break;
					case 0x12: // vendor request from host to device
						// Sends a zero-length vendor request; a non-negative return value from the
						// transfer is passed back unchanged.
						retCode = conn[deviceIndex].controlTransfer(0x41, 1, 0, 0, null, 0,
								USB_CONTROL_GET_TIMEOUT);
						UsbLog.writeToFile("Data control return: " + retCode, UsbLog.LEVEL_DRIVER);
						if (retCode < 0) {
							UsbLog.writeToFile(String.format(
								"controlTransfer(USB_REQUEST_TYPE_HOST_TO_DEVICE) failed: %d", retCode), UsbLog.LEVEL_DRIVER);
							retCode = -4;
						}
						break;
					case 0x13:
					case 0x17:
					case 0x18:
						retCode = -6; // not supported
						break;
					case 0x14: // USB_DEVICE_GET_VERSION
						// Reads 4 bytes into the caller's udo.data, so it must hold at least 4
						// bytes; udo.length is set to 4 even when the transfer fails, and a
						// negative transfer result is returned as is.
						retCode = conn[deviceIndex].controlTransfer(
							0xC1,
							2,
							0,
							0,
							udo.data,
							4,
							USB_CONTROL_GET_TIMEOUT);
						UsbLog.writeToFile(String.format("USB_DEVICE_GET_VERSION controlTransfer return %d", retCode), UsbLog.LEVEL_DRIVER);
						if (retCode < 0) {
							UsbLog.writeToFile("Data control return: " + retCode, UsbLog.LEVEL_DRIVER);
						}
						udo.length = 4;
						break;
					case 0x15:
						retCode = 0;
						break;
					case 0x16: // clear halt on IN and OUT endpoints
						// Clears the halt on the IN endpoint first and skips the OUT endpoint if
						// that fails; a failure on either maps to -4.
						if (conn[deviceIndex].controlTransfer(
								2,
								1, // Request - Clear feature EP_HALT
								0, 
								mEpIN[deviceIndex].getAddress(), // clear feature IN endpoint
								null,
								0,
								USB_CONTROL_GET_TIMEOUT) < 0) {
							retCode = -4;
						} else {
							retCode = conn[deviceIndex].controlTransfer(
									2,
									1, // Request - Clear feature EP_HALT
									0,
									mEpOUT[deviceIndex].getAddress(), // clear feature OUT endpoint
									null,
									0, 
									USB_CONTROL_GET_TIMEOUT);
							if (retCode < 0) {
								retCode = -4;
							}
						}
						break;
					case 0xE0: // USB_GET_SLEEPING_STATUS
						// Same pattern as code 0x14 but with request 0xE0: 4 bytes into udo.data,
						// with udo.length set to 4.
						retCode = conn[deviceIndex].controlTransfer(
								0xC1,
								0xE0,
								0,
								0,
								udo.data,
								4,
								USB_CONTROL_GET_TIMEOUT);
						UsbLog.writeToFile(String.format("USB_GET_SLEEPING_STATUS controlTransfer return %d", retCode), UsbLog.LEVEL_DRIVER);
						if (retCode < 0) {
							UsbLog.writeToFile("Data control return: " + retCode, UsbLog.LEVEL_DRIVER);
						}
						udo.length = 4;
						break;
					case 0xE1: // USB_GET_REAL_VERSION
						retCode = conn[deviceIndex].controlTransfer(
								0xC1,
								0xE1,
								0,
								0,
								udo.data,
								4,
								USB_CONTROL_GET_TIMEOUT);
						UsbLog.writeToFile(String.format("USB_GET_REAL_VERSION controlTransfer return %d", retCode), UsbLog.LEVEL_DRIVER);
						if (retCode < 0) {
							UsbLog.writeToFile("Data control return: " + retCode, UsbLog.LEVEL_DRIVER);
						}
						udo.length = 4;
						break;
					// Unlisted codes keep the initial -1.
					default:
						break;
					}
				} else {
					retCode = 0;
				}
			}
		}
		
		if (UsbLog.enableLog == true) {
			UsbLog.writeToFile("-->handleCommand: " + retCode, UsbLog.LEVEL_DRIVER);
		}
		return retCode;
	}
	
	/**
	 * Handles the answer to openDevice's permission request. It unregisters itself on the first
	 * broadcast, so each registration serves one answer, then passes denials to its listener and
	 * logs grants.
	 */
	private class PermissionReceiver extends BroadcastReceiver {

        private final IPermissionListener mPermissionListener;

        public PermissionReceiver(IPermissionListener permissionListener) {
            mPermissionListener = permissionListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        	UsbLog.writeToFile("-->onReceive", UsbLog.LEVEL_DRIVER);
        	
            // Stop listening
            mApplicationContext.unregisterReceiver(this);

            String action = intent.getAction();
            if (action.equals(ACTION_USB_PERMISSION)) {
                // A missing grant extra counts as a denial.
                if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    mPermissionListener.onPermissionDenied((UsbDevice)
                    		intent.getParcelableExtra(UsbManager.EXTRA_DEVICE));
                } else {
                	UsbLog.writeToFile("Permission granted", UsbLog.LEVEL_DRIVER);
                	UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                	if (device != null) {
                		UsbProductId.isDeviceSupported(device.getVendorId(), device.getProductId());
                	} else {
                		UsbLog.writeToFile("device not present!", UsbLog.LEVEL_DRIVER);
                	}
                }
            }
            UsbLog.writeToFile("<--onReceive", UsbLog.LEVEL_DRIVER);
        }

    }

}
