/*
 * Holds the state of a farmer registration form: the farmer's details, a list of land entries, and
 * the lookup lists the form picks from (gender, category, region, taluk, village), which are
 * fetched from the remote API. Each lookup call builds an authenticated service inside
 * viewModelScope, posts a non-empty result to its LiveData and reports back through callbacks.
 * Taluk and village calls turn the chosen display name into a key using the parent list loaded
 * before them, so region must load before taluk and taluk before village. getRequestDataToStore
 * merges the farmer and land state into one request, embedding land photos as Base64, and
 * apiCallForStoreData sends it and turns a failed reply into a readable message.
 */
package com.melvitix.tncscedpc.ui.farmer.viewmodel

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
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.RequestOfFarmerRegisterStore
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementFarmerDetails
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfFarmerStoreGrains
import com.melvitix.tncscedpc.enums.AttachmentTypeEnum
import com.melvitix.tncscedpc.enums.FileTypeEnum

import java.io.File
import java.io.FileOutputStream
import java.util.Date

import kotlinx.coroutines.launch

class NewFarmerRegisterViewModel: ViewModel() {

    /**
     * Written only through postValue in setFarmerDetails, so a read straight after setting can
     * still return the previous value until the main thread runs the posted update.
     */
    private val _farmerDetails = MutableLiveData<FarmerDetailsInViewModel?>()
    val farmerDetails: LiveData<FarmerDetailsInViewModel?> get() = _farmerDetails


    /**
     * Holds no value until the first addNewLandDetails call. Until then the update and delete
     * methods return early, and getRequestDataToStore throws.
     */
    private val _landDetails = MutableLiveData<MutableList<FarmerDetailsInViewModel.FarmerLandDetailsInViewModel>>()
    val landDetails: LiveData<MutableList<FarmerDetailsInViewModel.FarmerLandDetailsInViewModel>> get() = _landDetails

    // lookUps
    private val  _genderList = MutableLiveData<List<ResponseForLookUps>>()
    val genderList: LiveData<List<ResponseForLookUps>> get() = _genderList
    private val  _categoryList = MutableLiveData<List<ResponseForLookUps>>()
    val categoryList: LiveData<List<ResponseForLookUps>> get() = _categoryList
    private val  _regionList = MutableLiveData<List<ResponseForLookUps>>()
    val regionList: LiveData<List<ResponseForLookUps>> get() = _regionList
    private val  _talukList = MutableLiveData<List<ResponseForLookUps>>()
    val talukList: LiveData<List<ResponseForLookUps>> get() = _talukList
    private val  _villageList = MutableLiveData<List<ResponseForLookUps>>()
    val villageList: LiveData<List<ResponseForLookUps>> get() = _villageList

    //selected date
    var selectedDate: String? = null



    /**
     * Matches on survey_number converted to a string, so a survey number of 12 matches the
     * argument "12". Only the first match is replaced. If nothing matches, the list and LiveData
     * stay unchanged. A copy is edited so that observers receive a new list instance.
     */
    fun updateLandDetails(surveyNumber: String?, updatedLand: FarmerDetailsInViewModel.FarmerLandDetailsInViewModel) {
        val currentList = _landDetails.value?.toMutableList() ?: mutableListOf()
        val index = currentList.indexOfFirst { it.survey_number.toString() == surveyNumber }
        if (index != -1) {
            currentList[index] = updatedLand
            _landDetails.value = currentList
        }
    }

    fun apiCallForGetGender(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // onSuccess runs before postValue has been delivered, so reading genderList inside the
        // callback can still return the old list. Observers get the new list afterwards.
        viewModelScope.launch {
            try {
                val apiService =
                    ServiceBuilder(context).buildServiceWithAuthToken().create(
                        ApiService::class.java
                    )
                val response = apiService.getGender()
                // An empty reply counts as a failure and is not posted, so the previously loaded
                // list stays in place.
                if (response.isNotEmpty()) {
                    onSuccess()
                    _genderList.postValue(response)
                }else onFailure("Error in Fetching Data....")
            }catch (e: Exception){
                // If the exception has no message, the callback receives the text "null", because
                // a null is converted with toString.
                onFailure(e.message.toString())
            }
        }
    }

