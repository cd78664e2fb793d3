/*
 * Holds one power-management code out of three single-bit values, 1, 2 and 4, with IDDK_PM_STANDBY
 * as the default. New codes from the int constructor or setValue go through isIndexUsable with
 * usableIndex, and they are stored only if it does not throw. toString names the held code.
 */
package com.evbefen.iddk.android;

public class IddkSleepCode extends IddkValue {
	private static final long serialVersionUID = -5085288565645706092L;
	public final static int IDDK_PM_STANDBY  = 0x00000001;
    public final static int IDDK_PM_SLEEP    = 0x00000002;
    public final static int IDDK_PM_DEEPSLEEP= 0x00000004;
    
    /**
     * The codes are single bits, but only these exact values are listed, so a combination such as
     * 3 or 6 is not among them.
     */
    private int[] usableIndex = {IDDK_PM_STANDBY,IDDK_PM_SLEEP,IDDK_PM_DEEPSLEEP} ;
    
	public IddkSleepCode() {
		super();
		value = IDDK_PM_STANDBY;
	}
	public IddkSleepCode(int newValue) {
        try {
			isIndexUsable(usableIndex,newValue,"IddkEyeSubtype invalid value !");
			this.value = newValue;
		} catch (IddkException e) {
			e.printStackTrace();
		}	}
	
	public void setValue(int newval)
	{
		try {
			isIndexUsable(usableIndex,newval,"IddkEyeSubtype invalid value !");
			this.value = newval;
		} catch (IddkException e) {
			// When the check throws, the previous value stays and only a stack trace reports it.
			e.printStackTrace();
		}
	}
	
	public String toString()
	{
		switch(value){
			case IDDK_PM_STANDBY:
				return "IDDK_PM_STANDBY";
			case IDDK_PM_SLEEP:
				return "IDDK_PM_SLEEP";
			case IDDK_PM_DEEPSLEEP:
				return "IDDK_PM_DEEPSLEEP";
			default:
				return "Invalid value";
		}
	}
}
