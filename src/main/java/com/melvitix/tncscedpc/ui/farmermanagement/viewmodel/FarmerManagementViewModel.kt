/*
 * Holds the state behind the farmer management screens: the farmer list, the selected farmer's
 * details, cascading location lookups and a single land entry form. The land form lives in one
 * LandFormState that updateLandFormField copies and republishes, so setters, prefills and resets
 * all pass through that path and keep its clearing rules. Verifying a land checks the initial
 * fields, captures a snapshot of the form, marks the scenario as pending and continues in a
 * coroutine. The current scenario then chooses which validation rules apply before
 * buildLandDetailsForApi turns the form into a FarmerManagementLandDetails.
 * updateSelectedLandDetails merges lands into the selected farmer, and requestDataToStore turns
 * that farmer into the request apiCallForStoreData sends. Remote calls run in viewModelScope and
 * report back through the callbacks they are given.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.content.Context
import android.util.Base64
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.CropSurveyReqModel
import com.melvitix.tncscedpc.data.remote.model.request.RequestForSendBackForApproval
import com.melvitix.tncscedpc.data.remote.model.request.RequestOfFarmerRegisterStore
import com.melvitix.tncscedpc.data.remote.model.request.RequestOfFarmerRegisterStore.RequestOfLandRegisterStore.RequestOfLandAttachmentRegister
import com.melvitix.tncscedpc.data.remote.model.request.TamilNilamReqModel
import com.melvitix.tncscedpc.data.remote.model.response.CropSurveyResModel
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementFarmerDetails
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementList
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfFarmerStoreGrains
import com.melvitix.tncscedpc.data.remote.model.response.TamilNilamResModel
import com.melvitix.tncscedpc.enums.AttachmentTypeEnum
import com.melvitix.tncscedpc.enums.FileTypeEnum

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Exposes read-only LiveData to the UI while its writers stay private or internal. The internal
 * writers can be set from code elsewhere in the same module, such as helpers that receive this
 * view model as an argument.
 */
class FarmerManagementViewModel : ViewModel() {
    // API Response LiveData
    internal val _getApiResponse =
        MutableLiveData<UiState<List<ResponseForFarmerManagementList>>>()
    /**
     * apiCallForGettingAvailableFarmers posts Loading here before it launches its fetch.
     */
    val getAPIResponse: LiveData<UiState<List<ResponseForFarmerManagementList>>> = _getApiResponse


    /**
     * Kept beside the UiState list as a plain list, so listOfOriginalFarmers can read it without
     * unwrapping a state.
     */
    internal val _originalFarmerList = MutableLiveData<List<ResponseForFarmerManagementList>>()
    val originalFarmerList: LiveData<List<ResponseForFarmerManagementList>> = _originalFarmerList

    // LiveData Fields
    private val _isAuthenticated = MutableLiveData<AUTHENTICATION>()
    /**
     * Written only with postValue through setIsAuthenticated, so the new value reaches observers
     * later on the main thread.
     */
    val isAuthenticated: LiveData<AUTHENTICATION> get() = _isAuthenticated

    internal val _selectedFarmerDetails = MutableLiveData<ResponseForFarmerManagementFarmerDetails>()
    val selectedFarmerDetails: LiveData<ResponseForFarmerManagementFarmerDetails> =
        _selectedFarmerDetails
    /**
     * A synchronous read of the current value, or null when no farmer has been loaded.
     */
    val currentFarmerDetails: ResponseForFarmerManagementFarmerDetails? get() = selectedFarmerDetails.value

    /**
     * Lookup lists for the land type and the region, taluk and village dropdowns. A null value
     * means the list is not loaded yet, and an empty list means clearSearchValue emptied it.
     */
    internal val _landTypeList = MutableLiveData<List<ResponseForLookUps>?>()
    val landTypeList: LiveData<List<ResponseForLookUps>?> get() = _landTypeList

    internal val _regionList = MutableLiveData<List<ResponseForLookUps>?>()
    val regionList: LiveData<List<ResponseForLookUps>?> get() = _regionList

    internal val _talukList = MutableLiveData<List<ResponseForLookUps>?>()
    val talukList: LiveData<List<ResponseForLookUps>?> get() = _talukList

    internal val _villageList = MutableLiveData<List<ResponseForLookUps>?>()
    val villageList: LiveData<List<ResponseForLookUps>?> get() = _villageList

    // Single LiveData for entire form state
    private val _landFormState = MutableLiveData<LandFormState>()
    /**
     * Given a default LandFormState in init and only ever assigned non-null states afterwards, so
     * observers never receive null from it.
     */
    val landFormState: LiveData<LandFormState> = _landFormState

    // Store prefilled data for validation
    private var prefilledLocation: Map<String, ResponseForLookUps?>? = null

    // Error messages (keeping these as they're one-time events)
    internal val _landVerificationError = MutableLiveData<String?>()
    /**
     * Null means no error. verifyLandDetails sets a message when the initial fields are incomplete
     * and clears it when a new verification starts.
     */
    val landVerificationError: LiveData<String?> = _landVerificationError

    /**
     * Runs before lastVerificationParams further down is initialised, which is harmless because
     * this block does not read it.
     */
    init {
        // Always initialize with empty state
        _landFormState.value = LandFormState()
    }

    // Replace the entire form state
    fun updateLandFormState(newState: LandFormState) {
        // Replaces the whole state at once and skips the clearing rules that updateLandFormField
        // applies to region and taluk.
        _landFormState.value = newState
    }

