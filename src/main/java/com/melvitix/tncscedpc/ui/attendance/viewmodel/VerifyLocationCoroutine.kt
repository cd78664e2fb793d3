/*
 * Sends the given coordinates to the server's latitude/longitude check and turns the outcome into
 * a UiState on the view model's location LiveData. The single suspend method builds the request
 * and reads the error body up front. It then takes one of three paths: a body flagged as success,
 * a body flagged as failure, or no usable body, whose error text is parsed with Gson. Any
 * exception thrown along the way becomes a network error state.
 */
package com.melvitix.tncscedpc.ui.attendance.viewmodel

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.request.LatAndLongReq
import com.melvitix.tncscedpc.data.remote.model.response.GunnyAckPostRes

/**
 * Holds one check's coordinates and the view model that supplies apiService and the _locationState
 * LiveData the result is posted to.
 */
internal class VerifyLocationCoroutine constructor(private val lat: Double, private val lng: Double, private val model: AttendanceViewModel) {

    suspend fun verifyLocation(){
        try {
            val request = LatAndLongReq(lat, lng)
            val response = model.apiService.checkWithLatLong(request)

            // On a successful response this is normally null; it is only used in the fallback
            // branch below.
            val errorBody = response.errorBody()?.string()

            // A successful status with a null body still falls into the error-body branch.
            val result = if (response.isSuccessful) response.body() else null

            if (result != null) {
                if (result.isSuccess) {
                    // postValue can be called from a background thread, unlike setValue.
                    model._locationState.postValue(UiState.Success(result.value))
                } else {
                    // HTML failures win; otherwise the list is joined, so ["A", "B"] becomes
                    // "A\nB", and a blank or missing result falls back to the generic text.
                    val failureMsg = result.htmlFormattedFailures ?: result.failures?.joinToString("\n")
                    model._locationState.postValue(UiState.Error(failureMsg?.takeIf { it.isNotBlank() } ?: "Unknown server error"))
                }
            } else {
                // Error status or missing body: parse the errorBody
                val errorMessage = try {
                    if (!errorBody.isNullOrBlank()) {
                        val gson = Gson()
                        // The error JSON is read as GunnyAckPostRes to reach the same failure
                        // fields.
                        val error = gson.fromJson(errorBody, GunnyAckPostRes::class.java)

                        // Prefer htmlFormattedFailures if available
                        val htmlMsg = error.htmlFormattedFailures ?: error.failures?.joinToString("\n")

                        htmlMsg?.takeIf { it.isNotBlank() } ?: "Unknown server error"
                    } else {
                        "Empty error response from server"
                    }
                } catch (e: JsonSyntaxException) {
                    "Invalid JSON format in error response"
                } catch (e: Exception) {
                    "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                }

                model._locationState.postValue(UiState.Error(errorMessage))
            }
        } catch (e: Exception) {
            // Network failures, e.g., no internet or timeout
            model._locationState.postValue(UiState.Error("Network error: ${e.localizedMessage}"))
        }
    }
}
