/*
 * Holds the screen state for truck-memo movements and runs their network calls. Each public fetch
 * or store method launches a coroutine in viewModelScope, sets its own flow to Loading, builds an
 * authenticated ApiService from the given Context, and ends by writing Success or Error into that
 * flow for the UI to collect. Failed HTTP replies are usually turned into text by parsing the
 * error body as a ProcurementResponse, while the lookup loaders report the status code and message
 * instead. fetchMovements and fetchNotSubmittedMovements share one flow and one Job, and scanned
 * gunny items are also kept in a plain in-memory list that callers fill and clear directly.
 */
package com.melvitix.tncscedpc.ui.movement.viewmodel

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.ReportDataReq
import com.melvitix.tncscedpc.data.remote.model.response.ConfigDataRes
import com.melvitix.tncscedpc.data.remote.model.response.DpcConfigResModel
import com.melvitix.tncscedpc.data.remote.model.response.GunnyScanItemRes
import com.melvitix.tncscedpc.data.remote.model.response.MovementListRes
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ProductWithType
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.TruckMemoDetail
import com.melvitix.tncscedpc.data.remote.model.response.TruckMemoScanReq
import com.melvitix.tncscedpc.data.remote.model.response.TruckMemoScanRes
import com.melvitix.tncscedpc.enums.GunnyScannedStatusTypeEnum
import com.melvitix.tncscedpc.localstore.LocalStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * All coroutines run in viewModelScope, so they are cancelled when the ViewModel is cleared; only
 * getTruckMemoReportSuspend returns a result to its caller, and the other methods report through
 * flows, callbacks or the local list.
 */
class MovementViewModel : ViewModel() {

    // State Flows
    private val _movementListState = MutableStateFlow<UiState<List<MovementListRes>>>(UiState.Loading)
    /**
     * Flows that start at UiState.Loading show Loading to a collector even before the matching
     * fetch has been called, and they return to Loading at the start of every later call.
     */
    private val _movementByIdState = MutableStateFlow<UiState<MovementListRes>>(UiState.Loading)
    private val _configListState = MutableStateFlow<UiState<List<ConfigDataRes>>>(UiState.Loading)
    private val _configSeasonEditState = MutableStateFlow<UiState<DpcConfigResModel>>(UiState.Loading)
    private val _gunnyLookupListState = MutableStateFlow<UiState<List<ResponseForLookUps>>>(UiState.Loading)
    /**
     * This flow and the next four start at null, which the UI can tell apart from Loading: it
     * means no request has been made yet.
     */
    private val _truckMemoState = MutableStateFlow<UiState<ProcurementResponse<Int>>?>(null)
    private val _truckMemoStoreGunnyState = MutableStateFlow<UiState<ProcurementResponse<TruckMemoScanRes>>?>(null)
    private val _truckMemoFetchGunnyState = MutableStateFlow<UiState<List<GunnyScanItemRes>>>(UiState.Loading)
    private val _fetchIsScanAvailableState = MutableStateFlow<UiState<ConfigDataRes>?>(null)
    private val _fetchGunnyTareWeightState = MutableStateFlow<UiState<ConfigDataRes>?>(null)
    /**
     * Public and mutable, so callers set its value directly; nothing in this class writes it after
     * the initial empty list.
     */
    val localMovementDetails = MutableStateFlow<List<TruckMemoDetail>>(mutableListOf())
    /**
     * A plain list rather than a flow, so adding to it or clearing it does not notify collectors;
     * a screen has to read localScannedGunnyList again after changing it.
     */
    private val _localScannedGunnyList = mutableListOf<GunnyScanItemRes>()
    private val _productWithTypeState = MutableStateFlow<UiState<List<ProductWithType>>>(UiState.Loading)
    private val _varietyList = MutableStateFlow<UiState<List<ResponseForLookUps>>>(UiState.Loading)
    private val _seasonList = MutableStateFlow<UiState<List<ResponseForLookUps>>>(UiState.Loading)
    private val _truckMemoReport = MutableStateFlow<UiState<List<ResponseForLookUps>>>(UiState.Loading)
    /**
     * Holds the coroutine of the latest movement-list request. It is null until the first call and
     * is replaced on each call after the previous one is cancelled.
     */
    private var movementListJob: Job? = null

