package com.melvitix.tncscedpc.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import java.io.ByteArrayOutputStream
import java.io.IOException

class PrintPic private constructor() {

    private var bitmap: Bitmap? = null

    /**
     * Initialize the instance with the bitmap to be printed.
     * The bitmap will be converted to a monochrome image.
     * @param bitmap The bitmap to be printed.
     */
    fun init(bitmap: Bitmap) {
        this.bitmap = convertToMono(bitmap)
    }

    /**
     * Get printed images
     *
     * @return Bytes
     */
    @Throws(IOException::class)
    fun printDraw(): ByteArray {
        val output = ByteArrayOutputStream()
        // Before init() has been called, this returns an empty array.
        val bitmap = this.bitmap ?: return ByteArray(0)
        val w = bitmap.width
        val h = bitmap.height

        // Band height and number of bytes per column
        val lineSpacing = 24 // 24 dots per band
        val step = lineSpacing / 8 // 3 bytes per column
        // Each pass covers a 24-row band, and the last band may be partial. With h = 50, bands
        // start at rows 0, 24 and 48, and the last has 2 real rows. Rows past h stay 0 bits.
        for (y in 0 until h step lineSpacing) {
            // Bit image command header
            // ESC * 33: 24-dot bit image mode; nL nH count the w columns (dots) that follow.
            output.write(byteArrayOf(27, 42, 33, (w % 256).toByte(), (w / 256).toByte()))

            // Loop through each pixel column
            for (x in 0 until w) {
                // Encode the 24 pixels of this column in 3 bytes
                for (stepIndex in 0 until step) {
                    var slice = 0
                    for (bit in 0 until 8) {
                        val yPos = y + stepIndex * 8 + bit
                        if (yPos < h) {
                            val pixel = bitmap.getPixel(x, yPos)
                            // Reading only red is enough because convertToMono() left every pixel
                            // pure black or pure white.
                            val gray = Color.red(pixel)  // Get the red channel to determine grayscale
                            var bitMask = 0
                            if (gray < 128) {
                                // The top pixel of each 8-dot group goes into the most significant
                                // bit.
                                bitMask = 1 shl (7 - bit)  // Set each bit according to pixel color
                            }
                            slice = slice or bitMask
                        }
                    }
                    output.write(slice)  // Write each 8-bit slice of the column
                }
            }

            // Line feed (move to next line)
            output.write(0x0A)
        }

        return output.toByteArray()
    }

    /**
     * Convert the image to a monochrome image.
     * Each pixel becomes black or white depending on the average of its RGB channels.
     * @param src The source image.
     * @return The converted image.
     */
    private fun convertToMono(src: Bitmap): Bitmap {
        val w = src.width
        val h = src.height
        val bmpmono = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmpmono)
        val paint = Paint()
        paint.isAntiAlias = false
        // src is drawn into an ARGB_8888 copy so getPixel reads one known format whatever the
        // source config is.
        val bmpGrayScale = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val cGrayScale = Canvas(bmpGrayScale)
        cGrayScale.drawBitmap(src, 0f, 0f, null)
        for (y in 0 until h) {
            for (x in 0 until w) {
                val pixel = bmpGrayScale.getPixel(x, y)
                // This is a plain channel average with alpha ignored. For example, (200, 100, 50)
                // averages to 116, which is under 128, so the pixel becomes black.
                val gray = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3
                if (gray < 128) {
                    bmpmono.setPixel(x, y, Color.BLACK)
                } else {
                    bmpmono.setPixel(x, y, Color.WHITE)
                }
            }
        }
        return bmpmono
    }

    /**
     * Lazily created single instance of the PrintPic class.
     */
    companion object {
        /**
         * There is one shared instance, so each init() call replaces the bitmap for every caller.
         */
        val instance: PrintPic by lazy { PrintPic() }
    }
}
