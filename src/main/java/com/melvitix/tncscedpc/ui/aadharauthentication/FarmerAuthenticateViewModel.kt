/*
 * Runs Aadhaar authentication for a farmer or a load worker against the remote service, by OTP or
 * by a fingerprint, iris or face capture, and loads the DPC configuration. Each verify call builds
 * a RequestOTPModel from the shared aadhaarNumber (and tnxId for OTP), serialises it to JSON and
 * encodes it into one string field. It then posts that field through a fresh ServiceBuilder client
 * and answers through onSuccess or onFailure callbacks, not through observable state. The caller
 * must set aadhaarNumber before any call, and for OTP a send-OTP call must succeed before a verify
 * call, because the send step stores the transaction id the verify payload carries. Configuration
 * instead flows through dpcConfigState, which moves from Loading to Success or Error. Every HTTP
 * failure branch turns the error body into text the same way: HTML-formatted failures first,
 * otherwise the failures list joined by newlines.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication

import android.content.Context
import android.os.Environment
import android.util.Base64
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.Base64Utils
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.RequestOTPModel
import com.melvitix.tncscedpc.data.remote.model.request.RequestStringWithEncryption
import com.melvitix.tncscedpc.data.remote.model.request.RequestVerifyOTPForFarmerWithEncryption
import com.melvitix.tncscedpc.data.remote.model.response.DpcConfigResModel
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarBioVerifyLoadMan
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import com.melvitix.tncscedpc.enums.DataSourceForAadhaarAuthenticationTypeEnum
import com.melvitix.tncscedpc.enums.RequestedTypeEnum
import com.melvitix.tncscedpc.localstore.LocalStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds aadhaarNumber and tnxId between calls, so one instance has to serve both the send and the
 * verify step of an OTP flow.
 */
class FarmerAuthenticateViewModel : ViewModel() {

    /**
     * Written with postValue, so it can be set from any thread, but the value lands on the main
     * thread only later.
     */
    private val _dataSource = MutableLiveData<DataSourceForAadhaarAuthenticationTypeEnum?>()
    val dataSource: LiveData<DataSourceForAadhaarAuthenticationTypeEnum?> get() = _dataSource

    /**
     * Starts in Loading, so a collector sees Loading both before fetchDpcConfiguration is called
     * and while it runs.
     */
    private val _dpcConfigState = MutableStateFlow<UiState<DpcConfigResModel>>(UiState.Loading)
    val dpcConfigState: StateFlow<UiState<DpcConfigResModel>> = _dpcConfigState

    fun setDataSource(data: DataSourceForAadhaarAuthenticationTypeEnum) {
        // Right after this call, getDataSource can still return the previous value, because
        // postValue applies the new one only on a later main-thread pass.
        _dataSource.postValue(data)
    }

    fun getDataSource(): DataSourceForAadhaarAuthenticationTypeEnum? {
        // Reads the LiveData's current value directly, so it returns null until a posted value has
        // been delivered.
        return _dataSource.value
    }

    fun setDpcConfigState(data: DpcConfigResModel) {
        // Lets a caller install configuration it already holds without a network call; it replaces
        // any state, including an Error.
        _dpcConfigState.value = UiState.Success(data)
    }

    fun getDpcConfigState(): DpcConfigResModel? {
        // Yields data only in the Success state; Loading and Error both give null, so callers
        // cannot tell those two apart through this method.
        return when (val state = _dpcConfigState.value) {
            is UiState.Success -> state.data
            else -> null
        }
    }

    internal var isFromProcurement = false

    fun setIsFromProcurement(value: Boolean) {
        isFromProcurement = value
    }

    fun getIsFromProcurement(): Boolean {
        return isFromProcurement
    }

