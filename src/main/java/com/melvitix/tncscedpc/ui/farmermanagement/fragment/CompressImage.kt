/*
 * Downsamples an image file and re-encodes it as JPEG at quality 80 into the cache directory off
 * the main thread, returning the new path.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

suspend fun FarmerManagementNewLandFragment.compressImage(inputPath: String): String = withContext(Dispatchers.IO) {
    val options = BitmapFactory.Options().apply {
        // Decodes at a quarter of each side, so a 4000x3000 photo becomes 1000x750.
        inSampleSize = 4
        inPreferredConfig = Bitmap.Config.RGB_565
    }

    // If decoding fails, the original path is returned unchanged.
    val bitmap = BitmapFactory.decodeFile(inputPath, options) ?: return@withContext inputPath
    val compressedFile = File.createTempFile(
        "compressed_",
        ".jpg",
        requireContext().cacheDir
    )

    FileOutputStream(compressedFile).use { out ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
    }

    bitmap.recycle()
    compressedFile.absolutePath
}