    fun apiCallForGetCategory(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService =
                    ServiceBuilder(context).buildServiceWithAuthToken().create(
                        ApiService::class.java
                    )
                val response = apiService.getCategory()
                if (response.isNotEmpty()) {
                    onSuccess()
                    _categoryList.postValue(response)
                }else onFailure("Error in fetching data....")
            }catch (e: Exception){
                onFailure(e.message.toString())
            }
        }
    }
    fun apiCallForGetRegion(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val apiService =
                    ServiceBuilder(context).buildServiceWithAuthToken().create(
                        ApiService::class.java
                    )
                val response = apiService.getDistrict()
                if (response.isNotEmpty()) {
                    onSuccess()
                    _regionList.postValue(response)
                }else onFailure("Error in fetch data...")
            }catch (e: Exception){
                onFailure(e.message.toString())
            }
        }
    }

    fun apiCallForGetTaluk(selectedRegion: String, context: Context,onSuccess: () -> Unit,onFailure: (String) -> Unit){
        // Looks up the region whose display value equals the selected text and uses its key as the
        // district code. If regions are not loaded yet or the name does not match, this fails at
        // once without any network call.
        val districtCode = regionList.value?.find { it.value ==  selectedRegion}?.key
        if (districtCode == null){
            onFailure("Please select valid region...")
            return
        }
        viewModelScope.launch {
            try {
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.getTaluks(districtCode)
                if (response.isNotEmpty()){
                    onSuccess()
                    _talukList.postValue(response)
                }else onFailure("Please select valid region...")
            }catch (e: Exception){
                onFailure(e.message.toString())
            }
        }
    }
    fun apiCallForGetVillage(selectedTaluk: String, context: Context,onSuccess: () -> Unit,onFailure: (String) -> Unit){
        // Same lookup as for regions, one level down: the selected taluk name is mapped to its key
        // through the already loaded talukList.
        val talukCode = talukList.value?.find { it.value == selectedTaluk }?.key
        if (talukCode == null){
            onFailure("Please select valid block...")
            return
        }
        viewModelScope.launch {
            try {
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.getVillages(talukCode)
                if (response.isNotEmpty()){
                    onSuccess()
                    _villageList.postValue(response)
                }else onFailure("Please select valid block...")
            }catch (e: Exception){
                onFailure(e.message.toString())
            }
        }
    }

    /* farmer details */
    fun setFarmerDetails(values: FarmerDetailsInViewModel): Boolean {
        // Always returns true. The value is posted, not set, so getFarmerDetails sees it only
        // after the main thread handles the update.
        _farmerDetails.postValue(values)
        return true
    }

    fun getFarmerDetails(): FarmerDetailsInViewModel?{
        return _farmerDetails.value
    }

    fun getFarmerName(): String{
        // Returns an empty string both when no details are set and when the name is null.
        return _farmerDetails.value?.farmer_name ?: ""
    }

    /* Land details*/

    fun addNewLandDetails(newLand: FarmerDetailsInViewModel.FarmerLandDetailsInViewModel){
        // Appends to the existing list in place and re-sets the same instance. Duplicate lands
        // are kept here and dropped later by distinctBy when the request is built.
        val currentList = _landDetails.value ?: mutableListOf()
        currentList.add(newLand)
        // setValue must run on the main thread, unlike the postValue calls used by the network
        // methods.
        _landDetails.value = currentList
    }

    fun updateNewLandDetails(updatedLand: FarmerDetailsInViewModel.FarmerLandDetailsInViewModel) {
        // Works on a copy and returns without change while no land list exists.
        val currentList = _landDetails.value?.toMutableList() ?: return
        // Matches on survey_number alone, so when two lands share a survey number in different
        // villages, only the first one is replaced.
        val index = currentList.indexOfFirst { it.survey_number == updatedLand.survey_number }

        if (index != -1) {
            currentList[index] = updatedLand
            _landDetails.value = currentList
        }
    }

    fun deleteLandDetails(landToDelete: FarmerDetailsInViewModel.FarmerLandDetailsInViewModel) {
        val currentList = _landDetails.value?.toMutableList() ?: return
        // Removes every entry with the same survey number, including lands in other villages or
        // subdivisions. The list is reset even when nothing was removed, so observers are notified
        // either way.
        currentList.removeAll { it.survey_number == landToDelete.survey_number }

        _landDetails.value = currentList
    }

    fun getRequestDataToStore(): RequestOfFarmerRegisterStore{
        // Both the farmer details and the land list must already be set. A missing one throws
        // here, and inside apiCallForStoreData that surfaces through onFailure as "Error: …".
        val farmerDetailsInViewModel = _farmerDetails.value!!
        val landDetailsInViewModel = _landDetails.value!!
        // Maps the gender display text back to its lookup key. The code falls back to 0 when the
        // gender list is not loaded or has no match, and throws if the farmer's gender is null.
        val genderCode = _genderList.value?.find { it.value == farmerDetailsInViewModel.gender!! }?.key ?: 0
        val newRecordId = 0
        // one entry per village, survey number and subdivision, the first one wins
        val requestOfLandRegisterStoreList = landDetailsInViewModel.distinctBy { "${it.village?.key}-${it.survey_number}-${it.sub_division_no}" }.map {
            val landImageBytes64 = mutableListOf<RequestOfFarmerRegisterStore.RequestOfLandRegisterStore.RequestOfLandAttachmentRegister>()
            // An attachment is added only when the photo path is non-empty and the file reads to a
            // non-empty Base64 string. Otherwise the land is sent with an empty attachment list.
            if (!(it.photo_url.isNullOrEmpty())) {
                val imageFileName = it.photo_url
                val imageBytes64 = convertImageFileToBase64(imageFileName)
                if (imageBytes64.isNotEmpty()){
                    // The attachment name is the current date-time with ".jpeg" appended.
                    // newRecordId is always 0 here.
                    landImageBytes64.add(RequestOfFarmerRegisterStore.RequestOfLandRegisterStore.RequestOfLandAttachmentRegister(newRecordId, attachmentFilename = DateUtils.currentDateTime() + ".jpeg", attachmentType = AttachmentTypeEnum.Land.value, fileType = FileTypeEnum.Image.value, base64String = imageBytes64))
                }
            }
            RequestOfFarmerRegisterStore.RequestOfLandRegisterStore(
                0,
                newRecordId,
                it.land_type?.key,
                it.total_land,
                it.survey_number,
                it.sub_division_no,
                it.land_owner_name,
                it.cultivated_land,
                1,
                it.village?.key,
                it.taluk?.key,
                it.region?.key,
                "",
                it.village?.value,
                it.taluk?.value,
                it.region?.value,
                it.land_type?.value,
                landImageBytes64,
                true,
                null,
                null,
                emptyList()
            )
        }
        // noOfLands counts the lands left after distinctBy, not the raw list. For example, three
        // entries where two share village, survey number and subdivision give 2. Every field
        // marked with !! must be present, or building the request throws.
        return RequestOfFarmerRegisterStore(
            grainsId = "",
            farmerName = farmerDetailsInViewModel.farmer_name!!,
            fathersName = farmerDetailsInViewModel.father_name!!,
            presentAddress = farmerDetailsInViewModel.present_address!!,
            permanentAddress = farmerDetailsInViewModel.permanent_address!!,
            pincode = farmerDetailsInViewModel.postal_code!!,
            mobileNo = farmerDetailsInViewModel.mobile_no.toString(),
            alternateMobileNo = farmerDetailsInViewModel.altr_mobile_no ?: "",
            genderType = genderCode,
            casteId = farmerDetailsInViewModel.category!!.key,
            villageId = farmerDetailsInViewModel.village!!.key,
            registeredTs = DateUtils.getDateStringFormat1(Date()),
            noOfLands = requestOfLandRegisterStoreList.size,
            isEkycVerified = true,
            uuid = farmerDetailsInViewModel.uuid,
            id = 0,
            landViewModels = requestOfLandRegisterStoreList,
            casteName = farmerDetailsInViewModel.category!!.value,
            dateOfBirth = DateUtils.formatFromddMMyyyyTOyyyyMMdd(farmerDetailsInViewModel.date_of_birth!!),
            registeredType = 2,
            bankName = farmerDetailsInViewModel.bankName,
            bankAccNo = farmerDetailsInViewModel.bankAccNo,
            ifscCode = farmerDetailsInViewModel.ifscCode
        )
    }

    /**
     * Returns an empty string for a null or empty path, a missing file, a directory, or any read
     * error. The whole file is read into memory, and NO_WRAP keeps the Base64 output on one line.
     */
    private fun convertImageFileToBase64(filePath: String?): String {
        if (!filePath.isNullOrEmpty()){
            try {
                val file = File(filePath)
                val base64String: String = if (file.exists() && file.isFile) {
                    Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
                } else ""
                return base64String
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
        return ""
    }

    fun apiCallForStoreData(context: Context, onSuccess:(ResponseOfFarmerStoreGrains) -> Unit, onFailure: (String) -> Unit) {
        viewModelScope.launch {
            try {
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                // Building the request inside the try means a missing form state reaches onFailure
                // instead of crashing the coroutine.
                val requestDataToStore = getRequestDataToStore()
                val response = apiService.storeFarmerRegisterAPI(requestDataToStore)
                // The error body is read before the success check and can only be consumed once,
                // so the value stored here is the only copy available to the parsing below.
                val errorResponse = response.errorBody()?.string()
                val responseBody = response.body()
                // Success needs both a 2xx status and a body that parsed to non-null. A 2xx reply
                // with no body goes down the error path.
                if (response.isSuccessful && responseBody != null) {
                    onSuccess(responseBody)
                } else {
                    val errorMessage = try {
                        if (errorResponse.isNullOrBlank()) {
                            "Empty error response from server"
                        } else {
                            // The error JSON is parsed into ProcurementResponse.
                            // htmlFormattedFailures wins when present; otherwise the failures are
                            // joined with newlines, so ["A","B"] becomes "A\nB". A blank result
                            // becomes "Unknown server error".
                            val errorDto = Gson().fromJson(errorResponse, ProcurementResponse::class.java)
                            (errorDto.htmlFormattedFailures ?: errorDto.failures.joinToString("\n"))
                                ?.takeIf { it.isNotBlank() } ?: "Unknown server error"
                        }
                    } catch (e: JsonSyntaxException) {
                        "Invalid JSON format in error response"
                    } catch (e: Exception) {
                        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                    }
                    onFailure(errorMessage)
                }

            } catch (e: Exception) {
                // The exception's string form includes its class name as well as its message.
                onFailure("Error: $e")
            }
        }
    }

    /**
     * Writes the text as bytes in the platform default charset to a file in the public Downloads
     * directory, replacing any file with the same name. It runs on the calling thread, and
     * failures are only logged.
     */
    fun saveXmlToFile(xmlData: String, fileName: String) {
        try {
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val file = File(downloadsDir, fileName)
            FileOutputStream(file).use { it.write(xmlData.toByteArray()) }
            Log.d("Saved", "saveXmlToFile: XML saved")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("Not Saved", "saveXmlToFile: "+e.message)
        }
    }

    /**
     * Levels 1 and 2 both clear only the village list, level 3 clears taluks and villages, and any
     * other value does nothing. The region list is never cleared here.
     */
    fun clearSearchValue(clearLevel: Int){
        when(clearLevel){
            1 -> _villageList.postValue(emptyList())
            2 -> _villageList.postValue(emptyList())
            3 -> {
                _talukList.postValue(emptyList())
                _villageList.postValue(emptyList())
            }
        }
    }

    // get farmer details
    private val _selectedFarmerDetails = MutableLiveData<ResponseForFarmerManagementFarmerDetails?>()
    val selectedFarmerDetails: LiveData<ResponseForFarmerManagementFarmerDetails?> get() = _selectedFarmerDetails

    /**
     * uid is always 0 and langType always 1. Unlike the lookup calls, the result is posted before
     * onSuccess runs.
     */
    fun apiCallForGetFarmerDetails(context: Context, id: Int, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        viewModelScope.launch {
            try {
                val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.getFarmerManagementFarmerDetails(id = id, uid = 0, langType = 1)
                val responseBody = response.body()
                if (response.isSuccessful && responseBody != null) {
                    _selectedFarmerDetails.postValue(responseBody)
                    onSuccess()
                } else onFailure(response.errorBody()?.string().toString())
            } catch (e: Exception) {
                onFailure(e.message.toString())
            }
        }
    }



}
