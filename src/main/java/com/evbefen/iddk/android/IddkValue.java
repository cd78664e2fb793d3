package com.evbefen.iddk.android;

import java.io.Serializable;

/**
 * Base of the Iddk value types: one int value. Subclasses limit it to the codes in their own
 * usableIndex through isIndexUsable.
 */
public class IddkValue implements Serializable {
	private static final long serialVersionUID = 1360826667806852920L;

	protected int value;

	public IddkValue() {
		value = 0;
	}

	public IddkValue(int value) {
		this.value = value;
	}

	public IddkValue(IddkValue initialValue) {
		// A null source gives the same value as the default constructor.
		if (initialValue == null) {
			this.value = 0;
		} else {
			this.value = initialValue.value;
		}
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * True when value is one of usableIndex; otherwise throws an IddkException carrying message.
	 */
	protected boolean isIndexUsable(int[] usableIndex, int value, String message) throws IddkException {
		for (int index : usableIndex) {
			if (index == value) {
				return true;
			}
		}
		throw new IddkException(message);
	}
}
