/*
 * Fetches crop survey data for the given request through the token-authenticated API service.
 * Callers get null for HTTP errors, an empty body, a mistyped value or any exception, and cannot
 * tell these cases apart.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.content.Context

import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.CropSurveyReqModel
import com.melvitix.tncscedpc.data.remote.model.response.CropSurveyResModel

suspend fun FarmerManagementViewModel.fetchCropSurveyData(
    context: Context,
    request: CropSurveyReqModel
): CropSurveyResModel? {
    return try {
        val apiService = ServiceBuilder(context).buildServiceWithAuthToken()
            .create(ApiService::class.java)

        val response = apiService.getCropSurveyData(request)
        // The safe cast below also turns a body whose value is not a CropSurveyResModel into null.
        if (response.isSuccessful && response.body() != null) {
            (response.body()?.value as? CropSurveyResModel)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}
