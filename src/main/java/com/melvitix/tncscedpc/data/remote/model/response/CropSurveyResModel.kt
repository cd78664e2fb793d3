/*
 * Wraps a list of crop records with a status code and message.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class CropSurveyResModel(
    val status: Int,
    val message: String,
    val data: List<CropData>
)
