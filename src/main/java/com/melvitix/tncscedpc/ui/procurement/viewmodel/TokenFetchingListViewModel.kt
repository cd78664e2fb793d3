/*
 * Holds the token lists, barcode text and authentication flag in LiveData, and runs three network
 * calls in viewModelScope. apiCallForFetchingTokenData fetches the tokens for a date and always
 * publishes them to the showing list. It also publishes them to the active list when isCurrentDate
 * is true, then reports through onResult. verifyMobileNo and verifyAuthPin send a request and
 * report through onSuccess or onFailure, turning a failed response into a readable message from
 * its error body. Setters use postValue, so a getter called right after a setter may still return
 * the old value.
 */
package com.melvitix.tncscedpc.ui.procurement.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.AuthPinRequest
import com.melvitix.tncscedpc.data.remote.model.request.VerifyFarmerMo
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfListOfAvailableToken
import kotlinx.coroutines.launch
import java.io.IOException

class TokenFetchingListViewModel : ViewModel() {
    private val _showingTokenLists = MutableLiveData<List<ResponseOfListOfAvailableToken>>()
    private val _activeTokenLists = MutableLiveData<List<ResponseOfListOfAvailableToken>>()
    private val _isAuthenticated = MutableLiveData(false)
    private val _barcodeData = MutableLiveData("")

    /**
     * Seeds both lists with empty lists so observers and getters see an empty list, not null,
     * before the first fetch finishes.
     */
    init {
        _showingTokenLists.value = emptyList()
        _activeTokenLists.value = emptyList()
    }

    val showingTokenLists: LiveData<List<ResponseOfListOfAvailableToken>> get() = _showingTokenLists
    val activeTokenLists: LiveData<List<ResponseOfListOfAvailableToken>> get() = _activeTokenLists
    val isAuthenticated: LiveData<Boolean> get() = _isAuthenticated
    val barcodeData: LiveData<String> get() = _barcodeData

    /**
     * postValue hands the change to the main thread later. If it is called several times before
     * that dispatch, observers only receive the last list.
     */
    fun setShowingTokenLists(list: List<ResponseOfListOfAvailableToken>) {
        Log.d(TAG, "Setting showingTokenLists with ${list.size} items: $list")
        _showingTokenLists.postValue(list)
    }

    /**
     * Reads the value held right now, so a list posted a moment ago may not be visible yet; it
     * falls back to an empty list only when the value is null.
     */
    fun getShowTokenLists(): List<ResponseOfListOfAvailableToken> {
        return _showingTokenLists.value ?: emptyList()
    }

    fun setActiveTokenLists(list: List<ResponseOfListOfAvailableToken>) {
        Log.d(TAG, "Setting activeTokenLists with ${list.size} items: $list")
        _activeTokenLists.postValue(list)
    }

    fun getActiveTokenLists(): List<ResponseOfListOfAvailableToken> {
        return _activeTokenLists.value ?: emptyList()
    }

    fun setBarcodeData(data: String) {
        Log.d(TAG, "Setting barcodeData: $data")
        _barcodeData.postValue(data)
    }

    fun getBarcodeData(): String {
        return _barcodeData.value ?: ""
    }

    /**
     * Only a caller of this setter changes the flag; neither verify method here sets it.
     */
    fun setIsAuthenticated(isAuthenticated: Boolean) {
        Log.d(TAG, "Setting isAuthenticated: $isAuthenticated")
        _isAuthenticated.postValue(isAuthenticated)
    }

    fun getIsAuthenticated(): Boolean {
        return _isAuthenticated.value ?: false
    }

