package com.evbefen.firmware;

import com.evbefen.iddk.android.HIRICAMM;

/**
 * Work run by FirmwareThread on its own thread.
 */
public interface FirmwareProc
{
    void Invoke(Object params, HIRICAMM deviceHandle);
}
