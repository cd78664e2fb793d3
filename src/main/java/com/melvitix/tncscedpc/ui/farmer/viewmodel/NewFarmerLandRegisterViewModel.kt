/*
 * Holds the state of a form for registering one land parcel of a farmer and publishes it as
 * LiveData. Each edit goes through updateField, which copies the immutable LandFormState with one
 * field changed, keeps the district, taluk and village choices consistent, and republishes the
 * result. Coroutines in viewModelScope load the cascading dropdown lists: lookup data once, then
 * taluks for a region and villages for a taluk. Verification needs location and survey number,
 * moves the form through LandEntryScenario values, and prefillFromTamilNilam and
 * autoCalculateCultivatedLand merge response data into the form. Per-scenario validation, a
 * duplicate-key check and buildLandDetails complete the flow.
 */
package com.melvitix.tncscedpc.ui.farmer.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.CropSurveyReqModel
import com.melvitix.tncscedpc.data.remote.model.request.TamilNilamReqModel
import com.melvitix.tncscedpc.data.remote.model.response.CropSurveyResModel
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.TamilNilamResModel
import com.melvitix.tncscedpc.enums.LandOwnerTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class NewFarmerLandRegisterViewModel() : ViewModel() {

    /**
     * Always holds a value, because init sets it before any caller can read it; the `?:
     * LandFormState()` fallbacks below only matter if that changes.
     */
    private val _formState = MutableLiveData<LandFormState>()
    val formState: LiveData<LandFormState> = _formState

    /**
     * Internal, so other code in the module can post or clear an error message directly.
     */
    internal val _apiError = MutableLiveData<String?>()
    val apiError: LiveData<String?> = _apiError

    // Dropdown lists
    val landTypeList = mutableListOf<ResponseForLookUps>()
    /**
     * Public mutable lists that are filled in place, so any adapter holding one of these instances
     * sees later clear() and addAll() calls without receiving a new list.
     */
    val regionList = mutableListOf<ResponseForLookUps>()
    val talukList = mutableListOf<ResponseForLookUps>()
    val villageList = mutableListOf<ResponseForLookUps>()
    val yesNoList = mutableListOf<ResponseForLookUps>()

    init {
        _formState.value = LandFormState()
    }

    fun updateFormState(newState: LandFormState) {
        _formState.value = newState
    }

    /**
     * Single write path for the form: field is matched by string, and a name not listed returns
     * the state unchanged but still republishes it. Fields cast with `as` (String, Boolean,
     * LandEntryScenario) must get a non-null value of that exact type or the cast throws, while
     * `as?` fields turn a wrong type or null into null.
     */
    fun updateField(field: String, value: Any?) {
        val currentState = _formState.value ?: LandFormState()
        val newState = when (field) {
            "region" -> {
                // A new region always drops taluk and village, because the taluk list belongs to
                // the old region.
                val newRegion = value as? ResponseForLookUps
                // Changing the region resets taluk and village
                val state = currentState.copy(
                    region = newRegion,
                    taluk = null,
                    village = null,
                    isLocationPrefilled = false
                )
                // The prefilled location is dropped only for a non-null region whose key differs
                // from the prefilled district. Choosing null keeps the map, although the flag
                // above is already false.
                if (newRegion != null && prefilledLocation?.get("district")?.key != newRegion.key) {
                    prefilledLocation = null
                }
                state
            }
            "taluk" -> {
                // For example, with a prefilled taluk key of 7, picking key 7 again or clearing
                // the taluk keeps the current flag, and picking key 9 sets it to false. The
                // village is reset in every case.
                val newTaluk = value as? ResponseForLookUps
                // The prefilled flag survives only if the taluk still matches the prefilled one
                val locationPrefilled = if (newTaluk == null ||
                    prefilledLocation?.get("taluk")?.key == newTaluk.key
                ) {
                    currentState.isLocationPrefilled
                } else {
                    false
                }
                currentState.copy(
                    taluk = newTaluk,
                    village = null,
                    isLocationPrefilled = locationPrefilled
                )
            }
            "village" -> currentState.copy(village = value as? ResponseForLookUps)
            "surveyNo" -> currentState.copy(surveyNo = value as String)
            "totalLand" -> currentState.copy(totalLand = value as String)
            "landOwnerName" -> currentState.copy(landOwnerName = value as String)
            "landOwnerType" -> currentState.copy(landOwnerType = value as? ResponseForLookUps)
            "isLoading" -> currentState.copy(isLoading = value as Boolean)
            "tamilNilamData" -> currentState.copy(tamilNilamData = value as? TamilNilamResModel)
            "cropSurveyData" -> currentState.copy(cropSurveyData = value as? CropSurveyResModel)
            "cultivatedLand" -> currentState.copy(cultivatedLand = value as String)
            "subDivisionNo" -> currentState.copy(subDivisionNo = value as String)
            "isVerifiedAttempted" -> currentState.copy(isVerifiedAttempted = value as Boolean)
            "shouldShowManualForm" -> currentState.copy(shouldShowManualForm = value as Boolean)
            "currentScenario" -> currentState.copy(currentScenario = value as LandEntryScenario)
            "isEditMode" -> currentState.copy(isEditMode = value as Boolean)
            "landDocumentPhotoPath" -> currentState.copy(landDocumentPhotoPath = value as? String)
            "originalLandKey" -> currentState.copy(originalLandKey = value as? String)
            "isLocationPrefilled" -> currentState.copy(isLocationPrefilled = value as Boolean)
            else -> currentState
        }

        _formState.value = newState

        // Runs after the new state is published, so normalization reads the value that was just
        // set. Its own updateField call re-enters here, but the rounded value no longer exceeds
        // the limit, so it stops after one step.
        if (field == "cultivatedLand") {
            normalizeCultivatedLandIfNeeded()
        }
    }

    fun setCurrentScenario(scenario: LandEntryScenario) {
        updateField("currentScenario", scenario)
    }

    fun setIsVerifiedAttempted(attempted: Boolean) {
        updateField("isVerifiedAttempted", attempted)
    }

    fun setShouldShowManualForm(show: Boolean) {
        updateField("shouldShowManualForm", show)
    }

    fun setIsLoading(loading: Boolean) {
        updateField("isLoading", loading)
    }

    /**
     * Parameters of the last verification started. They let verifyLandDetails skip a repeat
     * request, and resetVerification or resetAllValues clear them.
     */
    private var lastVerificationParams: Map<String, Any>? = null
    /**
     * Set only after both lookup loads finish without throwing, so a failed load is retried on the
     * next call.
     */
    private var isLookupDataLoaded = false
    private var lookupDataLoadJob: Job? = null
    /**
     * Keys are "district", "taluk" and "village". The region is stored under "district" and
     * compared in updateField.
     */
    private var prefilledLocation: Map<String, ResponseForLookUps>? = null

    fun loadLookupData(
        context: Context,
        onComplete: (Boolean) -> Unit
    ) {
        // Later calls return at once and report success, until resetAllValues clears the flag.
        if (isLookupDataLoaded) {
            onComplete(true)
            return
        }

        // Cancels a load that is still running, so that overlapping calls cannot both write the
        // lookup lists.
        lookupDataLoadJob?.cancel()

        lookupDataLoadJob = viewModelScope.launch {
            try {
                setIsLoading(true)

                // Land owner types and districts load on IO, then loading clears and onComplete runs.
                withContext(Dispatchers.IO) {
                    // Both helpers get this ViewModel instance and run one after the other on the
                    // IO dispatcher. An exception from either skips the flag and goes to the
                    // failure path.
                    loadLandOwnerTypes(context, this@NewFarmerLandRegisterViewModel)
                    loadDistricts(context, this@NewFarmerLandRegisterViewModel)
                }

                isLookupDataLoaded = true
                notifyLookupLoaded(this@NewFarmerLandRegisterViewModel, onComplete)
            } catch (e: Exception) {
                notifyLookupFailed(this@NewFarmerLandRegisterViewModel, onComplete)
            }
        }
    }

    /**
     * Fetches the taluks for regionId into talukList. Callbacks run in viewModelScope on the main
     * dispatcher. The loading flag is cleared in finally, so it resets on success, empty result
     * and error alike.
     */
    fun loadTaluks(
        regionId: Int,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val retrofit = ServiceBuilder(context).buildServiceWithAuthToken()
                val apiService = retrofit.create(ApiService::class.java)
                val result = apiService.getTaluks(regionId)
                // Cleared before the emptiness check, so an empty response leaves the list empty
                // instead of showing taluks from the previous region.
                talukList.clear()
                if (result.isNotEmpty()) {
                    talukList.addAll(result)
                    onSuccess()
                } else {
                    onFailure("No taluks found for selected region")
                }
            } catch (e: Exception) {
                onFailure(e.message.toString())
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Same flow as loadTaluks, applied to villageList for the chosen taluk.
     */
    fun loadVillages(
        talukId: Int,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val retrofit = ServiceBuilder(context).buildServiceWithAuthToken()
                val apiService = retrofit.create(ApiService::class.java)
                val result = apiService.getVillages(talukId)
                villageList.clear()
                if (result.isNotEmpty()) {
                    villageList.addAll(result)
                    onSuccess()
                } else {
                    onFailure("No villages found for selected taluk")
                }
            } catch (e: Exception) {
                onFailure(e.message.toString())
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Starts verification of the entered parcel. It returns early for an incomplete form or a
     * repeat of the same request, and otherwise marks the form as pending and launches the
     * request.
     */
    fun verifyLandDetails(context: Context) {
        val form = _formState.value ?: return

        // An incomplete form is shown as the API-error scenario, so the same error display is
        // used.
        if (!validateInitialFields()) {
            setCurrentScenario(LandEntryScenario.SCENARIO_3_API_ERROR)
            _apiError.value = "Please fill all initial fields (District, Taluk, Village, Survey No)"
            return
        }

        // The !! calls cannot throw here, because validateInitialFields has just confirmed region,
        // taluk and village are set.
        val currentVerificationParams = mapOf(
            "regionId" to form.region!!.key,
            "talukCode" to form.taluk!!.key,
            "villageCode" to form.village!!.key,
            "surveyNo" to form.surveyNo,
            "subDivisionNo" to form.subDivisionNo
        )

        // A map compares equal entry by entry, so the same location and numbers count as a repeat.
        // A repeat is still sent again while the scenario is INITIAL or SCENARIO_3_API_ERROR, so
        // the user can retry after a reset or a failure.
        if (lastVerificationParams == currentVerificationParams &&
            form.currentScenario != LandEntryScenario.INITIAL &&
            form.currentScenario != LandEntryScenario.SCENARIO_3_API_ERROR) {
            return
        }

        // Stored before the request starts, so a second tap during the pending request is treated
        // as a repeat.
        lastVerificationParams = currentVerificationParams
        setIsVerifiedAttempted(true)
        setIsLoading(true)
        setCurrentScenario(LandEntryScenario.VERIFICATION_PENDING)
        _apiError.value = null

        // Calls the two-argument overload with the snapshot taken before the flags above were set.
        viewModelScope.launch { verifyLandDetails(form, context) }
    }

    /**
     * `form` is captured before any update, so the owner-name check below tests the name the user
     * had before this prefill.
     */
    internal fun prefillFromTamilNilam(response: TamilNilamResModel) {
        val form = _formState.value ?: return

        updateField("tamilNilamData", response)

        // Prefer the API values, fall back to what was entered
        updateField("surveyNo", response.aReg?.surveyNo?.trim() ?: form.surveyNo)
        updateField("subDivisionNo", response.aReg?.subdivNo?.trim() ?: form.subDivisionNo)

        response.aReg?.let { reg ->
            val totalLandAcre = areToAcre(reg.extAres)
            updateField("totalLand", String.format(Locale.US, "%.2f", totalLandAcre))
        }

        // Auto-fill owner names
        val ownerNames = response.chittaList
            ?.mapNotNull { it.owner?.trim() }
            ?.filter { it.isNotEmpty() }
            ?.joinToString(", ") ?: ""

        // An owner name the user already typed is never overwritten. Owners are joined with ", "
        // after trimming, and blank entries are dropped.
        if (ownerNames.isNotEmpty() && form.landOwnerName.isEmpty()) {
            updateField("landOwnerName", ownerNames)
        }
    }

    /**
     * Sums the extents of matching crops, converting hectares to acres. For example, crop 58 with
     * "0.5" and crop 45 with "1.0" give 1.5 ha × 2.47105 = 3.706575, stored as "3.71". Extents
     * that fail to parse are skipped.
     */
    internal fun autoCalculateCultivatedLand(cropSurvey: CropSurveyResModel) {
        var totalCultivated = 0.0
        cropSurvey.data?.forEach { crop ->
            // Only crop ids 58 and 45 count toward the cultivated land
            if (crop.crop_id == "58" || crop.crop_id == "45") {
                crop.crop_extent?.toDoubleOrNull()?.let { hectare ->
                    totalCultivated += hectareToAcre(hectare)
                }
            }
        }
        // A total of zero leaves any value the user entered unchanged. The update also triggers
        // normalizeCultivatedLandIfNeeded through updateField.
        if (totalCultivated > 0.0) {
            updateField("cultivatedLand", String.format(Locale.US, "%.2f", totalCultivated))
        }
    }

    /**
     * Precondition for verification: all three location choices are set and the survey number has
     * a non-blank character.
     */
    fun validateInitialFields(): Boolean {
        val form = _formState.value ?: return false
        return form.region != null &&
                form.taluk != null &&
                form.village != null &&
                form.surveyNo.isNotBlank()
    }

    /**
     * Returns all messages for the current scenario, and an empty list means the form is valid.
     * Scenarios without their own validator, such as INITIAL or VERIFICATION_PENDING, only get the
     * location checks.
     */
    fun validateCurrentScenario(): List<String> {
        val form = _formState.value ?: return listOf("Form state is null")
        val errors = mutableListOf<String>()

        when (form.currentScenario) {
            LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS -> validateScenario1(form, errors)
            LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM -> validateScenario2(form, errors)
            LandEntryScenario.MANUAL_ENTRY -> validateManualEntry(form, errors)
            LandEntryScenario.EDIT_MODE -> validateEditMode(form, errors)
            else -> {
                // Basic location validations for the remaining scenarios
                if (form.region == null) errors.add("Please select district")
                if (form.taluk == null) errors.add("Please select taluk")
                if (form.village == null) errors.add("Please select village")
                if (form.surveyNo.isEmpty()) errors.add("Please enter survey number")
            }
        }

        return errors
    }

    private fun validateScenario1(form: LandFormState, errors: MutableList<String>) {
        if (form.landOwnerType == null) errors.add("Please select land type")

        // Text that does not parse is treated like zero and gets the same message.
        val cultivatedLand = form.cultivatedLand.toDoubleOrNull()
        val totalLandFromTamil = form.tamilNilamData?.aReg?.let { aReg ->
            areToAcre(aReg.extAres)
        }

        when {
            // When cultivated land is missing or not positive, only that message is added, and the
            // total-land and photo checks are skipped until it is fixed.
            cultivatedLand == null || cultivatedLand <= 0 ->
                errors.add("Cultivated land must be greater than 0")

            else -> {
                // Check if cultivated land exceeds total land, compared at two decimals
                if (totalLandFromTamil != null) {
                    // Both values are rounded to two decimals before comparing. For example, a
                    // cultivated 2.474 and a total of 2.47105 acres both become 2.47, so no error
                    // is added.
                    val roundedCultivated = String.format(Locale.US, "%.2f", cultivatedLand).toDouble()
                    val roundedTotal = String.format(Locale.US, "%.2f", totalLandFromTamil).toDouble()
                    if (roundedCultivated > roundedTotal) {
                        errors.add("Cultivated land cannot exceed total land (${String.format("%.2f", roundedTotal)} acres)")
                    }
                }

                if (form.landDocumentPhotoPath.isNullOrEmpty()) errors.add("Please capture adangal photo")
            }
        }
    }

    /**
     * Same checks as validateScenario1. Only the message for a missing cultivated land differs.
     */
    private fun validateScenario2(form: LandFormState, errors: MutableList<String>) {
        if (form.landOwnerType == null) errors.add("Please select land type")

        val cultivatedLand = form.cultivatedLand.toDoubleOrNull()
        val totalLandFromTamil = form.tamilNilamData?.aReg?.let { aReg ->
            areToAcre(aReg.extAres)
        }

        when {
            cultivatedLand == null || cultivatedLand <= 0 ->
                errors.add("Please enter cultivated land")

            else -> {
                // Check if cultivated land exceeds total land, compared at two decimals
                if (totalLandFromTamil != null) {
                    val roundedCultivated = String.format(Locale.US, "%.2f", cultivatedLand).toDouble()
                    val roundedTotal = String.format(Locale.US, "%.2f", totalLandFromTamil).toDouble()
                    if (roundedCultivated > roundedTotal) {
                        errors.add("Cultivated land cannot exceed total land (${String.format("%.2f", roundedTotal)} acres)")
                    }
                }

                if (form.landDocumentPhotoPath.isNullOrEmpty()) errors.add("Please capture adangal photo")
            }
        }
    }

    /**
     * No rounding here: total "2.5" and cultivated "2.51" give the exceed error. Text that does
     * not parse counts as 0.0, so an empty total gives both the "valid total land" error and, for
     * any positive cultivated value, the exceed error.
     */
    private fun validateManualEntry(form: LandFormState, errors: MutableList<String>) {
        if (form.landOwnerType == null) errors.add("Please select land type")
        if (form.landOwnerName.isEmpty()) errors.add("Please enter land owner name")

        val totalLand = form.totalLand.toDoubleOrNull() ?: 0.0
        val cultivatedLand = form.cultivatedLand.toDoubleOrNull() ?: 0.0

        if (totalLand <= 0) errors.add("Please enter valid total land")
        if (cultivatedLand <= 0) errors.add("Please enter valid cultivated land")
        if (cultivatedLand > totalLand) errors.add("Cultivated land cannot exceed total land")
        if (form.landDocumentPhotoPath.isNullOrEmpty()) errors.add("Please capture adangal photo")
    }

    /**
     * Same numeric and photo rules as manual entry, but the owner name is not required.
     */
    private fun validateEditMode(form: LandFormState, errors: MutableList<String>) {
        if (form.landOwnerType == null) errors.add("Please select land type")

        val totalLand = form.totalLand.toDoubleOrNull() ?: 0.0
        val cultivatedLand = form.cultivatedLand.toDoubleOrNull() ?: 0.0

        if (totalLand <= 0) errors.add("Please enter valid total land")
        if (cultivatedLand <= 0) errors.add("Please enter valid cultivated land")
        if (cultivatedLand > totalLand) errors.add("Cultivated land cannot exceed total land")
        if (form.landDocumentPhotoPath.isNullOrEmpty()) errors.add("Please capture adangal photo")
    }

    /**
     * Only in SCENARIO_2_ONLY_TAMIL_NILAM, and only when a record total and a parseable value both
     * exist, it pulls a value just above the rounded total back down. For example, a total of
     * 2.47105 gives 2.47, so an entry of 2.475 becomes "2.47", while 2.49 is left for validation
     * to reject.
     */
    private fun normalizeCultivatedLandIfNeeded() {
        val form = _formState.value ?: return
        if (form.currentScenario != LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM) return

        val totalLand = form.tamilNilamData?.aReg?.let { areToAcre(it.extAres) } ?: return
        val enteredCultivated = form.cultivatedLand.toDoubleOrNull() ?: return
        val maxAllowed = String.format(Locale.US, "%.2f", totalLand).toDouble()

        // Only auto-correct tiny floating-point drift.
        val roundingEpsilon = 0.01
        if (enteredCultivated > maxAllowed && enteredCultivated - maxAllowed < roundingEpsilon) {
            updateField("cultivatedLand", String.format(Locale.US, "%.2f", maxAllowed))
        }
    }

    fun checkDuplicateLand(
        existingLands: List<FarmerDetailsInViewModel.FarmerLandDetailsInViewModel>
    ): Boolean {
        val form = _formState.value ?: return false

        // Key format is village key, survey number and sub-division joined by "-", for example
        // "12-45-2A". A null village is rendered as the text "null".
        val currentKey = "${form.village?.key}-${form.surveyNo}-${form.subDivisionNo}"

        if (existingLands.isEmpty()) return false

        return existingLands.any { land ->
            val key = "${land.village?.key}-${land.survey_number}-${land.sub_division_no}"
            // Skips the entry whose key matches originalLandKey, so a parcel being edited is not
            // reported as a duplicate of itself.
            key == currentKey && key != form.originalLandKey
        }
    }

    fun getCurrentLandKey(): String {
        val form = _formState.value ?: return ""
        return "${form.village?.key}-${form.surveyNo}-${form.subDivisionNo}"
    }

    /**
     * Requires region, taluk and village of previousLand to be non-null. Otherwise the map below
     * throws after the form was already partly updated.
     */
    fun prefillLocationFromPreviousLand(
        previousLand: FarmerDetailsInViewModel.FarmerLandDetailsInViewModel
    ) {
        // Order matters: the region update clears taluk and village, and the taluk update clears
        // the village, so they must be set in this sequence.
        previousLand.region?.let { updateField("region", it) }
        previousLand.taluk?.let { updateField("taluk", it) }
        previousLand.village?.let { updateField("village", it) }
        // Set after the field updates, because the region update would drop a map whose district
        // differs from the region being set.
        prefilledLocation = mapOf(
            "district" to previousLand.region!!,
            "taluk" to previousLand.taluk!!,
            "village" to previousLand.village!!
        )
        // Set last, because the region update above always resets this flag to false.
        updateField("isLocationPrefilled", true)
    }

    /**
     * Each updateField publishes its own value, so active observers see every intermediate state.
     * Lookup lists and lastVerificationParams are kept, and the INITIAL scenario still lets the
     * next verification run.
     */
    fun clearPrefilledData() {
        prefilledLocation = null
        updateField("isLocationPrefilled", false)
        updateField("region", null)
        updateField("taluk", null)
        updateField("village", null)
        updateField("surveyNo", "")
        updateField("subDivisionNo", "")
        updateField("landOwnerType", null)
        updateField("landOwnerName", "")
        updateField("totalLand", "")
        updateField("cultivatedLand", "")
        updateField("landDocumentPhotoPath", null)
        updateField("tamilNilamData", null)
        updateField("cropSurveyData", null)
        updateField("isEditMode", false)
        updateField("originalLandKey", null)
        _apiError.value = null
        // Returning to INITIAL means verifyLandDetails will not skip the next request as a repeat.
        setCurrentScenario(LandEntryScenario.INITIAL)
        setIsVerifiedAttempted(false)
        setShouldShowManualForm(false)
    }

    fun loadEditModeData(
        landDetails: FarmerDetailsInViewModel.FarmerLandDetailsInViewModel
    ) {
        // Edit mode is set first, so autoFillLandOwnerName leaves the loaded owner name alone.
        updateField("isEditMode", true)
        // The key uses the same format as checkDuplicateLand, so the stored parcel can be told
        // apart from real duplicates.
        val originalKey = "${landDetails.village?.key}-${landDetails.survey_number}-${landDetails.sub_division_no}"
        updateField("originalLandKey", originalKey)

        val region = landDetails.region
        val taluk = landDetails.taluk
        val village = landDetails.village
        val landType = landDetails.land_type

        // Region, then taluk, then village, because each earlier update clears the later fields.
        updateField("region", region)
        updateField("taluk", taluk)
        updateField("village", village)
        updateField("surveyNo", landDetails.survey_number.toString())
        updateField("subDivisionNo", landDetails.sub_division_no ?: "")
        updateField("landOwnerType", landType)
        updateField("landOwnerName", landDetails.land_owner_name ?: "")
        updateField("totalLand", landDetails.total_land.toString())
        updateField("cultivatedLand", landDetails.cultivated_land.toString())
        updateField("landDocumentPhotoPath", landDetails.photo_url)

        landDetails.tamil_nilam_data?.let {
            updateField("tamilNilamData", it)
        }
        landDetails.crop_survey_data?.let {
            updateField("cropSurveyData", it)
        }

        // Set last, so the state ends in EDIT_MODE and validateCurrentScenario uses
        // validateEditMode.
        setCurrentScenario(LandEntryScenario.EDIT_MODE)
    }

    /**
     * Does nothing once verification was attempted or in edit mode. For an OWN type it fills in
     * the farmer's name only if the field is empty. Any other selected type clears the name, and
     * no type leaves it as it is.
     */
    fun autoFillLandOwnerName(farmerName: String) {
        val form = _formState.value ?: return
        if (form.isEditMode || form.isVerifiedAttempted) return

        when (form.landOwnerType?.key) {
            LandOwnerTypeEnum.OWN.id.toInt() -> {
                if (form.landOwnerName.isEmpty()) {
                    updateField("landOwnerName", farmerName)
                }
            }

            else -> {
                if (form.landOwnerType != null && form.landOwnerType.key != LandOwnerTypeEnum.OWN.id.toInt()) {
                    updateField("landOwnerName", "")
                }
            }
        }
    }

    /**
     * Clears lastVerificationParams and returns to INITIAL, so the next verifyLandDetails call
     * always sends a request. Entered values are kept.
     */
    fun resetVerification() {
        _apiError.value = null
        lastVerificationParams = null
        setIsVerifiedAttempted(false)
        setShouldShowManualForm(false)
        setCurrentScenario(LandEntryScenario.INITIAL)
    }

    /**
     * Also clears isLookupDataLoaded, so the next loadLookupData call fetches its lists again.
     */
    fun resetAllValues() {
        _formState.value = LandFormState()
        _apiError.value = null
        landTypeList.clear()
        regionList.clear()
        talukList.clear()
        villageList.clear()
        yesNoList.clear()
        prefilledLocation = null
        lastVerificationParams = null
        isLookupDataLoaded = false
    }

    /**
     * Requires region, taluk, village and land type to be set, or the !! calls throw. Numbers that
     * do not parse become zero, for example survey "45A" gives 0. An empty owner name falls back
     * to farmerName, and the record counts as verified when any TamilNilam data is present.
     */
    fun buildLandDetails(farmerName: String): FarmerDetailsInViewModel.FarmerLandDetailsInViewModel? {
        val form = _formState.value ?: return null
        return FarmerDetailsInViewModel.FarmerLandDetailsInViewModel(
            region = form.region!!,
            taluk = form.taluk!!,
            village = form.village!!,
            land_type = form.landOwnerType!!,
            land_owner_name = form.landOwnerName.ifEmpty { farmerName },
            survey_number = form.surveyNo.toIntOrNull() ?: 0,
            sub_division_no = form.subDivisionNo,
            total_land = form.totalLand.toDoubleOrNull() ?: 0.0,
            cultivated_land = form.cultivatedLand.toDoubleOrNull() ?: 0.0,
            crop_survey_data = form.cropSurveyData,
            tamil_nilam_data = form.tamilNilamData,
            is_tamil_nilam_verified = form.tamilNilamData != null,
            photo_url = form.landDocumentPhotoPath
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a lookup load that is still running when the ViewModel is discarded.
        lookupDataLoadJob?.cancel()
    }

    /**
     * Converts ares to acres, for example 100 ares give 2.47105 acres.
     */
    fun areToAcre(are: Double): Double = are * 0.0247105

    /**
     * Converts hectares to acres, for example 1.5 ha give 3.706575 acres.
     */
    fun hectareToAcre(hectare: Double): Double = hectare * 2.47105

}
