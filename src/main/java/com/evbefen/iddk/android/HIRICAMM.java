/*
 * Holds one int handle, with -1 used when no handle or a null source is given; equals treats two
 * instances as equal exactly when their handle values match.
 */
package com.evbefen.iddk.android;

public final class HIRICAMM{
	private int handle;
	
	public HIRICAMM(){
		handle = -1;
	}	
	
	public HIRICAMM(int handle){
		this.handle = handle;
	}	
	
	public HIRICAMM(HIRICAMM hiricamm ){
		if( hiricamm == null){
			this.handle = -1;
		}else{
			this.handle = hiricamm.handle;
		}
	}	
	
	public int getHandle(){
		return this.handle;
	}	
	
	public void setHandle(int handle){
		this.handle = handle;
	}

	public boolean equals( Object obj){		
		if (obj != null
			&& obj instanceof HIRICAMM
			&& ( this.handle == ((HIRICAMM)obj).handle)){
			// Same handle value
			return true;
		}
		
		return false;
	} 
}
