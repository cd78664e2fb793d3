package com.melvitix.tncscedpc.apputils

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shows the back camera in previewView and decodes barcodes and QR codes from its frames with
 * ZXing. onScanned gets the first value read after startScanner, on the analysis thread.
 */
class BarcodeScannerModule(
    private val activity: AppCompatActivity,
    private val previewView: PreviewView,
    private val onScanned: (String) -> Unit
) {
    private val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.TRY_HARDER to true))
    }
    private var cameraProvider: ProcessCameraProvider? = null

    @Volatile
    private var scanned = false

    /**
     * Binds preview and analysis to the activity's lifecycle once the camera provider is ready. A
     * camera that can't be opened is only logged.
     */
    fun startScanner() {
        scanned = false
        val providerFuture = ProcessCameraProvider.getInstance(activity)
        providerFuture.addListener({
            try {
                val provider = providerFuture.get()
                cameraProvider = provider

                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(previewView.surfaceProvider)
                }
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analysis.setAnalyzer(analysisExecutor) { image -> analyze(image) }

                provider.unbindAll()
                provider.bindToLifecycle(
                    activity,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    analysis
                )
            } catch (e: Exception) {
                Log.e("BarcodeScannerModule", "Camera could not be started", e)
            }
        }, ContextCompat.getMainExecutor(activity))
    }

    /** Unbinds the camera; frames stop arriving. */
    fun stopScanner() {
        cameraProvider?.unbindAll()
    }

    /** Ends the analysis thread. The module can't be started again after this. */
    fun releaseScanner() {
        cameraProvider = null
        analysisExecutor.shutdown()
    }

    private fun analyze(image: ImageProxy) {
        try {
            if (scanned) return
            // The first plane of YUV_420_888 is the luminance ZXing reads.
            val plane = image.planes[0]
            val buffer = plane.buffer
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            val width = image.width
            val height = image.height
            val rowStride = plane.rowStride

            // A barcode lying across the screen lies along the sensor's other axis, so the frame is
            // also tried turned by 90 degrees.
            val text = decode(PlanarYUVLuminanceSource(data, rowStride, height, 0, 0, width, height, false))
                ?: decode(
                    PlanarYUVLuminanceSource(
                        rotate(data, rowStride, width, height), height, width, 0, 0, height, width, false
                    )
                )
            if (text != null && !scanned) {
                scanned = true
                onScanned(text)
            }
        } catch (e: Exception) {
            Log.e("BarcodeScannerModule", "Frame analysis failed", e)
        } finally {
            image.close()
        }
    }

    private fun decode(source: PlanarYUVLuminanceSource): String? {
        return try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: NotFoundException) {
            null
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
    }

    /** Turns a luminance frame clockwise by 90 degrees into a tightly packed height x width one. */
    private fun rotate(data: ByteArray, rowStride: Int, width: Int, height: Int): ByteArray {
        val rotated = ByteArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                rotated[x * height + (height - 1 - y)] = data[y * rowStride + x]
            }
        }
        return rotated
    }
}
