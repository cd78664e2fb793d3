/*
 * Wraps a numeric status code and turns it into a readable constant name. Codes are grouped by
 * their upper hex digits: 0x00xx holds the general results, with 0 meaning success, and 0x10xx,
 * 0x20xx, 0x30xx, 0x40xx, 0x50xx and 0x60xx hold the DEV, SEC, SE, GAL, TPL and ALG families. The
 * three constructors delegate to IddkValue, and toString switches on the inherited value field,
 * with one case for each constant declared here.
 */
package com.evbefen.iddk.android;

/**
 * Unlike the sibling code classes in this package, no constructor here checks its argument against
 * a list, so an instance can carry any int, including codes not declared below. The class is
 * final, so the mapping in toString cannot be overridden.
 */
public final class IddkResult extends IddkValue {
	private static final long serialVersionUID = 1360826667806852921L;

	/**
	 * 0x00ff is 255 and sits at the top of the general group, well above the last sequential
	 * general code 0x0018 (24). The values 25 through 254 are unassigned.
	 */
	public final static int IDDK_UNEXPECTED_ERROR           =0x00ff;
	/**
	 * Success is the single value 0. Every failure code declared here is nonzero, so a caller can
	 * test success by comparing value with IDDK_OK.
	 */
	public final static int IDDK_OK                         =0x0000;

	/**
	 * The general failure codes run consecutively from 0x0001 to 0x0018, that is 1 to 24, with no
	 * gaps.
	 */
	public final static int IDDK_FAILED                     =0x0001;
	public final static int IDDK_DEVICE_NOT_FOUND           =0x0002;
	public final static int IDDK_DEVICE_OPEN_FAILED         =0x0003;
	public final static int IDDK_DEVICE_NOT_OPEN            =0x0004;
	public final static int IDDK_DEVICE_ALREADY_OPEN        =0x0005;
	public final static int IDDK_DEVICE_ACCESS_DENIED       =0x0006;
	public final static int IDDK_TOO_MANY_OPEN_DEVICES      =0x0007;
	public final static int IDDK_DEVICE_IO_FAILED           =0x0008;
	public final static int IDDK_DEVICE_IO_TIMEOUT          =0x0009;
	public final static int IDDK_DEVICE_IO_DATA_INVALID     =0x000a;
	public final static int IDDK_UNSUPPORTED_IMAGE_FORMAT   =0x000b;
	public final static int IDDK_MEMORY_ALLOCATION_FAILED   =0x000c;
	public final static int IDDK_INVALID_MEMORY             =0x000d;
	public final static int IDDK_INVALID_HANDLE             =0x000e;
	public final static int IDDK_INVALID_PARAMETER          =0x000f;
	public final static int IDDK_AUTHEN_FAILED              =0x0010;
	public final static int IDDK_NOT_ENOUGH_BUFFER          =0x0011;
	public final static int IDDK_VERSION_INCOMPATIBLE       =0x0012;
	public final static int IDDK_THREAD_FAILED              =0x0013;
	public final static int IDDK_UNSUPPORTED_COMMAND        =0x0014;
	public final static int IDDK_IMAGE_CORRUPTED            =0x0015;
	public final static int IDDK_WRONG_EYE_SUBTYPE          =0x0016;
	public final static int IDDK_UNKNOWN_DEVICE             =0x0017;
	public final static int IDDK_SERIAL_INCOMPATIBLE        =0x0018;
	
	/**
	 * The 0x10xx group starts at 0x1001 and runs to 0x100B (eleven codes). For example 0x100A is
	 * 4106, which toString turns into "IDDK_DEV_LOCKED".
	 */
	public final static int IDDK_DEV_OUTOFMEMORY            =0x1001;
	public final static int IDDK_DEV_NOT_ENOUGH_MEMORY      =0x1002;
	public final static int IDDK_DEV_INSUFFICIENT_BUFFER    =0x1003;
	public final static int IDDK_DEV_INVALID_LICENSE        =0x1004;
	public final static int IDDK_DEV_IO_FAILED              =0x1005;
	public final static int IDDK_DEV_MODULE_NOT_FOUND       =0x1006;
	public final static int IDDK_DEV_PROC_NOT_FOUND         =0x1007;
	public final static int IDDK_DEV_BAD_DATA               =0x1008;
	public final static int IDDK_DEV_FUNCTION_DISABLED      =0x1009;
	public final static int IDDK_DEV_LOCKED                 =0x100A;
	public final static int IDDK_DEV_BUSY                   =0x100B;

