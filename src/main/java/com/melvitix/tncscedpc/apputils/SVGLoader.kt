/*
 * Shows an SVG fetched from a URL, or a bitmap decoded from base64 text, in an ImageView, with a
 * spinning progress drawable while it works. The Builder collects the view, the source and the
 * error options, and build() creates a loader. load() then does file and network work on an IO
 * coroutine and switches to the main thread only to set the image or the error state. An SVG from
 * the network is stored as a file under the app's files directory, so later loads of the same URL
 * parse that file instead. Decoded bitmaps are kept in a process-wide LRU cache keyed by the
 * base64 text.
 */
package com.melvitix.tncscedpc.apputils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.util.LruCache
import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.caverock.androidsvg.SVG
import com.melvitix.tncscedpc.R
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SVGLoader private constructor(
    private val imageView: ImageView,
    private val url: String?,
    private val base64: String?,
    private val context: Context,
    private val placeholder: Int?,
    private val errorDrawable: Int?,
    private var hideImageViewOnError: Boolean = false
) {
    /**
     * Each loader owns its scope, and cancel() ends it, so a loader cannot be reused after being
     * cancelled.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    companion object {
        // Shared by every loader in the process. With LruCache's default sizing each cache holds
        // at most 50 entries, and the least recently used one is dropped first.
        private val svgCache = LruCache<String, Drawable>(50)
        private val bitmapCache = LruCache<String, Bitmap>(50)
    }

    /**
     * A non-blank URL wins over base64. When both are null or blank, the coroutine does nothing
     * and the progress drawable stays in the view.
     */
    fun load() {
        val progressDrawable = CircularProgressDrawable(context)
        progressDrawable.strokeWidth = 5f
        progressDrawable.centerRadius = 30f
        progressDrawable.start()
        imageView.setImageDrawable(progressDrawable)

        scope.launch {
            var success = false
            var drawable: Drawable? = null

            if (!url.isNullOrBlank()) {
                // The file name comes only from the URL, so a file already on disk is used without
                // contacting the network.
                val localFile = getLocalFile(url)
                if (localFile.exists()) {
                    drawable = loadLocalSvg(localFile)
                    success = drawable != null
                } else {
                    drawable = fetchSvgFromNetwork(url)
                    if (drawable != null) {
                        // Runs only after a successful parse, so a URL that did not yield a valid
                        // SVG leaves no file behind.
                        saveToLocal(localFile, url)
                        success = true
                    }
                }
                // Views may only be touched on the main thread, hence the switch away from the IO
                // dispatcher.
                withContext(Dispatchers.Main) {
                    if (success && drawable != null) {
                        // Made visible again because an earlier error with hideImageViewOnError
                        // may have left the view GONE.
                        imageView.visibility = View.VISIBLE
                        imageView.setImageDrawable(drawable)
                    } else {
                        handleError()
                    }

                }
            }
            else if (!base64.isNullOrBlank()) {
                // Keyed by the whole base64 string, so the same text is decoded only once while it
                // stays in the cache.
                var bitmap = bitmapCache[base64]
                if(bitmap == null) {
                    bitmap = FileUtils.decodeBase64ToBitmap(base64)
                    if (bitmap != null) {
                        bitmapCache.put(base64, bitmap)
                        success = true
                    }else{
                        success = false
                    }
                }else{
                    success = true
                }

                withContext(Dispatchers.Main) {
                    if (success && bitmap != null) {
                        imageView.visibility = View.VISIBLE
                        imageView.setImageBitmap(bitmap)
                    } else {
                        handleError()
                    }

                }
            }
        }
    }

    /**
     * Returns null on a non-200 status or on any exception, such as a malformed URL or an
     * unparseable SVG, and load() turns that into the error image.
     */
    private fun fetchSvgFromNetwork(url: String): Drawable? {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "GET"
                connection.connect()

                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    val svg = connection.inputStream.use { SVG.getFromInputStream(it) }
                    val pictureDrawable = PictureDrawable(svg.renderToPicture())
                    svgCache.put(url, pictureDrawable)
                    pictureDrawable
                } else {
                    null
                }
            } finally {
                // Placed in finally so the connection is released on the success, non-200 and
                // exception paths alike.
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Local copies are named after the hash of their URL
    private fun getLocalFile(url: String): File {
        // hashCode can be negative, so a URL hashing to -12345 is stored as "-12345.svg".
        val fileName = url.hashCode().toString() + ".svg"
        val dir = File(context.filesDir, "MyAppImageFiles")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, fileName)
    }

    /**
     * Fetches the URL again and streams the raw bytes into the file. A non-200 response writes
     * nothing.
     */
    private fun saveToLocal(file: File, url: String) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "GET"
                connection.connect()
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    FileOutputStream(file).use { output ->
                        connection.inputStream.copyTo(output)
                    }
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            // A partly written file would make exists() true on the next load, and loadLocalSvg
            // would keep failing on it, so it is removed.
            file.delete()
            e.printStackTrace()
        }
    }

    private fun loadLocalSvg(file: File): Drawable? {
        return try {
            // A parse error returns null here, and load() then shows the error image.
            val svg = file.inputStream().use { SVG.getFromInputStream(it) }
            PictureDrawable(svg.renderToPicture())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun cancel() {
        scope.cancel()
    }


    private fun handleError() {
        if (hideImageViewOnError) {
            imageView.visibility = View.GONE
        }
        // Falls back to R.drawable.broken_image_24 when no error drawable was set on the Builder.
        imageView.setImageResource(errorDrawable ?: R.drawable.broken_image_24)
    }


    /**
     * context comes after the defaulted url, so callers that leave out url must pass context by
     * name.
     */
    class Builder(private val imageView: ImageView, private var url: String? = null,private val context: Context, private var base64: String? = null) {
        private var placeholder: Int? = null
        private var errorDrawable: Int? = null
        private var hideImageViewOnError: Boolean = false

        fun hideImageViewOnError(hide: Boolean): Builder {
            this.hideImageViewOnError = hide
            return this
        }

        fun placeholder(drawableRes: Int): Builder {
            this.placeholder = drawableRes
            return this
        }

        fun error(drawableRes: Int): Builder {
            this.errorDrawable = drawableRes
            return this
        }



        fun build(): SVGLoader {
            return SVGLoader(imageView, url, base64,context, placeholder, errorDrawable, hideImageViewOnError)
        }
    }
}
