/*
 * Keeps the state of the procurement flow: lookup lists, server config, token details, the
 * authenticated user, the chosen family relation and a loaded procurement record. Each network
 * method launches a coroutine in viewModelScope, builds a fresh ApiService from the given Context,
 * calls one endpoint, reports through the caller's onSuccess or onFailure lambdas and posts any
 * result into its matching LiveData. Getters read the current LiveData snapshot, so values fetched
 * by an earlier call are only visible after its post has been dispatched. Failed config fetches
 * reset their state to an empty list or null, which lets getters fall back to defaults. Non-2xx
 * responses are turned into one message by parsing the error body with Gson.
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
import com.melvitix.tncscedpc.data.remote.model.request.FamilyRelationReqViewModel
import com.melvitix.tncscedpc.data.remote.model.request.RequestStoreProcurement
import com.melvitix.tncscedpc.data.remote.model.response.ConfigDataRes
import com.melvitix.tncscedpc.data.remote.model.response.FamilyRelationListResModel
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementForeignMatterConfig
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.PurchaseTransactionResModel
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfTokenDetails
import com.melvitix.tncscedpc.localstore.LocalStore

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import retrofit2.Response

/**
 * Owned by the ViewModel lifecycle, so every coroutine launched here is cancelled when the
 * ViewModel is cleared, and no callback fires after that.
 */
class ProcurementViewModel : ViewModel() {

    /**
     * Written only by apiCallForTokenDetails through setTokenDetails; observers see null until the
     * first successful fetch.
     */
    private val _tokenDetails: MutableLiveData<ResponseOfTokenDetails?> = MutableLiveData()
    val tokenDetails: LiveData<ResponseOfTokenDetails?> = _tokenDetails

    private val _sortList: MutableLiveData<List<ResponseForLookUps>> = MutableLiveData()
    val sortList: LiveData<List<ResponseForLookUps>> = _sortList

    private val _varietyList: MutableLiveData<List<ResponseForLookUps>> = MutableLiveData()
    val varietyList: LiveData<List<ResponseForLookUps>> = _varietyList

    private val _specificationList: MutableLiveData<List<ResponseForLookUps>> = MutableLiveData()
    val specificationList: LiveData<List<ResponseForLookUps>> = _specificationList

    /**
     * Filled by apiGetOfProcurementData and also settable from outside through setProcureData.
     */
    private val _procureData: MutableLiveData<RequestStoreProcurement?> = MutableLiveData()
    val procureData: LiveData<RequestStoreProcurement?> = _procureData

    /**
     * These four config holders have no public LiveData; other code reads them only through the
     * plain getters below, which return whatever was last posted.
     */
    private val _foreignMatterConfig: MutableLiveData<List<ProcurementForeignMatterConfig>> =
        MutableLiveData()

    private val _purchaseTransactionConfig: MutableLiveData<PurchaseTransactionResModel?> =
        MutableLiveData()

    private val _bagConfig: MutableLiveData<List<ConfigDataRes>> =
        MutableLiveData()

    private val _isScanConfig: MutableLiveData<ConfigDataRes?> =
        MutableLiveData()

    /**
     * Unlike most state here, the authenticated user and the selected relation are written with
     * setValue, so their setters must be called on the main thread.
     */
    private val _authenticatedUser: MutableLiveData<ResponseOfAadhaarVerification?> =
        MutableLiveData()
    val authenticatedUser: LiveData<ResponseOfAadhaarVerification?> = _authenticatedUser

    private val _selectedRelation: MutableLiveData<FamilyRelationListResModel?> =
        MutableLiveData()
    val selectedRelation: LiveData<FamilyRelationListResModel?> = _selectedRelation

    /**
     * Because this uses setValue, getSelectedRelationValue returns the new relation straight after
     * this call, with no dispatch delay.
     */
    fun setSelectedRelation(relation: FamilyRelationListResModel) {
        _selectedRelation.value = relation
    }

