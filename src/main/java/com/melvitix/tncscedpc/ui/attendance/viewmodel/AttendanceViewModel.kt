/*
 * Drives the attendance screens' server calls: biometric and OTP identity checks, loading the DPC
 * configuration, and reading or updating the DPC's stored coordinates. Results come back in two
 * ways. The verification calls report through onSuccess/onFailure lambdas passed with each call.
 * The DPC calls publish UiState values (Loading, then Success or Error) to LiveData or StateFlow
 * that the UI observes. The OTP calls must run in order: apiCallForSentOTPUsingUUID must succeed
 * first, because it stores the server's transaction id in tnxId, and getRequestDataForOTP puts
 * that id into the verify request. Most non-2xx responses are decoded the same way: the error body
 * is read as a ProcurementResponse and its failures become the message.
 */
package com.melvitix.tncscedpc.ui.attendance.viewmodel

import android.content.Context
import android.os.Environment
import android.util.Base64
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.Base64Utils
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.RequestOTPModel
import com.melvitix.tncscedpc.data.remote.model.request.RequestStringWithEncryption
import com.melvitix.tncscedpc.data.remote.model.request.RequestStringWithEncryptionForAttendance
import com.melvitix.tncscedpc.data.remote.model.request.UpdateLatAndLongViewModel
import com.melvitix.tncscedpc.data.remote.model.response.DPCAttachmentDetails
import com.melvitix.tncscedpc.data.remote.model.response.DpcConfigResModel
import com.melvitix.tncscedpc.data.remote.model.response.DpcLocationFlagViewModel
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import com.melvitix.tncscedpc.localstore.LocalStore

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Within this class, only apiCallForVerifyBio uses the injected apiService. Every other call
 * builds its own service from ServiceBuilder(context).buildServiceWithAuthToken(), so those
 * requests depend on the Context passed in, not on this constructor argument.
 */
