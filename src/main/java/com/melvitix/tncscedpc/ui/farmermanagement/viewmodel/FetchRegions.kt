package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import kotlinx.coroutines.launch

fun FarmerManagementViewModel.fetchRegions(
    context: Context,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    viewModelScope.launch {
        try {
            val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
            val response = apiService.getDistrict()
            if (response.isNotEmpty()) {
                // Success is signalled before the list is posted.
                onSuccess()
                _regionList.postValue(response)
            } else {
                onFailure("Error in fetch data...")
            }
        } catch (e: Exception) {
            // A thrown exception without a message reaches onFailure as the text "null".
            onFailure(e.message.toString())
        }
    }
}
