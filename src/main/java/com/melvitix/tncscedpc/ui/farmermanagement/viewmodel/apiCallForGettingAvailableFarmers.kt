/*
 * Loads the farmer management list and posts both a UI state and the list itself to the view
 * model. Every path posts both fields, so on any failure the list is reset to empty rather than
 * kept stale.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.content.Context
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService

suspend fun fetchAvailableFarmers(
    context: Context,
    viewModel: FarmerManagementViewModel,
) {
    try {
        val service = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
        val result = service.getFarmerManagementList()
        // A successful status with a null body counts as an error.
        if (result.isSuccessful && result.body() != null){
            viewModel._getApiResponse.postValue(UiState.Success(result.body()!!))
            viewModel._originalFarmerList.postValue(result.body()!!)

        }else{
            viewModel._getApiResponse.postValue(UiState.Error(result.errorBody()?.string().toString()))
            viewModel._originalFarmerList.postValue(emptyList())
        }
    } catch (e: Exception) {
        viewModel._getApiResponse.postValue(UiState.Error(e.message.toString()))
        viewModel._originalFarmerList.postValue(emptyList())
    }
}
