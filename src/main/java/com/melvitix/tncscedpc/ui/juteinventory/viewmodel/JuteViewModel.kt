/*
 * Loads jute acknowledgement, vehicle and stock data from an authenticated API and exposes each as
 * a StateFlow of UiState, and also submits an acknowledgement. Each fetch runs in viewModelScope
 * and follows the same steps: emit Loading, build the ApiService, call the endpoint, then emit
 * Success or an Error message. Error bodies are parsed as ProcurementResponse to get a readable
 * failure text. The acknowledgement submit writes no state and reports its outcome through
 * callbacks instead. Each fetch writes only its own flow, and a second call on the same flow
 * launches a new coroutine, so whichever call finishes last sets the final value.
 */
package com.melvitix.tncscedpc.ui.juteinventory.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.JuteAcknowledgementReq
import com.melvitix.tncscedpc.data.remote.model.response.JuteInventoryRes
import com.melvitix.tncscedpc.data.remote.model.response.JuteStockDetails
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class JuteViewModel : ViewModel() {

    /**
     * Starts as Loading, so a screen collecting it shows a loading state until the first fetch
     * finishes. The mutable flow stays private and is exposed read-only through the next line.
     */
    private val _juteAckListState = MutableStateFlow<UiState<List<JuteInventoryRes>>>(UiState.Loading)
    val juteAckListState: StateFlow<UiState<List<JuteInventoryRes>>> = _juteAckListState

    private val _vehicleListState = MutableStateFlow<UiState<List<ResponseForLookUps>>>(UiState.Loading)
    val vehicleListState: StateFlow<UiState<List<ResponseForLookUps>>> = _vehicleListState

    /**
     * The Context is used only to build the ServiceBuilder. The result goes to juteAckListState
     * rather than being returned.
     */
    fun fetchJuteAckList(context: Context) {
        viewModelScope.launch {
            // Resetting to Loading on every call means a retry after an Error or Success shows
            // loading again before the new result arrives.
            _juteAckListState.value = UiState.Loading
            try {
                // A new authenticated service is built on every call. An exception thrown here
                // reaches the outer catch blocks like a failed request.
                val body = ServiceBuilder(context).buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                val response = body.getJuteAckList()

                // The error body is read once and stored, because string() consumes the stream. On
                // a 2xx Retrofit returns no error body, so this stays null.
                val errorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    // Success (2xx)
                    val res = response.body() ?: emptyList()
                    _juteAckListState.value = UiState.Success(res)

                } else {
                    // Error response (4xx , 5xx)

                    val errorMessage = try {
                        // htmlFormattedFailures is used when it is non-null, otherwise failures
                        // joined by newlines. If the chosen text is blank, the fallback message is
                        // used. For example, failures ["A","B"] with no HTML text gives "A\nB",
                        // while an HTML value of "" gives "Unknown server error" even when
                        // failures is not empty.
                        if (!errorBody.isNullOrBlank()) {
                            // Malformed JSON makes Gson throw JsonSyntaxException, which maps to a
                            // fixed message below. Any other failure while reading the parsed
                            // object falls to the generic catch.
                            val errorResponse = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                            (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures.joinToString("\n"))
                                .takeIf { it.isNotBlank() }
                                ?: "Unknown server error"
                        } else {
                            // Blank / empty error body
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        // Invalid JSON format
                        "Invalid JSON format in error response"

                    } catch (e: Exception) {
                        // Any other parsing exception
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    // Whatever path produced errorMessage, the flow ends in Error for any non-2xx
                    // status.
                    _juteAckListState.value = UiState.Error(message = errorMessage)
                }

            } catch (e: IOException){
                // Network / API call issue
                _juteAckListState.value = UiState.Error("Network error: ${e.localizedMessage}")
            }catch (e: Exception){
                // General exception (fallback)
                Log.d("fetchJuteAckList", "fetchJuteAckList: $e")
                // IOException is caught before Exception so network failures get their own prefix.
                // Only this fallback is also written to the log.
                _juteAckListState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }

        }

    }

    /**
     * Runs the same pipeline as fetchJuteAckList, but passes regionId to getVehicleList and writes
     * only to vehicleListState.
     */
    fun fetchVehicleList(context: Context, regionId: Int) {
        viewModelScope.launch {
            _vehicleListState.value = UiState.Loading
            try {
                val body = ServiceBuilder(context).buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                val response = body.getVehicleList(regionId)

                val errorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    // Success (2xx)
                    val res = response.body() ?: emptyList()
                    // As with the acknowledgement list, a null body on a 2xx becomes Success with
                    // an empty list.
                    _vehicleListState.value = UiState.Success(res)
                } else {
                    // Error response (4xx , 5xx)

                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            // The message is chosen by the same rules as the other fetches: HTML
                            // failures first, then joined failures, then the fixed fallbacks.
                            val errorResponse = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                            (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures.joinToString("\n"))
                                .takeIf { it.isNotBlank() }
                                ?: "Unknown server error"
                        } else {
                            // Blank / empty error body
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        // Invalid JSON format
                        "Invalid JSON format in error response"

                    } catch (e: Exception) {
                        // Any other parsing exception
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    // The status code itself is not included in the message, only the parsed or
                    // fallback text.
                    _vehicleListState.value = UiState.Error(message = errorMessage)
                }

            } catch (e: IOException){
                // Network / API call issue
                _vehicleListState.value = UiState.Error("Network error: ${e.localizedMessage}")
            }catch (e: Exception){
                // General exception (fallback)
                _vehicleListState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }

        }
    }

    /**
     * Unlike the fetch methods, this emits no Loading or state, so showing progress is up to the
     * caller. Exactly one of onSuccess or onFailure is invoked per call, from the viewModelScope
     * coroutine.
     */
    fun apiCallForJuteAcknowledgement(context: Context, data: JuteAcknowledgementReq, onSuccess: () -> Unit, onFailure: (String) -> Unit) {

        viewModelScope.launch {
            try {
                val body = ServiceBuilder(context).buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                val response = body.juteAcknowledgement(data)

                val errorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    // The response body is not read on success; any 2xx status counts as
                    // acknowledged.
                    onSuccess()
                } else {
                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            val errorResponse = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                            (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures.joinToString("\n"))
                                .takeIf { it.isNotBlank() }
                                ?: "Unknown server error"
                        } else {
                            // Blank / empty error body
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        // Invalid JSON format
                        "Invalid JSON format in error response"

                    } catch (e: Exception) {
                        // Any other parsing exception
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    // Non-2xx responses pass the same parsed or fallback message to the caller.
                    onFailure(errorMessage)
                }

            } catch (e: Exception) {
                // A single catch covers both network and other exceptions, so there is no "Network
                // error" prefix here. A null localizedMessage becomes "Unexpected error".
                onFailure(e.localizedMessage ?: "Unexpected error")
            }
        }
    }

    /**
     * Declared after the other methods but still initialised when the ViewModel is constructed,
     * starting as Loading like the other flows.
     */
    private val _juteStockState = MutableStateFlow<UiState<JuteStockDetails>>(UiState.Loading)
    val juteStockState: StateFlow<UiState<JuteStockDetails>> = _juteStockState

    /**
     * Same request and error pipeline as the list fetches, but for a single JuteStockDetails
     * object.
     */
    fun fetchJuteStock(context: Context) {
        viewModelScope.launch {
            _juteStockState.value = UiState.Loading
            try {
                val body = ServiceBuilder(context).buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                val response = body.getJuteStock()

                val errorBody = response.errorBody()?.string()

                // A single object has no empty default, so a 2xx with a null body becomes an Error
                // with "No Data Available" instead of Success.
                if (response.isSuccessful) {
                    // Success (2xx)
                    response.body()?.let { data ->
                        _juteStockState.value = UiState.Success(data)
                    } ?: run { _juteStockState.value = UiState.Error(message = "No Data Available") }

                } else {
                    // Error response (4xx , 5xx)

                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            // An error body of "{}" yields no failure text, so the message falls
                            // back to "Unknown server error".
                            val errorResponse = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                            (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures.joinToString("\n"))
                                .takeIf { it.isNotBlank() }
                                ?: "Unknown server error"
                        } else {
                            // Blank / empty error body
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        // Invalid JSON format
                        "Invalid JSON format in error response"

                    } catch (e: Exception) {
                        // Any other parsing exception
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    // After this, juteStockState holds Error until the next call to
                    // fetchJuteStock.
                    _juteStockState.value = UiState.Error(message = errorMessage)
                }

            } catch (e: IOException){
                // Network / API call issue
                _juteStockState.value = UiState.Error("Network error: ${e.localizedMessage}")
            }catch (e: Exception){
                // General exception (fallback)
                _juteStockState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }

        }

    }
}
