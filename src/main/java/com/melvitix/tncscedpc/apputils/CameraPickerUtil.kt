/*
 * Takes a photo with the system camera into an app-owned file. It then decodes the photo on an IO
 * coroutine, corrects EXIF orientation on pre-P devices, stamps a rounded box in the lower-left
 * corner with the coordinates, time and device model, and returns the result as a Base64 JPEG.
 * captureImageWithLocation stores the coordinates and either opens the camera or first asks for
 * camera permission; each registered launcher hands its result on to the next step. The photo URI
 * and coordinates are shared mutable state that later callbacks read, so they must stay in place
 * until processing starts.
 */
package com.melvitix.tncscedpc.apputils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.util.Log

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LifecycleCoroutineScope

import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraPickerUtil(
    private val activityResultCaller: ActivityResultCaller,
    private val context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onImageCaptured: (uri: Uri, base64: String) -> Unit,
    private val onError: (String) -> Unit
) {
    /**
     * Set just before the camera launches and read in the result callback. If it is null when a
     * capture succeeds, the photo is never processed and neither callback fires.
     */
    private var currentPhotoUri: Uri? = null
    /**
     * Stored when a capture starts and read only later by the watermark, so the drawn values are
     * the ones passed at the start. A null coordinate prints as NA.
     */
    private var currentLatitude: Double? = null
    private var currentLongitude: Double? = null

    /**
     * AndroidX requires launchers to be registered before the caller reaches STARTED, so this
     * object must be built early, such as in an activity field initializer or onCreate.
     */
    private val takePicture = activityResultCaller.registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            currentPhotoUri?.let { processCapturedImage(it) }
        } else {
            onError("Image capture failed")
        }
    }

    /**
     * A denial goes to onError. A grant continues straight to the camera without asking the caller
     * again.
     */
    private val permissionLauncher = activityResultCaller.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) launchCamera() else onError("Camera permission required")
    }

    /**
     * The coordinates are saved before the permission check, so they survive the round trip
     * through the permission dialog.
     */
    fun captureImageWithLocation(latitude: Double?, longitude: Double?) {
        currentLatitude = latitude
        currentLongitude = longitude

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            launchCamera()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
    /**
     * Calling this while a capture is pending makes a later success do nothing, because
     * currentPhotoUri is null.
     */
    fun clear() {
        currentPhotoUri = null
        currentLatitude = null
        currentLongitude = null
    }

    private fun launchCamera() {
        try {
            val imageFile = createImageFile(context)
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // the Attendance directory. Otherwise getUriForFile throws, and the error is reported
            // through onError.
            val photoURI = FileProvider.getUriForFile(
                context, "${context.packageName}.fileprovider", imageFile
            )
            currentPhotoUri = photoURI
            takePicture.launch(photoURI)
        } catch (e: Exception) {
            Log.d("launchCamera", "launchCamera: "+e.message)
            onError("Unable to launch camera: ${e.message}")
        }
    }

    private fun createImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_hhmmss", Locale.getDefault()).format(Date())
        // getExternalFilesDir returns null when external storage is unavailable. In that case
        // createTempFile falls back to the system temp directory.
        val storageDir: File? = context.getExternalFilesDir("Attendance")
        storageDir?.mkdirs()
        // createTempFile appends a unique suffix to the prefix, so two captures in the same second
        // still get separate files.
        return File.createTempFile("ATTENDANCE_${timeStamp}", ".jpg", storageDir)
    }

    private fun processCapturedImage(uri: Uri) {
        // lifecycleScope cancels this work when the owner is destroyed, so neither callback fires
        // after that.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val originalBitmap = decodeBitmap(uri, context)
                // On P and later, ImageDecoder applies EXIF orientation itself, so only the
                // MediaStore decode path needs the manual rotation.
                val correctedBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    originalBitmap
                } else {
                    fixExifRotation(originalBitmap, uri, context)
                }

                // Recycle original if different
                if (correctedBitmap !== originalBitmap && !originalBitmap.isRecycled) {
                    originalBitmap.recycle()
                }

                // Some bitmaps report a null config. ARGB_8888 is used in that case so the copy
                // can be drawn on.
                val safeConfig = correctedBitmap.config ?: Bitmap.Config.ARGB_8888

                // Canvas needs a mutable bitmap. Copying only when required avoids a second
                // full-size allocation.
                val mutableBitmap = if (!correctedBitmap.isMutable || correctedBitmap.config != safeConfig) {
                    val copied = correctedBitmap.copy(safeConfig, true)
                    copied
                } else {
                    correctedBitmap
                }

                val watermarkedBitmap = drawWatermarkBox(mutableBitmap)

                val base64Image = bitmapToBase64(watermarkedBitmap)

                // Results switch to the main thread so callers can update the UI directly.
                withContext(Dispatchers.Main) {
                    onImageCaptured(uri, base64Image)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onError("Image processing failed: ${e.message}")
                }
            }
        }
    }
    private fun decodeBitmap(uri: Uri, context: Context): Bitmap {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            // The mutable flag and the software allocator give a bitmap that Canvas can draw on. A
            // hardware bitmap could not be drawn on.
            ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                decoder.isMutableRequired = true
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            }
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }
    }


    /**
     * Returns the input unchanged when the orientation is normal or not handled here (including
     * transpose and transverse), when no stream opens, or when reading fails.
     */
    private fun fixExifRotation(bitmap: Bitmap, uri: Uri, context: Context): Bitmap {
        return try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return bitmap
            inputStream.use {
            val exif = ExifInterface(it)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )

            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    matrix.postScale(-1f, 1f)
                    // Scaling by -1 mirrors the image around x = 0, and the translate shifts it
                    // back into view. For example, with a width of 4000, x = 100 becomes -100 and
                    // then 3900.
                    matrix.postTranslate(bitmap.width.toFloat(), 0f)
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.postScale(1f, -1f)
                    matrix.postTranslate(0f, bitmap.height.toFloat())
                }
                else -> return bitmap
            }

            // This returns a new bitmap sized to the transformed bounds, so 90 and 270 degrees
            // swap width and height. The caller then recycles the original.
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap
        }
    }

    private fun drawWatermarkBox(inputBitmap: Bitmap): Bitmap {
        val safeConfig = Bitmap.Config.ARGB_8888
        val mutable = if (!inputBitmap.isMutable || inputBitmap.config != safeConfig) {
            inputBitmap.copy(safeConfig, true)
        } else {
            inputBitmap
        }

        val canvas = Canvas(mutable)

        val watermarkText = buildString {
            // Formatted with the default locale and six decimal places.
            append("Lat: ${currentLatitude?.let { String.format("%.6f", it) } ?: "NA"}\n")
            append("Lng: ${currentLongitude?.let { String.format("%.6f", it) } ?: "NA"}\n")
            append(SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault()).format(Date()))
            append("\n${Build.MODEL}")
        }
        val lines = watermarkText.split("\n")

        // Text size is 4% of the image width, clamped to a fixed range
        val minTextSize = 36f
        val maxTextSize = 120f
        // A 3000 px wide image gives 120 (the maximum), 1000 px gives 40, and 600 px gives 24,
        // which is raised to 36. At 40, padding is 20, lineHeight is 48 and the radius is 6.
        val textSize = (mutable.width * 0.04f).coerceIn(minTextSize, maxTextSize)
        val padding = textSize * 0.5f
        val lineHeight = textSize * 1.2f
        val borderRadius = padding * 0.3f

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            this.textSize = textSize
            typeface = Typeface.DEFAULT_BOLD
            setShadowLayer(4f, 2f, 2f, Color.BLACK)
        }

        val boxPaint = Paint().apply {
            color = Color.BLACK
            alpha = 200
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        val maxLineWidth = lines.maxOf { textPaint.measureText(it) }
        // The text starts one padding in from the box edge, so the box extends two paddings past
        // the longest line.
        val boxWidth = maxLineWidth + 3 * padding
        // With four lines at textSize 40, the height is 4 × 48 + 2 × 20 = 232.
        val boxHeight = lineHeight * lines.size + 2 * padding

        val startX = padding
        // The box sits one padding above the bottom edge. On images too short for it, the box is
        // pinned at the top instead.
        val startY = (mutable.height - boxHeight - padding).coerceAtLeast(padding)

        val rect = RectF(
            startX, startY,
            (startX + boxWidth).coerceAtMost(mutable.width - padding),
            (startY + boxHeight).coerceAtMost(mutable.height - padding)
        )

        // Draw background box
        canvas.drawRoundRect(rect, borderRadius, borderRadius, boxPaint)

        // Draw each line of text
        lines.forEachIndexed { index, line ->
            val y = startY + padding + lineHeight * (index + 1)
            // Baselines step down by lineHeight from startY + padding. The first baseline is at
            // startY + padding + lineHeight, and the last lands one padding above the box bottom.
            canvas.drawText(line, startX + padding, y, textPaint)
        }

        return mutable
    }

    private fun bitmapToBase64(bitmap: Bitmap): String {
        ByteArrayOutputStream().use { baos ->
            val quality = when {
                // The tiers use the in-memory size, which is width × height × 4 for ARGB_8888. A
                // 4000×3000 photo is 48,000,000 bytes and gets quality 70. A 1000×750 image is
                // exactly 3,000,000 bytes, which is not above the limit, so it gets 80.
                bitmap.byteCount > 3_000_000 -> 70
                bitmap.byteCount > 1_500_000 -> 80
                else -> 90
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            // NO_WRAP produces a single line without newlines, so the string can be embedded
            // directly in a request field.
            return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
        }
    }

}
