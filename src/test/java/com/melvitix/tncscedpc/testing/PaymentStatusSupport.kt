package com.melvitix.tncscedpc.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.google.gson.JsonArray
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.RequestStoreProcurement
import com.melvitix.tncscedpc.data.remote.model.request.SaveGenerateBillRequest
import com.melvitix.tncscedpc.data.remote.model.request.SaveLandBagsDetailRequest
import com.melvitix.tncscedpc.data.remote.model.request.SavePurchaseDetailRequest
import com.melvitix.tncscedpc.data.remote.model.response.TokenRequest
import com.melvitix.tncscedpc.localstore.LocalStore
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import java.io.FileInputStream
import java.time.LocalDate

/**
 * Payments exist only after a bill: a logged-in app makes them the way its token and procurement
 * screens do, through the app's own API calls (token for today, purchase, bill without scan).
 */
object PaymentStatusSupport {
    /** Token, purchase and bill for one approved land of seed farmer 1; returns the purchase id. */
    fun billOneLand(d: AppDriver, landId: Int, bags: Int): Int = runBlocking {
        // a Sunday is a holiday in the seed; the procurement office can open the DPC on the day of the run
        d.backend.state().seed.getAsJsonObject("server").add("holidayWeekdays", JsonArray())
        val api = ServiceBuilder(d.app).buildServiceWithAuthToken().create(ApiService::class.java)
        val dpcId = LocalStore.getDpcId(d.app)
        val today = LocalDate.now().toString()
        val tokenId = api.generateToken(TokenRequest(2, today, "${today}T00:00:00.000Z", dpcId, 1, 1, 1, listOf(landId), bags, 0))
            .body()!!.value!!
        val purchaseId = api.performProcurement(RequestStoreProcurement("", "", 0, 0, 0, 0, 0, 11, dpcId, 1, 2, tokenId, 1, 0,
            true, 1.0, 10.76, 79.63, 13.0, 0.0, 0.0, 0, 1, 1, 0.0, 0.0, 0.0, 0.0, 0.0, 0, 0.0, 0.0, 0.0, 0.0, 0, 1,
            null, "--", "--")).body()!!.value!!
        val bill = api.generateBillProcurementWithoutScan(listOf(SaveGenerateBillRequest(
            listOf(SavePurchaseDetailRequest(purchaseId.toLong(), 1, bags, bags * 40.0)),
            listOf(SaveLandBagsDetailRequest(landId.toLong(), purchaseId.toLong(), bags)))))
        check(bill.body()?.isSuccess == true) { "bill: ${bill.code()} ${bill.errorBody()?.string()}" }
        purchaseId
    }
}

/**
 * Stand-in for the platform's native PDF renderer (pdfium behind android.graphics.pdf.PdfRenderer),
 * which Robolectric does not run: it reads the page size from the MediaBox and the text shown with
 * Tj, and draws those lines on the page. Enough for the report PDFs of the backend replacement.
 */
@Implements(PdfRenderer::class)
class PdfRendererStandIn {
    @RealObject
    private lateinit var real: PdfRenderer
    private var pdf = ""

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        pdf = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
    }

    @Implementation
    fun getPageCount(): Int = Regex("/Type\\s*/Page\\b").findAll(pdf).count()

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page {
        val page = Shadow.newInstance(PdfRenderer.Page::class.java, arrayOf<Class<*>>(PdfRenderer::class.java, Int::class.javaPrimitiveType!!),
            arrayOf<Any>(real, index))
        val box = Regex("/MediaBox \\[0 0 (\\d+) (\\d+)]").find(pdf)!!.groupValues
        Shadow.extract<PdfPageStandIn>(page).set(box[1].toInt(), box[2].toInt(),
            Regex("\\((.*?)(?<!\\\\)\\) Tj").findAll(pdf).map { it.groupValues[1] }.toList())
        return page
    }

    @Implementation
    fun close() {}
}

/** The page of [PdfRendererStandIn]. */
@Implements(PdfRenderer.Page::class)
class PdfPageStandIn {
    private var width = 0
    private var height = 0
    private var lines = emptyList<String>()

    fun set(width: Int, height: Int, lines: List<String>) {
        this.width = width
        this.height = height
        this.lines = lines
    }

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {}

    @Implementation
    fun getWidth() = width

    @Implementation
    fun getHeight() = height

    @Implementation
    fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {
        val canvas = Canvas(bitmap)
        val paint = Paint().apply { color = Color.BLACK; textSize = 11f }
        lines.forEachIndexed { i, line -> canvas.drawText(line, 20f, 24f + 18f * i, paint) }
    }

    @Implementation
    fun close() {}
}
