/*
 * Decodes an image file at half resolution in RGB_565 on the IO dispatcher within the fragment's
 * lifecycle scope, then sets it on the given view on the main thread.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun FarmerManagementNewLandFragment.loadAndDisplayImage(
    imagePath: String,
    imageView: ImageView
) {
    lifecycleScope.launch {
        val bitmap = withContext(Dispatchers.IO) {
            val options = BitmapFactory.Options().apply {
                inSampleSize = 2
                inPreferredConfig = Bitmap.Config.RGB_565
            }
            BitmapFactory.decodeFile(imagePath, options)
        }

        // A failed decode leaves the view's current image as it was.
        bitmap?.let {
            imageView.setImageBitmap(it)
        }
    }
}
