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
