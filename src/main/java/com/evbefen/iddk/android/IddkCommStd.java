/*
 * Wraps a communication-standard code, USB (1) or UART (2), defaulting to USB. The int constructor
 * and setValue store a code only after isIndexUsable accepts it; a rejected code leaves the
 * earlier value in place while its stack trace is printed.
 */
package com.evbefen.iddk.android;

public class IddkCommStd extends IddkValue{
	public final static int IDDK_COMM_USB = 1;
	public final static int IDDK_COMM_UART = 2;

	private static final long serialVersionUID = 1360826667806852922L;
	private int usableIndex[] = {IDDK_COMM_USB,
						 	 	 IDDK_COMM_UART};

	
	public IddkCommStd(){
		value = IDDK_COMM_USB;
	}
	
	public IddkCommStd(int value){
		try {
			isIndexUsable(usableIndex, value, "IddkCommStd invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}

	public void setValue(int value) {
		try {
			isIndexUsable(usableIndex, value, "IddkCommStd invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public String toString(){
		 switch(this.value){
		    case IDDK_COMM_USB:
		    	return( "IDDK_COMM_USB");
		    case IDDK_COMM_UART:
		    	return( "IDDK_COMM_UART");
		    default:
		    	return( "Invalid value");
		}
	}
}