     /**
      * Read-only views of the private flows; each getter returns the same flow object, so
      * collectors keep seeing later updates.
      */
     val movementListState: StateFlow<UiState<List<MovementListRes>>> get() = _movementListState
     val movementByIdState: StateFlow<UiState<MovementListRes>> get() = _movementByIdState
     val configListState: StateFlow<UiState<List<ConfigDataRes>>> get() = _configListState
     val configSeasonEditState: StateFlow<UiState<DpcConfigResModel>> get() = _configSeasonEditState
     val gunnyLookupListState: StateFlow<UiState<List<ResponseForLookUps>>> get() = _gunnyLookupListState
     /**
      * Unlike the getters above, this one and the next four expose the MutableStateFlow itself, so
      * screens can write them, for example to set a handled result back to null.
      */
     val truckMemoState: MutableStateFlow<UiState<ProcurementResponse<Int>>?> get() = _truckMemoState
     val truckMemoStoreGunnyState: MutableStateFlow<UiState<ProcurementResponse<TruckMemoScanRes>>?> get() = _truckMemoStoreGunnyState
     val truckMemoFetchGunnyState: MutableStateFlow<UiState<List<GunnyScanItemRes>>> get() = _truckMemoFetchGunnyState
     val fetchIsScanAvailableState: MutableStateFlow<UiState<ConfigDataRes>?> get() = _fetchIsScanAvailableState
     val fetchGunnyTareWeightState: MutableStateFlow<UiState<ConfigDataRes>?> get() = _fetchGunnyTareWeightState
     val productWithTypeState: StateFlow<UiState<List<ProductWithType>>> get() = _productWithTypeState
     val varietyList: StateFlow<UiState<List<ResponseForLookUps>>> get() = _varietyList
     val seasonList: StateFlow<UiState<List<ResponseForLookUps>>> get() = _seasonList

    /**
     * Returns the backing list itself typed as List, not a copy, so a reference taken earlier
     * reflects later adds and clears.
     */
    val localScannedGunnyList: List<GunnyScanItemRes>
        get() = _localScannedGunnyList

    // Local gunny storage functions
    fun addLocalScannedItem(item: GunnyScanItemRes) {
        // Appends without checking whether the item is already present, so scanning the same gunny
        // twice stores it twice.
        _localScannedGunnyList.add(item)
    }

    fun clearLocalScannedItems() {
        // Empties the same list object that localScannedGunnyList returns, so every holder of that
        // reference sees it empty.
        _localScannedGunnyList.clear()
    }

