/*
 * Bundles the values that describe one device: a product ID held as an IddkProductId object, plus
 * name, type, serial number, flags, kernel version and revision, feature bits and customer ID. The
 * fields can be filled all at once through either full constructor or setInitValues, or one at a
 * time through the setters. The product ID is the one field kept as a mutable object, so the
 * int-based setters change that object in place rather than replacing it.
 */
package com.evbefen.iddk.android;

public class IddkDeviceInfo {
	
	private IddkProductId productID;
	private String  productName;       
	private int     deviceTypeID;
	private String  serialNumber;
	private int     propertyFlag;
	private int     kernelVersion;
	private int     kernelRevision;
	private int     deviceFeatures;
	private String  customerID;

	public IddkDeviceInfo() {         	
		// Starts from IddkProductId's default code, IRISHIELD_M2120, so the int-based product
		// setters have an object to update.
		productID  	  = new IddkProductId();
	    productName   = "";
	    deviceTypeID  = 0;
	    serialNumber  = "";
	    propertyFlag  = 0;
	    kernelVersion = 0;
	    kernelRevision= 0;                    
	    deviceFeatures= 0;
	    customerID    = "";
	}
	
	public IddkDeviceInfo( IddkProductId productID , String productName   , int deviceTypeID , String serialNumber , 
			int propertyFlag  , int kernelVersion     , int kernelRevision , int deviceFeatures    , String customerID ) {         	
		
		// Keeps the caller's IddkProductId reference, so later setProductId(int) or setInitValues
		// calls change that same object as the caller sees it; passing null here makes those calls
		// throw NullPointerException.
		this.productID    = productID;
	    this.productName  = productName;
	    this.deviceTypeID = deviceTypeID;
	    this.serialNumber = serialNumber;
	    this.propertyFlag = propertyFlag;
	    this.kernelVersion= kernelVersion;
	    this.kernelRevision= kernelRevision;                    
	    this.deviceFeatures= deviceFeatures;
	    this.customerID = customerID;
	}
	
	public IddkDeviceInfo( int productIdValue , String productName   , int deviceTypeID , String serialNumber , 
			   int propertyFlag  , int kernelVersion     , int kernelRevision , int deviceFeatures    , String customerID ) {         	
    		// An unlisted productIdValue is rejected inside IddkProductId, which then holds
    		// whatever IddkValue initialises; the other fields are still set.
    		this.productID    = new IddkProductId( productIdValue );
    		this.productName  = productName;
    		this.deviceTypeID = deviceTypeID;
    		this.serialNumber = serialNumber;
    		this.propertyFlag = propertyFlag;
    		this.kernelVersion= kernelVersion;
    		this.kernelRevision= kernelRevision;                    
    		this.deviceFeatures= deviceFeatures;
    		this.customerID = customerID;
	}
	
	public void setInitValues( int productId , String productName   , int deviceTypeID , String serialNumber , 
							   int propertyFlag  , int kernelVersion     , int kernelRevision , int deviceFeatures    , String customerID ) {         	
	    
	    // Updates the existing product ID object in place; a code outside IddkProductId's list
	    // leaves its old code, while the remaining fields are still overwritten.
	    this.productID.setValue(productId);
	    this.productName  = productName;
	    this.deviceTypeID = deviceTypeID;
	    this.serialNumber = serialNumber;
	    this.propertyFlag = propertyFlag;
	    this.kernelVersion= kernelVersion;
	    this.kernelRevision= kernelRevision;                    
	    this.deviceFeatures= deviceFeatures;
	    this.customerID = customerID;
	}

	/**
	 * Returns the held object itself, so changes made through it show up in this IddkDeviceInfo.
	 */
	public IddkProductId getProductId() {
		return productID;
	}

	public void setProductId(IddkProductId productId) {
		this.productID = productId;
	}
	
	public void setProductId(int productId) {
		this.productID.setValue(productId) ;
	}


	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getDeviceTypeID() {
		return deviceTypeID;
	}

	public void setDeviceTypeID(int deviceTypeID) {
		this.deviceTypeID = deviceTypeID;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public int getPropertyFlag() {
		return propertyFlag;
	}

	public void setPropertyFlag(int propertyFlag) {
		this.propertyFlag = propertyFlag;
	}

	public int getKernelVersion() {
		return kernelVersion;
	}

	public void setKernelVersion(int kernelVersion) {
		this.kernelVersion = kernelVersion;
	}

	public int getKernelRevision() {
		return kernelRevision;
	}

	public void setKernelRevision(int kernelRevision) {
		this.kernelRevision = kernelRevision;
	}

	public int getDeviceFeatures() {
		return deviceFeatures;
	}

	public void setDeviceFeatures(int deviceFeatures) {
		this.deviceFeatures = deviceFeatures;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}
	
	
}