	/**
	 * 0x10FF is 4351, the top of the 0x10xx range, set apart from the sequential codes that end at
	 * 0x100B.
	 */
	public final static int IDDK_DEV_RUNTIME_EXCEPTION      =0x10FF;

	/**
	 * The 0x20xx group has sixteen consecutive codes, 0x2001 to 0x2010 (8193 to 8208).
	 */
	public final static int IDDK_SEC_FAILED                 =0x2001;
	public final static int IDDK_SEC_INIT_FAILED            =0x2002;
	public final static int IDDK_SEC_WRONG_PASSWORD         =0x2003;
	public final static int IDDK_SEC_BAD_LEN                =0x2004;
	public final static int IDDK_SEC_BAD_DATA               =0x2005;
	public final static int IDDK_SEC_BAD_ALG                =0x2006;
	public final static int IDDK_SEC_BAD_KEY                =0x2007;
	public final static int IDDK_SEC_BAD_SIG                =0x2008;
	public final static int IDDK_SEC_ENCRYPT_ERROR          =0x2009;
	public final static int IDDK_SEC_DECRYPT_ERROR          =0x200A;
	public final static int IDDK_SEC_IMPORT_ERROR           =0x200B;
	public final static int IDDK_SEC_EXPORT_ERROR           =0x200C;
	public final static int IDDK_SEC_KEYGEN_ERROR           =0x200D;
	public final static int IDDK_SEC_HASH_ERROR             =0x200E;
	public final static int IDDK_SEC_SIG_ERROR              =0x200F;
	public final static int IDDK_SEC_PRIVILEGE_RESTRICTED   =0x2010;

	/**
	 * The 0x30xx group has nine consecutive codes, 0x3001 to 0x3009.
	 */
	public final static int IDDK_SE_NOT_INIT                =0x3001;
	public final static int IDDK_SE_NO_CAM                  =0x3002;
	public final static int IDDK_SE_STARTSTOP_CAPTURE_FAILED=0x3003;
	public final static int IDDK_SE_QM_FAILED               =0x3004;
	public final static int IDDK_SE_NO_FRAME_AVAILABLE      =0x3005;
	public final static int IDDK_SE_NO_QUALIFIED_FRAME      =0x3006;
	public final static int IDDK_SE_RIGHT_FRAME_UNQUALIFIED =0x3007;
	public final static int IDDK_SE_LEFT_FRAME_UNQUALIFIED  =0x3008;
	public final static int IDDK_SE_COMPRESSION_FAILED      =0x3009;

	/**
	 * The 0x40xx group has nine consecutive codes, 0x4001 to 0x4009.
	 */
	public final static int IDDK_GAL_NOT_INITIALIZED        =0x4001;
	public final static int IDDK_GAL_LOAD_FAILED            =0x4002;
	public final static int IDDK_GAL_EMPTY                  =0x4003;
	public final static int IDDK_GAL_FULL                   =0x4004;
	public final static int IDDK_GAL_ID_NOT_EXIST           =0x4005;
	public final static int IDDK_GAL_ID_NOT_ENOUGH_SLOT     =0x4006;
	public final static int IDDK_GAL_NOT_ENOUGH_SLOT        =0x4007;
	public final static int IDDK_GAL_ID_SLOT_FULL           =0x4008;
	public final static int IDDK_GAL_ENROLL_DUPLICATED      =0x4009;

	/**
	 * The 0x50xx group has five consecutive codes, 0x5001 to 0x5005.
	 */
	public final static int IDDK_TPL_UNAVAILABLE            =0x5001;// Template is not available
	public final static int IDDK_TPL_CORRUPTED              =0x5002;
	public final static int IDDK_TPL_GENERATION_FAILED      =0x5003;
	public final static int IDDK_TPL_COMPARISON_FAILED      =0x5004;
	public final static int IDDK_TPL_TYPE_INVALID           =0x5005;

