/*
 * Holds one recovery code from five constants, 0 through 4, with IDDK_USB_CANCEL_IO (0) as the
 * default. The int constructor and setValue run the new code through isIndexUsable with
 * usableIndex and store it only when no IddkException comes back. toString returns the held code's
 * constant name, or "Invalid value" for anything else.
 */
package com.evbefen.iddk.android;

public class IddkRecoveryCode extends IddkValue {
	private static final long serialVersionUID = 1L;
	public final static int IDDK_USB_CANCEL_IO = 0;
	public final static int IDDK_USB_RESET_PIPES = 1;
	public final static int IDDK_USB_RESET_PORT =2 ;
	public final static int IDDK_USB_CYCLE_PORT = 3;
	public final static int IDDK_SOFT_RESET = 4;

	/**
	 * The listed codes are the contiguous range 0..4. A new constant needs an entry here as well
	 * as a case in toString.
	 */
	private int[] usableIndex = {IDDK_USB_CANCEL_IO,
								IDDK_USB_RESET_PIPES,
								IDDK_USB_RESET_PORT,
								IDDK_USB_CYCLE_PORT, 
								IDDK_SOFT_RESET} ;
	
	
	public IddkRecoveryCode() {
		super();
		value = IDDK_USB_CANCEL_IO;
	}
	public IddkRecoveryCode(int newValue) {
		super();
        try {
			isIndexUsable(usableIndex,newValue,"IddkRecoveryCode invalid value !");
			this.value = newValue;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public void setValue(int newval)
	{
		try {
			isIndexUsable(usableIndex,newval,"IddkRecoveryCode invalid value !");
			this.value = newval;
		} catch (IddkException e) {
			// A failed check leaves the previous code in place; the stack trace is the only
			// report.
			e.printStackTrace();
		}
	}
	
	
	public String toString()
	{
		switch(value){
			case IDDK_USB_CANCEL_IO:
				return "IDDK_USB_CANCEL_IO";
			case IDDK_USB_RESET_PIPES:
				return "IDDK_USB_RESET_PIPES";
			case IDDK_USB_RESET_PORT:
				return "IDDK_USB_RESET_PORT";
			case IDDK_USB_CYCLE_PORT:
				return "IDDK_USB_CYCLE_PORT";
			case IDDK_SOFT_RESET:
				return "IDDK_SOFT_RESET";
			default:
				return "Invalid value";
		}	
	}
}
