package com.melvitix.tncscedpc.ui.attendance.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.apputils.Base64Utils
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.RequestStringWithEncryption
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AttendanceViewModel : ViewModel() {

    // Transaction id returned by the server when the OTP is sent
    var tnxId: String? = null

    /**
     * Sends an OTP request and reports every outcome through onSuccess or onFailure on the main
     * thread; tnxId is set only when resultCode is "0".
     */
    fun apiCallForSentOTPUsingUUID(context: Context, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        viewModelScope.launch {
            try {
                val encryptedUID = Base64Utils.pinEncryption("billclerkuid")
                val request = RequestStringWithEncryption(encryptedUID)

                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.sentOTPforBC(request)

                withContext(Dispatchers.Main) {
                    if (response.isSuccessful && response.body() != null) {
                        val result = response.body()!!
                        // Only "0" counts as success, and only then is tnxId replaced; other codes
                        // leave any earlier tnxId in place.
                        if (result.resultCode == "0") {
                            tnxId = result.response
                            onSuccess()
                        } else {
                            onFailure(result.result ?: "Error Code: 400\nMessage: Failure")
                        }
                    } else {
                        // Handle HTTP error responses
                        val errorBody = response.errorBody()?.string().orEmpty()
                        // The error body stream can be read only once, so it is kept in errorBody.
                        val errorMessage = try {
                            if (errorBody.isNotBlank()) {
                                // Use a try-catch block for Gson to handle malformed JSON
                                val procurementResponse = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                                // The HTML-formatted text wins over the plain list; a blank result
                                // from either becomes "Unknown server error".
                                val failures = procurementResponse.htmlFormattedFailures ?: procurementResponse.failures.joinToString("\n")
                                if (failures.isNotBlank()) failures else "Unknown server error"
                            } else {
                                "Empty error response from server"
                            }

                        } catch (e: JsonSyntaxException) {
                            // Handle JSON parsing errors
                            "Invalid JSON format in error response"
                        } catch (e: Exception) {
                            "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                        }
                        onFailure(errorMessage)
                    }
                }

            } catch (e: Exception) {
                // Exceptions from building the service or the call itself also reach onFailure on
                // the main thread.
                withContext(Dispatchers.Main) {
                    onFailure(e.message.toString())
                }
            }

        }

    }


}
