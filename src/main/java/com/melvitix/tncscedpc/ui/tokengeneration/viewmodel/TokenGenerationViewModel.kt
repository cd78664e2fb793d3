/*
 * Backs the token generation screen by running each backend call in its own coroutine on
 * viewModelScope and publishing the outcome. Each public method builds an ApiService from the
 * Context it is given and calls one endpoint. The two lookups and four fetches write Loading and
 * then Success or Error into their own state holder, while token details and the report hand
 * results back through callbacks. Every call that returns a full HTTP response turns a non-2xx
 * reply into one message, taken from the JSON error body read as ProcurementResponse. Nothing
 * orders the calls, so a repeated call overwrites its state with whichever coroutine assigns last.
 */
package com.melvitix.tncscedpc.ui.tokengeneration.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.AvailabilityResponse
import com.melvitix.tncscedpc.data.remote.model.request.LandSelectionRequest
import com.melvitix.tncscedpc.data.remote.model.request.ReportDataReq
import com.melvitix.tncscedpc.data.remote.model.response.ConfigDataRes
import com.melvitix.tncscedpc.data.remote.model.response.FarmerGetCallForTokenRes
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfTokenDetails
import com.melvitix.tncscedpc.data.remote.model.response.TokenRequest

import java.io.IOException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds no data beyond the six state holders; every request is independent and takes its Context
 * per call instead of storing one.
 */
class TokenGenerationViewModel : ViewModel() {

    /** Result of the Sort fetch operation */
    private val _sortState = MutableLiveData<UiState<List<ResponseForLookUps>>>()
    /**
     * Read-only view of the sort lookup; stays unset until apiCallForSortLookUp runs, then goes
     * Loading followed by Success or Error.
     */
    val sortState: LiveData<UiState<List<ResponseForLookUps>>> = _sortState

    /** Result of the Variety fetch operation */
    private val _varietyState = MutableLiveData<UiState<List<ResponseForLookUps>>>()
    val varietyState: LiveData<UiState<List<ResponseForLookUps>>> = _varietyState

    /** Result of the Farmer fetch operation */
    private val _farmerGetCallForTokenState = MutableStateFlow<UiState<FarmerGetCallForTokenRes>?>(null)
    /**
     * Null means no farmer request has been made yet; the public type is MutableStateFlow, so code
     * outside this class can also assign to it.
     */
    val farmerGetCallForTokenState: MutableStateFlow<UiState<FarmerGetCallForTokenRes>?> = _farmerGetCallForTokenState

    /** Result of the DPC Availability operation */
    private val _fetchDpcAvailabilityState = MutableStateFlow<UiState<AvailabilityResponse>?>(null)
    /**
     * Null until fetchDpcAvailability is first called; same MutableStateFlow exposure as the
     * farmer state.
     */
    val fetchDpcAvailabilityState: MutableStateFlow<UiState<AvailabilityResponse>?> = _fetchDpcAvailabilityState

    /** Result of the fetch Total Bags operation */
    private val _fetchTotalBagsState = MutableStateFlow<UiState<ConfigDataRes>?>(null)
    /**
     * Null until fetchTotalBagsConfig is first called; on a successful reply with no body it can
     * stay at Loading.
     */
    val fetchTotalBagsState: MutableStateFlow<UiState<ConfigDataRes>?> = _fetchTotalBagsState

    /** Result of the generate token operation */
    private val _generateTokenState = MutableStateFlow<UiState<ProcurementResponse<Int>>?>(null)
    /**
     * Null until generateToken is first called; Success carries the server's ProcurementResponse
     * wrapper with an Int payload.
     */
    val generateTokenState: MutableStateFlow<UiState<ProcurementResponse<Int>>?> = _generateTokenState

