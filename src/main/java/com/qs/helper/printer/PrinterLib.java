/*
 * Turns a Bitmap into a one-bit-per-pixel raster and wraps each raster row in a fixed 4-byte
 * prefix. getBitmapData reads the pixels and calls encodeYUV420SP to reduce each one to 0 or 1. It
 * then packs 8 pixels per byte, pads with blank rows to a multiple of 24 and writes each row as
 * the prefix followed by w/8 data bytes.
 */
package com.qs.helper.printer;

import android.graphics.Bitmap;

public class PrinterLib {

    /**
     * Returns null for a null bitmap. The bitmap is recycled here, so the caller must not draw or
     * read it afterwards. Rows line up only when the width is a multiple of 8.
     */
    public static byte[] getBitmapData(Bitmap mBitmap) {
        if (mBitmap == null) return null;
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        int[] pixels = new int[w * h];
        mBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        mBitmap.recycle();
        byte[] data = encodeYUV420SP(pixels, w, h);
        byte[] result = new byte[w * h / 8];
        int k = 0;
        byte b = 0;
        int tmp = 7;
        for (int i = 0; i < w * h; i++) {
            if (data[i] == 1) {
                // Bits fill from the most significant end: pixel 0 of each group of eight sets
                // 0x80 and pixel 7 sets 0x01.
                b = (byte) (b + (data[i] << tmp));
            }
            tmp--;
            if (tmp < 0) {
                tmp = 7;
            }
            if (i % 8 == 7) {
                result[k] = b;
                k++;
                b = 0;
            }
            if (i == w * h - 1 && tmp != 7) {
                result[k] = b;
            }
        }
        // For example, with w=384 and h=100: past=4 and remain=20, giving 120 rows of 48 bytes. A
        // height that is already a multiple of 24 still gets 24 blank rows.
        int past = (h % 24);
        int remain = 24 - past;
        byte[] addinfo = new byte[(w / 8) * remain];
        byte[] result2 = new byte[(w * h / 8) + (w / 8) * remain];
        System.arraycopy(result, 0, result2, 0, result.length);
        System.arraycopy(addinfo, 0, result2, result.length, addinfo.length);
        byte[] bitdata = new byte[(w / 8 + 4) * (h + remain)];
        byte[] headinfo = new byte[]{0x1F, 0x10, (byte) (w / 8), 0x00};
        // Each output row is 4 + w/8 bytes, so w=384 and 120 rows give 120 × 52 = 6240 bytes.
        for (int i = 0; i < h + remain; i++) {
            System.arraycopy(headinfo, 0,
                    bitdata,
                    i * 4 + i * (w / 8),
                    headinfo.length);
            System.arraycopy(result2, i * (w / 8),
                    bitdata,
                    (i + 1) * 4 + i * (w / 8),
                    w / 8);
        }
        return bitdata;
    }
    public static byte[] encodeYUV420SP(int[] rgba, int width, int height) {
        final int frameSize = width * height;
        byte[] yuv420sp = new byte[frameSize];
        int[] U, V;
        U = new int[frameSize];
        V = new int[frameSize];
        final int uvWidth = width / 2;
        int r, g, b, y;
        for (int j = 0; j < height; j++) {
            int index = j * width;
            for (int i = 0; i < width; i++) {
                r = (rgba[index] & 0xff0000) >> 16;
                g = (rgba[index] & 0xff00) >> 8;
                b = rgba[index] & 0xff;
                // luma
                y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                // clip y, then reduce to one bit
                yuv420sp[index++] = (byte) ((y < 0) ? 0 : ((y > 255) ? 255 : y)) > 0 ? (byte) 1 : 0;
            }
        }
        return yuv420sp;
    }
}
