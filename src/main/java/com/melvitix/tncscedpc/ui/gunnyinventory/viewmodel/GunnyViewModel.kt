/*
 * Fetches and submits gunny-bag inventory data through an authenticated ApiService, which each
 * method builds afresh from the Context it is given. Most methods report through
 * onSuccess/onFailure callbacks, and some also post their results to LiveData. fetchConfig,
 * fetchGunnyLookup and postGunnyMovement instead publish Loading, then Success or Error, through
 * StateFlows. On a non-2xx reply, every Response-returning method except fetchGunnyLookup parses
 * the error body as ProcurementResponse, preferring htmlFormattedFailures over the newline-joined
 * failures. A local scanned-item list and the gunnyItems LiveData hold screen state between calls,
 * and no method needs another to have run first.
 */
package com.melvitix.tncscedpc.ui.gunnyinventory.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.GunnyAcknowledgementRequest
import com.melvitix.tncscedpc.data.remote.model.request.GunnyMovListReq
import com.melvitix.tncscedpc.data.remote.model.request.GunnyMovementReq
import com.melvitix.tncscedpc.data.remote.model.response.ConfigDataRes
import com.melvitix.tncscedpc.data.remote.model.response.GunnyAcknowledgementListResModel
import com.melvitix.tncscedpc.data.remote.model.response.GunnyBagScanPost
import com.melvitix.tncscedpc.data.remote.model.response.GunnyItem
import com.melvitix.tncscedpc.data.remote.model.response.GunnyMovementListResModel
import com.melvitix.tncscedpc.data.remote.model.response.GunnyMovementRequest
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.ScannedGunnyMovementRes
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.gunnyinventory.fragment.ScannedGunnyMovItem

import java.io.IOException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import retrofit2.Response

/**
 * Takes no constructor arguments; each API method receives a Context for its own request only,
 * rather than keeping one in a field.
 */
class GunnyViewModel() : ViewModel() {
    /**
     * Holds the locations from the last successful apiCallForGetStorageLocation; an empty result
     * never replaces them.
     */
    private val _storageLocation = MutableLiveData<List<ResponseForLookUps>>()
    val storageLocationLiveData: LiveData<List<ResponseForLookUps>> get() = _storageLocation

    private val _gunnyAckList = MutableLiveData<List<GunnyAcknowledgementListResModel>>()
    val gunnyAckLiveData: LiveData<List<GunnyAcknowledgementListResModel>> get() = _gunnyAckList

    /**
     * Updated only when a scanned-movement reply has at least one scannedGunnyInfoViewModel entry;
     * otherwise the previous value stays.
     */
    private val _scannedGunnyMovList = MutableLiveData<ScannedGunnyMovementRes>()
    val scannedGunnyMovLiveData: LiveData<ScannedGunnyMovementRes> get() = _scannedGunnyMovList

    // Local scanned data list
    private val _localScannedGunnyList = mutableListOf<ScannedGunnyMovItem>()
    /**
     * Read-only view of the same backing list, not a copy, so it reflects later
     * addLocalScannedItem and clearLocalScannedItems calls and lives as long as the ViewModel
     * does.
     */
    val localScannedGunnyList: List<ScannedGunnyMovItem> get() = _localScannedGunnyList

    /**
     * Appends without any duplicate check, so adding the same scanned item twice stores it twice.
     */
    fun addLocalScannedItem(item: ScannedGunnyMovItem) {
        _localScannedGunnyList.add(item)
    }

    fun clearLocalScannedItems() {
        _localScannedGunnyList.clear()
    }

