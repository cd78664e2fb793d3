/*
 * Keeps the payment list and one payment's details for a payment status screen, and loads them
 * from the remote API. Each of the three network methods builds an authenticated ApiService from
 * the given Context, runs in viewModelScope and reports back through callbacks. List and details
 * results are posted to LiveData before onSuccess runs, while the report result is handed straight
 * to onSuccess. The status getters filter whatever list was last posted, using the status sets in
 * FarmerPaymentStatusTypeEnum.
 */
package com.melvitix.tncscedpc.ui.paymentstatus.viewmodel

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
import com.melvitix.tncscedpc.data.remote.model.request.ReportDataReq
import com.melvitix.tncscedpc.data.remote.model.request.RequestModelPaymentGettingList
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForGettingPaymentDetails
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForGettingPaymentList
import com.melvitix.tncscedpc.enums.FarmerPaymentStatusTypeEnum
import java.io.IOException
import kotlinx.coroutines.launch

class PaymentStatusViewModel : ViewModel() {

    /**
     * Only setAdapterData writes this, and all four list getters read its current value.
     */
    private val _adapterData = MutableLiveData<List<ResponseForGettingPaymentList>>()
    val adapterData: LiveData<List<ResponseForGettingPaymentList>> = _adapterData

    /**
     * Nullable, so an empty details response can clear earlier details.
     */
    private val _detailsData = MutableLiveData<ResponseForGettingPaymentDetails?>()
    val detailsData: LiveData<ResponseForGettingPaymentDetails?> = _detailsData

    fun setDetailsData(data: ResponseForGettingPaymentDetails?) {
        // postValue can be called from any thread, but the value is applied on a later main-thread
        // pass, so observers see it after this call returns.
        _detailsData.postValue(data)
    }

    fun setAdapterData(list: List<ResponseForGettingPaymentList>) {
        _adapterData.postValue(list)
    }

    // JVM name differs from the detailsData property getter to avoid a signature clash
    @JvmName("getDetailsDataValue")
    fun getDetailsData(): ResponseForGettingPaymentDetails?{
        // Null until a post has been applied, and also after an empty details response.
        return detailsData.value
    }

    // All data
    fun getAllData(): List<ResponseForGettingPaymentList> {
        // Returns an empty list before any list has been applied.
        return adapterData.value ?: emptyList()
    }

    // Skipped payments
    fun getSkippedData(): List<ResponseForGettingPaymentList> {
        // Each of the three status filters checks its own set on its own, so one item can appear
        // in several lists or in none, depending on how the sets overlap.
        return adapterData.value?.filter {
            FarmerPaymentStatusTypeEnum.failedStatuses.contains(it.paymentStatusType)
        } ?: emptyList()
    }

    // Completed payments
    fun getCompletedData(): List<ResponseForGettingPaymentList> {
        return adapterData.value?.filter {
            FarmerPaymentStatusTypeEnum.successStatuses.contains(it.paymentStatusType)
        } ?: emptyList()
    }

    // Pending payments
    fun getPendingData(): List<ResponseForGettingPaymentList> {
        return adapterData.value?.filter {
            FarmerPaymentStatusTypeEnum.progressStatuses.contains(it.paymentStatusType)
        } ?: emptyList()
    }

