/*
 * Holds the state of a gunny-bag procurement screen and runs the network calls that read and
 * change it. The selected procurement ID, scanned gunny list, scanning status, last barcode and
 * land bag distribution are kept in LiveData, and the authentication result is a StateFlow where
 * null means no pending event. Each api function launches a coroutine in viewModelScope, builds an
 * authenticated ApiService from the given Context, calls one endpoint and reports back through
 * callbacks; the fetch and store calls also write the scanned list. The procurement ID should be
 * set before fetching, storing or generating a bill with scan, because those calls read it and
 * fall back to 0. Setters that use postValue apply their value later on the main thread, so a read
 * made right after one may still return the old value.
 */
package com.melvitix.tncscedpc.ui.procurement.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.RequestStoreGunnyProcurement
import com.melvitix.tncscedpc.data.remote.model.request.SaveGenerateBillRequest
import com.melvitix.tncscedpc.data.remote.model.response.LandBagDistribution
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfGunnyList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Screen state lives here so it survives configuration changes, and every coroutine started in
 * viewModelScope is cancelled when the ViewModel is cleared.
 */
class GunnyProcurementViewModel : ViewModel() {

    private var TAG : String = "GunnyProcurementViewModel"

    // LiveData to hold the selected procurement ID
    private var _selectProcurementId = MutableLiveData<Int>()
    /**
     * Exposed read-only so that only the setter below can change the selected procurement.
     */
    val selectProcurementId: LiveData<Int> get() = _selectProcurementId

    // List to hold scanned gunny data
    private var _scannedGunnies = MutableLiveData<List<ResponseOfGunnyList>>()
    val scannedGunnies: LiveData<List<ResponseOfGunnyList>> get() = _scannedGunnies

    // Scanning status
    private var _scanningStatus = MutableLiveData<ScannedStatus>()
    val scanningStatus: LiveData<ScannedStatus>
        get() = _scanningStatus

    // A temporary hold for scanned barcode data
    private var _barcodeData = MutableLiveData<String>()
    val barcodeData: LiveData<String> get() = _barcodeData

    // StateFlow to hold the authentication result; null means no pending event
    private val _authenticationEvent = MutableStateFlow<Boolean?>(null)

    /**
     * StateFlow replays its latest value to each new collector and skips a value equal to the
     * current one. The event must therefore be reset with consumeAuthenticationEvent after
     * handling, or a re-collecting screen sees it again, and two identical results in a row would
     * only be delivered once.
     */
    val authenticationEvent: StateFlow<Boolean?> = _authenticationEvent.asStateFlow()


    /**
     * No public LiveData is exposed for this field; it is read only through
     * getLandBagDistribution, which returns null before the first set or after a clear.
     */
    private val _landBagDistribution = MutableLiveData<List<LandBagDistribution>?>()


    fun setSelectProcurementId(id: Int) {
        // postValue may be called from any thread, but the new ID becomes visible only after the
        // main thread dispatches it.
        _selectProcurementId.postValue(id)
    }

    fun selectProcurementIdValue(): Int {
        // Returns 0 when no ID has been set or a posted ID has not yet been applied, and the API
        // calls then send 0 as the procurement ID.
        return selectProcurementId.value ?: 0
    }

    fun setScannedGunnies(list: List<ResponseOfGunnyList>) {
        _scannedGunnies.postValue(list)
    }

    fun scannedGunniesValue(): List<ResponseOfGunnyList> {
        // An unset list reads as empty, so callers never have to handle null.
        return scannedGunnies.value ?: emptyList()
    }

    /**
     * Appends the given items to the current list without removing duplicates. For example, 3
     * existing gunnies plus 1 new one post a list of 4.
     */
    fun updateManualGunnies(list: List<ResponseOfGunnyList>) {
        val currentList = scannedGunniesValue() ?: emptyList()
        val updatedList = currentList + list
        _scannedGunnies.postValue(updatedList)
    }

    fun setBarcodeData(data: String) {
        _barcodeData.postValue(data)
    }

