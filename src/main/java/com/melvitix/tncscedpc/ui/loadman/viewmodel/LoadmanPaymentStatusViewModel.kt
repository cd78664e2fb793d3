/*
 * Holds a load man's payment status list and the detail rows of one bill for the UI, fetched
 * through authenticated API calls and exposed as LiveData. apiCallForGettingPaymentList fills the
 * status list through setAdapterData. The getters then split that list into skipped, completed and
 * pending groups by matching paymentStatusType against the enum's status sets.
 * apiCallForGettingPaymentDetails fills the details list for a bill id in the same way. Both calls
 * run in viewModelScope and report back only through their onSuccess and onFailure callbacks,
 * turning HTTP errors, server failures and exceptions into a message string.
 */
package com.melvitix.tncscedpc.ui.loadman.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.RequestModelPaymentGettingList
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManPaymentDetails
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManPaymentStatus
import com.melvitix.tncscedpc.enums.LoadManPaymentStatusTypeEnum
import kotlinx.coroutines.launch

class LoadmanPaymentStatusViewModel:ViewModel() {

    // MutableLiveData to hold the list of loadman payment statuses
    private val _adapterData = MutableLiveData<List<ResponseOfLoadManPaymentStatus>>()
    // LiveData to observe the loadman payment statuses
    fun getAdapterData(): LiveData<List<ResponseOfLoadManPaymentStatus>> = _adapterData

    // MutableLiveData to hold the list of loadman payment details
    private val _detailsData = MutableLiveData<List<ResponseOfLoadManPaymentDetails>>()
    // LiveData to observe the loadman payment details
    fun getDetailsData(): LiveData<List<ResponseOfLoadManPaymentDetails>> = _detailsData
    /**
     * A null list is accepted; getDetailsDataValue then reports it as empty.
     */
    fun setDetailsData(data:List<ResponseOfLoadManPaymentDetails>?) {
        // postValue applies the list on the main thread at a later loop turn, so
        // getDetailsData().value can still hold the previous list right after this returns.
        _detailsData.postValue(data)
    }

    fun getDetailsDataValue(): List<ResponseOfLoadManPaymentDetails> {
        return getDetailsData().value ?: emptyList()
    }



    // Function to set the list of loadman payment statuses









    fun setAdapterData(list: List<ResponseOfLoadManPaymentStatus>) {
        // The list is delivered the same deferred way as in setDetailsData, so observers and the
        // grouping getters see it only once the main thread runs the posted update.
        _adapterData.postValue(list)
    }








    fun getAllData(): List<ResponseOfLoadManPaymentStatus>{
       // Before any list has been applied, this yields an empty list rather than null.
       return getAdapterData().value ?: emptyList()
    }
    fun getSkippedData(): List<ResponseOfLoadManPaymentStatus>{
        val list = getAdapterData().value ?: return emptyList()
        // Keeps only entries whose type is in failedStatuses, in their original order. For
        // example, five entries of which two have failed types give a list of those two.
        return list.filter { it.paymentStatusType in LoadManPaymentStatusTypeEnum.failedStatuses }
    }
    fun getCompletedData(): List<ResponseOfLoadManPaymentStatus>{
        val list = getAdapterData().value ?: return emptyList()
        // Each group getter filters on its own, so an entry's group depends only on which enum set
        // holds its type. A type found in no set appears only in getAllData.
        return list.filter { it.paymentStatusType in LoadManPaymentStatusTypeEnum.successStatuses }
    }
    fun getPendingData(): List<ResponseOfLoadManPaymentStatus>{
        val list = getAdapterData().value ?: return emptyList()
        return list.filter { it.paymentStatusType in LoadManPaymentStatusTypeEnum.progressStatuses }
    }
    fun getSelectedLoadManDetails(id: Long): ResponseOfLoadManPaymentStatus?{
        val list = getAdapterData().value
        // Returns the first entry with a matching id. It returns null when no list has loaded yet
        // or when no id matches.
        return list?.firstOrNull { it.id == id }
    }













