/*
 * Wraps an encryption-mode code, none (0) or forced (1), defaulting to none; the int constructor
 * and setEncryptionMode accept a code only when isIndexUsable does not throw.
 */
package com.evbefen.iddk.android;

public class IddkEncryptionMode extends IddkValue {
	public final static int IDDK_ENCRYPTION_NONE  = 0;
	public final static int IDDK_ENCRYPTION_FORCE = 1;
	
	private static final long serialVersionUID = 6636758462265052515L;
	private int usableIndex[] = {IDDK_ENCRYPTION_NONE,
			                     IDDK_ENCRYPTION_FORCE};
	
	public IddkEncryptionMode(){
		value = IDDK_ENCRYPTION_NONE;
	}
	
	public IddkEncryptionMode(int value){
		try {
			isIndexUsable(usableIndex, value, "IddkEncryptionMode invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public void setEncryptionMode( int value ){
		try {
			isIndexUsable(usableIndex, value, "IddkEncryptionMode invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the sibling value classes, the fallback text here is "Invalid Encryption Mode" rather
	 * than "Invalid value".
	 */
	public String toString(){
		 switch(this.value){
		    case IDDK_ENCRYPTION_NONE:
		    	return("IDDK_ENCRYPTION_NONE");
		    case IDDK_ENCRYPTION_FORCE:
		    	return("IDDK_ENCRYPTION_FORCE");
		    default:
		    	return( "Invalid Encryption Mode");
		}
	}
}
