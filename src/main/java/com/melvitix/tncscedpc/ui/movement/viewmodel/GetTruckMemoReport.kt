/*
 * Posts a ReportDataReq to the report endpoint through an authenticated ApiService. It passes the
 * body's value string to onSuccess, or a message to onFailure. Unlike the memo calls, it separates
 * I/O errors from other errors and lets coroutine cancellation propagate.
 */
package com.melvitix.tncscedpc.ui.movement.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.ReportDataReq
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun requestTruckMemoReport(
    context: Context,
    data: ReportDataReq,
    onFailure: (String) -> Unit,
    onSuccess: (String) -> Unit
) {
    try {
        val service = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
        val response = service.report(data)
        val errorBody = response.errorBody()?.string()

        // A 2xx reply with a null body goes to the else branch. Because errorBody is null on a
        // successful reply, that case reports "Empty error response from server".
        if (response.isSuccessful && response.body() != null) {
            response.body()?.let { body ->
                if (body.isSuccess) {
                    onSuccess(body.value)
                } else {
                    onFailure("Data Not Found ${body.htmlFormattedFailures}")
                }
            }
        } else {
            // Non-2xx status code or empty success body
            onFailure(
                try {
                    if (errorBody.isNullOrBlank()) {
                        "Empty error response from server"
                    } else {
                        // The inner catch maps malformed JSON to its own message, and any other
                        // parse exception reaches the outer catch.
                        try {
                            val errorResponse = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                            (errorResponse.htmlFormattedFailures ?: errorResponse.failures.joinToString("\n"))
                                .takeIf { it.isNotBlank() }
                                ?: "Unknown server error"
                        } catch (e: JsonSyntaxException) {
                            "Invalid JSON format in error response"
                        }
                    }
                } catch (e: Exception) {
                    "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                }
            )
        }
    } catch (e: IOException) {
        // Connection failures and failures while reading the error stream are reported with a
        // "Network error" prefix.
        onFailure("Network error: ${e.localizedMessage}")
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine cancels this call instead of being reported as
        // a failure. It must stay ahead of the general Exception catch.
        throw e
    } catch (e: Exception) {
        onFailure("Unexpected error: ${e.localizedMessage}")
    }
}
