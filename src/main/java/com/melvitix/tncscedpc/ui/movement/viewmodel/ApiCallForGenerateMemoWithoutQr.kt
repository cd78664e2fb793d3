/*
 * Sends a MovementListRes to the memo endpoint that omits the QR step, through an authenticated
 * ApiService, and reports the result only through callbacks. The flow and messages mirror
 * generateMemo except for the payload, the empty-body message and the parameter order.
 */
package com.melvitix.tncscedpc.ui.movement.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.response.MovementListRes
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse

/**
 * Takes onFailure before onSuccess, the reverse of generateMemo, so a trailing lambda
 * here is onSuccess.
 */
suspend fun generateMemoWithoutQr(
    context: Context,
    data: MovementListRes,
    onFailure: (String) -> Unit,
    onSuccess: () -> Unit
) {
    try {
        val service = ServiceBuilder(context)
            .buildServiceWithAuthToken()
            .create(ApiService::class.java)

        // The whole MovementListRes is passed to the service unchanged.
        val response = service.getGenerateMemoWithoutQr(data)
        val errorBody = response.errorBody()?.string()

        // isSuccessful covers only 2xx codes; a 2xx reply can still report failure through
        // body.isSuccess.
        if (response.isSuccessful) {
            // A null body on a 2xx reply falls through the elvis to onFailure.
            response.body()?.let { body ->
                if (body.isSuccess) {
                    onSuccess()
                } else {
                    onFailure(body.htmlFormattedFailures ?: "Unknown error")
                }
            } ?: onFailure("Empty response from server")
        } else {
            // JsonSyntaxException is caught before the general Exception, so malformed JSON gets
            // its own message.
            val errorMessage = try {
                when {
                    !errorBody.isNullOrBlank() -> {
                        // Parses the error JSON into ProcurementResponse and prefers
                        // htmlFormattedFailures over the newline-joined failures list. A blank
                        // choice gives "Unknown server error".
                        val error = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                        (error.htmlFormattedFailures ?: error.failures.joinToString("\n"))
                            .takeIf { it.isNotBlank() }
                            ?: "Unknown server error"
                    }
                    else -> "Empty error response from server"
                }
            } catch (e: JsonSyntaxException) {
                "Invalid JSON format in error response"
            } catch (e: Exception) {
                "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
            }

            onFailure(errorMessage)
        }
    } catch (e: Exception) {
        // Any exception thrown while building the service, calling it or reading a body becomes an
        // onFailure message.
        onFailure(e.localizedMessage ?: "Unexpected error")
    }
}
