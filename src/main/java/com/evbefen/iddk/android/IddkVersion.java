package com.evbefen.iddk.android;

public interface IddkVersion {
/**
 * Together these read as SDK version 3.6.5.
 */
public final static int IDDK_SDK_MAJOR_VER =3;				//SDK major Version
public final static int IDDK_SDK_MINOR_VER =6;				//SDK minor version
public final static int IDDK_SDK_REVISION  =5;             //SDK revision number

}