    // API Call Functions
    fun fetchMovements(context: Context, date: String) {
        // The ?. skips the first call, when no job exists yet, and cancel() on a job that has
        // already finished does nothing.
        movementListJob?.cancel()
        movementListJob = viewModelScope.launch {
            // fetchMovements and fetchNotSubmittedMovements both write _movementListState. Starting
            // either one cancels the request still running, so only the latest decides the list.
            _movementListState.value = UiState.Loading
            try {
                // A new ApiService is built on every call from the given Context; nothing is
                // cached between requests.
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.getSubmittedMovementList(date)

                // The error body is read once, before the success check, because OkHttp's
                // ResponseBody can be consumed only once; on a successful reply errorBody() is
                // null.
                val errorBodyStr = response.errorBody()?.string().toString()
                if (response.isSuccessful) {
                    // A successful reply with a null body is published as an empty list, so the
                    // screen shows no rows rather than an error.
                    _movementListState.value = UiState.Success(response.body() ?: emptyList())
                } else {
                    // Turns the server's error JSON into one message: htmlFormattedFailures if it
                    // is present, otherwise the failures joined with a newline between them, so
                    // failures "Date required" and "Invalid DPC" become two lines. ifBlank
                    // replaces an empty result, such as an empty failures list, with "Unknown
                    // server error". Malformed JSON gives its own fixed message, and any other
                    // parsing exception is reported with its text.
                    val errorMessage = try {
                        if (!errorBodyStr.isNullOrBlank()) {
                            val gson = Gson()
                            val procurementError = gson.fromJson(errorBodyStr, ProcurementResponse::class.java)
                            procurementError.htmlFormattedFailures ?: procurementError.failures.joinToString("\n")
                        } else {
                            "Empty error response from server"
                        }.ifBlank { "Unknown server error" }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    _movementListState.value = UiState.Error(errorMessage)
                }
            } catch (e: CancellationException) {
                // This catch must stay ahead of the generic one. Rethrowing lets a request
                // cancelled by a newer fetch end quietly; otherwise the Exception branch would
                // publish "Unexpected error" over the newer request's Loading state.
                throw e
            } catch (e: IOException) {
                // IOException covers connection and timeout failures of the call; anything else,
                // such as a failure converting the body, falls to the generic branch.
                _movementListState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _movementListState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Uses the same flow, job and error handling as fetchMovements but takes no date, so calling
     * it cancels a running fetchMovements and the reverse.
     */
    fun fetchNotSubmittedMovements(context: Context) {
        movementListJob?.cancel()
        movementListJob = viewModelScope.launch {
            _movementListState.value = UiState.Loading
            try {
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.getNonSubmittedMovementList()
                val errorBodyStr = response.errorBody()?.string().toString()

                if (response.isSuccessful) {
                    _movementListState.value = UiState.Success(response.body() ?: emptyList())
                } else {
                    val errorMessage = try {
                        if (!errorBodyStr.isNullOrBlank()) {
                            val gson = Gson()
                            val procurementError = gson.fromJson(errorBodyStr, ProcurementResponse::class.java)
                            procurementError.htmlFormattedFailures ?: procurementError.failures.joinToString("\n")
                        } else {
                            "Empty error response from server"
                        }.ifBlank { "Unknown server error" }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    _movementListState.value = UiState.Error(errorMessage)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                _movementListState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _movementListState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Loads one movement, asking the server for it with the Loaded gunny status value. A
     * successful reply with a null body is not accepted and goes down the error-parsing path.
     * Earlier calls are not cancelled, so with two ids in flight the response that arrives last
     * sets the state.
     */
    fun fetchMovementById(context: Context, id: Int) {
        viewModelScope.launch {
            _movementByIdState.value = UiState.Loading
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = api.getMovementById(id, GunnyScannedStatusTypeEnum.Loaded.value)
                val errorBodyStr = response.errorBody()?.string().toString()

                if (response.isSuccessful && response.body() != null) {
                    _movementByIdState.value = UiState.Success(response.body()!!)
                } else {
                    val errorMessage = try {
                        if (!errorBodyStr.isNullOrBlank()) {
                            val gson = Gson()
                            val procurementError = gson.fromJson(errorBodyStr, ProcurementResponse::class.java)
                            procurementError.htmlFormattedFailures ?: procurementError.failures.joinToString("\n")
                        } else {
                            "Empty error response from server"
                        }.ifBlank { "Unknown server error" }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    _movementByIdState.value = UiState.Error(errorMessage)
                }
            } catch (e: IOException) {
                _movementByIdState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _movementByIdState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Lookup loaders like this one skip error-body parsing and report the HTTP status instead: a
     * 404 with reason "Not Found" becomes "Error 404: Not Found". A successful reply with a null
     * body becomes an empty list.
     */
    fun fetchGunnyLookup(context: Context) {
        viewModelScope.launch {
            _gunnyLookupListState.value = UiState.Loading
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = api.getGunnyLookUp()

                if (response.isSuccessful) {
                    _gunnyLookupListState.value = UiState.Success(response.body() ?: emptyList())
                } else {
                    _gunnyLookupListState.value = UiState.Error("Error ${response.code()}: ${response.message()}")
                }
            } catch (e: IOException) {
                _gunnyLookupListState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _gunnyLookupListState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Loads the whole procurement configuration list; a successful reply with a null body is
     * published as an empty list rather than an error.
     */
    fun fetchConfig(context: Context) {
        viewModelScope.launch {
            _configListState.value = UiState.Loading
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = api.getProcurementConfigList()
                val errorBodyStr = response.errorBody()?.string().toString()

                if (response.isSuccessful) {
                    _configListState.value = UiState.Success(response.body() ?: emptyList())
                } else {
                    val errorMessage = try {
                        if (!errorBodyStr.isNullOrBlank()) {
                            val gson = Gson()
                            val procurementError = gson.fromJson(errorBodyStr, ProcurementResponse::class.java)
                            procurementError.htmlFormattedFailures ?: procurementError.failures.joinToString("\n")
                        } else {
                            "Empty error response from server"
                        }.ifBlank { "Unknown server error" }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    _configListState.value = UiState.Error(errorMessage)
                }
            } catch (e: IOException) {
                _configListState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _configListState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Saves a movement as a truck memo. HTTP success alone is not enough, because the body's
     * isSuccess flag decides the outcome. A false flag reports htmlFormattedFailures or "Unknown
     * error", without the failures-list fallback used for error bodies. On success the whole
     * ProcurementResponse<Int> is published, and the screen reads the returned Int from it.
     */
    fun storeTruckMemo(context: Context, data: MovementListRes) {
        viewModelScope.launch {
            _truckMemoState.value = UiState.Loading
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = api.storeTruckMemo(data)
                val errorBodyStr = response.errorBody()?.string().toString()

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        if (body.isSuccess) {
                            _truckMemoState.value = UiState.Success(body)
                        } else {
                            _truckMemoState.value = UiState.Error(body.htmlFormattedFailures ?: "Unknown error")
                        }
                    } else {
                        _truckMemoState.value = UiState.Error("Empty response body")
                    }
                } else {
                    val errorMessage = try {
                        if (!errorBodyStr.isNullOrBlank()) {
                            val gson = Gson()
                            val procurementError = gson.fromJson(errorBodyStr, ProcurementResponse::class.java)
                            // Try htmlFormattedFailures first, then join failures if available
                            procurementError.htmlFormattedFailures
                                ?: procurementError.failures.joinToString("\n")
                        } else {
                            "Empty error response from server"
                        }.ifBlank { "Unknown server error" }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    _truckMemoState.value = UiState.Error(errorMessage)
                }

            } catch (e: IOException) {
                _truckMemoState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _truckMemoState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }



    /**
     * Sends one gunny scan for a truck memo. It has the same three outcomes as storeTruckMemo: an
     * HTTP error, an HTTP success with isSuccess false, or a success carrying TruckMemoScanRes.
     */
    fun storeTruckMemoGunny(context: Context, data: TruckMemoScanReq) {
        viewModelScope.launch {
            _truckMemoStoreGunnyState.value = UiState.Loading
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = api.storeTruckMemoGunnyScan(data)
                val errorBodyStr = response.errorBody()?.string().toString()

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        if (body.isSuccess) {
                            _truckMemoStoreGunnyState.value = UiState.Success(body)
                        } else {
                            _truckMemoStoreGunnyState.value = UiState.Error(body.htmlFormattedFailures ?: "Unknown error")
                        }
                    } else {
                        _truckMemoStoreGunnyState.value = UiState.Error("Empty response body")
                    }
                } else {
                    val errorMessage = try {
                        if (!errorBodyStr.isNullOrBlank()) {
                            val gson = Gson()
                            val procurementError = gson.fromJson(errorBodyStr, ProcurementResponse::class.java)
                            procurementError.htmlFormattedFailures
                                ?: procurementError.failures.joinToString("\n")
                        } else {
                            "Empty error response from server"
                        }.ifBlank { "Unknown server error" }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    _truckMemoStoreGunnyState.value = UiState.Error(errorMessage)
                }

            } catch (e: IOException) {
                _truckMemoStoreGunnyState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _truckMemoStoreGunnyState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Lists the gunnies already scanned for a memo, filtered by the given product and variety ids
     * and the Loaded status value.
     */
    fun fetchScannedGunny(context: Context, id: Int, productid: Int, varityid: Int) {
        viewModelScope.launch {
            _truckMemoFetchGunnyState.value = UiState.Loading
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = api.getTruckMemoScannedGunny(id, productid, varityid, GunnyScannedStatusTypeEnum.Loaded.value)
                // The error body stays nullable here, without toString, so a missing body reaches
                // isNullOrBlank as null and yields "Empty error response from server".
                val errorBodyStr = response.errorBody()?.string()

                if (response.isSuccessful) {
                    _truckMemoFetchGunnyState.value = UiState.Success(response.body() ?: emptyList())
                } else {
                    val errorMessage = try {
                        if (!errorBodyStr.isNullOrBlank()) {
                            val gson = Gson()
                            val procurementError = gson.fromJson(errorBodyStr, ProcurementResponse::class.java)
                            procurementError.htmlFormattedFailures ?: procurementError.failures.joinToString("\n")
                        } else {
                            "Empty error response from server"
                        }.ifBlank { "Unknown server error" }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    _truckMemoFetchGunnyState.value = UiState.Error(errorMessage)
                }
            } catch (e: IOException) {
                _truckMemoFetchGunnyState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _truckMemoFetchGunnyState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }


    /**
     * Writes no flow itself. It hands the callbacks to generateMemo, with id moved ahead of them
     * in the argument list, and returns before that work finishes.
     */
    fun apiCallForGenerateMemo(context: Context, onSuccess: () -> Unit, onFailure: (String) -> Unit, id: Int) {
        viewModelScope.launch {
            generateMemo(context, id, onSuccess, onFailure)
        }
    }

    /**
     * Reads the server config entry keyed "IsTruckMemoScan" and publishes it to
     * fetchIsScanAvailableState. Loading is set inside the try, and there is no separate
     * IOException branch, so network failures appear as "Unexpected error" messages.
     */
    fun fetchTotalBagsConfig(context: Context) {
        viewModelScope.launch {
            try {
                _fetchIsScanAvailableState.value = UiState.Loading
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = api.getConfig("IsTruckMemoScan")
                val errorBodyStr = response.errorBody()?.string()

                if (response.isSuccessful) {
                    // The let block returns Unit after its assignment, never null, so the run
                    // block executes only when body() is null.
                    response.body()?.let {
                        _fetchIsScanAvailableState.value = UiState.Success(it)
                    } ?: run { _fetchIsScanAvailableState.value = UiState.Error("Empty response body") }
                } else {
                    val errorMessage = try {
                        if (!errorBodyStr.isNullOrBlank()) {
                            val gson = Gson()
                            val procurementError = gson.fromJson(errorBodyStr, ProcurementResponse::class.java)
                            procurementError.htmlFormattedFailures ?: procurementError.failures.joinToString("\n")
                        } else {
                            "Empty error response from server"
                        }.ifBlank { "Unknown server error" }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    _fetchIsScanAvailableState.value = UiState.Error(errorMessage)
                }
            } catch (e: Exception) {
                _fetchIsScanAvailableState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * The callbacks are passed on as onFailure then onSuccess, the reverse of this method's own
     * parameter order; keep the two orders in step if either signature changes.
     */
    fun apiCallForGenerateMemoWithoutQr(
        context: Context,
        data: MovementListRes,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            generateMemoWithoutQr(context, data, onFailure, onSuccess)
        }
    }

    /**
     * Runs on the calling thread, not in a coroutine, and writes into the shared public Downloads
     * directory. FileOutputStream without append truncates an existing file with the same name,
     * and toByteArray encodes the text as UTF-8. Failures are only logged, so the caller cannot
     * tell whether the file was written.
     */
    fun saveXmlToFile(xmlData: String, fileName: String) {
        try {
            // Get the public Downloads directory
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val xmlFile = File(downloadsDir, fileName)

            // Write the XML string to the file
            FileOutputStream(xmlFile).use { fos ->
                fos.write(xmlData.toByteArray())
            }
            Log.d("Saved", "saveXmlToFile: XML saved")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("Not Saved", "saveXmlToFile: "+ e.message)
        }
    }

    /**
     * Loads products with their types; errors are reported by HTTP status like the other lookups,
     * and a null body gives an empty list.
     */
    fun fetchProductWithTypeLookup(context: Context) {
        viewModelScope.launch {
            _productWithTypeState.value = UiState.Loading
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = api.getproductwithtype()

                if (response.isSuccessful) {
                    _productWithTypeState.value = UiState.Success(response.body() ?: emptyList())
                } else {
                    _productWithTypeState.value = UiState.Error("Error ${response.code()}: ${response.message()}")
                }
            } catch (e: IOException) {
                _productWithTypeState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _productWithTypeState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Loads the varieties for one product id. Calls for different products are not cancelled, so
     * if an earlier request answers last, its list replaces the newer one.
     */
    fun fetchVarietyLookup(context: Context, productid: Int) {
        viewModelScope.launch {
            _varietyList.value = UiState.Loading
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = api.getVarietyLookUpByProduct(productid)

                if (response.isSuccessful) {
                    _varietyList.value = UiState.Success(response.body() ?: emptyList())
                } else {
                    _varietyList.value = UiState.Error("Error ${response.code()}: ${response.message()}")
                }
            } catch (e: IOException) {
                _varietyList.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _varietyList.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Loads the configuration for the DPC id that LocalStore holds for this Context. A successful
     * reply with a null body makes !! throw a NullPointerException, which the generic catch turns
     * into an "Unexpected error" message.
     */
    fun fetchSeasonEditConfig(context: Context) {
        viewModelScope.launch {
            _configSeasonEditState.value = UiState.Loading
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = api.getDPCConfig(LocalStore.getDpcId(context))
                val errorBodyStr = response.errorBody()?.string().toString()

                if (response.isSuccessful) {
                    _configSeasonEditState.value = UiState.Success(response.body()!!)
                } else {
                    val errorMessage = try {
                        if (!errorBodyStr.isNullOrBlank()) {
                            val gson = Gson()
                            val procurementError = gson.fromJson(errorBodyStr, ProcurementResponse::class.java)
                            procurementError.htmlFormattedFailures ?: procurementError.failures.joinToString("\n")
                        } else {
                            "Empty error response from server"
                        }.ifBlank { "Unknown server error" }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    _configSeasonEditState.value = UiState.Error(errorMessage)
                }
            } catch (e: IOException) {
                _configSeasonEditState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _configSeasonEditState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Loads the season lookup list with the status-code error style; a successful reply with a
     * null body gives an empty list.
     */
    fun fetchSeasonLookup(context: Context) {
        viewModelScope.launch {
            _seasonList.value = UiState.Loading
            try {
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = api.getSeasonLookUp()

                if (response.isSuccessful) {
                    _seasonList.value = UiState.Success(response.body() ?: emptyList())
                } else {
                    _seasonList.value = UiState.Error("Error ${response.code()}: ${response.message()}")
                }
            } catch (e: IOException) {
                _seasonList.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _seasonList.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Same shape as fetchTotalBagsConfig, but it reads the config key "TareWeightPerBag" into its
     * own flow. The two configs can therefore load at the same time without overwriting each
     * other.
     */
    fun fetchGunnyTareWeightConfig(context: Context) {
        viewModelScope.launch {
            try {
                _fetchGunnyTareWeightState.value = UiState.Loading
                val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = api.getConfig("TareWeightPerBag")
                val errorBodyStr = response.errorBody()?.string()

                if (response.isSuccessful) {
                    response.body()?.let {
                        _fetchGunnyTareWeightState.value = UiState.Success(it)
                    } ?: run { _fetchGunnyTareWeightState.value = UiState.Error("Empty response body") }
                } else {
                    val errorMessage = try {
                        if (!errorBodyStr.isNullOrBlank()) {
                            val gson = Gson()
                            val procurementError = gson.fromJson(errorBodyStr, ProcurementResponse::class.java)
                            procurementError.htmlFormattedFailures ?: procurementError.failures.joinToString("\n")
                        } else {
                            "Empty error response from server"
                        }.ifBlank { "Unknown server error" }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    _fetchGunnyTareWeightState.value = UiState.Error(errorMessage)
                }
            } catch (e: Exception) {
                _fetchGunnyTareWeightState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Launches requestTruckMemoReport and returns at once. Like apiCallForGenerateMemoWithoutQr,
     * it passes onFailure before onSuccess, the reverse of its own parameter order.
     */
    fun getTruckMemoReport(context: Context, data: ReportDataReq, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        viewModelScope.launch {
            requestTruckMemoReport(context, data, onFailure, onSuccess)
        }
    }

    /**
     * Turns the callback version into a suspend call. The caller stays suspended until the
     * continuation given to the two callback objects is resumed, and the String it is resumed with
     * becomes the return value. suspendCoroutine ignores cancellation while it waits, and resuming
     * the same continuation twice throws IllegalStateException.
     */
    suspend fun getTruckMemoReportSuspend(context: Context, data: ReportDataReq): String = suspendCoroutine { cont ->
        getTruckMemoReport(context, data, TruckMemoReportSuccessCallback(cont), TruckMemoReportFailureCallback(cont))
    }
}
