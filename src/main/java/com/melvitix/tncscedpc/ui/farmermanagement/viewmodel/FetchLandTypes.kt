package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import kotlinx.coroutines.launch

fun FarmerManagementViewModel.fetchLandTypes(
    context: Context,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    viewModelScope.launch {
        try {
            val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
            val response = apiService.getLandOwnerType()
            if (response.isNotEmpty()) {
                // onSuccess runs before the list is posted, and postValue delivers later on the
                // main thread, so at this point observers may still hold the old list.
                onSuccess()
                _landTypeList.postValue(response)
            } else {
                onFailure("Error in Fetching Data....")
            }
        } catch (e: Exception) {
            onFailure(e.message.toString())
        }
    }
}
