/*
 * Two Robolectric shadows work as a pair. Constructing a PdfRenderer parses the file once into
 * this shadow's width, height and lines, and each page opened later reads those fields through its
 * own shadow. The renderer must be constructed before openPage, and every page index yields the
 * same text.
 */
package com.melvitix.tncscedpc.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stand-in for the platform's native PDF renderer (pdfium behind android.graphics.pdf.PdfRenderer),
 * which Robolectric does not run: it reads the page size from the MediaBox and the text shown with
 * Tj, and draws those lines on the page. Enough for the report PDFs of the backend replacement.
 */
@Implements(PdfRenderer::class)
class PdfRendererStandIn {
    @RealObject
    private lateinit var real: PdfRenderer
    var width = 0
    var height = 0
    var lines: List<String> = emptyList()

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        // ISO_8859_1 maps each byte to one char, so any byte sequence decodes.
        val pdf = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        // For "/MediaBox [0 0 595 842]" width is 595 and height 842; no match throws IOException.
        val box = Regex("/MediaBox \\[0 0 (\\d+) (\\d+)]").find(pdf) ?: throw java.io.IOException("not a PDF")
        width = box.groupValues[1].toInt()
        height = box.groupValues[2].toInt()
        // Escaped parentheses stay in the text: "(Total \(paid\)) Tj" yields "Total (paid)".
        lines = Regex("\\(((?:[^()\\\\]|\\\\.)*)\\) Tj").findAll(pdf).map { it.groupValues[1].replace("\\", "") }.toList()
    }

    @Implementation
    fun getPageCount(): Int = 1

    /**
     * Robolectric routes this reflective constructor call to PdfPageStandIn.__constructor__, which
     * extracts this renderer's shadow.
     */
    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.javaPrimitiveType, index)
    )

    @Implementation
    fun close() {}

    @Implementation
    protected fun finalize() {}
}

@Implements(PdfRenderer.Page::class)
class PdfPageStandIn {
    private lateinit var doc: PdfRendererStandIn

    @Implementation
    fun __constructor__(renderer: PdfRenderer, index: Int) {
        doc = Shadow.extract(renderer)
    }

    @Implementation
    fun getWidth(): Int = doc.width

    @Implementation
    fun getHeight(): Int = doc.height

    @Implementation
    fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {
        val canvas = Canvas(bitmap)
        val paint = Paint().apply { color = Color.BLACK; textSize = 12f }
        // Lines go 18 pixels apart from y 30, so the third (i = 2) sits at y 66; clip, transform
        // and mode are ignored.
        doc.lines.forEachIndexed { i, line -> canvas.drawText(line, 20f, 30f + 18f * i, paint) }
    }

    @Implementation
    fun close() {}

    @Implementation
    protected fun finalize() {}
}
