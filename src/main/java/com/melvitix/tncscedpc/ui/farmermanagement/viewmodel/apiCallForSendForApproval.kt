/*
 * Submits a land record for approval by its id and reports the outcome through onSuccess or
 * onFailure. The flow matches the send-back request: a 2xx response with a body succeeds, while an
 * error body or a thrown exception becomes a single message.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse

suspend fun sendForApproval(
    context: Context,
    landId :Int,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    try {
        val api = ServiceBuilder(context).buildServiceWithAuthToken()
            .create(ApiService::class.java)

        val response = api.sendForApprovalForFarmer(landId)
        // Read before branching; empty when the server sent no error body.
        val errorBody = response.errorBody()?.string().orEmpty()

        if (response.isSuccessful && response.body() != null) {
            onSuccess()
        } else {
            // Parse JSON error response
            val errorMessage = try {
                // A blank body skips parsing; malformed JSON and other parse errors each yield
                // their own fixed text instead of throwing.
                if (errorBody.isNotBlank()) {
                    val gson = Gson()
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
        // If the exception has no message, onFailure receives "null".
        onFailure(errorMessage)
    }
}
