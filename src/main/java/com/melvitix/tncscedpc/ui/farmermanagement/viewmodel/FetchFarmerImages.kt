package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import kotlinx.coroutines.launch

fun FarmerManagementViewModel.getImages(
    context: Context,
    landId: Int,
    onResult: (Boolean, String?) -> Unit
) {
    viewModelScope.launch {
        try {
            // Build API service with auth token
            val apiService = ServiceBuilder(context)
                .buildServiceWithAuthToken()
                .create(ApiService::class.java)

            // Call API
            val response = apiService.getImageForFarmerAttachment(landId)
            // The error body is read once, up front; a 2xx reply has no error body, so this is
            // then an empty string.
            val errorBody = response.errorBody()?.string().orEmpty()

            if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()!!
                // The server can answer 2xx and still mark the result as unsuccessful.
                if (responseBody.isSuccess) {
                    onResult(true, responseBody.value)
                } else {
                    onResult(
                        false,
                        responseBody.htmlFormattedFailures
                    )
                }
            } else {
                // handle error safely
                val errorMsg = try {
                    if (errorBody.isNotBlank()) {
                        // htmlFormattedFailures wins; otherwise the failures are joined by
                        // newlines, so ["A","B"] gives "A\nB", and a blank result falls back to a
                        // fixed message.
                        val errorResponse = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                        (errorResponse.htmlFormattedFailures ?: errorResponse.failures.joinToString("\n"))
                            ?.takeIf { it.isNotBlank() } ?: "Unknown server error"
                    } else {
                        "Empty error response from server"
                    }
                } catch (e: JsonSyntaxException) {
                    "Invalid JSON format in error response"
                } catch (e: Exception) {
                    "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                }
                onResult(false, errorMsg)
            }
        } catch (e: Exception) {
            onResult(false, e.localizedMessage?.toString().toString())
        }
    }
}
