/*
 * Decodes a photo at reduced size and re-encodes it as a JPEG in the fragment's cache directory,
 * returning that new file's path.
 */
package com.melvitix.tncscedpc.ui.farmer.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

internal fun compressPhoto(inputPath: String, fragment: FarmerLandEntryFragment): String {
    val options = BitmapFactory.Options().apply {
        // Quarters each dimension: a 4000x3000 photo decodes to 1000x750.
        inSampleSize = 4
        inPreferredConfig = Bitmap.Config.RGB_565
    }

    // If decoding fails, the original path is returned unchanged.
    val bitmap = BitmapFactory.decodeFile(inputPath, options) ?: return inputPath
    val compressedFile =
        File.createTempFile("compressed_", ".jpg", fragment.requireContext().cacheDir)

    FileOutputStream(compressedFile).use { out ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out) // Quality: 80%
    }

    bitmap.recycle()
    return compressedFile.absolutePath
}
