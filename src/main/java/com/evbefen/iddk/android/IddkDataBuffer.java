package com.evbefen.iddk.android;

/**
 * A byte buffer filled by the SDK, such as a template.
 */
public class IddkDataBuffer {

	private byte[] data;

	public IddkDataBuffer() {
		data = new byte[0];
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