    /**
     * Sets one field by name and publishes a copied state. Names that are not listed are ignored
     * and republish the state unchanged. Fields cast with "as" (surveyNo, totalLand, isEditMode
     * and the others) need a non-null value of that exact type, or the cast throws. Fields cast
     * with "as?" accept null and turn a value of the wrong type into null. Must run on the main
     * thread, because it assigns .value.
     */
    fun updateLandFormField(field: String, value: Any?) {

        // Reads the latest state on each call, so consecutive calls build on one another rather
        // than on a stale copy.
        val currentState = _landFormState.value ?: LandFormState()

        val updatedState = when (field) {
            "currentScenario" -> currentState.copy(currentScenario = value as LandEntryScenario)
            "region" -> {
                // Changing the region always clears the taluk and the village and drops the
                // prefilled flag, because those children belong to the old region.
                val newRegion = value as? ResponseForLookUps
                // A new region clears the dependent taluk and village
                val updated = currentState.copy(
                    region = newRegion,
                    taluk = null,
                    village = null,
                    isLocationPrefilled = false
                )
                // Check if we need to clear prefilledLocation for regions
                if (newRegion != null) {
                    // Example: prefilled district key 5 and the user picks key 7, so
                    // prefilledLocation is cleared. Picking key 5 again keeps it. Setting the
                    // region to null leaves it as it is.
                    val prefilledDistrict = prefilledLocation?.get("district")
                    // Also clears prefilledLocation when nothing was prefilled, since a null
                    // district key never equals a real region key.
                    if (prefilledDistrict?.key != newRegion.key) {
                        prefilledLocation =
                            null // Clear prefilled data if region doesn't match prefilled
                    }
                }
                updated
            }

            "taluk" -> {
                val newTaluk = value as? ResponseForLookUps
                // Keep the prefilled status only while the taluk matches the prefilled one
                val isPrefilledMatch = if (newTaluk != null) {
                    // The flag survives only while the new taluk has the prefilled taluk's key.
                    // Any other taluk turns it off, and setting null leaves it as it was.
                    if (prefilledLocation?.get("taluk")?.key == newTaluk.key) {
                        currentState.isLocationPrefilled
                    } else {
                        false
                    }
                } else {
                    currentState.isLocationPrefilled
                }

                // A new taluk clears the dependent village
                currentState.copy(
                    taluk = newTaluk,
                    village = null,
                    isLocationPrefilled = isPrefilledMatch,
                )
            }

            "village" -> {
                // Village has no children, so it is the only location field that clears nothing
                // else.
                currentState.copy(village = value as? ResponseForLookUps)
            }

            "surveyNo" -> currentState.copy(surveyNo = value as String)
            "subDivisionNo" -> currentState.copy(subDivisionNo = value as String)
            "isVerifiedAttempted" -> {
                currentState.copy(isVerifiedAttempted = value as Boolean)
            }

            "tamilNilamData" -> currentState.copy(tamilNilamData = value as? TamilNilamResModel)
            "cropSurveyData" -> currentState.copy(cropSurveyData = value as? CropSurveyResModel)
            "totalLand" -> currentState.copy(totalLand = value as String)
            "cultivatedLand" -> currentState.copy(cultivatedLand = value as String)
            "landOwnerType" -> currentState.copy(landOwnerType = value as? ResponseForLookUps)
            "landOwnerName" -> currentState.copy(landOwnerName = value as String)
            "landDocumentPhotoPath" -> currentState.copy(landDocumentPhotoPath = value as? String)
            "isEditMode" -> currentState.copy(isEditMode = value as Boolean)
            "isLoading" -> {
                // Only flips isLoading on the copy. Other fields keep their values.
                val newState = currentState.copy(isLoading = value as Boolean)
                newState
            }

            "shouldShowManualForm" -> currentState.copy(shouldShowManualForm = value as Boolean)
            "isLocationPrefilled" -> currentState.copy(isLocationPrefilled = value as Boolean)
            "originalLandKey" -> currentState.copy(originalLandKey = value as? String)
            else -> {
                // Unknown field names fall through here, so a misspelt name silently changes
                // nothing.
                currentState
            }
        }

        _landFormState.value = updatedState
    }

    // State management helpers
    fun setLandCurrentScenario(scenario: LandEntryScenario) {
        // These helpers wrap updateLandFormField for the flags that verification and reset code
        // change most often.
        updateLandFormField("currentScenario", scenario)
    }

    fun setIsLandVerifiedAttempted(attempted: Boolean) {
        updateLandFormField("isVerifiedAttempted", attempted)
    }

    fun setShouldShowManualForm(show: Boolean) {
        updateLandFormField("shouldShowManualForm", show)
    }

    fun setIsLandLoading(loading: Boolean) {
        updateLandFormField("isLoading", loading)
    }

    // ===========================================================================================
    // LAND DATA FUNCTIONS
    // ===========================================================================================

    fun areToAcre(are: Double): Double {
        // One are is 0.0247105 acres, so 150 ares becomes 3.706575 acres. prefillFromTamilNilam
        // and both Tamil Nilam scenario validations use it on the survey's extAres.
        return are * 0.0247105

    }

    fun hectareToAcre(hec: Double): Double {
        // One hectare is 2.47105 acres, so a crop extent of 1.5 becomes 3.706575.
        // autoCalculateCultivatedLand uses it on each crop extent.
        return hec * 2.47105
    }

    /**
     * Verify land details from Tamil Nilam and Crop Survey APIs
     */

    fun verifyLandDetails(context: Context) {
        // Runs on the main thread, since it sets LiveData values directly before launching the
        // coroutine.
        val formState = _landFormState.value ?: return

        // Validate required fields first
        if (!validateInitialLandFields()) {
            // A missing initial field also moves the scenario to the API error state, which lets a
            // later call retry past the unchanged-parameter check below.
            setLandCurrentScenario(LandEntryScenario.SCENARIO_3_API_ERROR)
            _landVerificationError.value =
                "Please fill all initial fields (District, Taluk, Village, Survey No)"
            return
        }

        // Check if parameters have changed since last verification
        val currentParameters = mapOf(
            "regionId" to formState.region!!.key,
            "talukCode" to formState.taluk!!.key,
            "villageCode" to formState.village!!.key,
            "surveyNo" to formState.surveyNo,
            "subDivisionNo" to formState.subDivisionNo
        )

        // Repeating a verification with the same district, taluk, village, survey and subdivision
        // does nothing once a scenario has been reached. Example: after
        // SCENARIO_1_BOTH_APIS_SUCCESS, tapping verify again returns here, while after
        // SCENARIO_3_API_ERROR or INITIAL it calls again. resetLandVerification clears the stored
        // map so that the next call always runs.
        if (lastVerificationParams == currentParameters &&
            formState.currentScenario != LandEntryScenario.INITIAL &&
            formState.currentScenario != LandEntryScenario.SCENARIO_3_API_ERROR
        ) {
            // Parameters haven't changed and we're not in initial state
            return
        }

        // Store current parameters
        lastVerificationParams = currentParameters

        // Reset verification state
        setIsLandVerifiedAttempted(true)
        // These three updates happen before launch, so the UI shows the pending scenario and the
        // spinner at once.
        setIsLandLoading(true)
        setLandCurrentScenario(LandEntryScenario.VERIFICATION_PENDING)
        // The old error is cleared so a message from an earlier attempt does not stay on screen
        // during this one.
        _landVerificationError.value = null

        viewModelScope.launch {
            // Calls the two-argument overload with formState, the snapshot read at the top of this
            // method. It still holds the scenario and flags from before the three updates above.
            verifyLandDetails(formState, context)
        }
    }

