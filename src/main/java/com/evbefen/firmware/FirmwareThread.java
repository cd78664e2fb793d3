/*
 * Runs one FirmwareProc call on a background thread, together with its params and device handle.
 * startThread stores these, sets the running flag and starts the thread. run invokes the proc only
 * if the flag is still set, and clears the flag when the proc returns or throws. stopThread clears
 * the flag and waits for the thread to end; the flag is read only before the call, and the thread
 * is never interrupted.
 */
package com.evbefen.firmware;

import com.evbefen.driver.UsbLog;
import com.evbefen.iddk.android.HIRICAMM;

public class FirmwareThread extends Thread
{
    public static final int INFINITE = -1;

    private FirmwareProc    mProc = null;
    private Object          mParams = null;
    private volatile boolean mRunning = false;
    private HIRICAMM mDeviceHandle = null;

    /**
     * Waits at most 10 seconds for a running thread.
     */
    protected void finalize()
    {
        this.stopThread(10000);
    }

    public void run()
    {
        try
        {
            if (mProc != null)
            {
                if (mRunning)
                    mProc.Invoke(mParams, mDeviceHandle);
            }
        }
        finally
        {
            mRunning = false;
        }
    }

    public boolean isThreadRunning()
    {
        return mRunning;
    }

    public void stopThread(int timeout)
    {
        if (mRunning)
        {
            mRunning = false;
            try
            {
                // INFINITE waits with no limit; any other value is a timeout in milliseconds.
                if (timeout == INFINITE)
                    join();
                else
                    join(timeout);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                UsbLog.writeToFile("Capture thread exception !", UsbLog.LEVEL_FIRMWARE);
            }
        }
    }

    /**
     * Always returns true. A Thread can be started only once, so a second call on the same object
     * throws IllegalThreadStateException.
     */
    public boolean startThread(FirmwareProc proc, Object params, HIRICAMM deviceHandle)
    {
        mProc = proc;
        mParams = params;
        mRunning = true;
        mDeviceHandle = deviceHandle;
        start();

        return true;
    }
}