    fun getSelectedRelationValue(): FamilyRelationListResModel? {
        return _selectedRelation.value
    }

    /**
     * Accepts null, which clears the stored user for every observer.
     */
    fun setAuthenticatedUser(user: ResponseOfAadhaarVerification?) {
        _authenticatedUser.value = user
    }

    fun getAuthenticatedUserValue(): ResponseOfAadhaarVerification? {
        return _authenticatedUser.value
    }

    /**
     * postValue can be called from any thread, but the value changes only when the main thread
     * runs the posted task, so an immediate read still returns the old value.
     */
    private fun setTokenDetails(tokenDetails: ResponseOfTokenDetails?) {
        _tokenDetails.postValue(tokenDetails)
    }

    fun getTokenDetailsValue(): ResponseOfTokenDetails? = tokenDetails.value

    private fun setSortList(list: List<ResponseForLookUps>) {
        _sortList.postValue(list)
    }

    /**
     * Before the first successful sort fetch the LiveData holds null, so callers get an empty list
     * instead.
     */
    fun getSortListValue() = sortList.value ?: emptyList()

    private fun setVarietyList(list: List<ResponseForLookUps>) {
        _varietyList.postValue(list)
    }

    fun getVarietyListValue() = varietyList.value ?: emptyList()

    /**
     * Posts an empty list rather than null, so observers receive a real empty list and
     * getVarietyListValue returns empty once the post has been dispatched.
     */
    fun clearVarietyList() {
        _varietyList.postValue(listOf())
    }

    private fun setSpecificationList(list: List<ResponseForLookUps>) {
        _specificationList.postValue(list)
    }

    fun getSpecificationListValue() = specificationList.value ?: emptyList()

    fun setProcureData(details: RequestStoreProcurement?) {
        _procureData.postValue(details)
    }

    fun getProcureDataValue() = procureData.value

    fun setForeignMatterConfig(config: List<ProcurementForeignMatterConfig>) {
        _foreignMatterConfig.postValue(config)
    }

    /**
     * Returns an empty list both before any fetch and after a failed fetch, since the failure
     * paths post an empty list.
     */
    fun getForeignMatterConfig() = _foreignMatterConfig.value ?: listOf()

    fun setPurchaseTransactionConfig(config: PurchaseTransactionResModel?) {
        _purchaseTransactionConfig.postValue(config)
    }

    fun getPurchaseTransactionConfig(): PurchaseTransactionResModel? {
        return _purchaseTransactionConfig.value
    }

    fun setBagConfig(config: List<ConfigDataRes>) {
        _bagConfig.postValue(config)
    }

    fun getBagConfig() = _bagConfig.value ?: listOf()

    fun setConfigIsScan(config: ConfigDataRes?) {
        _isScanConfig.postValue(config)
    }

    /**
     * Returns null when the scan config was never fetched or the last fetch failed.
     */
    fun getConfigIsScan(): ConfigDataRes? = try {
        _isScanConfig.value
    } catch (e: Exception) {
        null
    }

    /**
     * Reads the bag weight from the bag config, falling back to fixed defaults. With productId 3
     * it looks for key "RaggiWeightPerBag" and defaults to 40.0; any other id, including null,
     * uses "PaddyWeightPerBag" and 50.0. For example, an entry "PaddyWeightPerBag" with value
     * "48.5" gives 48.5 for productId 1.
     */
    fun getBagWeightPerBag(productId: Int?): Double {
        val bagWeightKey = if (productId != 3) "PaddyWeightPerBag" else "RaggiWeightPerBag"
        // A missing key, an unparsable value such as "abc", or bag config that has not loaded yet
        // all make the chain null and select the default.
        return _bagConfig.value?.firstOrNull { it.key == bagWeightKey }?.value?.toDoubleOrNull()
            ?: if (productId != 3) 50.0 else 40.0
    }


