/*
 * Wraps a capture-mode code that must be 1 or 2. Both the int constructor and setValue check the
 * code against usableIndex through isIndexUsable and store it only when that check does not throw.
 * toString maps the stored code back to its constant name.
 */
package com.evbefen.iddk.android;

public final class IddkCaptureMode extends IddkValue {
	public final static int IDDK_TIMEBASED = 1;
	public final static int IDDK_FRAMEBASED = 2;

	private static final long serialVersionUID = 1360826667806852923L;
	private int usableIndex[] = {IDDK_TIMEBASED,
								 IDDK_FRAMEBASED};

	public IddkCaptureMode(){
		value = IDDK_TIMEBASED;
	}

	public IddkCaptureMode(int value){
		try {
			isIndexUsable(usableIndex, value, "IddkCaptureMode invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}

	public void setValue(int value) {
		try {
			isIndexUsable(usableIndex, value, "IddkCaptureMode invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}

	public String toString() {
		switch( this.value){
		case IDDK_TIMEBASED:
			return( "IDDK_TIMEBASED");
		case IDDK_FRAMEBASED:
			return( "IDDK_FRAMEBASED");
		default:
			return( "Invalid value");
		}
	}
}
