/*
 * Runs a block-based command/status exchange with the reader over UsbController. sendCommand fills
 * the shared command block with a header (signature, length, code) and writes it. readStatus reads
 * the reply into the shared status block and checks that the reply echoes the same code, the
 * result code, and the payload size. The synchronized execute methods chain these steps for plain,
 * input, output and input/output transfers. Because every call shares the same buffers, callers
 * set the payload with setCommandBlkData before an execute call and read results from the status
 * block afterwards.
 */
package com.evbefen.firmware;

import com.evbefen.driver.UsbController;
import com.evbefen.driver.UsbDataObject;
import com.evbefen.driver.UsbLog;
import com.evbefen.iddk.android.Iddk2000Apis;
import com.evbefen.iddk.android.IddkResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FirmwareProtocol {

    /**
     * Written into the header of every outgoing command block by sendCommand.
     */
    public static final int SE_COMMAND_SIGNATURE = 0xADDE3201;    // 0xADDE3201
    public static final int SE_STATUS_SIGNATURE  = 0x9B472E01;    // 0x9B472E01
    public static final int SE_STRM_DATA_SIGNATURE = 0xAAAAAAAA;  // 0xAAAAAAAA
    public static final int SE_FN_DATA_SIGNATURE =  0x55555555;   // 0x55555555

    /**
     * Static, so each new instance overwrites it, and every instance then uses the controller
     * passed last.
     */
    private static UsbController mUsbController;

    private byte mReadTimeout = 0;
    public UsbDataObject gCommandBuffer = null;
    public FirmwareData.COMDBLK gCmdBlkPtr = null;

    public UsbDataObject gStatusBuffer = null;
    public FirmwareData.COMDBLK gStatusBlkPtr = null;
    public int gFirmwareVersion = 0x00;

    /**
     * Bytes written and read per block, although both transport buffers hold 104 bytes.
     */
    private int cmdRealSize = 88;

    public FirmwareProtocol(UsbController usbController)
    {
        mUsbController = usbController;
        cmdRealSize = 88;
        mReadTimeout = mUsbController.getReadTimeout();

        //init transpot buffer
        gCommandBuffer = new UsbDataObject();
        gCommandBuffer.data = new byte[104];
        gCommandBuffer.length = cmdRealSize;

        //init command block
        gCmdBlkPtr = new FirmwareData.COMDBLK();
        gStatusBuffer = new UsbDataObject();
        gStatusBuffer.data = new byte[104];
        gStatusBuffer.length = cmdRealSize;
        gStatusBlkPtr = new FirmwareData.COMDBLK();
    }

    /**
     * Example: iLength 20 leaves 20 - 12 = 8 payload bytes.
     */
    public int getStatusBlkRemainLength()
    {
        // 12 bytes of block header
        return gStatusBlkPtr.blkHeader.iLength - 12;
    }

    /**
     * Only stored here; sendCommand applies it to the device before each command.
     */
    public void setRxTimeout(byte time)
    {
        mReadTimeout = time;
    }

    /**
     * Sends the one-byte timeout through ioctl code 16 and reports success for any non-negative
     * result.
     */
    private boolean setRxTimeout_ex(byte time, int deviceHandle)
    {
        int res;
        UsbDataObject timeoutPara = new UsbDataObject();
        timeoutPara.data = new byte[1];
        timeoutPara.length = 1;
        timeoutPara.data[0] = time;
        res = mUsbController.ioclt(16, timeoutPara, deviceHandle);

        return res >= 0?true:false;
    }

    /**
     * Lengths above 76 are ignored without any copy. Bytes past len are not cleared, so data from
     * an earlier command stays there.
     */
    public void setCommandBlkData(byte[] buff, int len)
    {
        if (len > 76)
            return;

        System.arraycopy(buff, 0, gCmdBlkPtr.CommandBlk, 0, len);
    }

    public byte[] getCommandBlkData()
    {
        return gCmdBlkPtr.CommandBlk;
    }

    /**
     * Copies nothing when len exceeds 76, destbuff is null, or destbuff is shorter than len.
     */
    public void getStatusBlkData(byte[] destbuff, int len)
    {
        if (len > 76 || destbuff == null || destbuff.length < len)
            return;

        System.arraycopy(gStatusBlkPtr.CommandBlk, 0, destbuff, 0, len);
    }

    /**
     * Returns the live array, so the next readStatus overwrites what the caller holds.
     */
    public byte[] getStatusBlkData()
    {
        return gStatusBlkPtr.CommandBlk;
    }

    public IddkResult sendWakeupSignal(int deviceHandle)
    {
        int res;
        IddkResult ddr = new IddkResult(IddkResult.IDDK_OK);

        UsbLog.writeToFile("sendWakeupSignal", UsbLog.LEVEL_FIRMWARE);

        // Firmware below the power-management version gets no wakeup, and the method still reports
        // OK.
        if (gFirmwareVersion < Iddk2000Apis.FW_VERSION_THAT_HAVE_PM)
        {
            UsbLog.writeToFile("FW does not support PM", UsbLog.LEVEL_FIRMWARE);
            return ddr;
        }

        // data[0] starts at 1, and the device clears it to 0 once the wakeup succeeds. The loop
        // tries at most 5 times, sleeping 5 ms between attempts, and returns the result of the
        // last attempt.
        UsbDataObject timeoutPara = new UsbDataObject();
        timeoutPara.data = new byte[4];
        timeoutPara.length = 4;
        timeoutPara.data[0] = 1;

        for (int i = 5; timeoutPara.data[0] == 1 && i > 0; i--) {

            res = mUsbController.ioclt(224, timeoutPara, deviceHandle);
            // A result of 0 counts as a failure, just like a negative one.
            if (res <= 0)
                ddr.setValue(IddkResult.IDDK_DEVICE_IO_FAILED);
            else
                ddr.setValue(IddkResult.IDDK_OK);

            if ((ddr.getValue() == IddkResult.IDDK_OK) && (timeoutPara.data[0] == 0)) {
                UsbLog.writeToFile("wakeup signal sent", UsbLog.LEVEL_FIRMWARE);
                break;
            }

            UsbLog.writeToFile("wakeup signal failed " + ddr.toString(), UsbLog.LEVEL_FIRMWARE);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return ddr;
    }

    /**
     * size is the payload length, so iLength is 12 + size; for example, size 4 gives 16. The
     * results of the wakeup and timeout calls are not checked.
     */
    public IddkResult sendCommand(short code, int size, int deviceHandle)
    {
        IddkResult ddr = new IddkResult();
        int writelen = 0;

        // To wakeup device
        sendWakeupSignal(deviceHandle);

        // To set timeout
        setRxTimeout_ex(mReadTimeout, deviceHandle);

        gCmdBlkPtr.blkHeader.iSignature = SE_COMMAND_SIGNATURE;
        gCmdBlkPtr.blkHeader.iLength = 12 + size;
        gCmdBlkPtr.bCommandCode = code;
        gCmdBlkPtr.bResultCode = 0;

        // fill the gCommandBuffer with data from gCmdBlkPtr
        FirmwareData.fillDataFromCommandBlk(gCmdBlkPtr, gCommandBuffer);

        // write the gCommandBuffer to Device
        writelen = mUsbController.write(gCommandBuffer, deviceHandle);

        if (writelen < 0) {
            ddr.setValue(IddkResult.IDDK_DEVICE_IO_FAILED);
            return ddr;
        } else if (gCommandBuffer.length != writelen) {
            ddr.setValue(IddkResult.IDDK_DEVICE_IO_DATA_INVALID);
        }

        return ddr;
    }

    public IddkResult readStatus(short code, int size, int deviceHandle)
    {
        IddkResult ddr = new IddkResult();
        int readLen = 0;

        // To read data to the gStatusBuffer
        readLen = mUsbController.read(gStatusBuffer, deviceHandle);

        if (readLen < 0) {
            ddr.setValue(IddkResult.IDDK_DEVICE_IO_FAILED);           // read error
            return ddr;
        }

        readLen = gStatusBuffer.length;
        // fill the gStatusBlkPtr with data from gStatusBuffer
        FirmwareData.fillDataFromUsbDataObject(gStatusBlkPtr, gStatusBuffer);

        // matching the command Code
        if (gStatusBlkPtr.bCommandCode != code) {
            ddr.setValue(IddkResult.IDDK_DEVICE_IO_DATA_INVALID);
            return ddr;
        }

        // verify result code
        ddr.setValue(gStatusBlkPtr.bResultCode);

        // verify size
        if ((ddr.getValue() == IddkResult.IDDK_OK) ||
            (ddr.getValue() == IddkResult.IDDK_SE_LEFT_FRAME_UNQUALIFIED) ||
            (ddr.getValue() == IddkResult.IDDK_SE_RIGHT_FRAME_UNQUALIFIED)) {
            if (size > gStatusBlkPtr.blkHeader.iLength - 12) {
                ddr.setValue(IddkResult.IDDK_DEVICE_IO_DATA_INVALID);
            }
        }

        return ddr;
    }

    /**
     * Send followed by one status read. The first failure is returned as it stands.
     */
    public synchronized IddkResult executeSimple(short code, int wsize, int rsize, int deviceHandle)
    {
        IddkResult ddr = new IddkResult();

        ddr = this.sendCommand(code, wsize, deviceHandle);
        if (ddr.getValue() != IddkResult.IDDK_OK) {
            return ddr;
        }

        ddr = this.readStatus(code, rsize, deviceHandle);
        if (ddr.getValue() != IddkResult.IDDK_OK) {
            return ddr;
        }

        return ddr;
    }

    /**
     * The first status read, with size 0, acknowledges the command before indata is written. The
     * second status read gives the final result.
     */
    public synchronized IddkResult executeWithInput(short code, int wsize, int rsize, UsbDataObject indata, int deviceHandle)
    {
        int writelen = 0;
        IddkResult ddr = new IddkResult();

        ddr = this.sendCommand(code, wsize, deviceHandle);
        if (ddr.getValue() != IddkResult.IDDK_OK) {
            return ddr;
        }

        ddr = this.readStatus(code, 0, deviceHandle);
        if (ddr.getValue() != IddkResult.IDDK_OK) {
            return ddr;
        }

        // write input data to reader device
        writelen = mUsbController.write(indata, deviceHandle);
        if (writelen < 0) {
            ddr.setValue(IddkResult.IDDK_DEVICE_IO_FAILED);
            return ddr;
        }

        ddr = this.readStatus(code, rsize, deviceHandle);
        if (ddr.getValue() != IddkResult.IDDK_OK) {
            return ddr;
        }

        return ddr;
    }

    public synchronized IddkResult executeWithOutput(short code, int wsize, int rsize, UsbDataObject outdata, int deviceHandle)
    {
        int rlen = 0;
        IddkResult ddr = new IddkResult();
        ByteBuffer byteBuffer;

        ddr = this.sendCommand(code, wsize, deviceHandle);
        if (ddr.getValue() != IddkResult.IDDK_OK) {
            return ddr;
        }

        ddr = this.readStatus(code, rsize, deviceHandle);
        // The two frame-unqualified codes are not treated as failures here, so the output data is still read after
        // them.
        if (ddr.getValue() != IddkResult.IDDK_OK &&
            ddr.getValue() != IddkResult.IDDK_SE_LEFT_FRAME_UNQUALIFIED &&
            ddr.getValue() != IddkResult.IDDK_SE_RIGHT_FRAME_UNQUALIFIED) {
            return ddr;
        }

        // get the length of output data
        byteBuffer = ByteBuffer.wrap(gStatusBlkPtr.CommandBlk);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The first 4 status payload bytes give the output length in little-endian order; for
        // example, 00 10 00 00 gives 4096. A length of zero or less skips the read.
        outdata.length = byteBuffer.getInt();

        // read output data to reader device
        if (outdata.length > 0) {
            rlen = mUsbController.read(outdata, deviceHandle);
            if (rlen < 0) {
                ddr.setValue(IddkResult.IDDK_DEVICE_IO_FAILED);
                return ddr;
            }
        }

        return ddr;
    }

    /**
     * When indata is empty, the acknowledge-and-write step is skipped and only one status read is
     * done before the output read.
     */
    public synchronized IddkResult executeWithInputOutput(short code, int wsize, int rsize, UsbDataObject indata, UsbDataObject outdata, int deviceHandle)
    {
        int rlen = 0, writelen = 0;
        IddkResult ddr = new IddkResult();
        ByteBuffer byteBuffer;

        ddr = this.sendCommand(code, wsize, deviceHandle);
        if (ddr.getValue() != IddkResult.IDDK_OK) {
            return ddr;
        }

        if (indata.length > 0) {

            ddr = this.readStatus(code, 0, deviceHandle);
            if (ddr.getValue() != IddkResult.IDDK_OK) {
                return ddr;
            }

            // write the input data to device
            writelen = mUsbController.write(indata, deviceHandle);
            if (writelen < 0) {
                ddr.setValue(IddkResult.IDDK_DEVICE_IO_FAILED);
                return ddr;
            }

            ddr = this.readStatus(code, rsize, deviceHandle);
        }
        else
        {
            ddr = this.readStatus(code, rsize, deviceHandle);
        }

        if (ddr.getValue() != IddkResult.IDDK_OK &&
            ddr.getValue() != IddkResult.IDDK_SE_LEFT_FRAME_UNQUALIFIED &&
            ddr.getValue() != IddkResult.IDDK_SE_RIGHT_FRAME_UNQUALIFIED) {
            return ddr;
        }

        // get the length of output data
        byteBuffer = ByteBuffer.wrap(gStatusBlkPtr.CommandBlk);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        outdata.length = byteBuffer.getInt();

        if (outdata.length > 0) {
            // read output data to reader device
            rlen = mUsbController.read(outdata, deviceHandle);
            if (rlen < 0) {
                ddr.setValue(IddkResult.IDDK_DEVICE_IO_FAILED);
                return ddr;
            }
        }

        return ddr;
    }

    /**
     * sendWakeupSignal compares this value with FW_VERSION_THAT_HAVE_PM. Until this method is
     * called, the value is 0.
     */
    public void setFirmwareVersion(int ver)
    {
        gFirmwareVersion = ver;
    }
}