    fun apiCallForGetStorageLocation(
        storageType: Int, context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // The regionId sent with the query is read from LocalStore through the same
                // Context on every call.
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val result = api.getStorageLocation(
                    storageType = storageType,
                    regionId = LocalStore.getRegionId(context)
                )
                // An empty list counts as failure and leaves storageLocationLiveData unchanged.
                if (result.isNotEmpty()) {
                    // postValue hands the list to the main thread later, so onSuccess can run
                    // before observers, or a read of storageLocationLiveData.value, see the new
                    // list.
                    _storageLocation.postValue(result)
                    onSuccess()
                } else {
                    onFailure("Storage Location is empty")
                }
            } catch (e: CancellationException) {
                // Rethrowing lets viewModelScope cancellation finish when the ViewModel is
                // cleared; without it the generic catch below would report the cancellation
                // through onFailure.
                throw e
            } catch (e: Exception) {
                onFailure(e.localizedMessage ?: "Unexpected error")
            }
        }
    }

    fun apiCallForGetGunnyAckList(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
    ) {
        viewModelScope.launch {
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val response: Response<List<GunnyAcknowledgementListResModel>> =
                    api.getGunnyAckList()

                // The error body is a one-shot stream, so it is read once here and reused below;
                // it is null for a successful reply.
                val errorString: String? = response.errorBody()?.string()

                // A 2xx reply with a null body falls into the error branch, where errorString is
                // null and the message becomes "Empty error response from server".
                if (response.isSuccessful && response.body() != null) {
                    _gunnyAckList.postValue(response.body()!!)
                    onSuccess()
                } else {
                    // The nested try keeps parse problems inside this branch: malformed JSON and
                    // other parse exceptions become fixed messages instead of reaching the outer
                    // catch.
                    val errorMessage = try {
                        if (!errorString.isNullOrBlank()) {
                            // Example: a null htmlFormattedFailures with failures ["A", "B"]
                            // yields "A\nB". With failures empty, the joined text is blank and
                            // becomes "Unknown server error". A non-null but blank
                            // htmlFormattedFailures also ends as "Unknown server error", because
                            // ?: falls back only on null.
                            val res =
                                Gson().fromJson(errorString, ProcurementResponse::class.java)
                            (res.htmlFormattedFailures
                                ?: res.failures.joinToString("\n")
                                    ).ifBlank { "Unknown server error" }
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
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other thrown failure, such as a network exception from the call, is passed
                // on with its message, or "Unexpected error" when it has none.
                onFailure(e.localizedMessage ?: "Unexpected error")
            }
        }
    }

    /**
     * fromDate and toDate go unchanged into GunnyMovListReq; no format or ordering check happens
     * here.
     */
    fun apiCallForGetGunnyMovList(
        context: Context,
        fromDate: String,
        toDate: String,
        onSuccess: (List<GunnyMovementListResModel>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        viewModelScope.launch {
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val req = GunnyMovListReq(
                    toDate = toDate,
                    fromDate = fromDate
                )

                // Unlike the acknowledgement list, this result goes straight to onSuccess and is
                // not kept in any LiveData.
                val response: Response<List<GunnyMovementListResModel>> = api.getGunnyMovList(req)
                val errorString = response.errorBody()?.string()

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // An empty list is reported as failure, so onSuccess always receives at
                        // least one entry.
                        if (body.isNotEmpty()) onSuccess(body) else onFailure("Gunny Movement is empty")
                    } else {
                        onFailure("Empty response body")
                    }
                } else {
                    val errorMessage = try {
                        if (!errorString.isNullOrBlank()) {
                            val res = Gson().fromJson(errorString, ProcurementResponse::class.java)
                            (res.htmlFormattedFailures ?: res.failures.joinToString("\n"))
                                .ifBlank { "Unknown server error" }
                        } else "Empty error response from server"
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    onFailure(errorMessage)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onFailure(e.localizedMessage ?: "Unexpected error")
            }
        }
    }

    /**
     * gunnyAckData is sent as one list in a single request, and an empty list is still sent.
     */
    fun apiCallForStoreGunnyAckeData(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
        gunnyAckData: List<GunnyAcknowledgementRequest>
    ) {
        viewModelScope.launch {
            try {
                val api = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val response = api.storeGunnyAckAPI(gunnyAckData)
                val errorString = response.errorBody()?.string()

                if (response.isSuccessful) {
                    val body = response.body()
                    Log.d("GunnyAPI", "Response body: $body")
                    // Success needs both a 2xx status and isSuccess true in the body; a null body
                    // or isSuccess false goes to onFailure.
                    if (body?.isSuccess == true) {
                        onSuccess()
                    } else {
                        // takeIf passes on only a non-blank htmlFormattedFailures; null or blank
                        // text falls back to "Unknown failure in response".
                        val msg =
                            body?.htmlFormattedFailures.takeIf { !it.isNullOrBlank() }
                                ?: "Unknown failure in response"
                        onFailure(msg)
                    }
                } else {
                    val errorMessage = try {
                        if (!errorString.isNullOrBlank()) {
                            val res = Gson().fromJson(errorString, ProcurementResponse::class.java)
                            (res.htmlFormattedFailures
                                ?: res.failures.joinToString("\n")
                                    ).ifBlank { "Unknown server error" }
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

            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The two store methods prefix "Exception: " and fall back to toString() when the
                // exception has no message.
                onFailure("Exception: ${e.localizedMessage ?: e.toString()}")
            }
        }
    }

    fun apiCallForStoreGunnyMovData(
        context: Context,
        onSuccess: (ProcurementResponse<GunnyBagScanPost>) -> Unit,
        onFailure: (String) -> Unit,
        gunnyMovData: GunnyMovementReq
    ) {
        viewModelScope.launch {
            try {
                val api = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                // Follows the same success rule as the acknowledgement store, but the whole
                // ProcurementResponse body is handed to onSuccess for the caller to read.
                val response = api.storeGunnyMovAPI(gunnyMovData)
                val errorString = response.errorBody()?.string()
                // Logs the raw error body, which is null for a 2xx reply.
                Log.d("response", "apiCallForStoreGunnyMovData: " + errorString)
                if (response.isSuccessful) {
                    val body = response.body()
                    Log.d("GunnyAPI", "Response body: $body")
                    if (body?.isSuccess == true) {
                        onSuccess(body)
                    } else {
                        val msg =
                            body?.htmlFormattedFailures.takeIf { !it.isNullOrBlank() }
                                ?: "Unknown failure in response"
                        onFailure(msg)
                    }
                } else {
                    val errorMessage = try {
                        if (!errorString.isNullOrBlank()) {
                            val res =
                                Gson().fromJson(errorString, ProcurementResponse::class.java)
                            (res.htmlFormattedFailures
                                ?: res.failures.joinToString("\n")
                                    ).ifBlank { "Unknown server error" }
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
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onFailure("Exception: ${e.localizedMessage ?: e.toString()}")
            }
        }
    }


    fun apiCallForGetScannedGunnyMovList(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
        id: Int,
    ) {
        viewModelScope.launch {
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = api.getScannedGunnyMov(id)
                val errorString = response.errorBody()?.string()

                if (response.isSuccessful) {
                    val result = response.body()
                    // An empty scannedGunnyInfoViewModel list is treated like a missing body: it
                    // is reported as failure without touching scannedGunnyMovLiveData.
                    if (result != null && result.scannedGunnyInfoViewModel.isNotEmpty()) {
                        _scannedGunnyMovList.postValue(result)
                        onSuccess()
                    } else {
                        onFailure("Scanned Gunny Movement is empty")
                    }
                } else {
                    val errorMessage = try {
                        if (!errorString.isNullOrBlank()) {
                            val errorResponse = Gson().fromJson(errorString, ProcurementResponse::class.java)
                            val msg = errorResponse.htmlFormattedFailures ?: errorResponse.failures.joinToString("\n")
                            msg.ifBlank { "Unknown server error" }
                        } else "Empty error response from server"
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    onFailure(errorMessage)
                }

            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Logs the stack trace before passing the message on.
                Log.e("apiCallForGetScannedGunnyMovList", "Exception: ", e)
                onFailure(e.localizedMessage ?: "Unexpected error")
            }
        }
    }

    fun apiCallForGetScannedGunnyMovDPC(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
        id: Int,
    ) {
        viewModelScope.launch {
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val response = api.getScannedGunnyMovDPC(id)
                val errorString = response.errorBody()?.string()

                // Only the HTTP status decides success here; the body is never read, and onSuccess
                // receives no data.
                if (response.isSuccessful) {
                    onSuccess()
                } else {

                    val errorMessage = try {
                        if (!errorString.isNullOrBlank()) {
                            val errorResponse =
                                Gson().fromJson(errorString, ProcurementResponse::class.java)

                            val failureMsg =
                                errorResponse.htmlFormattedFailures
                                    ?: errorResponse.failures.joinToString("\n")

                            failureMsg.ifBlank { "Unknown server error" }
                        } else "Empty error response from server"
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    onFailure(errorMessage)
                }

            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("GunnyMovDPC", "Exception: ", e)
                onFailure(e.localizedMessage ?: "Unexpected error")
            }
        }
    }

    // ---------- Config Data State ----------
    private val _configState = MutableStateFlow<UiState<ConfigDataRes>>(UiState.Loading)
    /**
     * Starts as Loading, so a collector sees Loading until the first fetchConfig finishes.
     */
    val configIsScanState: StateFlow<UiState<ConfigDataRes>> = _configState

    fun fetchConfig(context: Context) {
        viewModelScope.launch {
            // Each call resets the state to Loading first, so a refresh shows Loading again before
            // its new result arrives.
            _configState.value = UiState.Loading
            try {
                val api =
                    ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                // Requests the config entry for the "IsGunnyScan" key; the whole ConfigDataRes
                // goes into Success.
                val response = api.getConfig("IsGunnyScan")
                val errorBody = response.errorBody()?.string()
                if (response.isSuccessful) {
                    // A 2xx reply with a null body becomes Error("Empty response body") instead of
                    // Success.
                    response.body()?.let {
                        _configState.value = UiState.Success(it)
                    } ?: run { _configState.value = UiState.Error("Empty response body") }
                } else {
                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            val errorResponse =
                                Gson().fromJson(errorBody, ProcurementResponse::class.java)

                            val failureMsg = errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures.joinToString("\n")

                            failureMsg.ifBlank { "Unknown server error" }
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    _configState.value = UiState.Error(errorMessage)
                }

            } catch (e: IOException) {
                // IOException is caught before the general Exception, so network failures get the
                // "Network error" prefix and every other failure gets "Unexpected error".
                _configState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _configState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }


    // ---------- Look Up Data State ----------
    private val _gunnyLookupListState =
        MutableStateFlow<UiState<List<ResponseForLookUps>>>(UiState.Loading)
    val gunnyLookupListState: StateFlow<UiState<List<ResponseForLookUps>>> = _gunnyLookupListState

    /**
     * Fetches the gunny look-up list from the API.
     */
    fun fetchGunnyLookup(context: Context) {
        viewModelScope.launch {
            _gunnyLookupListState.value = UiState.Loading
            try {
                val api = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val response: Response<List<ResponseForLookUps>> = api.getGunnyLookUp()

                if (response.isSuccessful) {
                    // Handle null safely
                    val list = response.body() ?: emptyList()
                    _gunnyLookupListState.value = UiState.Success(list)
                } else {
                    // The error body is not parsed here; the message uses only the status code and
                    // reason. For example, 404 with "Not Found" gives "Error 404: Not Found".
                    val errorMsg = "Error ${response.code()}: ${response.message()}"
                    _gunnyLookupListState.value = UiState.Error(errorMsg)
                }

            } catch (e: IOException) {
                _gunnyLookupListState.value =
                    UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _gunnyLookupListState.value =
                    UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    // ---------- Send Movement State ----------
    private val _gunnyMovementState =
        MutableStateFlow<UiState<ProcurementResponse<Int>>?>(null)
    /**
     * Exposed as the mutable flow itself. Null means no movement has been posted yet, and the
     * first postGunnyMovement call moves it to Loading.
     */
    val gunnyMovementState = _gunnyMovementState

    fun postGunnyMovement(context: Context, data: GunnyMovementRequest) {
        viewModelScope.launch {
            // Set to Loading as soon as the coroutine starts, so observers see Loading replace
            // null or a prior result before the network call runs.
            _gunnyMovementState.value = UiState.Loading
            try {
                val api = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val response = api.gunnyMovement(data)
                val errorString = response.errorBody()?.string()

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // A 2xx reply counts only if isSuccess is true; otherwise
                        // htmlFormattedFailures, or "Unknown error" when it is null, becomes the
                        // Error message.
                        if (body.isSuccess) {
                            _gunnyMovementState.value = UiState.Success(body)
                        } else {
                            val msg = body.htmlFormattedFailures
                                ?: "Unknown error"
                            _gunnyMovementState.value = UiState.Error(msg)
                        }
                    } else {
                        _gunnyMovementState.value =
                            UiState.Error("Empty response body")
                    }

                } else {
                    val errorMessage = try {
                        if (!errorString.isNullOrBlank()) {
                            val errorResponse =
                                Gson().fromJson(errorString, ProcurementResponse::class.java)

                            val failureMsg =
                                errorResponse.htmlFormattedFailures
                                    ?: errorResponse.failures.joinToString("\n")

                            failureMsg.ifBlank { "Unknown server error" }
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    // Non-2xx replies reuse the ProcurementResponse parsing of the callback
                    // methods, so their messages match across both reporting styles.
                    _gunnyMovementState.value = UiState.Error(errorMessage)
                }

            } catch (e: IOException) {
                _gunnyMovementState.value =
                    UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _gunnyMovementState.value =
                    UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    // ---------- Gunny Items ----------
    val gunnyItems = MutableLiveData<MutableList<GunnyItem>>(mutableListOf())
}