    // Keep track of last verification parameters to detect changes
    private var lastVerificationParams: Map<String, Any?>? = null

    /**
     * Call the Tamil Nilam API on the IO dispatcher
     */
    internal suspend fun callTamilNilamApi(
        request: TamilNilamReqModel,
        context: Context
    ): TamilNilamResModel? {
        // Switches to the IO dispatcher so the fetch does not block the main thread, and returns
        // to the caller's dispatcher with the result.
        return withContext(Dispatchers.IO) {
            fetchTamilNilamData(context, request)
        }
    }

    /**
     * Call the Crop Survey API on the IO dispatcher
     */
    internal suspend fun callCropSurveyApi(
        request: CropSurveyReqModel,
        context: Context
    ): CropSurveyResModel? {
        // Same pattern as callTamilNilamApi: the fetch runs on IO and its result, possibly null,
        // goes back to the caller.
        return withContext(Dispatchers.IO) {
            fetchCropSurveyData(context, request)
        }
    }

    /**
     * Validate initial required fields before making API calls
     */
    fun validateInitialLandFields(): Boolean {
        // Returns false when no state exists. The subdivision number is optional here, and a
        // survey number of spaces counts as blank.
        val formState = _landFormState.value ?: return false

        return formState.region != null &&
                formState.taluk != null &&
                formState.village != null &&
                formState.surveyNo.isNotBlank()
    }


    /**
     * Prefill data from Tamil Nilam API response
     */
    internal fun prefillFromTamilNilam(tamilNilamData: TamilNilamResModel) {
        // currentState is read once, so the survey fallbacks and the empty-owner check below use
        // the values from before this prefill started, not the ones it has just written.
        val currentState = _landFormState.value ?: return

        // Store Tamil Nilam data
        updateLandFormField("tamilNilamData", tamilNilamData)

        // Prefill survey details
        updateLandFormField("surveyNo", tamilNilamData.aReg?.surveyNo?.trim() ?: currentState.surveyNo)
        // Survey and subdivision numbers from the response are trimmed. A null in the response
        // keeps what the user typed.
        updateLandFormField("subDivisionNo", tamilNilamData.aReg?.subdivNo?.trim() ?: currentState.subDivisionNo)

        // Prefill total land - convert from are to acre
        tamilNilamData.aReg?.let { aReg ->
            val totalLandInAcres = areToAcre(aReg.extAres)
            updateLandFormField("totalLand", String.format(Locale.US, "%.2f", totalLandInAcres))
        }

        // Prefill land owner name from chitta list
        val ownerNames = tamilNilamData.chittaList?.mapNotNull { it.owner?.trim() }?.filter { it.isNotEmpty() }?.joinToString(", ") ?: ""
        // A name the user has already typed is never overwritten by owners from the survey.
        if (ownerNames.isNotEmpty() && currentState.landOwnerName.isEmpty()) {
            updateLandFormField("landOwnerName", ownerNames)
        }
    }

    /**
     * Auto-calculate cultivated land from Crop Survey data
     */
    internal fun autoCalculateCultivatedLand(cropSurveyData: CropSurveyResModel) {
        // Only entries whose crop_id is "58" or "45" are added up. An extent that does not parse
        // as a number is skipped and does not fail the whole sum.
        var totalCultivatedArea = 0.0

        cropSurveyData.data?.forEach { cropData ->
            // Only crops 58 and 45 count as cultivated
            if (cropData.crop_id == "58" || cropData.crop_id == "45") {
                // Example: two matching entries of "0.5" and "1.0" hectares give 1.5 hectares,
                // that is 3.706575 acres, stored as "3.71".
                cropData.crop_extent?.toDoubleOrNull()?.let { extent ->
                    totalCultivatedArea += hectareToAcre(extent)
                }
            }

        }

        // Set the total in acres
        if (totalCultivatedArea > 0) {
            // When nothing matched the sum stays 0, and the cultivated land already entered is
            // kept rather than set to "0.00".
            updateLandFormField("cultivatedLand", String.format(Locale.US, "%.2f", totalCultivatedArea))
        }
    }


    // ===========================================================================================
// VALIDATION FUNCTIONS
// ===========================================================================================

    /**
     * Validate current landscenario and data
     */
    fun validateCurrentLandScenario(): List<String> {
        // Returns every problem found rather than stopping at the first, and an empty list means
        // the form can be built. The scenario-specific rules run first, then
        // validateLandCommonFields adds the location checks.
        val formState = _landFormState.value ?: return listOf("Form state is null")
        val errors = mutableListOf<String>()

        // Any scenario not listed, including INITIAL and the pending and error states, only gets
        // the location and survey number checks in the else branch.
        when (formState.currentScenario) {

            LandEntryScenario.MANUAL_ENTRY -> {
                validateLandManualEntry(formState, errors)
            }

            LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS -> {
                validateLandScenario1(formState, errors)
            }

            LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM -> {
                validateLandScenario2(formState, errors)
            }

            LandEntryScenario.EDIT_MODE -> {
                validateLandEditMode(formState, errors)
            }

            else -> {
                // Initial state validation
                if (formState.region == null) errors.add("Please select district")
                if (formState.taluk == null) errors.add("Please select taluk")
                if (formState.village == null) errors.add("Please select village")
                // Uses isEmpty, so here a survey number made only of spaces passes, unlike in
                // validateInitialLandFields.
                if (formState.surveyNo.isEmpty()) errors.add("Please enter survey number")
            }
        }

        // Common field validations
        validateLandCommonFields(formState, errors)

        // The caller owns the returned list, and a new list is made on each call.
        return errors
    }

