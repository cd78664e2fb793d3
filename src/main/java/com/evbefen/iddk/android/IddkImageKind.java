/*
 * Wraps an image-kind code drawn from twelve listed values: 0 to 3, 7, and the consecutive codes
 * 0x1007 to 0x100D. The int constructor and setValue check a code against usableIndex before
 * storing it, and toString returns the matching constant name or "Invalid value".
 */
package com.evbefen.iddk.android;

public class IddkImageKind extends IddkValue {
	public final static int IDDK_IKIND_UNKNOWN		= 0;
	public final static int IDDK_IKIND_K1       	= 1;
	public final static int IDDK_IKIND_K2       	= 2;	
	public final static int IDDK_IKIND_K3       	= 3;
	public final static int IDDK_IKIND_K7_1_5   	= 0x1007; /* 4103 */
	public final static int IDDK_IKIND_K7_2_5   	= 0x1008; /* 4104 */
	public final static int IDDK_IKIND_K7_3_5   	= 0x1009; /* 4105 */
	public final static int IDDK_IKIND_K7_5_0   	= 0x100A; /* 4106 */
	public final static int IDDK_IKIND_K7_2_0   	= 0x100B; /* 4107 */
	public final static int IDDK_IKIND_K7_7_0   	= 0x100C; /* 4108 */
	public final static int IDDK_IKIND_K7_10_0  	= 0x100D; /* 4109 */
	/**
	 * IDDK_IKIND_K7 is the plain code 7 and is separate from the 0x1000-range variants; 0x1007
	 * differs from it only by 0x1000.
	 */
	public final static int IDDK_IKIND_K7     		= 0x0007;
	
	private static final long serialVersionUID = 1360826667806852928L;
	/**
	 * Every constant declared above appears here and in toString, so adding a kind means updating
	 * the constant, this list and the switch together.
	 */
	private int usableIndex[] = {IDDK_IKIND_UNKNOWN,
								 IDDK_IKIND_K1,
								 IDDK_IKIND_K2,
								 IDDK_IKIND_K3,
								 IDDK_IKIND_K7,
								 IDDK_IKIND_K7_1_5,
								 IDDK_IKIND_K7_2_5,
							 	 IDDK_IKIND_K7_3_5,
							 	 IDDK_IKIND_K7_5_0,
							 	 IDDK_IKIND_K7_2_0,
							 	 IDDK_IKIND_K7_7_0,
							 	 IDDK_IKIND_K7_10_0};

	public IddkImageKind(){
		value = IDDK_IKIND_UNKNOWN;
	}
	
	public IddkImageKind(int value){
		try {
			// A code such as 4 or 0x100E is not listed, so the assignment is skipped and the stack
			// trace is printed.
			isIndexUsable(usableIndex, value, "IddkImageKind invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public void setValue(int value) {
		try {
			isIndexUsable(usableIndex, value, "IddkImageKind invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public String toString(){
		 switch(this.value){
	    	case IDDK_IKIND_UNKNOWN:
	    		return("IDDK_IKIND_UNKNOWN");
		    case IDDK_IKIND_K1:
		    	return("IDDK_IKIND_K1");
		    case IDDK_IKIND_K2:
		    	return("IDDK_IKIND_K2");
		    case IDDK_IKIND_K3:
		    	return("IDDK_IKIND_K3");
		    case IDDK_IKIND_K7:
		    	return("IDDK_IKIND_K7");
		    case IDDK_IKIND_K7_1_5:
		    	return("IDDK_IKIND_K7_1_5");
		    case IDDK_IKIND_K7_2_5:
		    	return("IDDK_IKIND_K7_2_5");
		    case IDDK_IKIND_K7_3_5:
		    	return("IDDK_IKIND_K7_3_5");
		    case IDDK_IKIND_K7_5_0:
		    	return("IDDK_IKIND_K7_5_0");
		    case IDDK_IKIND_K7_2_0:
		    	return("IDDK_IKIND_K7_2_0");
		    case IDDK_IKIND_K7_7_0:
		    	return("IDDK_IKIND_K7_7_0");
		    case IDDK_IKIND_K7_10_0:
		    	return("IDDK_IKIND_K7_10_0");
		    default:
		    	return("Invalid value");
		}
	}
}