class AttendanceViewModel(
    internal val apiService: ApiService
) : ViewModel() {

    /**
     * Internal rather than private, so other code in the same module, such as the
     * VerifyLocationCoroutine given this view model, can post the location result; the UI reads it
     * through locationState.
     */
    internal val _locationState = MutableLiveData<UiState<Boolean>>()
    val locationState: LiveData<UiState<Boolean>> get() = _locationState
    // Transaction id returned by the server when the OTP is sent
    private  var tnxId : String? = null

    /**
     * Replaces the transaction id that getRequestDataForOTP will send with the next OTP
     * verification.
     */
    internal fun setTnxId(value: String?) {
        this.tnxId = value
    }

    /**
     * Starts as Loading, so a collector that subscribes before fetchDpcConfiguration runs still
     * sees Loading; being a StateFlow, it gives new collectors only the latest state.
     */
    private val _dpcConfigState = MutableStateFlow<UiState<DpcConfigResModel?>>(UiState.Loading)
    val dpcConfigState: StateFlow<UiState<DpcConfigResModel?>> = _dpcConfigState


    /**
     * Holds no value until apiCallForDpcLocationFlag runs, so observers receive nothing before the
     * first call.
     */
    private val _dpcLocationFlagState =
        MutableLiveData<UiState<DpcLocationFlagViewModel>>()
    val dpcLocationFlagState: LiveData<UiState<DpcLocationFlagViewModel>> get() = _dpcLocationFlagState

    /* UpdateDPCLatandLong */
    private val _dpcLocationUpdate = MutableLiveData<UiState<ProcurementResponse<Int>>>()
    val dpcLocationUpdate: LiveData<UiState<ProcurementResponse<Int>>> = _dpcLocationUpdate

    /**
     * Sets Loading synchronously on the caller's thread before launching, so observers see Loading
     * even before the coroutine starts; setting LiveData.value this way must happen on the main
     * thread.
     */
    fun verifyLocation(lat: Double, lng: Double) {
        // Set the initial state
        _locationState.value = UiState.Loading

        // Launch a coroutine for the background operation
        viewModelScope.launch {
            // Runs within viewModelScope, so the check is cancelled if this view model is cleared.
            VerifyLocationCoroutine(lat, lng, this@AttendanceViewModel).verifyLocation()
        }
    }

    /**
     * Sends a captured biometric image for verification and reports through the callbacks, which
     * run on viewModelScope's main dispatcher. onSuccess fires only for an HTTP success whose body
     * has resultCode "0". Any other resultCode goes to onFailure with the server's result text,
     * and a thrown exception becomes a "Network error: ..." message.
     */
    fun apiCallForVerifyBio(
        context: Context,
        imgStr: String,
        onSuccess: (ResponseOfAadhaarVerification) -> Unit,
        onFailure: (String) -> Unit,
        attendanceType: Int
    ){
        viewModelScope.launch {
            try {
                // The request model is serialised to JSON, and its UTF-8 bytes are Base64-encoded
                // with NO_WRAP so the string contains no line breaks.
                val authJson = Gson().toJson(getRequestDataForBioKyc(imgStr, context))
                val auth = Base64.encodeToString(authJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

                // attendanceType is passed through unchanged beside the encoded payload.
                val requestModel = RequestStringWithEncryptionForAttendance(attendanceType                        , auth)
                val response = apiService.verifyBillClerkBio(requestModel)
                // The error body is read once, before the branch; it is null on a successful
                // response, so orEmpty leaves an empty string there.
                val err=  response.errorBody()?.string().orEmpty()
                val responseBody = response.body()

                if (response.isSuccessful && responseBody != null) {
                    if (responseBody.resultCode == "0") {
                        onSuccess(responseBody)
                    } else {
                        onFailure(responseBody.result ?: "Error Code: 400\nMessage: Internal Error...")
                    }
                } else {
                    // Parse server error message from errorBody
                    val errorMessage = if (err.isNotBlank()) {
                        // Example: an error body whose htmlFormattedFailures is null and whose
                        // failures are ["A", "B"] gives "A\nB". A blank result, such as an empty
                        // failures list, is replaced by "Unknown server error" through takeIf.
                        try {
                            val error = Gson().fromJson(err, ProcurementResponse::class.java)
                            error.htmlFormattedFailures ?: error.failures.joinToString("\n")
                        } catch (e: JsonSyntaxException) {
                            "Invalid JSON format in error response"
                        } catch (e: Exception) {
                            "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                        }.takeIf { it.isNotBlank() } ?: "Unknown server error"
                    } else {
                        "Empty error response from server"
                    }

                    onFailure(errorMessage)
                }
            } catch (e: Exception) {
                // Logs the exception before reporting it; the reported text embeds
                // localizedMessage, which prints as "null" when the exception has no message.
                Log.d("apiCallForVerifyBioerrcatch", "apiCallForVerifyBio: $e")
                onFailure("Network error: ${e.localizedMessage}")
            }
        }
    }



    /**
     * Writes xmlData into the public Downloads directory under fileName, on the caller's thread.
     * FileOutputStream truncates any existing file of that name, and use closes the stream even if
     * write throws. Failures are only logged, so the caller gets no signal of whether the file was
     * saved.
     */
    fun saveXmlToFile(xmlData: String, fileName: String) {
        try {
            val downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val file = File(downloadsPath, fileName)
            FileOutputStream(file).use { fos ->
                fos.write(xmlData.toByteArray())
            }
            Log.d("Saved", "saveXmlToFile: XML saved")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("Not Saved", "saveXmlToFile: ${e.message}")

        }


    }

    /**
     * Builds the biometric KYC request. img fills the third position and the same time-based id
     * fills the first and fifth; the other fields are fixed text plus the device id from AppUtils.
     */
    private fun getRequestDataForBioKyc(
        img: String,
        context: Context
    ): RequestOTPModel {
            // The currentTimeMillis digits sit between a fixed prefix and suffix, so requests made
            // in different milliseconds get different ids.
            val uniquePartTransactionId= "UKC:0987" + System.currentTimeMillis() + "ePDS"
        with(RequestOTPModel(
            uniquePartTransactionId,
            "",
            img,
            "YOUR_KEY_CODE",
            uniquePartTransactionId,
            "2.5",
            "3,3",
            "WB0002ePDS",
            "FIR/FMR",
            "5146",
            AppUtils.getDeviceId(context),
            "P210110201",
            "",
            "",
        )){
            // The with block only returns its receiver, so the function returns the newly built
            // model unchanged.
            return this
        }
    }

    /**
     * Starts the OTP step. The coroutine launched on Dispatchers.IO only calls sendOtpUsingUuid,
     * which launches its own viewModelScope coroutine and returns at once. The network call
     * therefore runs in that inner coroutine, not on IO.
     */
    fun apiCallForSentOTPUsingUUID(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {

                sendOtpUsingUuid(
                    context = context,
                    viewModel = this@AttendanceViewModel,
                    onSuccess = onSuccess,
                    onFailure = onFailure
                )
        }
    }

    /**
     * On an HTTP success with resultCode "0", stores result.response in tnxId before calling
     * onSuccess, so a following apiCallForVerifyOtpUsingUUID can send it. The viewModel parameter
     * is never read; the method works on the enclosing instance.
     */
    private fun sendOtpUsingUuid(context: Context, viewModel: AttendanceViewModel, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        viewModelScope.launch {
            try {
                // The literal identifier goes through Base64Utils.pinEncryption and is wrapped as
                // the request payload.
                val encryptedUID = Base64Utils.pinEncryption("billclerkuid")
                val request = RequestStringWithEncryption(encryptedUID)

                // This local service shadows the constructor's apiService, so the request goes out
                // through the auth-token client built from context.
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.sentOTPforBC(request)

                withContext(Dispatchers.Main) {
                    if (response.isSuccessful && response.body() != null) {
                        val result = response.body()!!
                        if (result.resultCode == "0") {
                            tnxId = result.response
                            onSuccess()
                        } else {
                            onFailure(result.result ?: "Error Code: 400\nMessage: Failure")
                        }
                    } else {
                        // Handle HTTP error responses
                        val errorBody = response.errorBody()?.string().orEmpty()
                        // A single try here also wraps the blank check, and blank failures text is
                        // replaced inside it; the possible messages match those of the other error
                        // parsers in this class.
                        val errorMessage = try {
                            if (errorBody.isNotBlank()) {
                                // Use a try-catch block for Gson to handle malformed JSON
                                val procurementResponse = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                                val failures = procurementResponse.htmlFormattedFailures ?: procurementResponse.failures.joinToString("\n")
                                if (failures.isNotBlank()) failures else "Unknown server error"
                            } else {
                                "Empty error response from server"
                            }

                        } catch (e: JsonSyntaxException) {
                            // Handle JSON parsing errors
                            "Invalid JSON format in error response"
                        } catch (e: Exception) {
                            "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                        }
                        onFailure(errorMessage)
                    }
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // e.message.toString() gives "null" when the exception has no message.
                    onFailure(e.message.toString())
                }
            }

        }

    }

    /**
     * Sends the OTP the user entered, expecting tnxId to hold the id from the earlier send step.
     * Work runs on Dispatchers.IO and every callback is switched to Dispatchers.Main, so callers
     * may update UI from them. As with apiCallForVerifyBio, only resultCode "0" reaches onSuccess.
     */
    fun apiCallForVerifyOtpUsingUUID(
        otp: String,
        context: Context,
        onSuccess: (ResponseOfAadhaarVerification) -> Unit,
        onFailure: (String) -> Unit,
        attendanceType: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val requestModel = getRequestDataForOTP(otp, context)
                val jsonString = Gson().toJson(requestModel)
                // The biometric path plain-Base64-encodes its JSON, but this payload goes through
                // Base64Utils.pinEncryption.
                val encryptedText = Base64Utils.pinEncryption(jsonString.toString())


                val requestStringWithEncryptionForAttendance = RequestStringWithEncryptionForAttendance(attendanceType            , encryptedText)
                val response = ServiceBuilder(context).buildServiceWithAuthToken()
                    .create(ApiService::class.java)
                    .verifyAadhaarOTPforBC(requestStringWithEncryptionForAttendance)


                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.resultCode == "0") {
                        withContext(Dispatchers.Main) {
                            onSuccess.invoke(body)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            onFailure.invoke(body.result ?: "Error Code: 400\nMessage: Internal Error...")
                        }
                    }
                } else {
                    // Read only in the failure branch; a response body can be consumed once, so it
                    // is captured into err before parsing.
                    val err = response.errorBody()?.string().orEmpty()
                    val errorMessage = if (err.isNotBlank()) {
                        try {
                            val error = Gson().fromJson(err, ProcurementResponse::class.java)
                            error.htmlFormattedFailures ?: error.failures.joinToString("\n")
                        } catch (e: JsonSyntaxException) {
                            "Invalid JSON format in error response"
                        } catch (e: Exception) {
                            "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                        }.takeIf { it.isNotBlank() } ?: "Unknown server error"
                    } else {
                        "Empty error response from server"
                    }

                    withContext(Dispatchers.Main) {
                        onFailure.invoke(errorMessage)
                    }
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onFailure.invoke("Network error: ${e.localizedMessage}")
                }
            }
        }
    }



    /**
     * Builds the OTP verification request. A fresh yyyyMMddhhmmss timestamp fills the first and
     * fifth positions, and the stored tnxId and the entered otp fill the last two. The second
     * holds the literal identifier also used by sendOtpUsingUuid, and the third, which carries the
     * image in the biometric request, is empty.
     */
    private fun getRequestDataForOTP(
        otp: String,
        context: Context
    ): RequestOTPModel {

        // tnxId.toString() sends the text "null" if no id has been stored yet.
        return with(
            RequestOTPModel(
            DateUtils.formatyyyyMMddhhmmss(),
            "billclerkuid",
            "",
            "YOUR_KEY_CODE",
            DateUtils.formatyyyyMMddhhmmss(),
            "2.5",
            "3,3",
            "PP",
            "OTP",
            "5146",
            AppUtils.getDeviceId(context),
            "P210110201",
            tnxId.toString(),
            otp,

        )){
            return this
        }


    }

    /**
     * Loads the configuration for the DPC id kept in LocalStore and publishes it to
     * dpcConfigState. Loading is set again on each call, so a retry shows Loading before the new
     * result.
     */
    fun fetchDpcConfiguration(context: Context) {
        viewModelScope.launch {
            _dpcConfigState.value = UiState.Loading
            try {
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val dpcId = LocalStore.getDpcId(context = context)
                val response = apiService.getDPCConfig(dpcId)
                // Read before the success check; on success errorBody is null, so error stays null
                // and is used only in the failure branch.
                val error=response.errorBody()?.string()

                if (response.isSuccessful) {
                    // Any 2xx counts as success even with an empty body, so Success can carry null
                    // and collectors must handle a missing configuration.
                    _dpcConfigState.value = UiState.Success(response.body())
                } else {
                    // Parse server error message from errorBody
                    val errorMessage = if (!error.isNullOrBlank()) {
                        try {
                            val parsedError = Gson().fromJson(error, ProcurementResponse::class.java)
                            parsedError.htmlFormattedFailures ?: parsedError.failures.joinToString("\n")
                        } catch (e: JsonSyntaxException) {
                            "Invalid JSON format in error response"
                        } catch (e: Exception) {
                            "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                        }.takeIf { it.isNotBlank() } ?: "Unknown server error"
                    } else {
                        "Empty error response from server"
                    }

                    _dpcConfigState.value = UiState.Error(errorMessage)
                }

            } catch (e: IOException) {
                // IOException is caught before the general Exception, so transport failures get
                // the "Network error" text and any other throw becomes "Unexpected error".
                _dpcConfigState.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _dpcConfigState.value = UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }



    /**
     * Asks whether the stored DPC's coordinates have already been updated and posts the answer to
     * dpcLocationFlagState. A 2xx with no body is reported as Error, not Success.
     */
    fun apiCallForDpcLocationFlag(context: Context) {
        viewModelScope.launch {
            _dpcLocationFlagState.value = UiState.Loading
            try {
                val apiService = ServiceBuilder(context = context).buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val dpcId = LocalStore.getDpcId(context = context)

                val response = apiService.getIsDpcLatandLongUpdated(dpcId)

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        _dpcLocationFlagState.value =
                            UiState.Success(body)
                    } else {
                        _dpcLocationFlagState.value = UiState.Error("Response body is null")
                    }
                } else {
                    // Failures here carry only response.message(), the HTTP status text; the error
                    // body is not decoded as in the other calls.
                    _dpcLocationFlagState.value = UiState.Error("API Error: ${response.message()}")
                }
            } catch (e: IOException) {
                _dpcLocationFlagState.value = UiState.Error("Network Error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _dpcLocationFlagState.value =
                    UiState.Error("Unexpected Error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Sends new coordinates and attachments for the stored DPC id and posts the outcome to
     * dpcLocationUpdate.
     */
    fun apiCallForDpcLocationUpdate(
        context: Context,
        lat: Double,
        long: Double,
        attachment: List<DPCAttachmentDetails>
    ) {
        viewModelScope.launch {
            _dpcLocationUpdate.value = UiState.Loading
            try {
                val apiService = ServiceBuilder(context = context).buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val dpcId = LocalStore.getDpcId(context = context)
                val data = UpdateLatAndLongViewModel(
                    dpcId,
                    lat,
                    long,
                    attachment
                )
                val response = apiService.updateLatandLong(data)
                val err=response.errorBody()?.string()

                if (response.isSuccessful) {
                    // With an empty 2xx body, !! throws a NullPointerException, which the general
                    // catch turns into an "Unexpected error" state.
                    _dpcLocationUpdate.value = UiState.Success(response.body()!!)
                } else {
                    val errorMessage = if (!err.isNullOrBlank()) {
                        try {
                            val parsedError = Gson().fromJson(err, ProcurementResponse::class.java)
                            parsedError.htmlFormattedFailures ?: parsedError.failures.joinToString("\n")
                        } catch (e: JsonSyntaxException) {
                            "Invalid JSON format in error response"
                        } catch (e: Exception) {
                            "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                        }.takeIf { it.isNotBlank() } ?: "Unknown server error"
                    } else {
                        "Empty error response from server"
                    }

                    _dpcLocationUpdate.value = UiState.Error(errorMessage)
                }
            } catch (e: IOException) {
                _dpcLocationUpdate.value = UiState.Error("Network error: ${e.localizedMessage}")
            } catch (e: Exception) {
                _dpcLocationUpdate.value =
                    UiState.Error("Unexpected error: ${e.localizedMessage}")
            }
        }
    }


}
