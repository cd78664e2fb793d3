/*
 * Holds one quality code out of three constants (1, 2 or 3), starting at IDDK_QUALITY_NORMAL. The
 * int constructor and setValue check a new code with isIndexUsable against usableIndex before
 * storing it, and toString maps the held code back to its constant name.
 */
package com.evbefen.iddk.android;

public class IddkQualityMode extends IddkValue {
	private static final long serialVersionUID = 1360826667806852925L;
	public final static int IDDK_QUALITY_NORMAL = 1;
	public final static int IDDK_QUALITY_HIGH = 2;
	public final static int IDDK_QUALITY_VERY_HIGH = 3;
	
	private int[] usableIndex = {IDDK_QUALITY_NORMAL,IDDK_QUALITY_HIGH,IDDK_QUALITY_VERY_HIGH} ;
	
	public IddkQualityMode() {
		super();
		value = IDDK_QUALITY_NORMAL;
	}
	public IddkQualityMode(int newValue) {
		super();
        try {
			isIndexUsable(usableIndex,newValue,"IddkQualityMode invalid value !");
			this.value = newValue;
		} catch (IddkException e) {
			e.printStackTrace();
		}
		
	}
	
	public void setValue(int newval)
	{
		try {
			isIndexUsable(usableIndex,newval,"IddkQualityMode invalid value !");
			this.value = newval;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}

	public String toString()
	{
		switch(value){
			case IDDK_QUALITY_NORMAL:
				return "IDDK_QUALITY_NORMAL";
			case IDDK_QUALITY_HIGH:
				return "IDDK_QUALITY_HIGH";
			case IDDK_QUALITY_VERY_HIGH:
				return "IDDK_QUALITY_VERY_HIGH";
			default:
				return "Invalid value";
		}
	}
}
