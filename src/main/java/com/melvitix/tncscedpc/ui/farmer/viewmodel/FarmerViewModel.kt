/*
 * Holds a farmer's Aadhaar verification result, land records, Aadhaar number and transaction id
 * across screens, and submits them as a grain-store registration. Land records passed to
 * setGrainDetails feed getRequestDataStore, which builds the request from the first record plus
 * one land entry per distinct survey number. apiCallForStoreFarmerGrainDetails sends that request
 * on the IO dispatcher and reports the outcome only through its two callbacks. A non-empty land
 * list must be set before submitting, while Aadhaar details are optional and only supply the uuid.
 */
package com.melvitix.tncscedpc.ui.farmer.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.RequestOfFarmerStoreGrain
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification.AadhaarResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification.GrainsIDData
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfFarmerStoreGrains
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FarmerViewModel : ViewModel() {

    private val _aadhaarDetails = MutableLiveData<AadhaarResponse>()
    val aadhaarDetails: LiveData<AadhaarResponse> get() = _aadhaarDetails

    /**
     * Assigning through value means this must be called on the main thread; passing null clears
     * what observers see.
     */
    fun setAadhaarDetails(value: AadhaarResponse?) {
        _aadhaarDetails.value = value
    }



    private val _grainDetails = MutableLiveData<List<GrainsIDData>>()
    val grainDetails: LiveData<List<GrainsIDData>> get() = _grainDetails
    fun setGrainDetails(value: List<GrainsIDData>) {
        _grainDetails.value = value
    }
    private var _aadhaarNumber : String ?= null
    var aadhaarNumber : String ?
        get() = _aadhaarNumber
        set(value){
            _aadhaarNumber = value
        }

    private var _tnxId  : String ?= null
    var tnxId : String ?
        get() = _tnxId
        set(value){
            _tnxId = value
        }

    /**
     * Both callbacks run on an IO worker thread, so callers must switch to the main thread before
     * touching views. Any thrown exception, including one from getRequestDataStore when no land
     * list was set, reaches onFailure as its message text.
     */
    fun apiCallForStoreFarmerGrainDetails(alterMobNo: String, context: Context, onSuccess: (ResponseOfFarmerStoreGrains) -> Unit, onFailure: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val request = getRequestDataStore(alterMobNo)
                val response = apiService.storeFarmerGrainAPI(request)
                // This is read before the success check; on a successful reply there is no error
                // body, so it is null.
                val errorMessage = response.errorBody()?.string()

                if (response.isSuccessful && response.body() != null) {
                    val responseObj = response.body()!!
                    if (responseObj.isSuccess) {
                        onSuccess(responseObj)
                    } else {
                        // An HTTP success whose body reports isSuccess false still counts as a
                        // failure and forwards the body's failure text.
                        onFailure(responseObj.htmlFormattedFailures.toString())
                    }
                } else {
                    // For a non-2xx reply the error body is parsed as the same response type, so
                    // the server's failure text can be shown. Blank text, an empty body and
                    // malformed JSON each fall back to a fixed message.
                    val finalError = try {
                        if (!errorMessage.isNullOrBlank()) {
                            val apiResponse = Gson().fromJson(errorMessage, ResponseOfFarmerStoreGrains::class.java)
                            apiResponse.htmlFormattedFailures?.takeIf { it.isNotBlank() } ?: "Unknown server error"
                        } else "Empty error response from server"
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    onFailure(finalError)
                }
            } catch (e: Exception) {
                onFailure(e.message.toString())
            }
        }
    }

    fun getRequestDataStore(alterMobNo: String): RequestOfFarmerStoreGrain {
        // This throws if the list is unset or empty, and the caller's try turns that into
        // onFailure.
        val grainDetailsObj = grainDetails.value!!.first()
        val label = grainDetailsObj.gender.lowercase()
        // For example "Female" lowercases to "female" and maps to 2; any label other than male or
        // female maps to 3.
        val gender = if (label == "male") 1 else if (label == "female") 2 else 3

        val landList = grainDetails.value!!
        val seen = mutableSetOf<String>()
        // add returns false for a survey number already seen, so only the first record of each is
        // kept; survey numbers 12, 12, 15 give two land entries.
        val uniqueList = landList.filter { seen.add(it.survey_number) }

        // List of RequestOfFarmerLandDataStoreGrain, one per unique survey number
        val landDetail = uniqueList.map {
            // Extent and survey number are parsed from text, so a non-numeric value such as "12A"
            // throws and ends in onFailure.
            val totalExtent = it.land_extent_in_hect.toDouble()
            RequestOfFarmerStoreGrain.RequestOfFarmerLandDataStoreGrain(
                areaOfLand = it.land_extent_in_hect.toDouble(),
                surveyNo = it.survey_number.toInt(),
                subDivsion = it.sub_division_number,
                landLordName = it.farmer_name,
                landUsage = totalExtent,
                villageName = it.village_name,
                landTypeName = it.ownership_type,
                landAttachmentViewModel = emptyList()
            )
        }

        // noOfLands counts unique survey numbers, not raw records. The mobile number is
        // base64-decoded, and uuid is empty when no Aadhaar details were set.
        return RequestOfFarmerStoreGrain(
            farmerName = grainDetailsObj.farmer_name,
            fathersName = grainDetailsObj.relation_name,
            mobileNo = AppUtils.base64Decode(grainDetailsObj.mobile_number),
            alternateMobileNo = alterMobNo,
            genderType = gender,
            noOfLands = landDetail.size,
            isEkycVerified = true,
            registeredTs = DateUtils.getDateStringFormat1(Date()),
            uuid = aadhaarDetails.value?.uUid ?: "",
            grainsId = grainDetailsObj.grains_id,
            landViewModels = landDetail,
            casteName = grainDetailsObj.social_status ,
            villageLgdCode = grainDetailsObj.village_lgd_code,
            dob = grainDetailsObj.date_of_birth  ?: "",
            RegisteredType = 2
        )
    }

}
