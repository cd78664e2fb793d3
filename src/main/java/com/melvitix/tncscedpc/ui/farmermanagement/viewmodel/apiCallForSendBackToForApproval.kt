/*
 * Asks the server to send a record back for approval and reports the result only through the two
 * callbacks. Success needs a 2xx status and a body; otherwise the JSON error body is turned into
 * one message for onFailure, and any exception from the call does the same.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.RequestForSendBackForApproval
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse

suspend fun sendBackToForApproval(
    context: Context,
    data: RequestForSendBackForApproval,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    try {
        val api = ServiceBuilder(context).buildServiceWithAuthToken()
            .create(ApiService::class.java)

        val response = api.sendBackForApproval(data)
        // On success errorBody is null, so this becomes an empty string.
        val errorBody = response.errorBody()?.string().orEmpty()

        if (response.isSuccessful && response.body() != null) {
            onSuccess()
        } else {
            // Parse JSON error response
            val errorMessage = try {
                if (errorBody.isNotBlank()) {
                    val gson = Gson()
                    // Prefers htmlFormattedFailures; if that is null the failures list is joined
                    // one per line, and blank text falls back to a fixed message.
                    val errorResponse = gson.fromJson(errorBody, ProcurementResponse::class.java)
                    (errorResponse.htmlFormattedFailures
                        ?: errorResponse.failures.joinToString("\n"))
                        .takeIf { it.isNotBlank() }
                        ?: "Unknown server error"
                } else {
                    "Empty error response from server"
                }
            } catch (e: JsonSyntaxException) {
                "Invalid JSON format in error response"
            } catch (e: Exception) {
                "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
            }

            onFailure(errorMessage)
        }
    } catch (e: Exception) {
        // Handle any other errors (network issues, etc.)
        val errorMessage = e.localizedMessage ?: null.toString()
        // A missing message gives the text "null".
        onFailure(errorMessage)
    }
}