    fun apiCallForGettingPaymentList(
        request: RequestModelPaymentGettingList,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // A new authenticated service is built from the given context on every call.
                val response = ServiceBuilder(context).buildServiceWithAuthToken()
                    .create(ApiService::class.java).loadManPaymentListGet(request)

                // The error body is read once here, before the status check, and only this string
                // is used by the error branch below.
                val rawError = response.errorBody()?.string()

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // A 2xx reply can still carry isSuccess false, and that case is routed to
                        // onFailure with the server's formatted failure text.
                        if (body.isSuccess) {
                            // A null value is replaced by an empty list, so the success path
                            // always posts a list.
                            val data = body.value as List<ResponseOfLoadManPaymentStatus>? ?: emptyList()

                            setAdapterData(data)


                            onSuccess.invoke()
                            return@launch
                        } else {
                            onFailure.invoke("${body.htmlFormattedFailures}")
                            return@launch
                        }
                    } else {
                        onFailure.invoke("No Response received")
                        return@launch
                    }
                } else {
                    // Parse error response
                    val apiError: String = try {
                        // The message is chosen in this order: a blank body gives a fixed text;
                        // otherwise htmlFormattedFailures is used, else the first entry of
                        // failures. A blank pick falls back to "Unknown server error". For
                        // example, htmlFormattedFailures null with failures ["Invalid bill"]
                        // yields "Invalid bill".
                        if (rawError.isNullOrBlank()) {
                            "Empty error response from server"
                        } else {
                            // Try to parse as the API response class
                            val errorResponse = Gson().fromJson(rawError, ProcurementResponse::class.java)

                            // Extract meaningful error message
                            val message = (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures[0])
                                ?.takeIf { it.isNotBlank() }
                                ?: "Unknown server error"

                            message
                        }
                    } catch (e: JsonSyntaxException) {
                        // Response is not valid JSON
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        // General fallback
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    // Parsing problems do not escape this branch: malformed JSON and any other
                    // exception while parsing become their own messages, so onFailure receives a
                    // string here.
                    onFailure.invoke(apiError)
                    return@launch
                }

            } catch (e: Exception) {
                // Network and other thrown failures land here. A null exception message becomes
                // the text "null" through toString.
                onFailure.invoke(e.message.toString())
            }
        }
    }


    /**
     * Fetches the detail rows for one bill id and posts them to the details LiveData.
     */
    fun apiCallForGettingPaymentDetails(
        bill_Id: Long,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val response = ServiceBuilder(context).buildServiceWithAuthToken()
                    .create(ApiService::class.java).loadManPaymentDetailGet(bill_Id)

                val rawError = response.errorBody()?.string()

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // The whole response body, not a wrapped value field, is taken as the
                        // detail list.
                        val data = body as List<ResponseOfLoadManPaymentDetails>
                        // Both branches post a list, so an empty reply replaces any earlier
                        // details with an empty list and still counts as success.
                        if (data.isNotEmpty()) {

                            setDetailsData(data)

                        } else {
                            val emptyList: List<ResponseOfLoadManPaymentDetails> =
                                emptyList()

                            setDetailsData(emptyList)
                        }

                        // onSuccess runs for empty and non-empty replies alike.
                        onSuccess.invoke()
                        return@launch
                    } else {
                        onFailure.invoke("No Response received")
                        return@launch
                    }
                } else {
                    // Parse error response
                    val apiError: String = try {
                        // The same message rules as in the list call apply: blank body, then
                        // htmlFormattedFailures, then the first failure, then "Unknown server
                        // error".
                        if (rawError.isNullOrBlank()) {
                            "Empty error response from server"
                        } else {
                            // Try to parse as the API response class
                            val errorResponse = Gson().fromJson(rawError, ProcurementResponse::class.java)

                            // Extract meaningful error message
                            val message = (errorResponse.htmlFormattedFailures
                                ?: errorResponse.failures[0])
                                ?.takeIf { it.isNotBlank() }
                                ?: "Unknown server error"

                            message
                        }
                    } catch (e: JsonSyntaxException) {
                        // Response is not valid JSON
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        // General fallback
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }

                    onFailure.invoke(apiError)
                    return@launch
                }

            } catch (e: Exception) {
                // As in the list call, a null exception message reaches onFailure as the text
                // "null".
                onFailure.invoke(e.message.toString())
            }
        }
    }




}
