/*
 * Verifies a land entry by calling the Tamil Nilam lookup first and the crop survey lookup only
 * after it returns a record, then records the outcome as a LandEntryScenario. Both request models
 * are built from the form state before any call. Successful responses are stored in form fields
 * and used to prefill the form and compute cultivated land. The loading flag is cleared in the
 * finally block on every path.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.content.Context
import android.util.Log
import com.melvitix.tncscedpc.data.remote.model.request.CropSurveyReqModel
import com.melvitix.tncscedpc.data.remote.model.request.TamilNilamReqModel

// ========== VERIFICATION PROCESS ==========

suspend fun FarmerManagementViewModel.verifyLandDetails(stateValue: LandFormState, context: Context) {
    try {
        // Region, taluk and village must be set; a null one throws here and ends in the catch as
        // an API error.
        val tamilNilamRequest = TamilNilamReqModel(
            stateValue.region!!.key,
            stateValue.taluk!!.key,
            stateValue.village!!.key,
            stateValue.surveyNo,
            stateValue.subDivisionNo,
            true
        )
        val cropSurveyRequest = CropSurveyReqModel(
            stateValue.village!!.key,
            stateValue.surveyNo,
            stateValue.subDivisionNo
        )
        Log.d("TamilNilamAPI", "Calling Tamil Nilam API with: $tamilNilamRequest")
        val tamilNilamResponse = callTamilNilamApi(tamilNilamRequest, context)
        // A non-null response whose aReg is null counts as a failure too.
        if (tamilNilamResponse != null && tamilNilamResponse.aReg != null) {
            Log.d("TamilNilamAPI", "Tamil Nilam API successful: ${tamilNilamResponse.aReg}")
            updateLandFormField("tamilNilamData", tamilNilamResponse)
            prefillFromTamilNilam(tamilNilamResponse)
            val cropSurveyResponse = callCropSurveyApi(cropSurveyRequest, context)
            if (cropSurveyResponse != null && !cropSurveyResponse.data.isNullOrEmpty()) {
                Log.d("CropSurveyAPI", "Crop Survey API successful with ${cropSurveyResponse.data.size} records")
                // Passes if at least one record has crop_id "58" or "45"; for example, ids "58"
                // and "12" pass, and both records are kept.
                val hasValidCropData = cropSurveyResponse.data.any { it.crop_id != null && (it.crop_id == "58" || it.crop_id == "45") }
                if (hasValidCropData) {
                    // Each record is stamped with the survey and subdivision numbers from the form
                    // state.
                    val updatedCropData = cropSurveyResponse.data.map { cropData ->
                        cropData.copy(surveyNumber = stateValue.surveyNo, subDivisionNumber = stateValue.subDivisionNo)
                    }
                    val updatedCropSurveyResponse = cropSurveyResponse.copy(data = updatedCropData)
                    updateLandFormField("cropSurveyData", updatedCropSurveyResponse)
                    // Works on the stamped copy, not the raw response.
                    autoCalculateCultivatedLand(updatedCropSurveyResponse)
                    setLandCurrentScenario(LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS)
                } else {
                    Log.d("CropSurveyAPI", "Crop Survey API returned no valid crop data")
                    setLandCurrentScenario(LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM)
                }
            } else {
                // A null response and an empty data list both land here, and the stored Tamil
                // Nilam data stays.
                Log.d("CropSurveyAPI", "Crop Survey API failed or no data")
                setLandCurrentScenario(LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM)
            }
        } else {
            Log.e("TamilNilamAPI", "Tamil Nilam API failed or no data")
            setLandCurrentScenario(LandEntryScenario.SCENARIO_3_API_ERROR)
            _landVerificationError.value = "No land data found in Tamil Nilam for the given details"
        }
    } catch (e: Exception) {
        // Also catches the NullPointerException from the form-state checks; its message goes to
        // the user-facing error.
        Log.e("Verification", "Verification failed: ${e.message}", e)
        setLandCurrentScenario(LandEntryScenario.SCENARIO_3_API_ERROR)
        _landVerificationError.value = "Verification failed: ${e.message}"
    } finally {
        setIsLandLoading(false)
    }
}
