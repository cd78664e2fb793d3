/*
 * Wraps an eye sub-type code from 0 to 3, covering unknown, right, left and both, defaulting to
 * unknown. Codes are checked against usableIndex before they are stored, and toString maps them
 * back to constant names.
 */
package com.evbefen.iddk.android;

public class IddkEyeSubType extends IddkValue {
	public final static int IDDK_UNKNOWN_EYE		= 0;
	public final static int IDDK_RIGHT_EYE			= 1;
	public final static int IDDK_LEFT_EYE       	= 2;	
	public final static int IDDK_BOTH_EYE			= 3;

	private static final long serialVersionUID = 1360826667806852930L;
	private int usableIndex[] = {IDDK_UNKNOWN_EYE,
								 IDDK_RIGHT_EYE,
								 IDDK_LEFT_EYE,
								 IDDK_BOTH_EYE};
	
	public IddkEyeSubType(){
		value = IDDK_UNKNOWN_EYE;
	}
	
	public IddkEyeSubType(int value){
		try {
			isIndexUsable(usableIndex, value, "IddkEyeSubtype invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public void setValue(int value) {
		try {
			// On rejection the stack trace is printed and the assignment below is skipped, so
			// setValue(4) leaves the current code, for example IDDK_LEFT_EYE, unchanged.
			isIndexUsable(usableIndex, value, "IddkEyeSubtype invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public String toString(){
		 switch(this.value){
	    	case IDDK_UNKNOWN_EYE:
	    		return( "IDDK_UNKNOWN_EYE");
		    case IDDK_RIGHT_EYE:
		    	return( "IDDK_RIGHT_EYE");
		    case IDDK_LEFT_EYE:
		    	return( "IDDK_LEFT_EYE");
		    case IDDK_BOTH_EYE:
		    	return( "IDDK_BOTH_EYE");
		    default:
		    	return( "Invalid value");
		}
	}
}
