/*
 * Fetches purchase details and reports for the procurement screens and holds the authenticated
 * user. Each request builds an authorized ApiService from the given Context and runs in
 * viewModelScope, so it stops when the ViewModel is cleared. Each request answers through its
 * onSuccess or onFailure callbacks. Purchase details are also published to purchaseDetailLiveData,
 * while getReport hands its result only to the callbacks. The user is posted by
 * setAuthenticatedUser and read back by observers or by getAuthenticatedUserValue.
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
import com.melvitix.tncscedpc.data.remote.model.request.ReportDataReq
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.PurchaseDetailsRes
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import java.io.IOException
import kotlinx.coroutines.launch

class PurchaseViewModel : ViewModel() {

    /**
     * Nullable because a successful response may carry no body, and that null is posted as it is.
     */
    private val _purchaseDetail = MutableLiveData<PurchaseDetailsRes?>()
    private val _authenticatedUser = MutableLiveData<ResponseOfAadhaarVerification>()
    val authenticatedUser: LiveData<ResponseOfAadhaarVerification> get() = _authenticatedUser

    fun apiCallForGetPurchaseDetail(
        id: Int,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (message: String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // 1. Setup API client
                val apiClient = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)

                // 2. Make API call
                val response = apiClient.getPurchaseDetailsById(id)
                // 3. Handle response
                if (response.isSuccessful) {
                    // postValue applies later on the main thread, so inside onSuccess
                    // purchaseDetailLiveData.value may still hold the previous result; observers
                    // get the new one.
                    _purchaseDetail.postValue(response.body())
                    onSuccess()
                } else onFailure("Storage Location is empty")
            }
            catch (e: Exception) {
                // Any thrown error, including a failure while building the client, ends here with
                // its message or a fixed fallback.
                onFailure(e.localizedMessage ?: "Unexpected error")
            }
        }
    }
    val purchaseDetailLiveData: LiveData<PurchaseDetailsRes?> get() = _purchaseDetail


    /**
     * postValue lets this be called from any thread.
     */
    fun setAuthenticatedUser(user: ResponseOfAadhaarVerification) {
        _authenticatedUser.postValue(user)
    }

    /**
     * The current value may not yet include a user passed to setAuthenticatedUser, because that
     * setter posts asynchronously.
     */
    fun getAuthenticatedUserValue(): ResponseOfAadhaarVerification? = _authenticatedUser.value


    /**
     * Requests a report and passes the returned value string to onSuccess; other outcomes reach
     * onFailure with a readable message.
     */
    fun getReport(
        context: Context,
        data: ReportDataReq,
        onSuccess: (url: String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService: ApiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.report(request = data)

                // Taken before the branch, but it is only read when the status is not successful.
                val errorBody = response.errorBody()

                if (response.isSuccessful) {
                    val reportResponse = response.body()
                    // A successful status can still carry isSuccess false, which is reported as
                    // "Data Not Found" followed by the server's formatted failures.
                    if (reportResponse != null) {
                        if (reportResponse.isSuccess) {
                            onSuccess(reportResponse.value)
                            return@launch
                        } else {
                            val htmlMessage =
                                "Data Not Found " + reportResponse.htmlFormattedFailures
                            onFailure(htmlMessage)
                            return@launch
                        }
                    }
                    // Reached only for a successful status with a null body, since both branches
                    // above return from the coroutine.
                    onFailure("Empty response from server")
                }else {
                    // The body is read once here, and a missing body becomes an empty string.
                    val rawError = errorBody?.string().orEmpty()

                    // Parse and extract useful error info from HTML-formatted JSON
                    val htmlFormattedFailures = try {
                        if (rawError.isNotBlank()) {
                            val gson = Gson()
                            // For example, htmlFormattedFailures null and failures ["A","B"] give
                            // "A\nB"; blank text or an empty list gives "Unknown server error".
                            val errorResponse = gson.fromJson(rawError, ProcurementResponse::class.java)
                            (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures.joinToString("\n"))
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

                    onFailure(htmlFormattedFailures)
                }

            } catch (e: IOException) {
                // Caught before the general case so that network failures get their own prefix.
                onFailure("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                onFailure("Unexpected error: ${e.localizedMessage}")
            }
        }
    }
}
