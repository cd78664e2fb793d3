/*
 * Decodes an image on the IO dispatcher and sets it on the view, leaving the view unchanged if
 * decoding fails.
 */
package com.melvitix.tncscedpc.ui.farmer.fragment

import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showDecodedImage(imagePath: String, imageView: ImageView) {
    val bitmap = withContext(Dispatchers.IO) {
        decodeSampled(imagePath)
    }
    bitmap?.let {
        imageView.setImageBitmap(it)
    }
}