    /**
     * Validate land fields for Scenario 1 (Both APIs Success)
     */
    private fun validateLandScenario1(formState: LandFormState, errors: MutableList<String>) {
        // Validate land type selection
        if (formState.landOwnerType == null) {
            // Cultivated land is checked against the total from the Tamil Nilam response, not
            // against the totalLand field.
            errors.add("Please select land type")
        }

        // Validate cultivated land
        val cultivatedLand = formState.cultivatedLand.toDoubleOrNull()
        val totalLandFromAPI = formState.tamilNilamData?.aReg?.let { areToAcre(it.extAres) }

        when {
            // A missing or non-positive cultivated land returns at once, so the photo check below
            // is skipped and only this one message is added from this method.
            cultivatedLand == null || cultivatedLand <= 0 -> {
                errors.add("Cultivated land must be greater than 0")
                return
            }

            totalLandFromAPI != null -> {
                // Both sides are rounded to two decimals before comparing, because the prefilled
                // value is itself rounded. Example: a total of 150 ares is 3.706575 acres, rounded
                // to 3.71. An entry of "3.71" passes, but compared unrounded it would be rejected.
                val precisionCultivated = String.format(Locale.US, "%.2f", cultivatedLand ?: 0.0).toDouble()
                val precisionTotal = String.format(Locale.US, "%.2f", totalLandFromAPI).toDouble()

                if (precisionCultivated > precisionTotal) {
                    // The number in this message is formatted in the device's default locale,
                    // unlike the Locale.US values stored in the form.
                    errors.add("Cultivated land cannot exceed total land (${String.format("%.2f", precisionTotal)} acres)")
                }
            }
        }

        // Validate adangal photo
        if (formState.landDocumentPhotoPath.isNullOrEmpty()) {
            // Any non-empty path or Base64 string satisfies this check. The file itself is not
            // opened.
            errors.add("Please capture adangal photo")
        }
    }

    /**
     * Validate land fields for Scenario 2 (Only Tamil Nilam Success)
     */
    private fun validateLandScenario2(formState: LandFormState, errors: MutableList<String>) {
        // Validate land type selection
        if (formState.landOwnerType == null) {
            // Uses the same rules as scenario 1. Only the message for a missing cultivated land
            // differs.
            errors.add("Please select land type")
        }

        // Validate cultivated land
        val cultivatedLand = formState.cultivatedLand.toDoubleOrNull()
        val totalLandFromAPI = formState.tamilNilamData?.aReg?.let { areToAcre(it.extAres) }

        when {
            cultivatedLand == null || cultivatedLand <= 0 -> {
                errors.add("Please enter cultivated land")
                return
            }

            totalLandFromAPI != null -> {
                // Same two-decimal rounding as in scenario 1, so a value taken from the prefilled
                // total is not rejected by a fraction.
                val precisionCultivated = String.format(Locale.US, "%.2f", cultivatedLand ?: 0.0).toDouble()
                val precisionTotal = String.format(Locale.US, "%.2f", totalLandFromAPI).toDouble()

                if (precisionCultivated > precisionTotal) {
                    errors.add("Cultivated land cannot exceed total land (${String.format("%.2f", precisionTotal)} acres)")
                }
            }
        }

        // Validate adangal photo
        if (formState.landDocumentPhotoPath.isNullOrEmpty()) {
            errors.add("Please capture adangal photo")
        }
    }

    /**
     * Validate land fields for Manual Entry
     */
    private fun validateLandManualEntry(formState: LandFormState, errors: MutableList<String>) {

        // Validate land type selection
        if (formState.landOwnerType == null) {
            // Manual entry is the only scenario that requires an owner name, because nothing from
            // the survey prefills it.
            errors.add("Please select land type")
        }

        // Validate land owner name
        if (formState.landOwnerName.isEmpty()) {
            errors.add("Please enter land owner name")
        }

        // Validate total land
        val totalLand = formState.totalLand.toDoubleOrNull() ?: 0.0
        // Text that does not parse counts as 0, so it is reported as invalid rather than throwing.
        val cultivatedLand = formState.cultivatedLand.toDoubleOrNull() ?: 0.0

        if (totalLand <= 0) {
            errors.add("Please enter valid total land")
        }

        if (cultivatedLand <= 0) {
            errors.add("Please enter valid cultivated land")
        }

        // Runs even after the checks above fail. Example: total "" and cultivated "2" report both
        // "valid total land" and "cannot exceed".
        if (cultivatedLand > totalLand) {
            errors.add("Cultivated land cannot exceed total land")
        }

        // Validate adangal photo
        if (formState.landDocumentPhotoPath.isNullOrEmpty()) {
            errors.add("Please capture adangal photo")
        }
    }

    /**
     * Validate land fields for Edit Mode
     */
    private fun validateLandEditMode(formState: LandFormState, errors: MutableList<String>) {
        // Similar to manual entry but with edit mode context
        if (formState.landOwnerType == null) {
            // Same checks as manual entry apart from the owner name, which loadEditModeData fills
            // from the stored land.
            errors.add("Please select land type")
        }

        val totalLand = formState.totalLand.toDoubleOrNull() ?: 0.0
        val cultivatedLand = formState.cultivatedLand.toDoubleOrNull() ?: 0.0

        if (totalLand <= 0) {
            errors.add("Please enter valid total land")
        }

        if (cultivatedLand <= 0) {
            errors.add("Please enter valid cultivated land")
        }

        if (cultivatedLand > totalLand) {
            errors.add("Cultivated land cannot exceed total land")
        }

        // In edit mode this field may hold the stored Base64 string rather than a file path, and
        // either one passes.
        if (formState.landDocumentPhotoPath.isNullOrEmpty()) {
            errors.add("Please capture adangal photo")
        }
    }

