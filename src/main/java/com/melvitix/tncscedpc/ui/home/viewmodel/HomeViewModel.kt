/*
 * Loads four pieces of home-screen data from the remote ApiService and exposes each one as a
 * StateFlow of UiState. Each fetch method launches in viewModelScope, sets its own flow to
 * Loading, builds an authenticated service, and then writes either Success or Error to that flow.
 * The stock and DPC configuration calls are keyed by the DPC id held in LocalStore. The menu call
 * is keyed by role, department and wing ids read from the stored access token. Failed HTTP
 * responses are parsed as a ProcurementResponse to get a readable message, and every fetch is
 * independent, so callers may invoke them in any order.
 */
package com.melvitix.tncscedpc.ui.home.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.kca.utils.JWTUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.response.AppVersionResModel
import com.melvitix.tncscedpc.data.remote.model.response.DpcConfigResModel
import com.melvitix.tncscedpc.data.remote.model.response.EmployeeToken
import com.melvitix.tncscedpc.data.remote.model.response.MenuResModel
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.StockListResModel
import com.melvitix.tncscedpc.localstore.LocalStore

import java.io.IOException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    /**
     * Each private MutableStateFlow is written only by its fetch method and exposed read-only
     * through the public property below it. Every one starts as Loading, so a collector that
     * subscribes before any fetch has run sees Loading rather than an empty result.
     */
    private val _stockListState = MutableStateFlow<UiState<List<StockListResModel>>>(UiState.Loading)
    val stockListState: StateFlow<UiState<List<StockListResModel>>> = _stockListState

    private val _dpcConfigState = MutableStateFlow<UiState<DpcConfigResModel>>(UiState.Loading)
    val dpcConfigState: StateFlow<UiState<DpcConfigResModel>> = _dpcConfigState

    private val _menuConfig = MutableStateFlow<UiState<List<MenuResModel>>>(UiState.Loading)
    val menuConfig: StateFlow<UiState<List<MenuResModel>>> = _menuConfig

    private val _appVersionState = MutableStateFlow<UiState<AppVersionResModel>>(UiState.Loading)
    val appVersionState: StateFlow<UiState<AppVersionResModel>> = _appVersionState


    /**
     * Requests the stock list for the stored DPC id and publishes it sorted by product name.
     * Calling it again resets the state to Loading and launches a new coroutine, so the last
     * coroutine to finish sets the final state.
     */
    fun fetchStockList(context: Context) {
        viewModelScope.launch {
            _stockListState.value = UiState.Loading
            try {
                val api = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val dpcId = LocalStore.getDpcId(context)

                val response = api.getStockByDPC(dpcId)

                // The error body is read once, before branching, because string() consumes the
                // stream. For a successful Retrofit response it is null, so it is used only in the
                // else branch.
                val errorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    val stockList = response.body()

                    // The sort ignores case, so ["banana", "Apple"] becomes ["Apple", "banana"]. A
                    // null body yields an empty list, which is published as Success, not Error.
                    val sortedList = stockList?.sortedBy { it.productName.lowercase() } ?: emptyList()
                    _stockListState.value = UiState.Success(sortedList)

                } else {
                    // Example: if htmlFormattedFailures is null and failures is ["A", "B"], the
                    // message is "A\nB". If htmlFormattedFailures is "", takeIf rejects the blank
                    // text, the result is "Unknown server error", and failures is never consulted.
                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            val errorResponse = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                            (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures.joinToString("\n"))
                                .takeIf { it.isNotBlank() } ?: "Unknown server error"
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    _stockListState.value = UiState.Error(errorMessage)
                }

            } catch (e: IOException) {
                // IOException must be caught before the general Exception clause, because the
                // clauses are checked in order and the network-specific message would otherwise
                // never be produced.
                _stockListState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _stockListState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }


    /**
     * Fetches the app version with the same Loading, Success and Error flow as the stock list, but
     * it takes no DPC id.
     */
    fun fetchAppVersion(context: Context) {
        viewModelScope.launch {
            _appVersionState.value = UiState.Loading
            try {
                val api = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val response = api.getAppVersion()

                val errorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    // A successful response with a null body throws at this point. The outer
                    // Exception clause catches it and publishes an "Unexpected error" state.
                    val data= response.body()!!
                    _appVersionState.value = UiState.Success(data)
                } else {
                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            val errorResponse = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                            (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures.joinToString("\n"))
                                .takeIf { it.isNotBlank() } ?: "Unknown server error"
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    _appVersionState.value = UiState.Error(errorMessage)
                }

            } catch (e: IOException) {
                _appVersionState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _appVersionState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }


    /**
     * Fetches the configuration for the stored DPC id. It follows the same request and
     * error-parsing steps as fetchStockList.
     */
    fun fetchDpcConfiguration(context: Context) {
        viewModelScope.launch {
            _dpcConfigState.value = UiState.Loading

            try {
                val apiService = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val dpcId = LocalStore.getDpcId(context)

                val response = apiService.getDPCConfig(dpcId)
                val errorBody = response.errorBody()?.string()

                if (response.isSuccessful) {
                    // The body is wrapped as it is, without a null check, and then cast to the
                    // declared state type so that it can be assigned to the flow.
                    @Suppress("UNCHECKED_CAST")
                    _dpcConfigState.value = UiState.Success(response.body()) as UiState<DpcConfigResModel>
                } else {
                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            val errorResponse = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                            (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures.joinToString("\n"))
                                .takeIf { it.isNotBlank() } ?: "Unknown server error"
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    _dpcConfigState.value = UiState.Error(errorMessage)
                }

            } catch (e: IOException) {
                _dpcConfigState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _dpcConfigState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }


    /**
     * Builds the menu request from role details decoded out of the stored access token, then
     * publishes the returned menu list.
     */
    fun fetchMenuConfiguration(context: Context) {
        viewModelScope.launch {
            _menuConfig.value = UiState.Loading

            try {
                val apiService = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val accessToken = LocalStore.getAccessToken(context)

                // Without a token, the method publishes an Error state and leaves the coroutine
                // before any request is made.
                if (accessToken.isNullOrEmpty()) {
                    _menuConfig.value = UiState.Error("Authentication token missing")
                    return@launch
                }

                // Decode the JWT payload to read the role details
                val details = try {
                    // A token shaped "h.p.s" splits into three parts, and parts[1] ("p") is handed
                    // to JWTUtils.getJson. A token with no dot gives one part, so details becomes
                    // null. Any exception during decoding or parsing also yields null instead of
                    // failing the fetch.
                    val parts = accessToken.split(".")
                    if (parts.size >= 2) {
                        val payload = parts[1]
                        val json = JWTUtils.getJson(payload)
                        Gson().fromJson(json, EmployeeToken::class.java)
                    } else null
                } catch (e: Exception) {
                    null
                }

                // When details or ROLE is null, each id falls back to 0, and the menu request is
                // still sent with those values.
                val roleId = details?.ROLE?.id ?: 0
                val departmentId = details?.ROLE?.departmentId ?: 0
                val wingId = details?.ROLE?.wingId ?: 0

                val response = apiService.getMenu(roleId, departmentId, wingId)

                if (response.isSuccessful) {
                    val menuList = response.body() ?: emptyList()
                    _menuConfig.value = UiState.Success(menuList)
                } else {

                    // Unlike the other fetch methods, this one reads the error body only when the
                    // response has failed.
                    val errorBody = response.errorBody()?.string()

                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            val errorResponse =
                                Gson().fromJson(errorBody, ProcurementResponse::class.java)
                            (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures.joinToString("\n"))
                                .takeIf { it.isNotBlank() } ?: "Unknown server error"
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    _menuConfig.value = UiState.Error(errorMessage)
                }

            } catch (e: IOException) {
                // These messages are fixed strings and do not include the exception's
                // localizedMessage, whereas the other fetch methods do include it.
                _menuConfig.value =
                    UiState.Error("Network error. Please check connection.")
            } catch (e: Exception) {
                _menuConfig.value =
                    UiState.Error("Unexpected error occurred")
            }
        }
    }

}
