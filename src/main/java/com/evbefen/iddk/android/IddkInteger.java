package com.evbefen.iddk.android;

/**
 * Holds any int, used where the SDK hands a number back to the caller.
 */
public class IddkInteger extends IddkValue {
	private static final long serialVersionUID = 1360826667806852932L;

	public IddkInteger() {
		super();
	}

	public IddkInteger(int value) {
		super(value);
	}
}
