/*
 * Asks the server to sync the currently selected farmer from the grains side, and reports the
 * outcome through the onSuccess or onFailure callbacks rather than a return value. Everything runs
 * inside one try block, so a null currentFarmerDetails or a network exception also ends in
 * onFailure with that exception's message.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse

suspend fun FarmerManagementViewModel.syncWithGrains(
    context: Context, onSuccess: () -> Unit, onFailure: (String) -> Unit
) {

    try {
        val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
        val request = currentFarmerDetails!!.id
         val response = apiService.syncFromGrainsFarmer(request)

        // This is read before branching. It is null for successful responses and is only used when
        // the HTTP call fails.
        val errorBody = response.errorBody()?.string()

        if (response.isSuccessful && response.body() != null) {
            val result = response.body()!!

            // A 2xx reply still counts as a failure unless both isSuccess and value are true. In
            // that case, the server's formatted failures become the message.
            if (result.isSuccess && result.value == true) {
                onSuccess()
            } else {

                    onFailure(result.htmlFormattedFailures.toString())
            }
        } else {
            val errorMessage = try {
                if (!errorBody.isNullOrBlank()) {
                    val parsedResponse = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                    // This prefers htmlFormattedFailures and otherwise joins the failures list one
                    // per line. A blank result falls back to a generic message.
                    val failureMessage = parsedResponse.htmlFormattedFailures ?: parsedResponse.failures.joinToString("\n")
                    failureMessage?.takeIf { it.isNotBlank() } ?: "Unknown server error"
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
        onFailure(e.localizedMessage.toString())
    }
}