    fun barcodeDataValue(): String? {
        return barcodeData.value
    }

    fun setScannedStatus(status: ScannedStatus) {
        _scanningStatus.postValue(status)
    }

    fun getScannedStatus(): ScannedStatus? {
        return scanningStatus.value
    }

    fun triggerAuthentication(checkPassed: Boolean) {
        // Assigning StateFlow.value takes effect at once, unlike the postValue setters above.
        _authenticationEvent.value = checkPassed
    }

    fun consumeAuthenticationEvent() {
        // Resets the event once it has been handled.
        _authenticationEvent.value = null
    }

    fun setLandBagDistribution(distribution: List<LandBagDistribution>) {
        // LiveData.setValue must run on the main thread, and the value is readable as soon as the
        // call returns.
        _landBagDistribution.value = distribution
    }


    fun clearLandBagDistribution() {
        // Set the value to null to signal that data has been consumed.
        _landBagDistribution.value = null
    }


    fun getLandBagDistribution(): List<LandBagDistribution>? {
        return _landBagDistribution.value
    }


    // ==================================================================================================
    // ================================== api function from here on =====================================
    // ==================================================================================================


    fun apiForFetchingScannedGunnies(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // A new authenticated service is built on every call, using the given Context.
                val serviceBuilder = ServiceBuilder(context).buildServiceWithAuthToken()
                val api = serviceBuilder.create(ApiService::class.java)
                // The ID is read when the coroutine runs, so it must already have been applied to
                // the LiveData by then.
                val procurement_id: Int = selectProcurementIdValue()

                val response = api.getGunnyListForProcurement(procurement_id)

                // The error body is read before the success check because OkHttp's string()
                // consumes the body and can run only once. On a successful response errorBody() is
                // null, so this stays null.
                val errorBodyString = response.errorBody()?.string()

                // A successful response whose body is null falls into the else branch; there
                // errorBodyString is null, and the caller gets "Empty error response from server".
                if (response.isSuccessful && response.body() != null) {
                    val result = response.body()!!
                    if (result.isNotEmpty()) {
                        // onSuccess runs before the list is posted, so code inside the callback
                        // that reads scannedGunniesValue still sees the previous list. An empty
                        // server result replaces the list with an empty one.
                        onSuccess()
                        setScannedGunnies(result)
                    } else {
                        onSuccess()
                        setScannedGunnies(emptyList())
                    }
                } else {
                    // HTML failures win when present; otherwise all plain failures are joined by
                    // newlines. For example, a null htmlFormattedFailures with failures ["A", "B"]
                    // gives "A\nB", and a blank result becomes "Unknown server error". Malformed
                    // JSON is reported as a JSON format error, and any other exception during
                    // parsing is reported with its message.
                    val formattedErrorMessage = try {
                        when {
                            // Case 1: Error body exists
                            !errorBodyString.isNullOrBlank() -> {
                                val errorResponse = Gson().fromJson(errorBodyString, ProcurementResponse::class.java)
                                // Use HTML failures if they exist, otherwise combine plain failures
                                (errorResponse.htmlFormattedFailures
                                    ?: errorResponse.failures.joinToString("\n"))
                                    .takeIf { it.isNotBlank() }
                                    ?: "Unknown server error"
                            }
                            // Case 2: No error body (fallback)
                            else -> {
                                "Empty error response from server"
                            }
                        }
                    } catch (e: JsonSyntaxException) {
                        // Case 3: JSON formatting error
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        // Case 4: Generic parsing error
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    onFailure(formattedErrorMessage)
                }
            } catch (e: Exception) {
                // Network errors, service-building errors and any exception thrown above end up
                // here; a null exception message reaches the caller as the text "null".
                onFailure(e.message.toString())
            }
        }
    }


    fun apiForStoreGunnies(
        context: Context,
        gunnyId: String,
        gunnyWeight: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val serviceBuilder = ServiceBuilder(context).buildServiceWithAuthToken()
                val api = serviceBuilder.create(ApiService::class.java)

                val procurement_id: Int = selectProcurementIdValue()
                val gunny_id: String = gunnyId
                // A weight that is not a plain number, such as "12,5", throws
                // NumberFormatException, and the outer catch passes its message to onFailure.
                val gunny_weight: Double = gunnyWeight.toDouble()

                val request = RequestStoreGunnyProcurement(
                    purchaseId = procurement_id,
                    qrCode = gunny_id,
                    weight = gunny_weight
                )

                val response = api.storeGunnyProcurement(request)
                val errorBodyString = response.errorBody()?.string()

                // An HTTP success still needs isSuccess and a non-null value; otherwise the
                // server's HTML failures are passed on, becoming the text "null" when absent.
                if (response.isSuccessful) {
                    // A null body throws here, and the outer catch turns it into a failure
                    // callback.
                    val result = response.body()!!
                    if (result.isSuccess && result.value != null) {
                        val item = result.value

                        // Convert to ResponseOfGunnyList for the scanned list
                        val mapped = ResponseOfGunnyList(
                            gunnyQrCode = item.gunnyQrCode,
                            gunnyName = item.gunnyName,
                            id = item.id.toString(),
                            weight = item.weight
                        )

                        // The new row is appended to the current list, not re-fetched, and is
                        // posted before onSuccess runs.
                        updateManualGunnies(listOf(mapped))
                        onSuccess()
                    } else {
                        onFailure(result.htmlFormattedFailures.toString())
                    }
                } else {

                    // Unlike the fetch call, only the first plain failure is used. An empty
                    // failures list throws an index error, which the generic catch reports as
                    // "Error parsing response: ..." with the exception's message.
                    val formattedErrorMessage = try {
                        when {
                            // Case 1: Error body exists
                            !errorBodyString.isNullOrBlank() -> {
                                val errorResponse = Gson().fromJson(errorBodyString, ProcurementResponse::class.java)
                                // Use HTML failures if they exist, otherwise the first plain failure
                                (errorResponse.htmlFormattedFailures
                                    ?: errorResponse.failures[0].toString())
                                    .takeIf { it.isNotBlank() }
                                    ?: "Unknown server error"
                            }
                            // Case 2: No error body (fallback)
                            else -> {
                                "Empty error response from server"
                            }
                        }
                    } catch (e: JsonSyntaxException) {
                        // Case 3: JSON formatting error
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        // Case 4: Generic parsing error
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    onFailure(formattedErrorMessage)
                }
            } catch (e: Exception) {
                onFailure(e.message.toString())
            }
        }
    }


    fun apiForBillWithScanGenerate(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val serviceBuilder = ServiceBuilder(context).buildServiceWithAuthToken()
                val api = serviceBuilder.create(ApiService::class.java)
                val procurement_id: Int = selectProcurementIdValue()
                // Only the selected procurement ID is sent; the server builds the bill from the
                // gunnies stored under that ID.
                val response = api.generateBillProcurementWithScan(procurement_id)

                val errorBodyString = response.errorBody()?.string()

                if (response.isSuccessful) {
                    val result = response.body()!!
                    // An HTTP success with isSuccess false is passed to onFailure with the
                    // server's HTML failures.
                    if (result.isSuccess) {
                        onSuccess()
                    } else {
                        onFailure(response.body()!!.htmlFormattedFailures.toString())
                    }
                } else {
                    val formattedErrorMessage = try {
                        when {
                            // Case 1: Error body exists
                            !errorBodyString.isNullOrBlank() -> {
                                val errorResponse = Gson().fromJson(errorBodyString, ProcurementResponse::class.java)
                                // Use HTML failures if they exist, otherwise the first plain failure
                                (errorResponse.htmlFormattedFailures
                                    ?: errorResponse.failures[0].toString())
                                    .takeIf { it.isNotBlank() }
                                    ?: "Unknown server error"
                            }
                            // Case 2: No error body (fallback)
                            else -> {
                                "Empty error response from server"
                            }
                        }
                    } catch (e: JsonSyntaxException) {
                        // Case 3: JSON formatting error
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        // Case 4: Generic parsing error
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    onFailure(formattedErrorMessage)
                }
            } catch (e: Exception) {
                onFailure(e.message.toString())
            }
        }
    }


    /**
     * Results come through a single callback of (success, message, lookups). The message is empty
     * on success, and the list is empty on every failure.
     */
    fun apiCallForGetGunnyTypes(
        context: Context,
        onResult: (Boolean, String, List<ResponseForLookUps>) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val serviceBuilder = ServiceBuilder(context).buildServiceWithAuthToken()
                val api = serviceBuilder.create(ApiService::class.java)
                val response = api.getGunnyLookUp()
                val errorBodyString: String? = response.errorBody()?.string().toString()

                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        onResult(true, "", result)
                    } else {
                        // A successful response without a body is reported as a failure with an
                        // empty message and no lookups.
                        onResult(false, "", emptyList())
                    }
                } else {
                    val formattedErrorMessage = try {
                        when {
                            // Case 1: Error body exists
                            !errorBodyString.isNullOrBlank() -> {
                                val errorResponse = Gson().fromJson(errorBodyString, ProcurementResponse::class.java)
                                // Use HTML failures if they exist, otherwise combine plain failures
                                (errorResponse.htmlFormattedFailures
                                    ?: errorResponse.failures.joinToString("\n"))
                                    .takeIf { it.isNotBlank() }
                                    ?: "Unknown server error"
                            }
                            // Case 2: No error body (fallback)
                            else -> {
                                "Empty error response from server"
                            }
                        }
                    } catch (e: JsonSyntaxException) {
                        // Case 3: JSON formatting error
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        // Case 4: Generic parsing error
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    // Failure messages follow the same rules as the fetch call, with plain
                    // failures joined by newlines.
                    onResult(false,formattedErrorMessage,emptyList<ResponseForLookUps>() )

                }
            } catch (e: Exception) {
                onResult(false,  e.message.toString(),emptyList<ResponseForLookUps>() )
            }

        }
    }



    /**
     * Unlike the scan-based bill, this call does not read the selected procurement ID; everything
     * the server needs comes from the caller's request list.
     */
    fun apiForBillWithoutScanGenerate(
        data: List<SaveGenerateBillRequest>,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val serviceBuilder = ServiceBuilder(context).buildServiceWithAuthToken()
                val api = serviceBuilder.create(ApiService::class.java)


                // The caller's list is sent as it is, with no check for an empty list.
                val response = api.generateBillProcurementWithoutScan(data)

                val errorBodyString = response.errorBody()?.string()

                if (response.isSuccessful) {
                    val result = response.body()!!
                    if (result.isSuccess) {
                        onSuccess()
                    } else {
                        onFailure(response.body()!!.htmlFormattedFailures.toString())
                    }
                } else {
                    // Error text follows the store call's rules: HTML failures first, otherwise
                    // the first plain failure.
                    val formattedErrorMessage = try {
                        when {
                            // Case 1: Error body exists
                            !errorBodyString.isNullOrBlank() -> {
                                val errorResponse = Gson().fromJson(errorBodyString, ProcurementResponse::class.java)
                                // Use HTML failures if they exist, otherwise the first plain failure
                                (errorResponse.htmlFormattedFailures
                                    ?: errorResponse.failures[0].toString())
                                    .takeIf { it.isNotBlank() }
                                    ?: "Unknown server error"
                            }
                            // Case 2: No error body (fallback)
                            else -> {
                                "Empty error response from server"
                            }
                        }
                    } catch (e: JsonSyntaxException) {
                        // Case 3: JSON formatting error
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        // Case 4: Generic parsing error
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    onFailure(formattedErrorMessage)
                }
            } catch (e: Exception) {
                onFailure(e.message.toString())
            }
        }
    }
}
