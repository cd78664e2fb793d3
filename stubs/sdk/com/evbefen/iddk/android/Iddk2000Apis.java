/*
 * Stand-in for Iddk2000Apis of the vendor iris-camera SDK (com.evbefen.iddk.android), which is not
 * on any package registry. It simulates one iris camera: scanDevices finds one device, a capture
 * generates a small grey image at once, the template is derived from that image, and the device
 * gallery is empty. Calls in the right order return IDDK_OK.
 */
package com.evbefen.iddk.android;

import android.content.Context;

import com.evbefen.driver.UsbProductId;

import java.util.ArrayList;

public class Iddk2000Apis {

	/**
	 * Firmware from this version on takes a wakeup signal before each command.
	 */
	public static final int FW_VERSION_THAT_HAVE_PM = 0x0200;

	private static final int SIMULATED_HANDLE = 1;
	private static final int IMAGE_WIDTH = 64;
	private static final int IMAGE_HEIGHT = 48;
	private static final int TEMPLATE_CELL = 8;

	private static Iddk2000Apis instance = null;

	private final String deviceName = UsbProductId.nameOfDevice(IddkProductId.IRISHIELD_M2120) + " #1";
	private boolean deviceOpen = false;
	private boolean cameraReady = false;
	private int captureStatus = IddkCaptureStatus.IDDK_IDLE;
	private int captureCount = 0;
	private byte[] capturedImage = null;

	private Iddk2000Apis() {
	}

	public static synchronized Iddk2000Apis getInstance(Context context) {
		if (instance == null) {
			instance = new Iddk2000Apis();
		}
		return instance;
	}

	public synchronized IddkResult scanDevices(ArrayList<String> deviceNames) {
		if (deviceNames == null) {
			return new IddkResult(IddkResult.IDDK_INVALID_PARAMETER);
		}
		deviceNames.clear();
		deviceNames.add(deviceName);
		return new IddkResult(IddkResult.IDDK_OK);
	}

	public synchronized IddkResult openDevice(String name, HIRICAMM deviceHandle) {
		if (deviceHandle == null) {
			return new IddkResult(IddkResult.IDDK_INVALID_PARAMETER);
		}
		if (!deviceName.equals(name)) {
			return new IddkResult(IddkResult.IDDK_DEVICE_NOT_FOUND);
		}
		deviceHandle.setHandle(SIMULATED_HANDLE);
		deviceOpen = true;
		return new IddkResult(IddkResult.IDDK_OK);
	}

	public synchronized IddkResult closeDevice(HIRICAMM deviceHandle) {
		IddkResult check = checkHandle(deviceHandle);
		if (check.getValue() != IddkResult.IDDK_OK) {
			return check;
		}
		deviceOpen = false;
		cameraReady = false;
		captureStatus = IddkCaptureStatus.IDDK_IDLE;
		capturedImage = null;
		return check;
	}

	public synchronized IddkResult getDeviceInfo(HIRICAMM deviceHandle, IddkDeviceInfo deviceInfo) {
		IddkResult check = checkHandle(deviceHandle);
		if (check.getValue() != IddkResult.IDDK_OK) {
			return check;
		}
		if (deviceInfo == null) {
			return new IddkResult(IddkResult.IDDK_INVALID_PARAMETER);
		}
		deviceInfo.setInitValues(IddkProductId.IRISHIELD_M2120, deviceName, 0, "SIM-000001",
				0, IddkVersion.IDDK_SDK_MAJOR_VER, IddkVersion.IDDK_SDK_MINOR_VER, 0, "");
		return check;
	}

	public synchronized IddkResult initCamera(HIRICAMM deviceHandle, IddkInteger imageWidth, IddkInteger imageHeight) {
		IddkResult check = checkHandle(deviceHandle);
		if (check.getValue() != IddkResult.IDDK_OK) {
			return check;
		}
		cameraReady = true;
		captureStatus = IddkCaptureStatus.IDDK_READY;
		if (imageWidth != null) {
			imageWidth.setValue(IMAGE_WIDTH);
		}
		if (imageHeight != null) {
			imageHeight.setValue(IMAGE_HEIGHT);
		}
		return check;
	}

	public synchronized IddkResult deinitCamera(HIRICAMM deviceHandle) {
		IddkResult check = checkHandle(deviceHandle);
		if (check.getValue() != IddkResult.IDDK_OK) {
			return check;
		}
		cameraReady = false;
		captureStatus = IddkCaptureStatus.IDDK_IDLE;
		return check;
	}

	/**
	 * The capture completes at once; captureProc is not called.
	 */
	public synchronized IddkResult startCapture(HIRICAMM deviceHandle, IddkCaptureMode captureMode, int captureTimeout,
			IddkQualityMode qualityMode, IddkCaptureOperationMode operationMode, IddkEyeSubType eyeSubType,
			boolean autoLeds, Object captureProc) {
		IddkResult check = checkHandle(deviceHandle);
		if (check.getValue() != IddkResult.IDDK_OK) {
			return check;
		}
		if (!cameraReady) {
			return new IddkResult(IddkResult.IDDK_SE_NOT_INIT);
		}
		captureCount++;
		capturedImage = generateImage(captureCount);
		captureStatus = IddkCaptureStatus.IDDK_COMPLETE;
		return check;
	}

