/*
 * Loads the asset allocations still waiting for receiver acknowledgement and submits an
 * acknowledgement for one of them. Each operation reports through its own LiveData of UiState.
 * Each call sets Loading at once, then runs the network request in viewModelScope, building a
 * fresh authenticated ApiService every time. After a successful acknowledgement,
 * getAssetAllocation runs again, so allocationState reloads once acknowledgementState turns
 * Success.
 */
package com.melvitix.tncscedpc.ui.asset.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.kca.utils.JWTUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.AssetAcknowledgementListReqModel
import com.melvitix.tncscedpc.data.remote.model.request.AssetAcknowledgementReqModel
import com.melvitix.tncscedpc.data.remote.model.response.AssetListResModel
import com.melvitix.tncscedpc.data.remote.model.response.EmployeeToken
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.localstore.LocalStore
import kotlinx.coroutines.launch

class AssetViewModel(application: Application) : AndroidViewModel(application) {

    private val _allocationState = MutableLiveData<UiState<List<AssetListResModel>>>()
    val allocationState: LiveData<UiState<List<AssetListResModel>>> = _allocationState

    private val _acknowledgementState = MutableLiveData<UiState<ProcurementResponse<String>>>()
    val acknowledgementState: LiveData<UiState<ProcurementResponse<String>>> = _acknowledgementState

    fun getAssetAllocation() {
        _allocationState.value = UiState.Loading
        viewModelScope.launch {
            try {
                val context = getApplication<Application>()
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                // The list is scoped to the storage location id kept in LocalStore.
                var request = AssetAcknowledgementListReqModel(LocalStore.getStorageLocationId(context))
                var response = apiService.assetAllocationAcknowledgeList(request).also {
                        it.errorBody()?.string()
                    }
                if (response.isSuccessful && response.body() != null) {
                    // Only items with receiverAcknowledged 0 and a non-null availableCount are
                    // kept. A null value yields an empty list, which is still reported as Success
                    // rather than Error.
                    val list = response.body()!!.value
                        ?.filter { it.receiverAcknowledged==0 && it.availableCount!=null }
                        ?: emptyList()
                    _allocationState.value = UiState.Success(list)
                } else {
                    // Covers both a non-2xx HTTP status and a 2xx reply with no body, and reports
                    // only the HTTP status message.
                    _allocationState.value = UiState.Error(response.message())
                }

            } catch (e: Exception) {
                // viewModelScope runs on the main dispatcher, so LiveData.value can be assigned
                // directly here instead of through postValue.
                _allocationState.value = UiState.Error(e.localizedMessage ?: "Something went wrong")
            }
        }
    }

    fun acknowledgeAsset(allocationId: Int, remarks: String) {
        _acknowledgementState.value = UiState.Loading
        viewModelScope.launch {
            try {
                val context = getApplication<Application>()
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                LocalStore.getDpcName(context)
                var token = LocalStore.getAccessToken(context)
                var empToken:EmployeeToken ?= null
                // If parsing fails, the exception is swallowed and empToken stays null. For
                // example, a null token becomes an empty string, splits into one part, and the
                // payload step is skipped; a token "a.b.c" splits into three parts and uses "b".
                try {
                    // The JWT payload is the second dot-separated part
                    val split = (token?:"").split(".")
                    if (split.size >= 2) {
                        val json = JWTUtils.getJson(split[1])
                        empToken = com.google.gson.Gson().fromJson(json, EmployeeToken::class.java)
                    }
                }catch (_:Exception){}
                // When no employee id could be read from the token, 0 is sent in its place.
                val request = AssetAcknowledgementReqModel(allocationId,empToken?.EMP_ID?:0, "receiver",true, remarks)
                var response = apiService.assetAllocationAcknowledge(request)
                // The OkHttp body string can be read only once, so it is read here for the error
                // branch to parse. On a 2xx reply errorBody is null.
                var body = response.errorBody()?.string()
                // A 2xx reply whose body has isSuccess false also lands in the else branch. There
                // body is null, so the message becomes "Empty error response from server".
                if (response.isSuccessful && response.body()?.isSuccess == true) {
                    _acknowledgementState.value = UiState.Success(response.body()!!)
                    // Refresh the list
                    getAssetAllocation()
                } else {
                    val errorMessage = try {
                        if (!body.isNullOrBlank()) {
                            val errorResponse = Gson().fromJson(body, ProcurementResponse::class.java)
                            // If htmlFormattedFailures is null and failures is empty, indexing
                            // throws. The generic catch below turns that into an "Error parsing
                            // response" message.
                            var htmlMessage = errorResponse.htmlFormattedFailures ?: errorResponse.failures[0]
                            if (htmlMessage.isNullOrBlank()) "Unknown server error" else htmlMessage
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    _acknowledgementState.value = UiState.Error(errorMessage.toString() ?: "Something went wrong")
                }
            } catch (e: Exception) {
                _acknowledgementState.value = UiState.Error(e.localizedMessage ?: "Something went wrong")
            }
        }
    }
}