    fun apiCallForGettingPaymentList(
        request: RequestModelPaymentGettingList,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Work runs in viewModelScope and is cancelled when the ViewModel is cleared, in which
        // case neither callback runs.
        viewModelScope.launch {
            try {
                // A new service is built on every call, so it picks up whatever auth token
                // ServiceBuilder supplies at that moment.
                val apiService = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val response = apiService.paymentListGet(request)

                // The error body is read once, before branching, because string() consumes the
                // body's stream; on a successful response it is null.
                val errorBodyString = response.errorBody()?.string()

                if (response.isSuccessful) {
                    response.body()?.let { apiResponse ->
                        if (apiResponse.isSuccess) {
                            // A null value is posted as an empty list, so observers are cleared
                            // rather than keeping stale rows.
                            setAdapterData(apiResponse.value ?: emptyList())
                            onSuccess()
                        } else {
                            // If htmlFormattedFailures is null, toString() passes the text "null"
                            // to the callback.
                            onFailure(apiResponse.htmlFormattedFailures.toString())
                        }
                    } ?: onFailure("No Response received")

                } else {
                    val errorMessage = try {
                        if (!errorBodyString.isNullOrBlank()) {
                            // The message comes from htmlFormattedFailures, or else the first
                            // failure; a null or blank result becomes "Unknown server error". For
                            // example, null and ["A","B"] give "A". An empty failures list throws,
                            // and the generic catch below turns that into "Error parsing response:
                            // ...".
                            val failureResponse = Gson().fromJson(
                                errorBodyString,
                                ProcurementResponse::class.java
                            )
                            (failureResponse.htmlFormattedFailures ?: failureResponse.failures[0])
                                ?.takeIf { it.isNotBlank() } ?: "Unknown server error"
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    onFailure(errorMessage.toString())
                }

            } catch (e: Exception) {
                // Catches anything thrown by the call or its converters; a null exception message
                // reaches onFailure as "null".
                onFailure(e.message.toString())
            }
        }
    }

    fun apiCallForGettingPaymentDetails(
        purchaseId: Int,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                // The body is a list, and only its first element is kept as the details.
                val response = apiService.paymentStatusDetails(purchaseId)

                val errorBodyString = response.errorBody()?.string()

                if (response.isSuccessful) {
                    response.body()?.let { apiResponse ->
                        if(apiResponse.isNotEmpty()){
                            setDetailsData(apiResponse[0])
                            Log.d("setDetailsData","apiCallForGettingPaymentDetails: ${apiResponse[0]}")
                            }
                        else{
                            // An empty list still counts as success: details are cleared and
                            // onSuccess is called.
                            setDetailsData(null)
                        }

                        Log.d("setDetailsData","apiCallForGettingPaymentDetails: ${apiResponse}")
                        onSuccess()
                    } ?: onFailure("No Response received")

                } else {
                    val errorMessage = try {
                        if (!errorBodyString.isNullOrBlank()) {
                            val failureResponse = Gson().fromJson(
                                errorBodyString,
                                ProcurementResponse::class.java
                            )
                            (failureResponse.htmlFormattedFailures ?: failureResponse.failures[0])
                                ?.takeIf { it.isNotBlank() } ?: "Unknown server error"
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    onFailure(errorMessage.toString())
                }

            } catch (e: Exception) {
                onFailure(e.message.toString())
            }
        }
    }

    fun getReport(
        context: Context,
        data: ReportDataReq,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                // Unlike the other two calls, this one posts nothing to LiveData; the response's
                // value string goes straight to onSuccess.
                val response = apiService.report(data)

                val errorBodyString = response.errorBody()?.string()

                if (response.isSuccessful) {
                    response.body()?.let { apiResponse ->
                        if(apiResponse.isSuccess){
                            onSuccess(apiResponse.value);
                        }else{
                            // String concatenation turns a null htmlFormattedFailures into "Data
                            // Not Found null".
                            onFailure("Data Not Found "+ apiResponse.htmlFormattedFailures)
                        }
                    } ?: onFailure("No Response received")

                } else {
                    val errorMessage = try {
                        if (!errorBodyString.isNullOrBlank()) {
                            // Here every failure is joined with newlines instead of taking only
                            // the first. For example, ["A","B"] gives "A\nB", and an empty list
                            // gives "", which then becomes "Unknown server error".
                            val failureResponse = Gson().fromJson(
                                errorBodyString,
                                ProcurementResponse::class.java
                            )
                            (failureResponse.htmlFormattedFailures
                                ?: failureResponse.failures.joinToString("\n"))
                                ?.takeIf { it.isNotBlank() } ?: "Unknown server error"
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    onFailure(errorMessage.toString())
                }
            } catch (e: IOException) {
                // IOException must be caught before Exception so that network failures get their
                // own prefix; everything else falls through to "Unexpected error".
                onFailure("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                onFailure("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

}
