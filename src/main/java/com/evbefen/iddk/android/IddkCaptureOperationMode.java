/*
 * Wraps a capture operation-mode code, 1 or 2, that is checked against usableIndex before it is
 * stored; toString names the code or reports an invalid value.
 */
package com.evbefen.iddk.android;

public class IddkCaptureOperationMode extends IddkValue {
	public final static int IDDK_AUTO_CAPTURE 				= 1;
	public final static int IDDK_OPERATOR_INITIATED_AUTO_CAPTURE 	= 2;
	
	private static final long serialVersionUID = 1360826667806852924L;
	private int usableIndex[] = {	IDDK_AUTO_CAPTURE,
									IDDK_OPERATOR_INITIATED_AUTO_CAPTURE};
	
	public IddkCaptureOperationMode(){
		value = IDDK_AUTO_CAPTURE;
	}
	
	public IddkCaptureOperationMode(int value){
		try {
			isIndexUsable(usableIndex, value, "IddkCaptureOperationMode invalid value !");
			this.value = value;
		} catch (IddkException e) {
			// A rejected code is only printed here, so the object keeps the value IddkValue gave
			// it and the caller gets no exception.
			e.printStackTrace();
		}
	}
	
	public void setValue(int value) {
		try {
			isIndexUsable(usableIndex, value, "IddkCaptureOperationMode invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public String toString(){
	    switch(this.value){
	    case IDDK_AUTO_CAPTURE:
	    	return( "IDDK_AUTO_CAPTURE");
	    case IDDK_OPERATOR_INITIATED_AUTO_CAPTURE:
	    	return( "IDDK_OPERATOR_INITIATED_AUTO_CAPTURE");
	    default:
	    	return( "Invalid value");
		}
	}
}