	/**
	 * The 0x60xx group has three consecutive codes, 0x6001 to 0x6003, and is the highest group
	 * declared.
	 */
	public final static int IDDK_ALG_VERSION_INVALID        =0x6001;
	public final static int IDDK_ALG_FAILED                 =0x6002;
	public final static int IDDK_ALG_NOT_INIT               =0x6003;
	

	/**
	 * Delegates to IddkValue's constructor taking an IddkResult. What is taken from initialValue
	 * is decided there.
	 */
	public IddkResult(IddkResult initialValue)
	{
		super(initialValue);
	}

	/**
	 * Passes the raw int straight to IddkValue with no range or membership check. A code such as
	 * 0x7001 is accepted here and later printed as "Invalid value".
	 */
	public IddkResult(int value) {
		super(value);
	}

	/**
	 * The starting value comes from IddkValue's no-arg constructor, since nothing here assigns it.
	 */
	public IddkResult() 
	{
		super();
	}
	
	/**
	 * Returns the name of the constant equal to value. Java requires every case label in a switch
	 * to be a distinct compile-time constant, so giving two constants the same number makes this
	 * class fail to compile. A new code needs both a constant above and a case here, or it prints
	 * as "Invalid value".
	 */
	public String toString()
	{		
		// Worked example: value 0x2003 (8195) matches IDDK_SEC_WRONG_PASSWORD and returns
		// "IDDK_SEC_WRONG_PASSWORD". Value 0 matches IDDK_OK, and value 255 matches
		// IDDK_UNEXPECTED_ERROR.
		switch(value){
			case IddkResult.IDDK_UNEXPECTED_ERROR:
				return "IDDK_UNEXPECTED_ERROR";
			case IddkResult.IDDK_OK:
				return "IDDK_OK";
			case IddkResult.IDDK_FAILED:
				return "IDDK_FAILED";
			case IddkResult.IDDK_DEVICE_NOT_FOUND:
				return "IDDK_DEVICE_NOT_FOUND";
			case IddkResult.IDDK_DEVICE_OPEN_FAILED:
				return "IDDK_DEVICE_OPEN_FAILED";
			case IddkResult.IDDK_DEVICE_NOT_OPEN:
				return "IDDK_DEVICE_NOT_OPEN";
			case IddkResult.IDDK_DEVICE_ALREADY_OPEN:
				return "IDDK_DEVICE_ALREADY_OPEN";
			case IddkResult.IDDK_DEVICE_ACCESS_DENIED:
				return "IDDK_DEVICE_ACCESS_DENIED";
			case IddkResult.IDDK_TOO_MANY_OPEN_DEVICES:
				return "IDDK_TOO_MANY_OPEN_DEVICES";
			case IddkResult.IDDK_DEVICE_IO_FAILED:
				return "IDDK_DEVICE_IO_FAILED";
			case IddkResult.IDDK_DEVICE_IO_TIMEOUT:
				return "IDDK_DEVICE_IO_TIMEOUT";
			case IddkResult.IDDK_DEVICE_IO_DATA_INVALID:
				return "IDDK_DEVICE_IO_DATA_INVALID";
			case IddkResult.IDDK_UNSUPPORTED_IMAGE_FORMAT:
				return "IDDK_UNSUPPORTED_IMAGE_FORMAT";
			case IddkResult.IDDK_MEMORY_ALLOCATION_FAILED:
				return "IDDK_MEMORY_ALLOCATION_FAILED";
			case IddkResult.IDDK_INVALID_MEMORY:
				return "IDDK_INVALID_MEMORY";
			case IddkResult.IDDK_INVALID_HANDLE:
				return "IDDK_INVALID_HANDLE";
			case IddkResult.IDDK_INVALID_PARAMETER:
				return "IDDK_INVALID_PARAMETER";
			case IddkResult.IDDK_AUTHEN_FAILED:
				return "IDDK_AUTHEN_FAILED";
			case IddkResult.IDDK_NOT_ENOUGH_BUFFER:
				return "IDDK_NOT_ENOUGH_BUFFER";
			case IddkResult.IDDK_VERSION_INCOMPATIBLE:
				return "IDDK_VERSION_INCOMPATIBLE";
			case IddkResult.IDDK_THREAD_FAILED:
				return "IDDK_THREAD_FAILED";
			case IddkResult.IDDK_UNSUPPORTED_COMMAND:
				return "IDDK_UNSUPPORTED_COMMAND";
			case IddkResult.IDDK_IMAGE_CORRUPTED:
				return "IDDK_IMAGE_CORRUPTED";
			case IddkResult.IDDK_WRONG_EYE_SUBTYPE:
				return "IDDK_WRONG_EYE_SUBTYPE";
			case IddkResult.IDDK_UNKNOWN_DEVICE:
				return "IDDK_UNKNOWN_DEVICE";
			case IddkResult.IDDK_SERIAL_INCOMPATIBLE:
				return "IDDK_SERIAL_INCOMPATIBLE";
			case IddkResult.IDDK_DEV_OUTOFMEMORY:
				return "IDDK_DEV_OUTOFMEMORY";
			case IddkResult.IDDK_DEV_NOT_ENOUGH_MEMORY:
				return "IDDK_DEV_NOT_ENOUGH_MEMORY";
			case IddkResult.IDDK_DEV_INSUFFICIENT_BUFFER:
				return "IDDK_DEV_INSUFFICIENT_BUFFER";
			case IddkResult.IDDK_DEV_INVALID_LICENSE:
				return "IDDK_DEV_INVALID_LICENSE";
			case IddkResult.IDDK_DEV_IO_FAILED:
				return "IDDK_DEV_IO_FAILED";
			case IddkResult.IDDK_DEV_MODULE_NOT_FOUND:
				return "IDDK_DEV_MODULE_NOT_FOUND";
			case IddkResult.IDDK_DEV_PROC_NOT_FOUND:
				return "IDDK_DEV_PROC_NOT_FOUND";
			case IddkResult.IDDK_DEV_BAD_DATA:
				return "IDDK_DEV_BAD_DATA";
			case IddkResult.IDDK_DEV_FUNCTION_DISABLED:
				return "IDDK_DEV_FUNCTION_DISABLED";
			case IddkResult.IDDK_DEV_LOCKED:
				return "IDDK_DEV_LOCKED";
			case IddkResult.IDDK_DEV_BUSY:
				return "IDDK_DEV_BUSY";
			case IddkResult.IDDK_DEV_RUNTIME_EXCEPTION:
				return "IDDK_DEV_RUNTIME_EXCEPTION";
			case IddkResult.IDDK_SEC_FAILED:
				return "IDDK_SEC_FAILED";
			case IddkResult.IDDK_SEC_INIT_FAILED:
				return "IDDK_SEC_INIT_FAILED";
			case IddkResult.IDDK_SEC_WRONG_PASSWORD:
				return "IDDK_SEC_WRONG_PASSWORD";
			case IddkResult.IDDK_SEC_BAD_LEN:
				return "IDDK_SEC_BAD_LEN";
			case IddkResult.IDDK_SEC_BAD_DATA:
				return "IDDK_SEC_BAD_DATA";
			case IddkResult.IDDK_SEC_BAD_ALG:
				return "IDDK_SEC_BAD_ALG";
			case IddkResult.IDDK_SEC_BAD_KEY:
				return "IDDK_SEC_BAD_KEY";
			case IddkResult.IDDK_SEC_BAD_SIG:
				return "IDDK_SEC_BAD_SIG";
			case IddkResult.IDDK_SEC_ENCRYPT_ERROR:
				return "IDDK_SEC_ENCRYPT_ERROR";
			case IddkResult.IDDK_SEC_DECRYPT_ERROR:
				return "IDDK_SEC_DECRYPT_ERROR";
			case IddkResult.IDDK_SEC_IMPORT_ERROR:
				return "IDDK_SEC_IMPORT_ERROR";
			case IddkResult.IDDK_SEC_EXPORT_ERROR:
				return "IDDK_SEC_EXPORT_ERROR";
			case IddkResult.IDDK_SEC_KEYGEN_ERROR:
				return "IDDK_SEC_KEYGEN_ERROR";
			case IddkResult.IDDK_SEC_HASH_ERROR:
				return "IDDK_SEC_HASH_ERROR";
			case IddkResult.IDDK_SEC_SIG_ERROR:
				return "IDDK_SEC_SIG_ERROR";
			case IddkResult.IDDK_SEC_PRIVILEGE_RESTRICTED:
				return "IDDK_SEC_PRIVILEGE_RESTRICTED";
			case IddkResult.IDDK_SE_NOT_INIT:
				return "IDDK_SE_NOT_INIT";
			case IddkResult.IDDK_SE_NO_CAM:
				return "IDDK_SE_NO_CAM";
			case IddkResult.IDDK_SE_STARTSTOP_CAPTURE_FAILED:
				return "IDDK_SE_STARTSTOP_CAPTURE_FAILED";
			case IddkResult.IDDK_SE_QM_FAILED:
				return "IDDK_SE_QM_FAILED";
			case IddkResult.IDDK_SE_NO_FRAME_AVAILABLE:
				return "IDDK_SE_NO_FRAME_AVAILABLE";
			case IddkResult.IDDK_SE_NO_QUALIFIED_FRAME:
				return "IDDK_SE_NO_QUALIFIED_FRAME";
			case IddkResult.IDDK_SE_RIGHT_FRAME_UNQUALIFIED:
				return "IDDK_SE_RIGHT_FRAME_UNQUALIFIED";
			case IddkResult.IDDK_SE_LEFT_FRAME_UNQUALIFIED:
				return "IDDK_SE_LEFT_FRAME_UNQUALIFIED";
			case IddkResult.IDDK_SE_COMPRESSION_FAILED:
				return "IDDK_SE_COMPRESSION_FAILED";
			case IddkResult.IDDK_GAL_NOT_INITIALIZED:
				return "IDDK_GAL_NOT_INITIALIZED";
			case IddkResult.IDDK_GAL_LOAD_FAILED:
				return "IDDK_GAL_LOAD_FAILED";
			case IddkResult.IDDK_GAL_EMPTY:
				return "IDDK_GAL_EMPTY";
			case IddkResult.IDDK_GAL_FULL:
				return "IDDK_GAL_FULL";
			case IddkResult.IDDK_GAL_ID_NOT_EXIST:
				return "IDDK_GAL_ID_NOT_EXIST";
			case IddkResult.IDDK_GAL_ID_NOT_ENOUGH_SLOT:
				return "IDDK_GAL_ID_NOT_ENOUGH_SLOT";
			case IddkResult.IDDK_GAL_NOT_ENOUGH_SLOT:
				return "IDDK_GAL_NOT_ENOUGH_SLOT";
			case IddkResult.IDDK_GAL_ID_SLOT_FULL:
				return "IDDK_GAL_ID_SLOT_FULL";
			case IddkResult.IDDK_GAL_ENROLL_DUPLICATED:
				return "IDDK_GAL_ENROLL_DUPLICATED";
			case IddkResult.IDDK_TPL_UNAVAILABLE:
				return "IDDK_TPL_UNAVAILABLE";
			case IddkResult.IDDK_TPL_CORRUPTED:
				return "IDDK_TPL_CORRUPTED";
			case IddkResult.IDDK_TPL_GENERATION_FAILED:
				return "IDDK_TPL_GENERATION_FAILED";
			case IddkResult.IDDK_TPL_COMPARISON_FAILED:
				return "IDDK_TPL_COMPARISON_FAILED";
			case IddkResult.IDDK_TPL_TYPE_INVALID:
				return "IDDK_TPL_TYPE_INVALID";
			case IddkResult.IDDK_ALG_VERSION_INVALID:
				return "IDDK_ALG_VERSION_INVALID";
			// The order of cases has no effect on the result. These two appear in a different
			// order from their declarations, and the result is the same either way.
			case IddkResult.IDDK_ALG_NOT_INIT:
				return "IDDK_ALG_NOT_INIT";
			case IddkResult.IDDK_ALG_FAILED:
				return "IDDK_ALG_FAILED";
			// Reached for every number with no declared constant, such as 0x0019, 0x100C, 0x7001
			// or any negative value.
			default:
				return "Invalid value";
		}
	}
}