    private fun validateLandCommonFields(formState: LandFormState, errors: MutableList<String>) {
        // The land is built from these with !!. A new district or taluk picked after verification
        // clears the fields below it, so every scenario checks them again here.
        if (formState.region == null) errors.add("Please select district")
        if (formState.taluk == null) errors.add("Please select taluk")
        if (formState.village == null) errors.add("Please select village")
    }

    /**
     * Check for duplicate land entry
     * @param existingLands List of existing land details
     * @return true if duplicate exists, false otherwise
     */
    fun checkDuplicateLand(existingLands: List<FarmerManagementLandDetails>): Boolean {
        val formState = _landFormState.value ?: return false
        // The key is village key, survey number and subdivision joined by "-", for example
        // "12-45-2A". A missing village produces the text "null" in the key.
        val currentKey =
            "${formState.village?.key}-${formState.surveyNo}-${formState.subDivisionNo}"

        // Example: editing the land whose originalLandKey is "12-45-2A" does not count that land
        // as its own duplicate, but another land with the same key does. For a new land
        // originalLandKey is null, so any equal key is a duplicate.
        return existingLands.any {
            "${it.villageId}-${it.surveyNo}-${it.subDivsion}" == currentKey &&
                    "${it.villageId}-${it.surveyNo}-${it.subDivsion}" != formState.originalLandKey
        }
    }

    /**
     * Get current land key for duplicate checking
     */
    fun getCurrentLandKey(): String {
        // Builds the same key as checkDuplicateLand, and returns "" when there is no form state.
        val formState = _landFormState.value ?: return ""
        return "${formState.village?.key}-${formState.surveyNo}-${formState.subDivisionNo}"
    }


    // Prefill location data from a previous land
    fun prefillLocationFromPreviousLand(previousLand: FarmerManagementLandDetails) {
        // Set the cascade dropdowns
        val region = ResponseForLookUps(previousLand.regionId, previousLand.regionName)
        // Lookups are built straight from the previous land's ids and names, so the form does not
        // need the dropdown lists to be loaded.
        val taluk = ResponseForLookUps(previousLand.talukId, previousLand.talukName)
        val village = ResponseForLookUps(previousLand.villageId, previousLand.villageName)

        // Order matters: region clears taluk and village, and taluk clears village, so they must
        // be set from the top down.
        updateLandFormField("region", region)
        updateLandFormField("taluk", taluk)
        updateLandFormField("village", village)

        // Remember the prefilled locations and mark the form as prefilled
        prefilledLocation = mapOf(
            "district" to region,
            "taluk" to taluk,
            "village" to village
        )
        // Set last, because the region and taluk updates above turn the flag off while
        // prefilledLocation still holds old values or null.
        updateLandFormField("isLocationPrefilled", true)
    }

    /**
     * Clear all prefilled data and reset to initial state for new land entry
     */
    fun clearPrefilledData() {
        // Cleared first, so the region update below does not compare against stale prefilled keys.
        prefilledLocation = null

        // Reset all prefilled fields value
        updateLandFormField("isLocationPrefilled", false)
        // Setting each location field to null runs the same clearing rules as a user selection.
        updateLandFormField("region", null)
        updateLandFormField("taluk", null)
        updateLandFormField("village", null)
        updateLandFormField("surveyNo", "")
        updateLandFormField("subDivisionNo", "")
        updateLandFormField("landOwnerType", null)
        updateLandFormField("landOwnerName", "")
        updateLandFormField("totalLand", "")
        updateLandFormField("cultivatedLand", "")
        // tamilNilamData, cropSurveyData, isEditMode and originalLandKey are not reset here.
        // resetAllLandValues clears everything.
        updateLandFormField("landDocumentPhotoPath", null)

        // Reset land entry states
        _landVerificationError.value = null  // Clear error messages

        // With the scenario back at INITIAL, the next verifyLandDetails call runs even though
        // lastVerificationParams is kept.
        setLandCurrentScenario(LandEntryScenario.INITIAL)
        setIsLandVerifiedAttempted(false)
        setShouldShowManualForm(false)
    }

    /**
     * Load existing land details for editing
     */
    fun loadEditModeData(landDetails: FarmerManagementLandDetails) {
        // Set edit mode
        updateLandFormField("isEditMode", true)
        // Saves the land's key as it was before editing, so checkDuplicateLand can leave this land
        // out of its own duplicate check.
        updateLandFormField("originalLandKey", "${landDetails.villageId}-${landDetails.surveyNo}-${landDetails.subDivsion}")

        // Load location data
        val region = ResponseForLookUps(landDetails.regionId, landDetails.regionName)
        // Order matters here for the same reason as in prefillLocationFromPreviousLand: each
        // higher level clears the levels below it.
        val taluk = ResponseForLookUps(landDetails.talukId, landDetails.talukName)
        val village = ResponseForLookUps(landDetails.villageId, landDetails.villageName)

        updateLandFormField("region", region)
        updateLandFormField("taluk", taluk)
        updateLandFormField("village", village)

        // Load survey details
        updateLandFormField("surveyNo", landDetails.surveyNo.toString())
        // A null subdivision becomes "", the same value clearPrefilledData uses.
        updateLandFormField("subDivisionNo", landDetails.subDivsion ?: "")

        // Load land details
        val landType = _landTypeList.value?.find { it.key == landDetails.landType }

        updateLandFormField("landOwnerType", landType)

        updateLandFormField("landOwnerName", landDetails.landLordName ?: "")
        updateLandFormField("totalLand", landDetails.areaOfLand.toString())
        // Area values are copied into text with toString, so 2.5 is shown as "2.5" and not as a
        // two-decimal string.
        updateLandFormField("cultivatedLand", landDetails.landUsage.toString())

        // Load photo if exists
        val photoPath = landDetails.landAttachmentViewModel?.firstOrNull()?.base64String
        // Stores the first attachment's Base64 string in the photo path field.
        // buildLandDetailsForApi passes it through unchanged while no file exists at that path.
        updateLandFormField("landDocumentPhotoPath", photoPath)

        // Set scenario to edit mode
        setLandCurrentScenario(LandEntryScenario.EDIT_MODE)
    }


