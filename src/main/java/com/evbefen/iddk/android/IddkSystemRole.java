/*
 * Holds one system role code, 0, 1 or 2, with IDDK_SYS_ROLE_ADMIN (0) as the default from the
 * no-arg constructor. The int constructor and setValue check a code with isIndexUsable against
 * usableIndex, and they assign it only when no IddkException is thrown. toString returns the held
 * role's constant name, or "Invalid value".
 */
package com.evbefen.iddk.android;

public class  IddkSystemRole extends IddkValue{
	private static final long serialVersionUID = -1269087771872819603L;
	public final static int IDDK_SYS_ROLE_ADMIN  		=0;
	public final static int IDDK_SYS_ROLE_SUPERUSER    	=1;
	public final static int IDDK_SYS_ROLE_USER          =2;

	private int[] usableIndex = {IDDK_SYS_ROLE_ADMIN,IDDK_SYS_ROLE_SUPERUSER,IDDK_SYS_ROLE_USER} ;

	public IddkSystemRole() {
		super();
		value = IDDK_SYS_ROLE_ADMIN;
	}
	public IddkSystemRole(int newValue) {
		super();
        try {
			isIndexUsable(usableIndex,newValue,"IddkEyeSubtype invalid value !");
			this.value = newValue;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}

	public void setValue(int newval)
	{
		try {
			isIndexUsable(usableIndex,newval,"IddkEyeSubtype invalid value !");
			this.value = newval;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}

	public String toString()
	{
		switch(value){
			case IDDK_SYS_ROLE_ADMIN:
				return "IDDK_SYS_ROLE_ADMIN";
			case IDDK_SYS_ROLE_SUPERUSER:
				return "IDDK_SYS_ROLE_SUPERUSER";
			case IDDK_SYS_ROLE_USER:
				return "IDDK_SYS_ROLE_USER";
			default:
				return "Invalid value";
		}
	}
}