    /**
     * Returns at once; onResult runs later inside the coroutine. It gets true with an empty
     * message on success, or false with a message built from the error body or the caught
     * exception.
     */
    fun apiCallForFetchingTokenData(
        context: Context,
        date: String,
        isCurrentDate: Boolean,
        onResult: (isSuccess: Boolean, errorMsg: String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                Log.d(TAG, "Fetching tokens for date: $date, isCurrentDate: $isCurrentDate")
                // A new service is built from the given Context on every call, so the Context must
                // still be usable when the coroutine starts.
                val apiService = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                val response = apiService.getAvailableToken(date)
                Log.d(TAG, "API response: isSuccessful=${response.isSuccessful}, body=${response.body()}")
                // A successful status with a null body falls into the error branch. Retrofit gives
                // no error body for a successful response, so the message becomes "Empty error
                // response from server".
                if (response.isSuccessful && response.body() != null) {
                    val tokens = response.body()!!
                    Log.d(TAG, "Received ${tokens.size} tokens: $tokens")
                    setShowingTokenLists(tokens)
                    // A past date only replaces the showing list, so the active list keeps the
                    // last current-date result.
                    if (isCurrentDate) {
                        setActiveTokenLists(tokens)
                    }
                    onResult(true, "")
                } else {
                    // The error body can be read only once, so it is read into rawError and that
                    // string is reused for both logging and parsing.
                    val rawError = response.errorBody()?.string() ?: ""
                    Log.e(TAG, "API error: $rawError")
                    // The message is chosen in order: a blank body gives a fixed text; otherwise
                    // htmlFormattedFailures is used when non-null, else the failures joined by
                    // newlines. If that result is blank, "Unknown server error" is used. For
                    // example, a null htmlFormattedFailures with failures ["A","B"] gives "A\nB".
                    val parsedMessage = if (rawError.isBlank()) {
                        "Empty error response from server"
                    } else {
                        try {
                            val gson = Gson()
                            val apiResponse = gson.fromJson(rawError, ProcurementResponse::class.java)
                            val htmlMessage = apiResponse.htmlFormattedFailures
                                ?: apiResponse.failures.joinToString("\n")
                            if (htmlMessage.isNotBlank()) htmlMessage else "Unknown server error"
                        } catch (e: JsonSyntaxException) {
                            "Invalid JSON format in error response"
                        } catch (e: Exception) {
                            "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                        }
                    }
                    onResult(false, parsedMessage)
                }
            } catch (e: IOException) {
                Log.e(TAG, "Network error: ${e.localizedMessage}")
                onResult(false, "Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                Log.e(TAG, "Unexpected error: ${e.localizedMessage}")
                onResult(false, "Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Follows the same flow and error-message rules as the token fetch, but passes the parsed
     * response body to onSuccess and logs nothing.
     */
    fun verifyMobileNo(
        context: Context,
        data: VerifyFarmerMo,
        onSuccess: (resData: ProcurementResponse<Int>) -> Unit,
        onFailure: (showMsg: String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                val resData = apiService.verifyFarmerMobileNo(data)
                if (resData.isSuccessful) {
                    onSuccess(resData.body()!!)
                } else {
                    val rawError = resData.errorBody()?.string() ?: ""
                    val parsedMessage = if (rawError.isBlank()) {
                        "Empty error response from server"
                    } else {
                        try {
                            val gson = Gson()
                            val apiResponse = gson.fromJson(rawError, ProcurementResponse::class.java)
                            val htmlMessage = apiResponse.htmlFormattedFailures
                                ?: apiResponse.failures.joinToString("\n")
                            if (htmlMessage.isNotBlank()) htmlMessage else "Unknown server error"
                        } catch (e: JsonSyntaxException) {
                            "Invalid JSON format in error response"
                        } catch (e: Exception) {
                            "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                        }
                    }
                    onFailure(parsedMessage)
                }
            } catch (e: IOException) {
                onFailure("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                onFailure("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Success is judged by the HTTP status alone and the response body is never read. Failures use
     * the same error-message rules as the other two calls.
     */
    fun verifyAuthPin(
        context: Context,
        data: AuthPinRequest,
        onSuccess: () -> Unit,
        onFailure: (showMsg: String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                val resData = apiService.verifyAuthPin(data)
                if (resData.isSuccessful) {
                    onSuccess()
                } else {
                    val rawError = resData.errorBody()?.string() ?: ""
                    val parsedMessage = if (rawError.isBlank()) {
                        "Empty error response from server"
                    } else {
                        try {
                            val gson = Gson()
                            val apiResponse = gson.fromJson(rawError, ProcurementResponse::class.java)
                            val htmlMessage = apiResponse.htmlFormattedFailures
                                ?: apiResponse.failures.joinToString("\n")
                            if (htmlMessage.isNotBlank()) htmlMessage else "Unknown server error"
                        } catch (e: JsonSyntaxException) {
                            "Invalid JSON format in error response"
                        } catch (e: Exception) {
                            "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                        }
                    }
                    onFailure(parsedMessage)
                }
            } catch (e: IOException) {
                onFailure("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                onFailure("Unexpected error: ${e.localizedMessage}")
            }
        }
    }


    /**
     * Log tag shared by every Log call in this class. It is declared after init, but init does not
     * use it.
     */
    private val TAG = "TokenFetchingListViewModel"
}