	public synchronized IddkResult getCaptureStatus(HIRICAMM deviceHandle, IddkCaptureStatus status) {
		IddkResult check = checkHandle(deviceHandle);
		if (check.getValue() != IddkResult.IDDK_OK) {
			return check;
		}
		if (status == null) {
			return new IddkResult(IddkResult.IDDK_INVALID_PARAMETER);
		}
		status.setValue(captureStatus);
		return check;
	}

	/**
	 * Hands back the captured image as one 8-bit grey raw image, whatever kind and format are asked
	 * for.
	 */
	public synchronized IddkResult getResultImage(HIRICAMM deviceHandle, IddkImageKind imageKind, IddkImageFormat imageFormat,
			byte compressionQuality, ArrayList<IddkImage> images, IddkInteger maxEyeSubtypes) {
		IddkResult check = checkHandle(deviceHandle);
		if (check.getValue() != IddkResult.IDDK_OK) {
			return check;
		}
		if (images == null) {
			return new IddkResult(IddkResult.IDDK_INVALID_PARAMETER);
		}
		if (capturedImage == null) {
			return new IddkResult(IddkResult.IDDK_SE_NO_FRAME_AVAILABLE);
		}
		images.clear();
		images.add(new IddkImage(new IddkImageKind(IddkImageKind.IDDK_IKIND_K1),
				new IddkImageFormat(IddkImageFormat.IDDK_IFORMAT_MONO_RAW),
				IMAGE_WIDTH, IMAGE_HEIGHT, capturedImage.clone()));
		return check;
	}

	/**
	 * The template is the mean grey level of each 8 x 8 cell of the captured image, row by row.
	 */
	public synchronized IddkResult getResultTemplate(HIRICAMM deviceHandle, IddkDataBuffer template) {
		IddkResult check = checkHandle(deviceHandle);
		if (check.getValue() != IddkResult.IDDK_OK) {
			return check;
		}
		if (template == null) {
			return new IddkResult(IddkResult.IDDK_INVALID_PARAMETER);
		}
		if (capturedImage == null) {
			return new IddkResult(IddkResult.IDDK_TPL_UNAVAILABLE);
		}
		int cols = IMAGE_WIDTH / TEMPLATE_CELL;
		int rows = IMAGE_HEIGHT / TEMPLATE_CELL;
		byte[] data = new byte[cols * rows];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				int sum = 0;
				for (int y = 0; y < TEMPLATE_CELL; y++) {
					for (int x = 0; x < TEMPLATE_CELL; x++) {
						sum += capturedImage[(r * TEMPLATE_CELL + y) * IMAGE_WIDTH + c * TEMPLATE_CELL + x] & 0xff;
					}
				}
				data[r * cols + c] = (byte) (sum / (TEMPLATE_CELL * TEMPLATE_CELL));
			}
		}
		template.setData(data);
		return check;
	}

	/**
	 * The simulated gallery holds no enrollee, so the result list is always empty.
	 */
	public synchronized IddkResult compare1N(HIRICAMM deviceHandle, float maxDistance, ArrayList<IddkComparisonResult> results) {
		IddkResult check = checkHandle(deviceHandle);
		if (check.getValue() != IddkResult.IDDK_OK) {
			return check;
		}
		if (results == null) {
			return new IddkResult(IddkResult.IDDK_INVALID_PARAMETER);
		}
		if (capturedImage == null) {
			return new IddkResult(IddkResult.IDDK_TPL_UNAVAILABLE);
		}
		results.clear();
		return check;
	}

	private IddkResult checkHandle(HIRICAMM deviceHandle) {
		if (deviceHandle == null || deviceHandle.getHandle() != SIMULATED_HANDLE) {
			return new IddkResult(IddkResult.IDDK_INVALID_HANDLE);
		}
		if (!deviceOpen) {
			return new IddkResult(IddkResult.IDDK_DEVICE_NOT_OPEN);
		}
		return new IddkResult(IddkResult.IDDK_OK);
	}

	/**
	 * A dark disc (pupil) inside a mid-grey ring (iris) on a light ground, with a pattern in the
	 * ring that changes with each capture.
	 */
	private static byte[] generateImage(int seed) {
		byte[] image = new byte[IMAGE_WIDTH * IMAGE_HEIGHT];
		int cx = IMAGE_WIDTH / 2;
		int cy = IMAGE_HEIGHT / 2;
		for (int y = 0; y < IMAGE_HEIGHT; y++) {
			for (int x = 0; x < IMAGE_WIDTH; x++) {
				int dx = x - cx;
				int dy = y - cy;
				int d2 = dx * dx + dy * dy;
				int grey;
				if (d2 < 36) {
					grey = 20;
				} else if (d2 < 400) {
					grey = 100 + ((x * 7 + y * 13 + seed * 31) % 60);
				} else {
					grey = 200;
				}
				image[y * IMAGE_WIDTH + x] = (byte) grey;
			}
		}
		return image;
	}
}
