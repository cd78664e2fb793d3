/*
 * Holds the state for the loadman screens and runs their server calls, each launched in
 * viewModelScope so it is cancelled when the ViewModel is cleared. Three lookup lists (gender,
 * loadman type, wages) are exposed as StateFlows of UiState that move from Loading to Success or
 * Error. The two posts and the day-out list fetch report back through onSuccess and onFailure
 * callbacks instead. Every call builds a fresh ApiService from the Context it is given, and each
 * failed response runs the same parsing of a JSON error body into a message. The fetched day-out
 * list, an Aadhaar result and a selected entry are kept as LiveData or plain fields for the UI to
 * read.
 */
package com.melvitix.tncscedpc.ui.loadman.viewmodel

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
import com.melvitix.tncscedpc.data.remote.model.request.LoadmanDayoutRequestModel
import com.melvitix.tncscedpc.data.remote.model.request.LoadmanRequestModel
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarBioVerifyLoadMan
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManDayOutGetListModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoadmanViewModel: ViewModel(){

    /**
     * Backing field for aadhaarDetails; in this class only setAadhaarDetails writes it.
     */
    private var _aadhaarDetails = MutableLiveData<ResponseOfAadhaarBioVerifyLoadMan.AadhaarResponse>()

    val aadhaarDetails: LiveData<ResponseOfAadhaarBioVerifyLoadMan.AadhaarResponse> get() = _aadhaarDetails

    fun setAadhaarDetails(value: ResponseOfAadhaarBioVerifyLoadMan.AadhaarResponse?) {
        // Uses setValue, so it must be called on the main thread; a null argument clears what
        // observers receive.
        _aadhaarDetails.value = value
    }

    /**
     * Starts true; nothing in this class reads or changes it.
     */
    val isReloadTheData = MutableLiveData(true)

    /**
     * Starts as Loading, so a collector that subscribes before apiCallForGetGender runs sees a
     * loading state rather than an empty one.
     */
    private val _genderListState = MutableStateFlow<UiState<List<ResponseForLookUps>>>(UiState.Loading)
    val genderListState: StateFlow<UiState<List<ResponseForLookUps>>> = _genderListState

    fun apiCallForGetGender(context: Context) {
        viewModelScope.launch {
            // Re-emits Loading so a repeated call shows progress again, even after an earlier
            // Success or Error.
            _genderListState.value = UiState.Loading
            try {
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.getGender()
                // An empty list is reported as Error, not as an empty Success.
                if (response.isNotEmpty()){
                    _genderListState.value = UiState.Success(response,)
                }else{
                    _genderListState.value = UiState.Error("Error in fetching data...")
                }
            } catch (e: Exception) {
                // Network and parse failures land here; a null exception message becomes "Unknown
                // error".
                _genderListState.value = UiState.Error(e.message ?: "Unknown error")
            }
        }
    }


    private val _loadmanTypeListState = MutableStateFlow<UiState<List<ResponseForLookUps>>>(UiState.Loading)
    val loadmanTypeListState: StateFlow<UiState<List<ResponseForLookUps>>> = _loadmanTypeListState

    /**
     * Follows the same Loading, Success or Error flow as the gender call and writes
     * loadmanTypeListState.
     */
    fun apiCallForGetLoadmanTypes(context: Context) {
        viewModelScope.launch {
            _loadmanTypeListState.value = UiState.Loading
            try {
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.getLoadmanTypes()
                if (response.isNotEmpty()){
                    _loadmanTypeListState.value = UiState.Success(response,)
                }else{
                    _loadmanTypeListState.value = UiState.Error("Error in fetching data...")
                }
            } catch (e: Exception) {
                _loadmanTypeListState.value = UiState.Error(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Posts a registration and reports only through the callbacks, which run on viewModelScope's
     * main dispatcher; no state flow changes.
     */
    fun postCallForLoadmanRegister(context: Context,data: LoadmanRequestModel,onSuccess: () -> Unit,onFailure: (String) -> Unit) {
        viewModelScope.launch {
            try {
                val apiService = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val response = apiService.postLoadmanDetails(data)
                // The error body is read before the success check; on a successful Retrofit
                // response errorBody() is null, so this yields null.
                val rawErrorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    onSuccess()
                } else {
                    val failureMessage = try {
                        if (!rawErrorBody.isNullOrBlank()) {
                            // htmlFormattedFailures is used when it is non-null; otherwise
                            // failures are joined by newlines, so ["Name required", "Invalid age"]
                            // gives two lines. A blank result falls back to "Unknown server
                            // error".
                            val result = Gson().fromJson(rawErrorBody, ProcurementResponse::class.java)
                            (result.htmlFormattedFailures ?: result.failures.joinToString("\n"))
                                .takeIf { it.isNotBlank() } ?: "Unknown server error"
                        } else {
                            "Empty error response from server"
                        }
                    } catch (jsonEx: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (ex: Exception) {
                        "Error parsing response: ${ex.localizedMessage ?: "Unknown error"}"
                    }

                    onFailure(failureMessage)
                }
            } catch (e: Exception) {
                // Thrown errors, such as a failed connection, reach onFailure with their localized
                // message or "Unexpected error".
                onFailure(e.localizedMessage ?: "Unexpected error")
            }
        }
    }

    private val _loadmanWagesListState = MutableStateFlow<UiState<List<ResponseForLookUps>>>(UiState.Loading)
    val loadmanWagesListState: StateFlow<UiState<List<ResponseForLookUps>>> = _loadmanWagesListState

    /**
     * Follows the same pattern as the other lookups and writes loadmanWagesListState.
     */
    fun apiCallForGetLoadmanWages(context: Context) {
        viewModelScope.launch {
            _loadmanWagesListState.value = UiState.Loading
            try {
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.getLoadmanWages()
                if (response.isNotEmpty()){
                    _loadmanWagesListState.value = UiState.Success(response,)
                }else{
                    _loadmanWagesListState.value = UiState.Error("Error in fetching data...")
                }
            } catch (e: Exception) {
                _loadmanWagesListState.value = UiState.Error(e.message ?: "Unknown error")
            }
        }
    }


    /**
     * Posts a day-out record; its success and error handling match postCallForLoadmanRegister
     * exactly.
     */
    fun postCallForLoadmanDayOut(context: Context,
                                 data: LoadmanDayoutRequestModel,
                                 onSuccess: () -> Unit,
                                 onFailure: (String) -> Unit) {
        viewModelScope.launch {
            try {
                val apiService = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val response = apiService.postLoadmanDayOut(data)
                val rawErrorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    onSuccess()
                } else {
                    val failureMessage = try {
                        if (!rawErrorBody.isNullOrBlank()) {
                            val result = Gson().fromJson(rawErrorBody, ProcurementResponse::class.java)
                            (result.htmlFormattedFailures ?: result.failures.joinToString("\n"))
                                .takeIf { it.isNotBlank() } ?: "Unknown server error"
                        } else {
                            "Empty error response from server"
                        }
                    } catch (jsonEx: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (ex: Exception) {
                        "Error parsing response: ${ex.localizedMessage ?: "Unknown error"}"
                    }

                    onFailure(failureMessage)
                }
            } catch (e: Exception) {
                onFailure(e.localizedMessage ?: "Unexpected error")
            }
        }
    }


    /**
     * Public even though it is underscored, so callers can write the list directly as well as
     * through apiCallForGetDayOutList.
     */
    val _dayOutList = MutableLiveData<List<ResponseOfLoadManDayOutGetListModel>>()
    val dayOutList: LiveData<List<ResponseOfLoadManDayOutGetListModel>> get() = _dayOutList
    /**
     * Holds one day-out entry picked by the caller; it starts null and no method here sets it.
     */
    var selectedDayOutLoadmanDetail: ResponseOfLoadManDayOutGetListModel? = null


    /**
     * Fetches the day-out entries for the given date string, which is passed to the API unchanged.
     */
    fun apiCallForGetDayOutList(context: Context,date: String,
                                onSuccess: () -> Unit,
                                onFailure: (String) -> Unit) {
        viewModelScope.launch {
            try {
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.loadmanDayOutGetList(date)
                if (response.isSuccessful) {
                    // postValue delivers on the main thread later, so onSuccess runs before
                    // observers of dayOutList receive the new list.
                    _dayOutList.postValue(response.body()!!)
                    onSuccess()
                } else {
                    // Here the error body is read only when the call fails, unlike in the two post
                    // methods.
                    val rawErrorBody = response.errorBody()?.string()
                    val failureMessage = try {
                        if (!rawErrorBody.isNullOrBlank()) {
                            val result = Gson().fromJson(rawErrorBody, ProcurementResponse::class.java)
                            (result.htmlFormattedFailures ?: result.failures.joinToString("\n"))
                                .takeIf { it.isNotBlank() } ?: "Unknown server error"
                        } else {
                            "Empty error response from server"
                        }
                    } catch (jsonEx: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (ex: Exception) {
                        "Error parsing response: ${ex.localizedMessage ?: "Unknown error"}"
                    }
                    onFailure(failureMessage)
                }
            } catch (e: Exception) {
                onFailure(e.localizedMessage ?: "Unexpected error")
            }
        }
    }

}
