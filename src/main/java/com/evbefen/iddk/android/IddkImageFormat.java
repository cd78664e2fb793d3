package com.evbefen.iddk.android;

public class IddkImageFormat extends IddkValue {
	/**
	 * The mono codes step by 4 (2, 6, 10, 14). Each EVBEFEN code is 128 above a mono one (130 = 2
	 * + 128, 138 = 10 + 128).
	 */
	public final static int  IDDK_IFORMAT_MONO_RAW 				= 2;  /* MONO Raw image Data, no compression         */
	public final static int  IDDK_IFORMAT_MONO_JPEG 			= 6;  /* Mono JPEG file format                        */
	public final static int  IDDK_IFORMAT_MONO_JPEG2000         = 10; /* Mono JPEG2000 file format                    */
	public final static int  IDDK_IFORMAT_MONO_PNG              = 14; /* Mono PNG file format                    		*/
	public final static int  IDDK_IFORMAT_EVBEFEN_RAW 			= 130;/* EVBEFEN Raw image Data, no compression       */
	public final static int  IDDK_IFORMAT_EVBEFEN_JPEG2000      = 138;/* EVBEFEN Iris JPEG2000 format                    */

	private static final long serialVersionUID = 1360826667806852929L;
	/**
	 * Only these six codes are listed. Gaps such as 3 or 134 have no toString case and print as
	 * "Invalid value".
	 */
	private int usableIndex[] = {IDDK_IFORMAT_MONO_RAW,
								 IDDK_IFORMAT_MONO_JPEG,
								 IDDK_IFORMAT_MONO_JPEG2000,
								 IDDK_IFORMAT_MONO_PNG,
								 IDDK_IFORMAT_EVBEFEN_RAW,
								 IDDK_IFORMAT_EVBEFEN_JPEG2000};
	
	public IddkImageFormat(){
		value = IDDK_IFORMAT_MONO_RAW;
	}
	
	public IddkImageFormat(int value){
		try {
			isIndexUsable(usableIndex, value, "IddkImageFormat invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public void setValue(int value) {
		try {
			// A rejected code is printed, not rethrown, and the old format is kept.
			isIndexUsable(usableIndex, value, "IddkImageFormat invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public String toString(){
		 switch(this.value){
		    case IDDK_IFORMAT_MONO_RAW:
		    	return( "IDDK_IFORMAT_MONO_RAW");
		    case IDDK_IFORMAT_MONO_JPEG:
		    	return( "IDDK_IFORMAT_MONO_JPEG");
		    case IDDK_IFORMAT_MONO_JPEG2000:
		    	return( "IDDK_IFORMAT_MONO_JPEG2000");
		    case IDDK_IFORMAT_MONO_PNG:
		    	return( "IDDK_IFORMAT_MONO_PNG");
		    case IDDK_IFORMAT_EVBEFEN_RAW:
		    	return( "IDDK_IFORMAT_EVBEFEN_RAW");
		    case IDDK_IFORMAT_EVBEFEN_JPEG2000:
		    	return( "IDDK_IFORMAT_EVBEFEN_JPEG2000");
		    default:
		    	return( "Invalid value");
		}
	}
}
