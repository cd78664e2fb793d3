/*
 * Decodes an image at half its width and height in RGB_565, returning null when the file cannot be
 * decoded.
 */
package com.melvitix.tncscedpc.ui.farmer.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal fun decodeSampled(imagePath: String): Bitmap? {
    val options = BitmapFactory.Options().apply {
        inSampleSize = 2 // Lower resolution by 2x
        inPreferredConfig = Bitmap.Config.RGB_565
    }
    return BitmapFactory.decodeFile(imagePath, options)
}