    fun autoFillLandOwnerName(farmerName: String) {

        // Does nothing in edit mode or after a verification attempt, so loaded or prefilled owner
        // names are not replaced.
        val formState = _landFormState.value

        if (formState == null || formState.isEditMode || formState.isVerifiedAttempted) return

        // Auto-fill the land owner name for land type 1, clear it for other selected types
        when (formState.landOwnerType?.key) {

            // Land type key 1 fills in the farmer's name, but only when the owner field is empty,
            // so a typed name is kept.
            1 -> {
                if (formState.landOwnerName.isEmpty()) {
                    updateLandFormField("landOwnerName", farmerName)
                }
            }
            else -> {
                // Clear name for other selected types
                if (formState.landOwnerType != null && formState.landOwnerType?.key != 1 && formState.landOwnerName.isNotEmpty()) {
                    updateLandFormField("landOwnerName", "")
                }
            }
        }
    }


    /**
     * Reset land verification state
     */
    fun resetLandVerification() {
        _landVerificationError.value = null
        // Dropping the stored parameters makes the next verifyLandDetails call run whatever the
        // scenario. The entered location and survey fields are kept.
        lastVerificationParams = null
        setIsLandVerifiedAttempted(false)
        setShouldShowManualForm(false)
        setLandCurrentScenario(LandEntryScenario.INITIAL)
    }

    /**
     * Reset all land data to initial state
     */
    fun resetAllLandValues() {
        // Reset ALL values to initial state
        _landFormState.value = LandFormState()

        // Clear errors
        _landVerificationError.value = null
        // All form fields, errors, prefilled locations and verification parameters go back to
        // their defaults. The lookup lists and the selected farmer are kept.
        prefilledLocation = null

        // Reset verification state
        lastVerificationParams = null
    }

    // ===========================================================================================
// BUILD LAND DETAILS FOR API
// ===========================================================================================

    /**
     * Build FarmerManagementLandDetails object for API submission
     * This method converts the LandFormState data into the format required by the API
     */
    suspend fun buildLandDetailsForApi(
        farmerName: String,
        farmerId: Int
    ): FarmerManagementLandDetails {
        // Throws when there is no form state. The !! below also throw unless the land type,
        // region, taluk and village are set, so callers should run validateCurrentLandScenario
        // first and only build when it returns no errors.
        val formState = _landFormState.value ?: throw IllegalStateException("Form state is null")

        // The field holds either a file path from the camera or, after loadEditModeData, the
        // Base64 of the stored photo. The branches below tell the two apart.
        val landDocPhotoPth = formState.landDocumentPhotoPath

        // Generate the Base64 string of the land document photo
        val base64Image: String = if (landDocPhotoPth.isNullOrEmpty()) {
            // If the path is null or empty, use an empty string.
            ""
        } else if (isEditMode() && !File(landDocPhotoPth).exists()) {
            // A land loaded for editing holds its stored photo's Base64 until a new one is taken.
            landDocPhotoPth
        } else {
            // Returns "" when the file is missing or cannot be read. That leaves the land with no
            // attachment rather than failing the build.
            convertImageFileToBase64(landDocPhotoPth)
        }

        // Build the attachments list only when an image is available
        val attachmentsList: List<FarmerManagementLandDetails.FarmerManagementLandAttachmentDetails>? =
            if (base64Image.isNotEmpty()) {
                // If the base64 string was generated successfully, create the attachment.
                val attachmentId = if (isEditMode()) formState.originalLandKey?.toIntOrNull() ?: 0 else 0

                // The filename includes the current time in milliseconds, so each build produces a
                // different name.
                listOf(
                    FarmerManagementLandDetails.FarmerManagementLandAttachmentDetails(
                        id = attachmentId,
                        attachmentFilename = "land_document_${System.currentTimeMillis()}.jpg",
                        attachmentType = AttachmentTypeEnum.Land.value,
                        fileType = FileTypeEnum.Image.value,
                        base64String = base64Image
                    )
                )
            } else {
                // If the base64 string is empty, return null.
                null
            }

        // Create the land details object
        val landDetails = FarmerManagementLandDetails(
            id = if (isEditMode()) {
                formState.originalLandKey?.toIntOrNull() ?: 0
            } else 0,
            farmerId = farmerId,
            landType = formState.landOwnerType!!.key,
            areaOfLand = formState.totalLand.toDoubleOrNull() ?: 0.0,
            surveyNo = formState.surveyNo.toIntOrNull() ?: 0,
            subDivsion = formState.subDivisionNo,
            landLordName = if (formState.landOwnerName.isNotEmpty()) formState.landOwnerName else farmerName,
            landUsage = formState.cultivatedLand.toDoubleOrNull() ?: 0.0,
            isSendToVao = null,
            villageId = formState.village!!.key,
            talukId = formState.taluk!!.key,
            regionId = formState.region!!.key,
            villageName = formState.village.value ?: "",
            regionName = formState.region.value ?: "",
            talukName = formState.taluk.value ?: "",
            landTypeName = formState.landOwnerType.value ?: "",
            landAttachmentViewModel = attachmentsList,
            expectedYield = null, isVaoApproved = null, isProcured = null, vaoApprovalStatusType = null, vaoApprovalStatusTypeName = null,
            vaoRemarks = null, leaseFromDate = null, leaseToDate = null, landLeaseAttachmentViewModel = null
        )

        return landDetails
    }


    /**
     * Convert image file to base64 string
     */
    private suspend fun convertImageFileToBase64(filePath: String): String {
        // The file is read on IO. Every failure, including OutOfMemoryError for a very large
        // image, gives "" instead of throwing to the caller.
        return withContext(Dispatchers.IO) {
            try {
                val file = File(filePath)

                // Check if file exists before proceeding
                if (!file.exists()) {
                    return@withContext ""
                }

                val bytes = file.readBytes()
                // NO_WRAP produces one line with no line breaks, suitable to place in a JSON
                // field.
                Base64.encodeToString(bytes, Base64.NO_WRAP)

            } catch (e: OutOfMemoryError) {
                // Specifically catch OutOfMemoryError if image is too large
                e.printStackTrace()
                ""
            } catch (e: Exception) {
                // General fallback
                e.printStackTrace()
                ""
            }
        }
    }



