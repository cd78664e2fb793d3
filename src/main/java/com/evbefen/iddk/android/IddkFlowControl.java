/*
 * Wraps a UART flow-control code, none (0) or hardware (1), defaulting to none. The int
 * constructor and setValue store a code only when isIndexUsable accepts it; otherwise they print
 * the exception and leave the value as it was.
 */
package com.evbefen.iddk.android;

public class IddkFlowControl extends IddkValue {
	public final static int IDDK_UART_FC_NONE	= 0;
	public final static int IDDK_UART_FC_HW		= 1;


	private static final long serialVersionUID = 5342450180095821426L;
	private int usableIndex[] = {IDDK_UART_FC_NONE,
								 IDDK_UART_FC_HW};
	
	public IddkFlowControl(){
		value = IDDK_UART_FC_NONE;
	}
	
	public IddkFlowControl(int value){
		try {
			isIndexUsable(usableIndex, value, "IddkFlowControl invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public void setValue(int value) {
		try {
			isIndexUsable(usableIndex, value, "IddkFlowControl invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	public String toString(){
		 switch(this.value){
		    case IDDK_UART_FC_NONE:
		    	return( "IDDK_UART_FC_NONE");
		    case IDDK_UART_FC_HW:
		    	return( "IDDK_UART_FC_HW");
		    default:
		    	return( "Invalid value");
		}
	}
}
