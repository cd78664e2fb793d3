/*
 * Wraps an ISO revision code: 0 for unknown, 1 for 2005 or 2 for 2011, defaulting to unknown. The
 * int constructor and setValue keep a code only after isIndexUsable accepts it, and toString names
 * it.
 */
package com.evbefen.iddk.android;

public class IddkIsoRevision extends IddkValue {
	public final static int IDDK_IISO_UNKNOWN		= 0;
	public final static int IDDK_IISO_2005       	= 1;
	public final static int IDDK_IISO_2011       	= 2;	
	
	private static final long serialVersionUID = 1360826667806852927L;
	private int usableIndex[] = {IDDK_IISO_UNKNOWN,
								 IDDK_IISO_2005,
								 IDDK_IISO_2011};

	public IddkIsoRevision(){
		value = IDDK_IISO_UNKNOWN;
	}
	
	public IddkIsoRevision(int value){
		try {
			isIndexUsable(usableIndex, value, "IddkIsoRevision invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public void setValue(int value) {
		try {
			isIndexUsable(usableIndex, value, "IddkIsoRevision invalid value !");
			this.value = value;
		} catch (IddkException e) {
			// Reaching here means the code, for example 3, was rejected, and the previous revision
			// is kept.
			e.printStackTrace();
		}
	}
	
	public String toString(){
		 switch(this.value){
	    	case IDDK_IISO_UNKNOWN:
	    		return("IDDK_IISO_UNKNOWN");
		    case IDDK_IISO_2005:
		    	return("IDDK_IISO_2005");
		    case IDDK_IISO_2011:
		    	return("IDDK_IISO_2011");
		    default:
		    	return("Invalid value");
		}
	}
}
