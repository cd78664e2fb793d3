/*
 * Wraps an LED identifier code, one of 3, 4, 6 or 10 for green, red, orange and blue, defaulting
 * to green. Codes are checked against usableIndex before they are stored, and toString names them.
 */
package com.evbefen.iddk.android;

public class IddkLedId extends IddkValue {
	public final static int IDDK_LED_GREEN  = 3;
	public final static int IDDK_LED_RED    = 4;
	public final static int IDDK_LED_ORANGE = 6;
	public final static int IDDK_LED_BLUE   = 10;
	

	private static final long serialVersionUID = 5642263052667869888L;
	/**
	 * The codes are not contiguous, so values in the gaps, such as 5 or 7, fail isIndexUsable and
	 * are not stored.
	 */
	private int usableIndex[] = {IDDK_LED_GREEN,
			                     IDDK_LED_RED,
			                     IDDK_LED_ORANGE,
			                     IDDK_LED_BLUE};
	
	public IddkLedId(){
		value = IDDK_LED_GREEN;
	}
	
	public IddkLedId(int value){
		try {
			isIndexUsable(usableIndex, value, "IddkLedId invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public void setValue(int value) {
		try {
			isIndexUsable(usableIndex, value, "IddkLedId invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public String toString(){
		 switch(this.value){
		    case IDDK_LED_GREEN:
		    	return("IDDK_LED_GREEN");
		    case IDDK_LED_RED:
		    	return("IDDK_LED_RED");
		    case IDDK_LED_ORANGE:
		    	return("IDDK_LED_ORANGE");
		    case IDDK_LED_BLUE:
		    	return("IDDK_LED_BLUE");
		    default:
		    	return("Invalid value");
		}
	}

}
