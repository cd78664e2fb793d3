/*
 * Wraps a capture status code from the set 0, 1, 2, 3 and 5. Codes are checked against usableIndex
 * on construction and in setValue, and toString maps them to constant names.
 */
package com.evbefen.iddk.android;

public class IddkCaptureStatus extends IddkValue {
	public final static int IDDK_IDLE     = 0;
	public final static int IDDK_READY     = 1;
	public final static int IDDK_CAPTURING = 2;
	public final static int IDDK_COMPLETE  = 3;
	public final static int IDDK_ABORT     = 5;
	
	private static final long serialVersionUID = 1360826667806852926L;
	/**
	 * Code 4 is not listed, so setValue(4) is rejected and the current status, for example
	 * IDDK_READY, stays unchanged.
	 */
	private int usableIndex[] = {IDDK_IDLE,
								 IDDK_READY,
								 IDDK_CAPTURING,
							 	 IDDK_COMPLETE,
							 	 IDDK_ABORT};
	
	public IddkCaptureStatus(){
		value = IDDK_IDLE;
	}
	
	public IddkCaptureStatus(int value){
		try {
			isIndexUsable(usableIndex, value, "IddkCaptureStatus invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public void setValue(int value) {
		try {
			isIndexUsable(usableIndex, value, "IddkCaptureStatus invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public String toString(){
	    switch(this.value){
	    	case IDDK_IDLE:
	    		return( "IDDK_IDLE");
		    case IDDK_READY:
		    	return( "IDDK_READY");
		    case IDDK_CAPTURING:
		    	return( "IDDK_CAPTURING");
		    case IDDK_COMPLETE:
		    	return( "IDDK_COMPLETE");
		    case IDDK_ABORT:
		    	return( "IDDK_ABORT");
		    default:
		    	return( "Invalid value");
		}
	}
}
