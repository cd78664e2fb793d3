package com.melvitix.tncscedpc.apputils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log

object FileUtils {

    /** Decodes a Base64 image; null when the text or the image can't be decoded. */
    fun decodeBase64ToBitmap(base64: String): Bitmap? {
        return try {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            Log.e("FileUtils", "decodeBase64ToBitmap failed", e)
            null
        }
    }
}
