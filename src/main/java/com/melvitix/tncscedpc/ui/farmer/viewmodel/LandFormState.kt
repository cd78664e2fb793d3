/*
 * Holds one immutable snapshot of a land entry form: chosen lookup values, typed survey and area
 * fields kept as raw strings, two optional response models, an error list and status flags. Every
 * property has a default, so LandFormState() is an empty form in the INITIAL scenario.
 */
package com.melvitix.tncscedpc.ui.farmer.viewmodel

import com.melvitix.tncscedpc.data.remote.model.response.CropSurveyResModel
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.TamilNilamResModel

/**
 * As a data class, copy(...) changes named fields and keeps the rest, and equality compares every
 * property.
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