    fun apiCallForSortLookUp(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Catching Exception here also catches the CancellationException thrown when the scope is
        // cancelled. That exception is rethrown, so onFailure is not invoked in that case.
        viewModelScope.launch {
            try {
                // A new ApiService is built on every call from the passed Context, so the service
                // does not outlive the request.
                val apiService: ApiService =
                    ServiceBuilder(context).buildServiceWithAuthToken()
                        .create(ApiService::class.java)
                val response: List<ResponseForLookUps> = apiService.getProductsLookUp()
                // An empty list counts as failure, and the sort LiveData keeps whatever list it
                // held before.
                if (response.isNotEmpty()) {
                    // onSuccess runs before the list is posted, so reading getSortListValue inside
                    // the callback still returns the previous list.
                    onSuccess()
                    val data = response
                    setSortList(data)
                } else {
                    onFailure("Sort data not available...")
                }

            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Catch unexpected errors
                onFailure(e.message.toString())
            }
        }
    }

    fun apiCallForVarietyLookUp(
        sortType: Int,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService: ApiService =
                    ServiceBuilder(context).buildServiceWithAuthToken()
                        .create(ApiService::class.java)
                // The chosen sort id is passed straight to the variety lookup; this call is
                // independent of the stored sort list.
                val response: List<ResponseForLookUps> = apiService.getVarietyLookUp(sortType)
                if (response.isNotEmpty()) {
                    onSuccess()
                    val data = response
                    setVarietyList(data)
                } else {
                    onFailure("Variety data not available...")
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Catch unexpected errors
                onFailure(e.message.toString())
            }
        }
    }

    fun apiCallForSpecificationLookUp(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService: ApiService =
                    ServiceBuilder(context).buildServiceWithAuthToken()
                        .create(ApiService::class.java)
                val response: List<ResponseForLookUps> = apiService.getSpecificationLookUp()
                if (response.isNotEmpty()) {
                    onSuccess()
                    val data = response
                    setSpecificationList(data)
                } else {
                    onFailure("Specification data not available...")
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Catch unexpected errors
                onFailure(e.message.toString())
            }
        }
    }

    fun apiCallForGetForeignMatterConfig(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService: ApiService =
                    ServiceBuilder(context).buildServiceWithAuthToken()
                        .create(ApiService::class.java)
                val response: Response<List<ProcurementForeignMatterConfig>> =
                    apiService.getForeignMatterConfig(LocalStore.getRegionId(context))
                // Success needs both a 2xx status and a non-null body; a 2xx response with no body
                // is treated like an error.
                if (response.isSuccessful && response.body() != null) {
                    onSuccess()
                    setForeignMatterConfig(response.body()!!)
                } else {
                    onFailure("Specification data not available...")
                    // Posting an empty list on failure clears any config loaded earlier, so
                    // getForeignMatterConfig never returns stale data after a failed refresh.
                    setForeignMatterConfig(listOf())
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Catch unexpected errors
                onFailure(e.message.toString())
                setForeignMatterConfig(listOf())
            }
        }
    }

    fun apiCallForGetPurchaseTransactionMatterConfig(
        productId: Int,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService: ApiService =
                    ServiceBuilder(context).buildServiceWithAuthToken()
                        .create(ApiService::class.java)
                val response: Response<PurchaseTransactionResModel> =
                    apiService.getPurchaseTransactionMatter(productId)
                if (response.isSuccessful && response.body() != null) {
                    onSuccess()
                    setPurchaseTransactionConfig(response.body()!!)
                } else {
                    onFailure("Specification data not available...")
                    // On failure the config becomes null, which getPurchaseTransactionConfig then
                    // returns.
                    setPurchaseTransactionConfig(null)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Catch unexpected errors
                onFailure(e.message.toString())
                setPurchaseTransactionConfig(null)
            }
        }
    }

    fun apiCallForGetBagConfig(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService: ApiService =
                    ServiceBuilder(context).buildServiceWithAuthToken()
                        .create(ApiService::class.java)
                val response: Response<List<ConfigDataRes>> =
                    apiService.getProcurementConfigList()
                if (response.isSuccessful && response.body() != null) {
                    onSuccess()
                    setBagConfig(response.body()!!)
                } else {
                    onFailure("Specification data not available...")
                    // An empty list here makes getBagWeightPerBag fall back to its default of 50.0
                    // or 40.0.
                    setBagConfig(listOf())
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Catch unexpected errors
                onFailure(e.message.toString())
                setBagConfig(listOf())
            }
        }
    }

    fun apiCallForGetScanConfig(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService: ApiService =
                    ServiceBuilder(context).buildServiceWithAuthToken()
                        .create(ApiService::class.java)
                // Fetches one config entry by the fixed key "IsProcurementScan"; getConfigIsScan
                // returns it as stored, with no parsing of its value.
                val response: Response<ConfigDataRes> =
                    apiService.getConfig(
                        key = "IsProcurementScan"
                    )
                if (response.isSuccessful && response.body() != null) {
                    onSuccess()
                    setConfigIsScan(response.body()!!)
                } else {
                    onFailure("Specification data not available...")
                    setConfigIsScan(null)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Catch unexpected errors
                onFailure(e.message.toString())
                setConfigIsScan(null)
            }
        }
    }

    // API CALL SERVICE FOR TOKEN DETAILS
    fun apiCallForTokenDetails(
        tokenId: Int,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService: ApiService =
                    ServiceBuilder(context).buildServiceWithAuthToken()
                        .create(ApiService::class.java)
                val response: Response<ResponseOfTokenDetails> =
                    apiService.getAvailableTokenDetails(tokenId)
                // The error body can be read only once, so it is captured before branching. A null
                // body becomes an empty string, which takes the empty-response branch.
                val errorBody = response.errorBody()?.string().orEmpty()
                // The body is checked here, so the elvis branch below runs only if the body
                // becomes null between the two reads.
                if (response.isSuccessful && response.body() != null) {
                    response.body()?.let { details ->
                        onSuccess()
                        // Posted after onSuccess, so the callback sees the earlier token details
                        // value.
                        setTokenDetails(details)
                    } ?: onFailure("Token details are not available")
                } else {
                    // Handle the error body properly
                    val errorMessage = try {
                        // A blank error body never reaches Gson and yields "Empty error response
                        // from server".
                        if (errorBody.isNotBlank()) {
                            val gson = Gson()
                            // The error body is parsed as a ProcurementResponse.
                            // htmlFormattedFailures is preferred; if it is null the failures list
                            // is joined with newlines, so failures "A" and "B" give "A\nB", and a
                            // blank result becomes "Unknown server error".
                            val errorResponse = gson.fromJson(
                                errorBody,
                                ProcurementResponse::class.java
                            )
                            (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures.joinToString("\n"))
                                .ifBlank { "Unknown server error" }
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    // onFailure receives the parsed message, not the HTTP status, so callers
                    // cannot tell a 4xx from a 5xx.
                    onFailure(errorMessage)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                onFailure(e.message.toString())
            }
        }
    }

    // API CALL FOR STORE PROCUREMENT DATA
    fun apiCallToStoreProcurement(
        requestData: RequestStoreProcurement,
        context: Context,
        onSuccess: (Int) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        viewModelScope.launch {
            try {
                val apiService: ApiService =
                    ServiceBuilder(context).buildServiceWithAuthToken()
                        .create(ApiService::class.java)

                // The response wraps an Int value, which is handed to onSuccess.
                val response: Response<ProcurementResponse<Int>> =
                    apiService.performProcurement(requestData)
                // Read before branching because the error body can be consumed only once; it is
                // null on a successful response.
                val errorBody: String? = response.errorBody()?.string()

                // A 2xx status alone is not enough: the body must also report isSuccess true and
                // carry a non-null value.
                if (response.isSuccessful) {
                    // Status = true
                    if (response.body()?.isSuccess == true && response.body()?.value != null) {
                        // For example, a body with isSuccess true and value 57 calls
                        // onSuccess(57).
                        onSuccess(response.body()?.value!!)
                    } else {
                        onFailure(response.body()?.htmlFormattedFailures.toString())
                    }
                } else {
                    val errorMessage = try {
                        // A null or blank error body skips parsing and gives "Empty error response
                        // from server".
                        if (!errorBody.isNullOrBlank()) {
                            val gson = Gson()
                            // Here only the first failure is used when htmlFormattedFailures is
                            // null; an empty failures list makes the index throw, and the generic
                            // catch turns that into an "Error parsing response" message.
                            val errorResponse = gson.fromJson(
                                errorBody,
                                ProcurementResponse::class.java
                            )
                            (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures[0])
                                .ifBlank { "Unknown server error" }
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    // Every non-2xx outcome ends in exactly one onFailure call with the chosen
                    // message.
                    onFailure(errorMessage)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                onFailure(e.message.toString())
            }
        }
    }

    /**
     * Loads one stored procurement record by id into procureData for later reading through
     * getProcureDataValue.
     */
    fun apiGetOfProcurementData(
        id: Int,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService: ApiService =
                    ServiceBuilder(context).buildServiceWithAuthToken()
                        .create(ApiService::class.java)
                val response: Response<RequestStoreProcurement> =
                    apiService.getProcurementDetails(id)
                // A null error body becomes an empty string and takes the empty-response branch.
                val errorBody = response.errorBody()?.string().orEmpty()
                // Any 2xx status is accepted here; the body's presence decides between success and
                // failure.
                if (response.isSuccessful) {
                    response.body()?.let { details ->
                        onSuccess()
                        // Posted after onSuccess, so the record is read from procureData only
                        // after the post is dispatched.
                        setProcureData(details)
                    } ?: onFailure("Token details are not available").also {
                        // onFailure runs first, then null is posted, clearing any record loaded
                        // earlier.
                        setProcureData(null)
                    }
                } else {
                    // Handle the error body properly
                    val errorMessage = try {
                        if (errorBody.isNotBlank()) {
                            val gson = Gson()
                            val errorResponse = gson.fromJson(
                                errorBody,
                                ProcurementResponse::class.java
                            )
                            (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures.joinToString("\n"))
                                .ifBlank { "Unknown server error" }
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    // The error message is built the same way as for token details, joining all
                    // failures with newlines.
                    onFailure(errorMessage)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                onFailure(e.message.toString())
            }
        }
    }

    /**
     * Unlike the other calls, the family list is not stored in this ViewModel; it goes only to
     * onSuccess, and the caller picks one entry through setSelectedRelation.
     */
    fun apiCallToGetFamilyData(
        data: FamilyRelationReqViewModel,
        context: Context,
        onSuccess: (List<FamilyRelationListResModel>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService: ApiService =
                    ServiceBuilder(context).buildServiceWithAuthToken()
                        .create(ApiService::class.java)

                val response: Response<List<FamilyRelationListResModel>> =
                    apiService.getFamilyData(data)
                // Captured before branching because the error body can be read only once.
                val errorBody: String? = response.errorBody()?.string()

                if (response.isSuccessful) {
                    // The body is passed through unchanged; it is not copied into any LiveData
                    // here.
                    onSuccess(response.body()!!)
                } else {
                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            val gson = Gson()
                            // Uses the same first-failure rule as apiCallToStoreProcurement, so an
                            // empty failures list also ends in the "Error parsing response"
                            // message.
                            val errorResponse = gson.fromJson(
                                errorBody,
                                ProcurementResponse::class.java
                            )
                            (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures[0])
                                .ifBlank { "Unknown server error" }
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
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                onFailure(e.message.toString())
            }
        }
    }
}
