/*
 * Holds one SDK image. The constructor stores all five values as given without checking them, each
 * getter returns its field, and there are no setters.
 */
package com.evbefen.iddk.android;

/**
 * One image handed back by the SDK: its kind, format, size in pixels and bytes.
 */
public class IddkImage {

	private IddkImageKind imageKind;
	private IddkImageFormat imageFormat;
	private int imageWidth;
	private int imageHeight;
	private byte[] imageData;

	public IddkImage(IddkImageKind imageKind, IddkImageFormat imageFormat, int imageWidth, int imageHeight, byte[] imageData) {
		this.imageKind = imageKind;
		this.imageFormat = imageFormat;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.imageData = imageData;
	}

	public IddkImageKind getImageKind() {
		return imageKind;
	}

	public IddkImageFormat getImageFormat() {
		return imageFormat;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	/**
	 * Returns the stored array itself, so any change the caller makes shows through.
	 */
	public byte[] getImageData() {
		return imageData;
	}
}
