/*
 * Bundles an integer village id with survey and subdivision number strings.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class CropSurveyReqModel(
    val villageId: Int,
    val surveyNo: String,
    val subDivisionNo: String
)
