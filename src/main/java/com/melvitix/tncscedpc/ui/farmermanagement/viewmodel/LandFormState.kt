/*
 * Holds one immutable snapshot of a land-entry form: the location and owner-type lookup choices,
 * text fields kept as raw strings (including the land areas), an optional photo path, fetched
 * land-record and crop-survey results, error messages and UI flags. Every field has a default, so
 * the no-argument instance is a blank form in the INITIAL scenario.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import com.melvitix.tncscedpc.data.remote.model.response.CropSurveyResModel
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.TamilNilamResModel

/**
 * As a data class, copy yields a changed instance, and equality compares all twenty fields.
 */
data class LandFormState(
    val region: ResponseForLookUps? = null,
    val taluk: ResponseForLookUps? = null,
    val village: ResponseForLookUps? = null,
    val surveyNo: String = "",
    val subDivisionNo: String = "",
    val landOwnerType: ResponseForLookUps? = null,
    val landOwnerName: String = "",
    val totalLand: String = "",
    val cultivatedLand: String = "",
    val landDocumentPhotoPath: String? = null,
    val tamilNilamData: TamilNilamResModel? = null,
    val cropSurveyData: CropSurveyResModel? = null,
    val errors: List<String> = emptyList(),
    val currentScenario: LandEntryScenario = LandEntryScenario.INITIAL,
    val isLoading: Boolean = false,
    val isEditMode: Boolean = false,
    val isVerifiedAttempted: Boolean = false,
    val shouldShowManualForm: Boolean = false,
    val isLocationPrefilled: Boolean = false,
    val originalLandKey: String? = null
)
