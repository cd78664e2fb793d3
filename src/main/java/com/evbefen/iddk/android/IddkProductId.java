/*
 * Wraps a product ID code that is restricted to seven known product values, defaulting to
 * IRISHIELD_M2120. The int constructor and setValue store a code only when isIndexUsable accepts
 * it from usableIndex; a rejected code prints a stack trace and leaves the field unchanged.
 * toString turns each listed code back into its constant name.
 */
package com.evbefen.iddk.android;

public class IddkProductId extends IddkValue {
	/**
	 * UNKNOWN is declared but is not in usableIndex or toString, so setValue(0) is rejected and a
	 * value of 0 prints as "Invalid value".
	 */
	public final static int UNKNOWN = 0;
	public final static int IRISHIELD_M2120 = 61441;   // (M2120) Product ID
	public final static int IRISHIELD_B2121 = 61445;   // (B2121) Product ID
	public final static int IRISHIELD_M2121 = 61442;   // (M2121) Product ID
	public final static int IRICAMMES_MA1500 = 45072;  // (MA1500) Product ID
	public final static int IRICAMMES_BA1500 = 45080;  // (BA1500) Product ID
	public final static int IRICOURIER_MO1000 = 46081; // (MO1000) Product ID
	public final static int IRICOURIER_MK1000 = 46082; // (MK1000) Product ID
	
	private static final long serialVersionUID = 1360826667806852931L;
	/**
	 * usableIndex is an instance field, so it is already filled in when the constructor body calls
	 * isIndexUsable.
	 */
	private int usableIndex[] = {IRISHIELD_M2120,
	 	 	                     IRISHIELD_B2121,
			 	 	             IRISHIELD_M2121,
			 	 	             IRICAMMES_MA1500,
			 	 	             IRICAMMES_BA1500,
			 	 	             IRICOURIER_MO1000,
			 	 	             IRICOURIER_MK1000};
	
	public IddkProductId(){
			this.value = IRISHIELD_M2120;
	}
	
	public IddkProductId(int value){
		try {
				isIndexUsable(usableIndex, value, "IddkProductId invalid value !");
				this.value = value;
		} catch (IddkException e) {
				e.printStackTrace();
		}
	}
	
	public void setValue(int value) {
		try {
			isIndexUsable(usableIndex, value, "IddkProductId invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public String toString(){
		 switch(this.value){
		    case IRISHIELD_M2120:
		    	return( "IRISHIELD_M2120");
		    case IRISHIELD_B2121:
		    	return( "IRISHIELD_B2121");
		    case 	IRISHIELD_M2121:
		    	return( "IRISHIELD_M2121");
		    case IRICAMMES_MA1500:
		    	return( "IRICAMMES_MA1500");
		    case IRICAMMES_BA1500:
		    	return( "IRICAMMES_BA1500");
		    case IRICOURIER_MO1000:
		    	return( "IRICOURIER_MO1000");
		    case IRICOURIER_MK1000:
		    	return( "IRICOURIER_MK1000");
		    default:
		    	return( "Invalid value");
		}
	}
}