    /**
     * Loads the sort lookup list into sortState; the list is then used by the variety lookup
     * through its sortType argument.
     */
    fun apiCallForSortLookUp(context: Context) {
        // viewModelScope runs on the main dispatcher, which is why LiveData.value can be assigned
        // directly here, and it cancels the request when the ViewModel is cleared.
        viewModelScope.launch {
            _sortState.value = UiState.Loading
            try {
                // Build service with token
                val service = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                // This endpoint returns the list itself rather than a Response, so a non-2xx reply
                // surfaces as an exception and ends in the generic catch instead of being parsed.
                val response = service.getProductsLookUp()
                // An empty list becomes Error with a message rather than Success, so the screen
                // never receives an empty sort list as data.
                if (response.isNotEmpty()) {
                    // Non-empty list received
                    _sortState.value = UiState.Success(response)
                } else {
                    // Empty list received
                    _sortState.value = UiState.Error("Sort data not available...")
                }
            } catch (e: IOException) {
                // Handles network connection failure
                _sortState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                // Handles other unexpected exceptions
                _sortState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Loads varieties for one sort, for example the id picked from sortState, into varietyState
     * with the same empty-list-as-Error rule.
     */
    fun apiCallForVarietyLookUp(context: Context, sortType: Int) {
        viewModelScope.launch {
            _varietyState.value = UiState.Loading
            try {
                // Build service with token
                val service = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                // sortType is passed straight to the server unchanged; no local check is made on
                // its value.
                val response = service.getVarietyLookUp(sortType)
                if (response.isNotEmpty()) {
                    // Non-empty list received
                    _varietyState.value = UiState.Success(response)
                } else {
                    // Empty list received
                    _varietyState.value = UiState.Error("Variety data not available...")
                }
            } catch (e: IOException) {
                // Handles network connection failure
                _varietyState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                // Handles other unexpected exceptions
                _varietyState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Looks up farmer details by the given code and publishes them through
     * farmerGetCallForTokenState.
     */
    fun fetchFarmerDetails(context: Context, code: String) {
        // Runs the common Response pattern shared by the four StateFlow methods and both callback
        // methods: read the error body, branch on isSuccessful, and otherwise turn the body into
        // one message.
        viewModelScope.launch {
            _farmerGetCallForTokenState.value = UiState.Loading
            try {
                // Build service with token
                val service = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val response = service.getFarmerProc(code)
                // Read before the branch; on a 2xx reply it is null and unused, and on a failure
                // string() consumes the body, so it is read just once.
                val errorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    // A 2xx reply with no body makes the !! throw, which the generic catch reports
                    // as "Unexpected error: ...".
                    _farmerGetCallForTokenState.value = UiState.Success(response.body()!!)
                } else {
                    // Handle API error and parse the body to extract clean message
                    val cleanError = try {
                        // Message chain: htmlFormattedFailures wins when non-null, else failures
                        // are joined by newlines. For example, null html plus failures ["A", "B"]
                        // gives "A\nB", and a blank result gives "Unknown server error".
                        if (!errorBody.isNullOrBlank()) {
                            val gson = Gson()
                            // Parsed with the raw ProcurementResponse type because only the
                            // failure fields are read here; malformed JSON lands in the
                            // JsonSyntaxException branch.
                            val errorObj = gson.fromJson(errorBody, ProcurementResponse::class.java)

                            (errorObj.htmlFormattedFailures
                                ?: errorObj.failures.joinToString("\n"))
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

                    // The screen only ever sees the cleaned text, never the raw body or HTTP
                    // status.
                    _farmerGetCallForTokenState.value = UiState.Error(cleanError)
                }
            } catch (e: IOException) {
                // IOException comes before Exception so connection failures get their own "Network
                // error" prefix.
                _farmerGetCallForTokenState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _farmerGetCallForTokenState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Posts the land selection to the availability endpoint and publishes the
     * AvailabilityResponse, using the same error handling as fetchFarmerDetails.
     */
    fun fetchDpcAvailability(context: Context, data: LandSelectionRequest) {
        viewModelScope.launch {
            _fetchDpcAvailabilityState.value = UiState.Loading
            try {
                // Build service with token
                val service = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val response = service.procurementAvailability(data)
                val errorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    _fetchDpcAvailabilityState.value = UiState.Success(response.body()!!)
                } else {
                    // Handle API error and parse the body to extract clean message
                    val cleanError = try {
                        if (!errorBody.isNullOrBlank()) {
                            val gson = Gson()
                            val errorObj = gson.fromJson(errorBody, ProcurementResponse::class.java)

                            (errorObj.htmlFormattedFailures
                                ?: errorObj.failures.joinToString("\n"))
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

                    _fetchDpcAvailabilityState.value = UiState.Error(cleanError)
                }
            } catch (e: IOException) {
                _fetchDpcAvailabilityState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _fetchDpcAvailabilityState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Reads the server config entry named "NoOfBagsPerDay" into fetchTotalBagsState.
     */
    fun fetchTotalBagsConfig(context: Context) {
        viewModelScope.launch {
            try {
                // Set inside the try, unlike the other methods, though the effect is the same
                // because nothing before it can throw.
                _fetchTotalBagsState.value = UiState.Loading

                // Build service with token
                val service = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                // The key string must match the server's config name exactly; it is the only value
                // sent.
                val response = service.getConfig("NoOfBagsPerDay")
                val errorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    // If the 2xx body is null no new value is emitted, so observers keep seeing
                    // Loading.
                    if (response.body() != null) {
                        _fetchTotalBagsState.value = UiState.Success(response.body()!!)
                    }
                } else {
                    // Handle API error and parse the body to extract clean message
                    val cleanError = try {
                        if (!errorBody.isNullOrBlank()) {
                            val gson = Gson()
                            val errorObj = gson.fromJson(errorBody, ProcurementResponse::class.java)

                            (errorObj.htmlFormattedFailures
                                ?: errorObj.failures.joinToString("\n"))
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

                    _fetchTotalBagsState.value = UiState.Error(cleanError)
                }
            } catch (e: Exception) {
                _fetchTotalBagsState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Submits the token request and publishes the server's reply; server rejections arrive as the
     * parsed failure text in Error.
     */
    fun generateToken(context: Context, data: TokenRequest) {
        viewModelScope.launch {
            _generateTokenState.value = UiState.Loading
            try {
                // Build service with token
                val service = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                // Each call posts the request again; repeated calls are not deduplicated here.
                val response = service.generateToken(data)
                val errorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    _generateTokenState.value = UiState.Success(response.body()!!)
                } else {
                    // Handle API error and parse the body to extract clean message
                    val cleanError = try {
                        if (!errorBody.isNullOrBlank()) {
                            val gson = Gson()
                            val errorObj = gson.fromJson(errorBody, ProcurementResponse::class.java)

                            (errorObj.htmlFormattedFailures
                                ?: errorObj.failures.joinToString("\n"))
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

                    _generateTokenState.value = UiState.Error(cleanError)
                }
            } catch (e: IOException) {
                _generateTokenState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _generateTokenState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Fetches one token's details and reports through onResult(success, message, details) instead
     * of a state holder; success gives (true, "", body) and failure gives (false, message, null).
     */
    fun fetchingTokenDetails(
        context: Context,
        tokenId: Int,
        onResult: (Boolean, String, ResponseOfTokenDetails?) -> Unit
    ) {
        // The callback runs on the main dispatcher of viewModelScope, so onResult may touch views
        // directly.
        viewModelScope.launch {
            try {
                val service = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val response = service.getAvailableTokenDetails(tokenId)
                val errorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    // A null body makes the !! throw, and the generic catch turns that into a
                    // failure callback.
                    onResult(true, "", response.body()!!)
                } else {
                    val cleanError = try {
                        if (!errorBody.isNullOrBlank()) {
                            val gson = Gson()
                            val errorObj = gson.fromJson(errorBody, ProcurementResponse::class.java)

                            (errorObj.htmlFormattedFailures
                                ?: errorObj.failures.joinToString("\n"))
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

                    onResult(false, cleanError, null)
                }
            } catch (e: IOException) {
                // localizedMessage can be null, and toString() then passes the literal text "null"
                // to onResult; no "Network error" prefix is added here.
                onResult(false, e.localizedMessage.toString(), null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onResult(false, e.localizedMessage.toString(), null)
            }
        }
    }

    /**
     * Requests a report and hands back only the body's value string through onSuccess; every other
     * outcome goes to onFailure with a message.
     */
    fun getReport(
        context: Context,
        data: ReportDataReq,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            // No Loading state is emitted; the caller must show progress itself until one of the
            // two callbacks fires.
            try {
                val service = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val response = service.report(data)
                val errorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    // A successful HTTP response with a null body is reported through onFailure.
                    response.body()?.let {
                        // A 2xx reply can still carry isSuccess false; that case goes to onFailure
                        // with "Data Not Found " and the formatted failures, which a string
                        // template prints as "null" when absent.
                        if (it.isSuccess)
                            onSuccess(it.value)
                        else
                            onFailure("Data Not Found ${it.htmlFormattedFailures}")
                    } ?: onFailure("Empty response from server")
                } else {
                    // Handle API error and parse the body to extract clean message
                    val cleanError = try {
                        if (!errorBody.isNullOrBlank()) {
                            val gson = Gson()
                            val errorObj = gson.fromJson(errorBody, ProcurementResponse::class.java)

                            (errorObj.htmlFormattedFailures
                                ?: errorObj.failures.joinToString("\n"))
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

                    // Uses the same parsed message as the StateFlow methods, so failure text looks
                    // the same across the screen.
                    onFailure(cleanError)
                }
            } catch (e: IOException) {
                onFailure("Network error: ${e.localizedMessage}")
            } catch (e: CancellationException) {
                // Rethrown before the generic catch so a cancelled report request calls neither
                // callback.
                throw e
            } catch (e: Exception) {
                onFailure("Unexpected error: ${e.localizedMessage}")
            }
        }
    }
}