    /**
     * Every payload builder reads this with !!, so it must be set before any verify call; if it is
     * null, the builder throws inside the coroutine and the catch passes the exception text to
     * onFailure. The send-OTP calls use an empty string in its place instead.
     */
    var aadhaarNumber: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    fun apiCallForSentOTPUsingUUID(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Uses viewModelScope's default Main dispatcher, so both callbacks run on the main thread
        // here. Cancelling the scope cancels the request.
        viewModelScope.launch {
            try {
                // The number goes through Base64Utils.pinEncryption before it is wrapped in the
                // single-field request body.
                val request = RequestStringWithEncryption(Base64Utils.pinEncryption(aadhaarNumber ?: ""))

                // A new client is built for each call from the given context, with the auth token
                // attached; nothing is cached between calls.
                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .sentOTPUsingUUID(request)

                // Acceptance needs an HTTP 2xx and a non-null body, and then the server's own
                // resultCode, where only "0" counts as success.
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        // Stored before onSuccess runs, so a verify call started from the callback
                        // already sees the new id.
                        tnxId = body.response
                        onSuccess()
                    } else {
                        // If resultCode is not "0" and result is null, a fixed message is passed,
                        // so the caller still gets a signal for that response.
                        onFailure(body.result ?: "Unknown server error")
                    }
                } else {
                    // An absent error body stays null, so the blank check below sends it to the
                    // empty-response message.
                    val errorBody = response.errorBody()?.string()
                    // Trace: htmlFormattedFailures null and failures ["Invalid OTP", "Retry"] give
                    // "Invalid OTP\nRetry"; an empty failures list joins to "", which ifBlank
                    // turns into "Unknown server error".
                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            // A body that is not JSON throws JsonSyntaxException and yields the
                            // fixed invalid-format text; any other exception raised while reading
                            // the fields goes to the general catch, which adds its message.
                            val procurementResponse = Gson().fromJson(
                                errorBody,
                                ProcurementResponse::class.java
                            )
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    // This branch covers non-2xx replies and 2xx replies with no body; in the
                    // second case the error body is absent, so the empty-response text is sent.
                    onFailure(errorMessage)
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope ends the coroutine quietly instead of
                // being reported through onFailure.
                throw e
            } catch (e: Exception) {
                // Uses e.message, so an exception without a message is reported as the text
                // "null"; the verify calls use e.toString(), which also includes the exception
                // class name.
                onFailure(e.message.toString())
            }
        }
    }

    fun apiCallForVerifyOtpUsingUUID(
        otp: String,
        context: Context,
        onSuccess: (model: ResponseOfAadhaarVerification) -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Runs on Dispatchers.IO. onSuccess is moved to Main through a nested launch, but every
        // onFailure call below runs directly on the IO thread, so a failure callback that touches
        // views has to switch threads itself.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Builds the OTP payload from aadhaarNumber, the tnxId stored by
                // apiCallForSentOTPUsingUUID and the entered code.
                val apiRequest = getRequestDataForOTP(otp, context)
                val jsonData = Gson().toJson(apiRequest)
                // toString on a String returns it unchanged; the JSON then goes through
                // convertToBase64String.
                val base64Data = convertToBase64String(jsonData.toString())
                val request = RequestStringWithEncryption(base64Data)

                // Pairs with apiCallForSentOTPUsingUUID, whose stored transaction id this payload
                // carries.
                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .verifyAadhaarOTPUsingUuid(request)

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        // Launched in viewModelScope, so if the scope is cancelled before this
                        // child starts, onSuccess is dropped.
                        viewModelScope.launch(Dispatchers.Main) {
                            onSuccess(body)
                        }
                    } else {
                        onFailure(body.result ?: "Unknown server error")
                    }
                } else {
                    // The error body can be read only once, so it is read a single time and only
                    // in this branch.
                    val errorBody = response.errorBody()?.string()
                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            val procurementResponse = Gson().fromJson(
                                errorBody,
                                ProcurementResponse::class.java
                            )
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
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
                // Unlike the send calls, reports e.toString(); for example, a null aadhaarNumber
                // reaches here from the payload builder's !! as a NullPointerException.
                onFailure(e.toString())
            }
        }
    }

    fun apiCallForSentOTPUsingLoadmanUUID(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Same flow as apiCallForSentOTPUsingUUID, but it calls sentOTPUsingLoadmanUUID; both
        // callbacks run on the main thread.
        viewModelScope.launch {
            try {
                val request = RequestStringWithEncryption(Base64Utils.pinEncryption(aadhaarNumber ?: ""))

                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .sentOTPUsingLoadmanUUID(request)

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        // Overwrites the same tnxId the farmer send call uses, so the send call
                        // that succeeded last decides the id every later OTP verify call sends.
                        tnxId = body.response
                        onSuccess()
                    } else {
                        onFailure(body.result ?: "Unknown server error")
                    }
                } else {
                    val errorBody = response.errorBody()?.string()
                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            val procurementResponse = Gson().fromJson(
                                errorBody,
                                ProcurementResponse::class.java
                            )
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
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
                // Same message rule as the farmer send call: an exception without a message
                // becomes the text "null".
                onFailure(e.message.toString())
            }
        }
    }

    fun apiCallForVerifyOtpUsingLoadmanUUID(
        otp: String,
        context: Context,
        onSuccess: (model: ResponseOfAadhaarVerification) -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Pairs with apiCallForSentOTPUsingLoadmanUUID. It builds the same payload as
        // apiCallForVerifyOtpUsingUUID and differs only in calling
        // verifyAadhaarOTPUsingLoadmanUuid.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiRequest = getRequestDataForOTP(otp, context)
                val jsonData = Gson().toJson(apiRequest)
                val base64Data = convertToBase64String(jsonData.toString())
                val request = RequestStringWithEncryption(base64Data)

                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .verifyAadhaarOTPUsingLoadmanUuid(request)

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        // Only the success path returns to Main; the failure calls in this method
                        // stay on the IO thread.
                        viewModelScope.launch(Dispatchers.Main) {
                            onSuccess(body)
                        }
                    } else {
                        onFailure(body.result ?: "Unknown server error")
                    }
                } else {
                    val errorBody = response.errorBody()?.string()
                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            val procurementResponse = Gson().fromJson(
                                errorBody,
                                ProcurementResponse::class.java
                            )
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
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
                onFailure(e.toString())
            }
        }
    }

    /* for Bio Using UUID */
    fun apiCallForVerifyBioUsingUUID(
        imgStr: String,
        context: Context,
        onSuccess: (model: ResponseOfAadhaarVerification) -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Sends the fingerprint capture to verifyAadhaarBioByUuid. The payload is plain Base64 of
        // the JSON, not the pinEncryption transform the OTP calls apply.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiRequestData = getRequestDataForBioKyc(imgStr, context)
                val finalData = GsonBuilder().disableHtmlEscaping().create()
                val jsonData = finalData.toJson(apiRequestData)
                val encodedData =
                    Base64.encodeToString(jsonData.toByteArray(), Base64.NO_WRAP)
                val request = RequestStringWithEncryption(encodedData)
                val fileName = "pid_" + System.currentTimeMillis() + "_finger.txt"

                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .verifyAadhaarBioByUuid(request)

                // Read before the success check; a successful response has no error body, so this
                // is null then. Because the body can be consumed only once, the failure branch
                // uses this copy.
                val errorResponse = response.errorBody()?.string()

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    // Success is decided by resultCode alone; the response body is passed to
                    // onSuccess as received.
                    if (body.resultCode == "0") {
                        viewModelScope.launch(Dispatchers.Main) {
                            onSuccess(body)
                        }
                    } else {
                        onFailure(body.result ?: "Unknown server error")
                    }
                } else {
                    val errorMessage = try {
                        if (!errorResponse.isNullOrBlank()) {
                            val procurementResponse =
                                Gson().fromJson(errorResponse, ProcurementResponse::class.java)
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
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
                // Any exception from building, encoding or sending the payload ends up here as its
                // toString text.
                onFailure(e.toString())
            }
        }
    }

    fun apiCallForValidateAadhaarNumber(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Resolves to the four-parameter apiCallForValidateAadhaarNumber, not to this method,
        // because the argument count differs; it runs on the IO dispatcher and receives this
        // instance and both callbacks.
        viewModelScope.launch(Dispatchers.IO) {
            apiCallForValidateAadhaarNumber(context, this@FarmerAuthenticateViewModel, onSuccess, onFailure)
        }
    }

    fun apiCallForVerifyOtpLoadman(
        otp: String,
        context: Context,
        onSuccess: (model: ResponseOfAadhaarBioVerifyLoadMan) -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Reuses the OTP payload but posts it to verifyLoadmnAadhaarBio and expects
        // ResponseOfAadhaarBioVerifyLoadMan instead of the farmer response type.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiRequest = getRequestDataForOTP(otp, context)
                val jsonData = Gson().toJson(apiRequest)
                val base64Data = convertToBase64String(jsonData.toString())
                val request = RequestStringWithEncryption(base64Data)

                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .verifyLoadmnAadhaarBio(request)

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        viewModelScope.launch(Dispatchers.Main) {
                            onSuccess(body)
                        }
                    } else {
                        // Passes result as it is, with no fallback text, unlike the farmer verify
                        // calls.
                        onFailure(body.result)
                    }
                } else {
                    val errorBody = response.errorBody()?.string()
                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            val procurementResponse = Gson().fromJson(
                                errorBody,
                                ProcurementResponse::class.java
                            )
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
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
                onFailure(e.toString())
            }
        }
    }

    fun apiCallForValidateLoadmnaAadhaarNumber(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Like apiCallForValidateAadhaarNumber, resolves to the four-parameter function of
            // this name by argument count and runs it on the IO dispatcher with this instance.
            apiCallForValidateLoadmnaAadhaarNumber(context, this@FarmerAuthenticateViewModel, onSuccess, onFailure)
        }
    }

    fun apiCallForVerifyOtp(
        otp: String,
        context: Context,
        onSuccess: (model: ResponseOfAadhaarVerification) -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Unlike the UUID variants, this one wraps the encoded JSON together with a requester type
        // and posts it to verifyAadhaarOTP.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiRequest = getRequestDataForOTP(otp, context)
                val jsonData = Gson().toJson(apiRequest)
                val base64Data = convertToBase64String(jsonData.toString())
                // The second field is RequestedTypeEnum.DPC.value, which marks the requester type
                // alongside the encoded payload.
                val request = RequestVerifyOTPForFarmerWithEncryption(
                    base64Data,
                    RequestedTypeEnum.DPC.value
                )

                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .verifyAadhaarOTP(request)

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        viewModelScope.launch(Dispatchers.Main) {
                            onSuccess(body)
                        }
                    } else {
                        // A non-"0" code with a null result still sends onFailure a fixed message,
                        // so the caller always hears back.
                        onFailure(body.result ?: "Unknown server error")
                    }
                } else {
                    val errorBody = response.errorBody()?.string()
                    val errorMessage = try {
                        if (!errorBody.isNullOrBlank()) {
                            val procurementResponse = Gson().fromJson(
                                errorBody,
                                ProcurementResponse::class.java
                            )
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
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
                onFailure(e.toString())
            }
        }
    }

    /**
     * RequestOTPModel takes fourteen positional arguments, so inserting or reordering one shifts
     * every later value into the wrong field. The capture slot is left empty, and the transaction
     * id and OTP fill the last two slots. DateUtils.formatyyyyMMddhhmmss is called twice, so the
     * two time fields can differ if the clock passes a second between the calls, whereas the
     * biometric builders reuse one value. tnxId.toString() turns a null id into the text "null",
     * which happens when no send-OTP call has succeeded.
     */
    private fun getRequestDataForOTP(otpVal: String, context: Context): RequestOTPModel {
        val currentdate = DateUtils.formatyyyyMMddhhmmss()
        return RequestOTPModel(
            currentdate,
            aadhaarNumber!!,
            "",
            "e9f64239cf300e29",
            DateUtils.formatyyyyMMddhhmmss(),
            "2.5",
            "3,3",
            "PP",
            "OTP",
            "5146",
            AppUtils.getDeviceId(context),
            "P210110201",
            tnxId.toString(),
            otpVal
        )
    }

    /* Farmer Finger */
    fun apiCallForVerifyBioFarmer(
        imgStr: String,
        context: Context,
        onSuccess: (model: ResponseOfAadhaarVerification) -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Farmer fingerprint check on verifyAadhaarBio. It uses plain Gson(), so unlike the UUID
        // fingerprint path it keeps Gson's HTML escaping of characters such as =.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiRequestData = getRequestDataForBioKyc(imgStr, context)
                val jsonData = Gson().toJson(apiRequestData)
                val encodedData =
                    Base64.encodeToString(jsonData.toByteArray(), Base64.NO_WRAP)
                val request = RequestStringWithEncryption(encodedData)

                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .verifyAadhaarBio(request)

                // Read once before the branch, the same as the UUID fingerprint call.
                val errorResponse = response.errorBody()?.string()

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        viewModelScope.launch(Dispatchers.Main) {
                            onSuccess(body)
                        }
                    } else {
                        onFailure(body.result ?: "Unknown server error")
                    }
                } else {
                    val errorMessage = try {
                        if (!errorResponse.isNullOrBlank()) {
                            val procurementResponse =
                                Gson().fromJson(errorResponse, ProcurementResponse::class.java)
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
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
                onFailure(e.toString())
            }
        }
    }

    /**
     * Public, unlike the other builders, and shared by the farmer fingerprint and load-worker
     * fingerprint calls. The DateUtils stamp is wrapped in fixed text and used for both time
     * fields. The capture goes in the third slot, while the transaction-id and OTP slots stay
     * empty. The result differs from getRequestDataForIris only in the ninth argument.
     */
    fun getRequestDataForBioKyc(img: String, context: Context): RequestOTPModel {
        val timestamp = "UKC:0987" + DateUtils.formatyyyyMMddhhmmss() + "ePDS"
        return RequestOTPModel(
            timestamp,
            aadhaarNumber!!,
            img,
            "e9f64239cf300e29",
            timestamp,
            "2.5",
            "3,3",
            "WB0002ePDS",
            "FIR/FMR",
            "5146",
            AppUtils.getDeviceId(context),
            "P210110201",
            "",
            ""
        )
    }

    /* Farmer Iris */
    fun apiCallForVerifyIris(
        imgStr: String,
        context: Context,
        onSuccess: (model: ResponseOfAadhaarVerification) -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Iris capture to verifyAadhaarBio, the same endpoint the farmer fingerprint and face
        // calls use; only the payload builder differs.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiRequestData = getRequestDataForIris(imgStr, context)
                // HTML escaping is disabled here as in the UUID paths, so the iris JSON keeps
                // characters such as = literal.
                val finalData = GsonBuilder().disableHtmlEscaping().create()
                val jsonData = finalData.toJson(apiRequestData)
                val encodedData =
                    Base64.encodeToString(jsonData.toByteArray(), Base64.NO_WRAP)
                val request = RequestStringWithEncryption(encodedData)
                val fileName = "pid_" + System.currentTimeMillis() + "_iris.txt"

                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .verifyAadhaarBio(request)

                val errorResponse = response.errorBody()?.string()

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        viewModelScope.launch(Dispatchers.Main) {
                            onSuccess(body)
                        }
                    } else {
                        onFailure(body.result ?: "Unknown server error")
                    }
                } else {
                    val errorMessage = try {
                        if (!errorResponse.isNullOrBlank()) {
                            val procurementResponse =
                                Gson().fromJson(errorResponse, ProcurementResponse::class.java)
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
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
                onFailure(e.toString())
            }
        }
    }

    /* Iris Using UUID */
    fun apiCallForVerifyIrisUsingUUID(
        imgStr: String,
        context: Context,
        onSuccess: (model: ResponseOfAadhaarVerification) -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Iris capture to verifyAadhaarBioByUuid; it differs from apiCallForVerifyIris only in
        // that endpoint.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiRequestData = getRequestDataForIris(imgStr, context)
                val finalData = GsonBuilder().disableHtmlEscaping().create()
                val jsonData = finalData.toJson(apiRequestData)
                val encodedData =
                    Base64.encodeToString(jsonData.toByteArray(), Base64.NO_WRAP)
                val request = RequestStringWithEncryption(encodedData)
                val fileName = "pid_" + System.currentTimeMillis() + "_finger.txt"

                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .verifyAadhaarBioByUuid(request)

                val errorResponse = response.errorBody()?.string()

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        viewModelScope.launch(Dispatchers.Main) {
                            onSuccess(body)
                        }
                    } else {
                        onFailure(body.result ?: "Unknown server error")
                    }
                } else {
                    val errorMessage = try {
                        if (!errorResponse.isNullOrBlank()) {
                            val procurementResponse =
                                Gson().fromJson(errorResponse, ProcurementResponse::class.java)
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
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
                onFailure(e.toString())
            }
        }
    }

    /**
     * Same field layout as getRequestDataForBioKyc, including a single timestamp reused for both
     * time fields; only the ninth argument differs.
     */
    private fun getRequestDataForIris(base64img: String, context: Context): RequestOTPModel {
        val timestamp = "UKC:0987" + DateUtils.formatyyyyMMddhhmmss() + "ePDS"
        return RequestOTPModel(
            timestamp,
            aadhaarNumber!!,
            base64img,
            "e9f64239cf300e29",
            timestamp,
            "2.5",
            "3,3",
            "WB0002ePDS",
            "FIR",
            "5146",
            AppUtils.getDeviceId(context),
            "P210110201",
            "",
            ""
        )
    }

    fun apiCallForVerifyBioLoadMan(
        imgStr: String,
        context: Context,
        onSuccess: (model: ResponseOfAadhaarBioVerifyLoadMan) -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Uses the default Main dispatcher, so both callbacks run on the main thread. The
        // fingerprint payload from getRequestDataForBioKyc is serialised with plain Gson and
        // posted to verifyAadhaarBioLoadMan.
        viewModelScope.launch {
            try {
                val apiRequestData = getRequestDataForBioKyc(imgStr, context)
                val jsonData = Gson().toJson(apiRequestData)
                val encodedData =
                    Base64.encodeToString(jsonData.toByteArray(), Base64.NO_WRAP)
                val request = RequestStringWithEncryption(encodedData)

                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .verifyAadhaarBioLoadMan(request)

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        onSuccess(body)
                    } else {
                        // As in apiCallForVerifyOtpLoadman, the load-worker response's result is
                        // passed on with no fallback text.
                        onFailure(body.result)
                    }
                } else {
                    // Here the error body is read only inside the failure branch, so a successful
                    // response never touches it.
                    val errorResponse = response.errorBody()?.string()
                    val errorMessage = try {
                        if (!errorResponse.isNullOrBlank()) {
                            val procurementResponse =
                                Gson().fromJson(errorResponse, ProcurementResponse::class.java)
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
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
                onFailure(e.toString())
            }
        }
    }

    fun apiCallForVerifyBioLoadManWhileAuthBypass(
        imgStr: String,
        context: Context,
        onSuccess: (model: ResponseOfAadhaarBioVerifyLoadMan) -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Builds the same payload as apiCallForVerifyBioLoadMan and sends it to the same endpoint
        // with the same result handling; the body of this method does nothing different.
        viewModelScope.launch {
            try {
                val apiRequestData = getRequestDataForBioKyc(imgStr, context)
                val jsonData = Gson().toJson(apiRequestData)
                val encodedData =
                    Base64.encodeToString(jsonData.toByteArray(), Base64.NO_WRAP)
                val request = RequestStringWithEncryption(encodedData)

                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .verifyAadhaarBioLoadMan(request)

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        // onSuccess runs directly on the main thread because this coroutine never
                        // left it.
                        onSuccess(body)
                    } else {
                        onFailure(body.result)
                    }
                } else {
                    val errorResponse = response.errorBody()?.string()
                    val errorMessage = try {
                        if (!errorResponse.isNullOrBlank()) {
                            val procurementResponse =
                                Gson().fromJson(errorResponse, ProcurementResponse::class.java)
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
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
                onFailure(e.toString())
            }
        }
    }

    /**
     * Produces the same values, argument for argument, as getRequestDataForIris, including the
     * ninth.
     */
    private fun getRequestDataForFace(base64img: String, context: Context): RequestOTPModel {
        val timestamp = "UKC:0987" + DateUtils.formatyyyyMMddhhmmss() + "ePDS"
        return RequestOTPModel(
            timestamp,
            aadhaarNumber!!,
            base64img,
            "e9f64239cf300e29",
            timestamp,
            "2.5",
            "3,3",
            "WB0002ePDS",
            "FIR",
            "5146",
            AppUtils.getDeviceId(context),
            "P210110201",
            "",
            ""
        )
    }

    /* Farmer Face */
    fun apiCallForVerifyFace(
        imgStr: String,
        context: Context,
        onSuccess: (model: ResponseOfAadhaarVerification) -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Face capture to verifyAadhaarBio, built by getRequestDataForFace and serialised
                // without HTML escaping.
                val apiRequestData = getRequestDataForFace(imgStr, context)
                val finalData = GsonBuilder().disableHtmlEscaping().create()
                val jsonData = finalData.toJson(apiRequestData)
                val encodedData =
                    Base64.encodeToString(jsonData.toByteArray(), Base64.NO_WRAP)
                val request = RequestStringWithEncryption(encodedData)
                val fileName = "pid_" + System.currentTimeMillis() + "_face.txt"

                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .verifyAadhaarBio(request)

                val errorResponse = response.errorBody()?.string()

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        // The nested Main launch keeps the success callback off the IO thread; the
                        // failure callbacks below are not moved.
                        viewModelScope.launch(Dispatchers.Main) {
                            onSuccess(body)
                        }
                    } else {
                        onFailure(body.result ?: "Unknown server error")
                    }
                } else {
                    val errorMessage = try {
                        if (!errorResponse.isNullOrBlank()) {
                            val procurementResponse =
                                Gson().fromJson(errorResponse, ProcurementResponse::class.java)
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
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
                onFailure(e.toString())
            }
        }
    }


    fun apiCallForVerifyFaceUsingUUID(
        imgStr: String,
        context: Context,
        onSuccess: (model: ResponseOfAadhaarVerification) -> Unit,
        onFailure: (error: String) -> Unit
    ) {
        // Face capture to verifyAadhaarBioByUuid; it differs from apiCallForVerifyFace only in
        // that endpoint.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiRequestData = getRequestDataForFace(imgStr, context)
                val finalData = GsonBuilder().disableHtmlEscaping().create()
                val jsonData = finalData.toJson(apiRequestData)
                val encodedData =
                    Base64.encodeToString(jsonData.toByteArray(), Base64.NO_WRAP)
                val request = RequestStringWithEncryption(encodedData)
                val fileName = "pid_" + System.currentTimeMillis() + "_finger.txt"

                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .verifyAadhaarBioByUuid(request)

                // The error body is read once here and reused by the failure branch.
                val errorResponse = response.errorBody()?.string()

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        viewModelScope.launch(Dispatchers.Main) {
                            onSuccess(body)
                        }
                    } else {
                        onFailure(body.result ?: "Unknown server error")
                    }
                } else {
                    val errorMessage = try {
                        if (!errorResponse.isNullOrBlank()) {
                            val procurementResponse =
                                Gson().fromJson(errorResponse, ProcurementResponse::class.java)
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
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
                onFailure(e.toString())
            }
        }
    }

    fun fetchDpcConfiguration(context: Context) {
        // Runs on the main thread and resets the state to Loading first, so each new fetch shows
        // loading again even after an earlier Success or Error.
        viewModelScope.launch {
            _dpcConfigState.value = UiState.Loading

            try {
                // The DPC id comes from LocalStore for the given context and is sent as the
                // request argument.
                val response = ServiceBuilder(context)
                    .buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .getDPCConfig(LocalStore.getDpcId(context))

                val errorResponse = response.errorBody()?.string()

                // Only the HTTP status is checked here; there is no resultCode test as in the
                // verify calls.
                if (response.isSuccessful) {
                    // Any 2xx reply becomes Success. The cast is unchecked, so a null body is
                    // stored inside Success and getDpcConfigState then returns null.
                    _dpcConfigState.value = UiState.Success(response.body()) as UiState<DpcConfigResModel>
                } else {
                    val errorMessage = try {
                        if (!errorResponse.isNullOrBlank()) {
                            val procurementResponse =
                                Gson().fromJson(errorResponse, ProcurementResponse::class.java)
                            val html = procurementResponse.htmlFormattedFailures
                                ?: procurementResponse.failures.joinToString("\n")
                            html.ifBlank { "Unknown server error" }
                        } else {
                            "Empty error response from server"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    // The error text follows the same derivation as the verify calls, but it goes
                    // into the StateFlow instead of a callback.
                    _dpcConfigState.value = UiState.Error(errorMessage)
                }

            } catch (e: IOException) {
                // IOException covers connection and timeout failures from the HTTP client; its
                // message gets the network prefix.
                _dpcConfigState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                // Every other exception becomes an Error state with the unexpected-error prefix,
                // so the flow never stays stuck in Loading.
                _dpcConfigState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }

    /* Writes the given data to a file in the public Downloads directory */
    fun saveXmlToFile(xmlData: String, fileName: String) {
        // Runs on the calling thread, not in a coroutine, so calling it from the main thread
        // performs disk I/O there.
        try {
            // Points at the shared public Downloads directory, not app-private storage.
            val filePath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val file = File(filePath, fileName)
            // FileOutputStream truncates any existing file with the same name, and use closes the
            // stream even if the write throws.
            val stream = FileOutputStream(file)
            // toByteArray writes the text as UTF-8.
            stream.use { it.write(xmlData.toByteArray()) }
            Log.d("Saved", "saveXmlToFile: XML saved")
        } catch (e: Exception) {
            // Failures are only printed and logged; nothing is rethrown or returned, so the caller
            // gets no signal of failure.
            e.printStackTrace()
            Log.d("Not Saved", "saveXmlToFile: ${e.message}")
        }
    }

    private fun convertToBase64String(inputString: String): String {
        // Delegates to Base64Utils.pinEncryption, the same transform the send-OTP calls apply to
        // the Aadhaar number; only the OTP verify calls use this method.
        return Base64Utils.pinEncryption(inputString)
    }

    /**
     * Written by both send-OTP calls on a "0" result code and read by getRequestDataForOTP. It
     * stays null until a send succeeds, and no method here clears it.
     */
    internal var tnxId: String? = null
}
