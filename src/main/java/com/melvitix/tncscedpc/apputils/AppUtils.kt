package com.melvitix.tncscedpc.apputils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.util.Base64
import android.util.Log

import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

object AppUtils {

    /**
     * The backend looks the device up by this id (its DPC-device mapping), so it must stay the same
     * across launches. ANDROID_ID is kept per app signing key, user and device. An empty string
     * comes back when the platform gives none.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /** Rounds half up, e.g. 1.2345 becomes 1.235 and 2.0 stays 2.0. */
    fun roundToThreeDigitsAfterDecimal(value: Double): Double {
        return BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).toDouble()
    }

    // Verhoeff tables: multiplication (dihedral group D5), permutation and inverse.
    private val verhoeffD = arrayOf(
        intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9),
        intArrayOf(1, 2, 3, 4, 0, 6, 7, 8, 9, 5),
        intArrayOf(2, 3, 4, 0, 1, 7, 8, 9, 5, 6),
        intArrayOf(3, 4, 0, 1, 2, 8, 9, 5, 6, 7),
        intArrayOf(4, 0, 1, 2, 3, 9, 5, 6, 7, 8),
        intArrayOf(5, 9, 8, 7, 6, 0, 4, 3, 2, 1),
        intArrayOf(6, 5, 9, 8, 7, 1, 0, 4, 3, 2),
        intArrayOf(7, 6, 5, 9, 8, 2, 1, 0, 4, 3),
        intArrayOf(8, 7, 6, 5, 9, 3, 2, 1, 0, 4),
        intArrayOf(9, 8, 7, 6, 5, 4, 3, 2, 1, 0)
    )
    private val verhoeffP = arrayOf(
        intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9),
        intArrayOf(1, 5, 7, 6, 2, 8, 3, 0, 9, 4),
        intArrayOf(5, 8, 0, 3, 7, 9, 6, 1, 4, 2),
        intArrayOf(8, 9, 1, 6, 0, 4, 3, 5, 2, 7),
        intArrayOf(9, 4, 5, 3, 1, 2, 8, 7, 6, 0),
        intArrayOf(4, 2, 8, 6, 5, 7, 3, 9, 0, 1),
        intArrayOf(2, 7, 9, 3, 8, 0, 6, 4, 1, 5),
        intArrayOf(7, 0, 4, 6, 9, 1, 3, 2, 5, 8)
    )

    /**
     * True when the digits, the last one being the check digit (as in an Aadhaar number), pass the
     * Verhoeff checksum. Empty text or any non-digit character gives false. The length is left to
     * the callers.
     */
    fun verhoeffCheck(number: String): Boolean {
        if (number.isEmpty() || !number.all { it in '0'..'9' }) {
            return false
        }
        var c = 0
        number.reversed().forEachIndexed { i, ch ->
            c = verhoeffD[c][verhoeffP[i % 8][ch - '0']]
        }
        return c == 0
    }

    /** Devices whose smallest width is 600 dp or more count as tablets. */
    fun isTablet(context: Context): Boolean {
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    /**
     * Decodes Base64 text to UTF-8 text. Null gives an empty string; text that is not valid Base64
     * is returned as it came.
     */
    fun base64Decode(value: String?): String {
        if (value == null) return ""
        return try {
            String(Base64.decode(value, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            Log.e("AppUtils", "base64Decode: not Base64", e)
            value
        }
    }

    /**
     * True when text equals the field (named by fieldName, read through selector) of one of the
     * items, as when typed text must be one of a dropdown's entries.
     */
    fun <T> validateMaterialTextData(
        list: List<T>,
        fieldName: String,
        text: String,
        selector: (T) -> String?
    ): Boolean {
        val found = list.any { selector(it) == text }
        if (!found) {
            Log.d("AppUtils", "validateMaterialTextData: no $fieldName matches \"$text\"")
        }
        return found
    }

    /** Decodes a Base64 image; null when the text or the image can't be decoded. */
    fun base64DecodeBitmapReturn(base64: String): Bitmap? {
        return try {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            Log.e("AppUtils", "base64DecodeBitmapReturn failed", e)
            null
        }
    }

    /** JPEG at quality 80, Base64 without line breaks; null when compression fails. */
    fun base64Encode(bitmap: Bitmap): String? {
        ByteArrayOutputStream().use { out ->
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                return null
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }
    }

    /**
     * Renders the first page of a Base64 PDF to a bitmap on white, at the page's own size in points.
     * The PDF goes through a temporary file in the cache dir, since PdfRenderer needs a seekable
     * file descriptor. Null when the PDF can't be decoded or rendered.
     */
    fun decodePdfBase64ToBitmap(context: Context, pdfBase64: String): Bitmap? {
        var file: File? = null
        return try {
            file = File.createTempFile("report", ".pdf", context.cacheDir)
            file.writeBytes(Base64.decode(pdfBase64, Base64.DEFAULT))
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                PdfRenderer(descriptor).use { renderer ->
                    if (renderer.pageCount == 0) return null
                    renderer.openPage(0).use { page ->
                        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                        bitmap
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("AppUtils", "decodePdfBase64ToBitmap failed", e)
            null
        } finally {
            file?.delete()
        }
    }
}