    /**
     * Rebuilt from selectedFarmerDetails on every read. It is null when no farmer is selected.
     * distinctBy keeps the first land for each village, surveyNo and subdivision, and noOfLands
     * counts after this. Only the first attachment of each land is sent. A null isSendToVao is
     * sent as true, and a missing registeredTs is replaced by the current local time.
     */
    val requestDataToStore: RequestOfFarmerRegisterStore?
        get() = selectedFarmerDetails.value?.let { farmerDetails ->
            // Remove duplicate lands based on village, surveyNo and subdivision
            val uniqueLands = farmerDetails.landViewModel.orEmpty()
                .distinctBy { "${it.villageId}-${it.surveyNo}-${it.subDivsion}" }

            // Create lands list with attachments
            val requestList = uniqueLands.map { land ->
                val attachments = mutableListOf<RequestOfLandAttachmentRegister>()

                // Add land document if exists
                land.landAttachmentViewModel?.firstOrNull()?.let { attachment ->
                    attachments.add(
                        RequestOfLandAttachmentRegister(
                            attachment.id,
                            attachment.attachmentFilename ?: "land_document.jpg",
                            AttachmentTypeEnum.Land.value,
                            FileTypeEnum.Image.value,
                            attachment.base64String ?: ""
                        )
                    )
                }

                // Positional arguments, so their order must follow the constructor of
                // RequestOfLandRegisterStore. The fixed 1, "", the two nulls and the empty list
                // are sent the same for every land.
                RequestOfFarmerRegisterStore.RequestOfLandRegisterStore(
                    land.id,
                    land.farmerId,
                    land.landType,
                    land.areaOfLand,
                    land.surveyNo,
                    land.subDivsion,
                    land.landLordName,
                    land.landUsage,
                    1,
                    land.villageId,
                    land.talukId,
                    land.regionId,
                    "",
                    land.villageName,
                    land.talukName,
                    land.regionName,
                    land.landTypeName,
                    attachments,
                    land.isSendToVao ?: true,
                    null,
                    null,
                    emptyList()
                )
            }

            // Convert a dd/MM/yyyy date of birth to yyyy-MM-dd, keeping other values as they are
            val dob = farmerDetails.dateOfBirth?.let { dateOfBirth ->
                if (dateOfBirth.contains("/")) {
                    // A value containing "/" that does not parse as dd/MM/yyyy is sent as it is
                    // rather than failing the request. Example: "05/03/1990" becomes "1990-03-05".
                    try {
                        val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            .format(inputFormat.parse(dateOfBirth)!!)
                    } catch (e: Exception) {
                        dateOfBirth
                    }
                } else {
                    dateOfBirth
                }
            } ?: ""

            // Create farmer registration request
            RequestOfFarmerRegisterStore(
                farmerCode = farmerDetails.farmerCode ?: "",
                farmerName = farmerDetails.farmerName ?: "",
                fathersName = farmerDetails.fathersName ?: "",
                presentAddress = farmerDetails.presentAddress ?: "",
                permanentAddress = farmerDetails.permanentAddress ?: "",
                pincode = farmerDetails.pincode ?: "",

                mobileNo = farmerDetails.mobileNo ?: "",
                alternateMobileNo = farmerDetails.alternateMobileNo ?: "",
                genderType = farmerDetails.genderType,
                casteName = farmerDetails.casteName ?: "",
                casteId = farmerDetails.casteId,
                villageId = farmerDetails.villageId,
                registeredTs = farmerDetails.registeredTs ?: SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.getDefault()
                ).format(
                    Date()
                ),
                noOfLands = requestList.size,
                isEkycVerified = farmerDetails.isEkycVerified,
                uuid = farmerDetails.uuid,
                grainsId = farmerDetails.grainsId ?: "",
                id = farmerDetails.id,
                landViewModels = requestList,

                bankName =farmerDetails.bankName ?: "",
                bankAccNo = farmerDetails.bankAccNo ?: "",

                ifscCode = farmerDetails.ifscCode ?: "",
                dateOfBirth = dob,
                registeredType = 2,
                )
        }

    /**
     * The request is rebuilt from the selected farmer on each call. Callbacks run inside
     * viewModelScope, which dispatches on the main thread.
     */
    fun apiCallForStoreData(
        context: Context,
        onSuccess: (ResponseOfFarmerStoreGrains) -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // A null request, meaning no selected farmer, goes straight to onFailure through
                // the run block below.
                requestDataToStore?.let { data ->
                    Log.d("SaveData", "Sending farmer data: ${data.farmerName}")
                    Log.d("SaveData", "Number of lands: ${data.noOfLands}")

                    val response = ServiceBuilder(context)
                        .buildServiceWithAuthToken()
                        .create(ApiService::class.java)
                        .storeFarmerRegisterAPI(data)

                    // The error body is read once, before the success check, and that string is
                    // reused while parsing below.
                    val errorBodyString = response.errorBody()?.string().orEmpty()

                    // A successful response with a null body is handled as an error and goes to
                    // the parsing branch.
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let(onSuccess)
                    } else {

                        // Handle the error gracefully
                        val displayMessage = try {
                            // Prefers htmlFormattedFailures and otherwise joins the failures list
                            // with line breaks. Example: failures "A" and "B" give "A\nB".
                            if (errorBodyString.isNotBlank()) {
                                // Try to parse the error as our standard ProcurementResponse
                                val errorResponse =
                                    Gson().fromJson(errorBodyString, ProcurementResponse::class.java)

                                // Build the message from the htmlFormattedFailures field, else from the failures list.
                                val formattedFailureMessages =
                                    errorResponse.htmlFormattedFailures
                                        ?: errorResponse.failures.joinToString("\n")

                                // If formatted messages were found, use them. Otherwise, show a generic message.
                                if (formattedFailureMessages.isNotBlank()) {
                                    // A non-JSON error body throws JsonSyntaxException and is
                                    // reported with a fixed message instead of its content.
                                    formattedFailureMessages
                                } else {
                                    "Unknown server error" // Fallback for empty failure lists
                                }
                            } else {
                                // Fallback if the error body itself was empty
                                "Empty error response from server"
                            }
                        } catch (e: JsonSyntaxException) {
                            // This will happen if the server sends an HTML error page (like "404 Not Found")
                            // or any other non-JSON response.
                            "Invalid JSON format in error response"
                        } catch (e: Exception) {
                            // A safety net for any other unexpected errors during parsing.
                            "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                        }

                        // Pass the extracted, clean error message to the UI.
                        onFailure(displayMessage)
                    }

                } ?: run {
                    onFailure("Farmer details not available")
                }
            } catch (e: Exception) {
                // Catches network exceptions and also anything thrown inside onSuccess, which is
                // then reported through onFailure as well.
                Log.e("SaveData", "Error saving data: ${e.message}", e)
                onFailure("Error: ${e.message}")
            }
        }
    }

    // Helper function to determine if in edit mode
    private fun isEditMode(): Boolean {
        // False when no form state exists. buildLandDetailsForApi uses it to pick the id and the
        // way the photo is handled.
        return _landFormState.value?.isEditMode == true
    }


    /**
     * Returns an empty list rather than null before the list has been loaded.
     */
    val listOfOriginalFarmers: List<ResponseForFarmerManagementList>
        get() = originalFarmerList.value.orEmpty()

    fun apiCallForGettingAvailableFarmers(context: Context) {
        // postValue allows this to be called from any thread. Loading is posted before the fetch
        // is launched.
        _getApiResponse.postValue(UiState.Loading)
        viewModelScope.launch {
            // Passes the view model itself so the fetch can write its internal LiveData fields.
            fetchAvailableFarmers(context, this@FarmerManagementViewModel)
        }
    }

    fun setIsAuthenticated(isAuthenticated: AUTHENTICATION) {
        // postValue delivers asynchronously, so reading isAuthenticated right after this call may
        // still return the old value.
        _isAuthenticated.postValue(isAuthenticated)
    }

    /**
     * Returns the current value, or null when no farmer is selected.
     */
    fun getSelectedFarmerDetails(): ResponseForFarmerManagementFarmerDetails? {
        return try {
            selectedFarmerDetails.value
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns true when a land was replaced or added, and false when no farmer is selected or the
     * id matches no land and is not 0.
     */
    fun updateSelectedLandDetails(landDetails: FarmerManagementLandDetails): Boolean {
        val farmerDetails = getSelectedFarmerDetails() ?: return false

        // Check if we're updating an existing land or adding a new one
        val existingIndex = farmerDetails.landViewModel.indexOfFirst { it.id == landDetails.id }

        // A land whose id is already in the list replaces that entry in place and keeps its
        // position.
        if (existingIndex != -1) {
            // Update existing land
            val updatedLandList = farmerDetails.landViewModel.toMutableList()
            updatedLandList[existingIndex] = landDetails
            // The farmer object is changed in place and selectedFarmerDetails is not reposted, so
            // observers are not notified. requestDataToStore sees the change on its next read.
            farmerDetails.landViewModel = updatedLandList
            return true
        } else if (landDetails.id == 0) {
            // Add new land (id 0 indicates new entry)
            val updatedLandList = farmerDetails.landViewModel.toMutableList()
            updatedLandList.add(landDetails)
            farmerDetails.landViewModel = updatedLandList.toList()
            return true
        }

        return false
    }

    fun apiCallForGetLandType(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            // Launched on viewModelScope, so the fetch is cancelled when the view model is
            // cleared.
            fetchLandTypes(context, onSuccess, onFailure)
        }
    }

    fun apiCallForGetRegion(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            fetchRegions(context, onSuccess, onFailure)
        }
    }

    fun apiCallForGetTaluk(
        selectedRegion: String,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // The region is found by its display text in the loaded list. If the list is not loaded or
        // no entry matches, onFailure runs at once and nothing is launched.
        val regionId = regionList.value?.find { it.value == selectedRegion }?.key
        if (regionId != null) {
            viewModelScope.launch {
                fetchTaluks(
                    context,
                    regionId,
                    onSuccess,
                    onFailure
                )
            }
        } else {
            onFailure("Please select valid region...")
        }
    }

    fun apiCallForGetVillage(
        selectedBlock: String,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Looks the selected taluk up in the loaded taluk list by its display text, the same way
        // apiCallForGetTaluk finds the region id.
        val blockId = talukList.value?.find { it.value == selectedBlock }?.key
        if (blockId != null) {
            viewModelScope.launch {
                // Passes the view model itself along with the taluk id found above.
                fetchVillages(context, blockId, onSuccess, this@FarmerManagementViewModel, onFailure)
            }
        } else {
            onFailure("Please select valid block...")
        }
    }

    fun clearSearchValue(clearLevel: Int) {
        // Levels 1 and 2 empty only the villages, level 3 also empties the taluks, and any other
        // value changes nothing. Lists become empty rather than null, and postValue makes the
        // update asynchronous.
        when (clearLevel) {
            1, 2 -> {
                _villageList.postValue(emptyList())
            }

            3 -> {
                _talukList.postValue(emptyList())
                _villageList.postValue(emptyList())
            }
        }
    }

    fun apiCallForGetFarmerDetails(
        context: Context,
        id: Int,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // The selected farmer is loaded by id. The result comes back only through the callbacks.
        viewModelScope.launch {
            fetchFarmerDetails(context, id, onSuccess, onFailure)
        }
    }


    fun apiCallForSendBackToForApproval(
        data: RequestForSendBackForApproval,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            // Passes the request object through to sendBackToForApproval unchanged.
            sendBackToForApproval(context, data, onSuccess, onFailure)
        }
    }

    fun apiCallForSendForApproval(
        landId: Int,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            // Only the land id is sent, and the result comes back through the callbacks.
            sendForApproval(context, landId, onSuccess, onFailure)
        }
    }

    fun apiCallForSyncWithGrains(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            // Takes no farmer or land argument, only context and the callbacks.
            syncWithGrains(context, onSuccess, onFailure)
        }
    }

    fun apiCallForGetImages(
        landId: Int,
        context: Context,
        onResult: (Boolean, String?) -> Unit
    ) {
        viewModelScope.launch {
            // onResult receives a flag and an optional text from getImages.
            getImages(context, landId, onResult)
        }
    }


}
