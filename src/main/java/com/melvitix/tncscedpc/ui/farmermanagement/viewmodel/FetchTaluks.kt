package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import kotlinx.coroutines.launch

fun FarmerManagementViewModel.fetchTaluks(
    context: Context,
    selectedRegionKey: Int?,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    viewModelScope.launch {
        try {
            val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
            // A null region key throws here, inside the try, so it is reported through onFailure
            // rather than crashing the coroutine.
            val response = apiService.getTaluks(selectedRegionKey!!)
            if (response.isNotEmpty()) {
                // As in the other loaders, success is signalled before the list is posted.
                onSuccess()
                _talukList.postValue(response)
            } else {
                onFailure("Please select valid region...")
            }
        } catch (e: Exception) {
            onFailure(e.message.toString())
        }
    }
}
