/*
 * Converts a COMDBLK to and from the raw bytes in a UsbDataObject. fillDataFromCommandBlk writes
 * the fields into udo.data, and fillDataFromUsbDataObject reads them back in the same order, so
 * the two methods must keep the same field sequence.
 */
package com.evbefen.firmware;

import com.evbefen.driver.UsbDataObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Command/status block as sent over USB, little-endian: a 12-byte header (signature, length,
 * command code, result code) followed by 76 bytes of payload, 88 bytes in all.
 */
public class FirmwareData {

    public static class BLKHEADER
    {
        public int iSignature = 0;
        // Header plus payload bytes in use, e.g. 12 + 4 = 16.
        public int iLength = 0;
    }

    public static class COMDBLK
    {
        public BLKHEADER blkHeader = new BLKHEADER();
        public short bCommandCode = 0;
        public short bResultCode = 0;
        public byte[] CommandBlk = new byte[76];
    }

    public static void fillDataFromCommandBlk(COMDBLK blk, UsbDataObject udo)
    {
        ByteBuffer byteBuffer = ByteBuffer.wrap(udo.data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(blk.blkHeader.iSignature);
        byteBuffer.putInt(blk.blkHeader.iLength);
        byteBuffer.putShort(blk.bCommandCode);
        byteBuffer.putShort(blk.bResultCode);
        // Only as much payload as fits after the 12 header bytes is copied. With a 40-byte
        // udo.data, the first 28 of the 76 bytes go out.
        byteBuffer.put(blk.CommandBlk, 0, Math.min(blk.CommandBlk.length, udo.data.length - 12));
    }

    public static void fillDataFromUsbDataObject(COMDBLK blk, UsbDataObject udo)
    {
        ByteBuffer byteBuffer = ByteBuffer.wrap(udo.data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        blk.blkHeader.iSignature = byteBuffer.getInt();
        blk.blkHeader.iLength = byteBuffer.getInt();
        blk.bCommandCode = byteBuffer.getShort();
        blk.bResultCode = byteBuffer.getShort();
        // Mirrors the write. An 88-byte buffer fills all of CommandBlk, while a shorter one fills
        // only its front and leaves the rest unchanged.
        byteBuffer.get(blk.CommandBlk, 0, Math.min(blk.CommandBlk.length, udo.data.length - 12));
    }
}
