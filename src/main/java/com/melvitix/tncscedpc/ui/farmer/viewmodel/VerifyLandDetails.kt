/*
 * Verifies a land parcel by calling two remote lookups in sequence and records which of three
 * scenarios applies. Both requests are built from the form up front, but the crop survey is only
 * called once Tamil Nilam returns a registration, which is then stored and used for prefill. Crop
 * records count only when at least one has one of two listed crop ids; they are then stamped with
 * the form's survey and sub-division numbers before being stored and used to compute cultivated
 * land. Any exception maps to the API-error scenario, and the finally block clears the loading
 * flag on every exit.
 */
package com.melvitix.tncscedpc.ui.farmer.viewmodel

import android.content.Context
import android.util.Log

import com.melvitix.tncscedpc.data.remote.model.request.CropSurveyReqModel
import com.melvitix.tncscedpc.data.remote.model.request.TamilNilamReqModel
import com.melvitix.tncscedpc.data.remote.model.response.CropSurveyResModel
import com.melvitix.tncscedpc.data.remote.model.response.TamilNilamResModel

// RUN COMPLETE VERIFICATION
suspend fun NewFarmerLandRegisterViewModel.verifyLandDetails(formState: LandFormState, context: Context) {
    // The !! on region, taluk and village throw when any of them is unset, and that exception
    // reaches the catch below as scenario 3.
    try {
        val tamilNilamReq = TamilNilamReqModel(
            regionId = formState.region!!.key,
            talukCode = formState.taluk!!.key,
            villageCode = formState.village!!.key,
            surveyNo = formState.surveyNo,
            subDivisionNo = formState.subDivisionNo,
            lgd = true
        )

        // villageId reuses the same village key sent as villageCode in the Tamil Nilam request.
        val cropSurveyReq = CropSurveyReqModel(
            villageId = formState.village!!.key,
            surveyNo = formState.surveyNo,
            subDivisionNo = formState.subDivisionNo
        )

        Log.d("TamilNilamAPI", "Calling Tamil Nilam API with: $tamilNilamReq")
        val tamilNilamResponse: TamilNilamResModel? =
            callTamilNilamApi(context, tamilNilamReq)

        // A null response and a response with a null aReg are handled the same way, and the crop
        // survey is never called.
        if (tamilNilamResponse?.aReg == null) {
            Log.e("TamilNilamAPI", "Tamil Nilam API failed or no data")
            setCurrentScenario(LandEntryScenario.SCENARIO_3_API_ERROR)
            _apiError.value = "No land data found in Tamil Nilam for the given details"
            return
        }
        Log.d("TamilNilamAPI", "Tamil Nilam API successful: ${tamilNilamResponse.aReg}")
        // Storing and prefilling before the crop call means scenario 2 still keeps the Tamil Nilam
        // data.
        updateField("tamilNilamData", tamilNilamResponse)
        prefillFromTamilNilam(tamilNilamResponse)

        val cropSurveyResponse: CropSurveyResModel? =
            callCropSurveyApi(context, cropSurveyReq)

        // Null data and an empty list both end in scenario 2, and unlike the branch above, no
        // _apiError message is set.
        if (cropSurveyResponse?.data.isNullOrEmpty()) {
            Log.d("CropSurveyAPI", "Crop Survey API failed or no data")
            setCurrentScenario(LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM)
            return
        }

        // The check above guarantees data is non-null and non-empty here, so these !! cannot
        // throw.
        val cropSurveyData = cropSurveyResponse!!.data!!
        Log.d("CropSurveyAPI", "Crop Survey API successful with ${cropSurveyData.size} records")

        // One matching record is enough, so records with crop_id "12" and "45" together still
        // pass.
        val hasValidCropData = cropSurveyData.any {
            it.crop_id == "58" || it.crop_id == "45"
        }

        if (!hasValidCropData) {
            Log.d("CropSurveyAPI", "Crop Survey API returned no valid crop data")
            setCurrentScenario(LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM)
            return
        }
        // Every record is kept, including those with other crop ids, and each one's survey fields
        // are overwritten with the form values.
        val updatedCropSurveyData = cropSurveyData.map { rec ->
            rec.copy(
                surveyNumber = formState.surveyNo,
                subDivisionNumber = formState.subDivisionNo
            )
        }

        val updatedCropSurveyResponse = cropSurveyResponse.copy(data = updatedCropSurveyData)

        updateField("cropSurveyData", updatedCropSurveyResponse)
        // Receives the rewritten response, not the raw API response.
        autoCalculateCultivatedLand(updatedCropSurveyResponse)
        setCurrentScenario(LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS)

    } catch (e: Exception) {
        Log.e("Verification", "Verification failed: ${e.message}", e)
        setCurrentScenario(LandEntryScenario.SCENARIO_3_API_ERROR)
        _apiError.value = "Verification failed: ${e.message}"
    } finally {
        // Also runs after each early return.
        setIsLoading(false)
    }
}
