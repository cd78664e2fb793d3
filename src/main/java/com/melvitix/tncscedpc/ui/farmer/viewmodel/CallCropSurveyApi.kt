/*
 * Fetches crop survey data through an auth-token service and returns the response body's value, or
 * null on failure.
 */
package com.melvitix.tncscedpc.ui.farmer.viewmodel

import android.content.Context

import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.CropSurveyReqModel
import com.melvitix.tncscedpc.data.remote.model.response.CropSurveyResModel

suspend fun callCropSurveyApi(context: Context, request: CropSurveyReqModel): CropSurveyResModel? {
    return try {
        val api = ServiceBuilder(context)
            .buildServiceWithAuthToken()
            .create(ApiService::class.java)
        val response = api.getCropSurveyData(request)
        // A non-success status, a missing body and any exception all give null, so callers cannot
        // tell these cases apart.
        if (response.isSuccessful && response.body() != null) response.body()?.value else null
    } catch (e: Exception) { null }
}
