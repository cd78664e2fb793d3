package com.evbefen.driver;

/**
 * Transfer buffer: length is the number of bytes of data to send, or to read into data.
 */
public class UsbDataObject {
	public byte[] data = null;
	public int length = 0;
}
