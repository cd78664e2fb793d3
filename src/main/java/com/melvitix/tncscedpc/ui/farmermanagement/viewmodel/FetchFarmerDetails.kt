/*
 * Loads one farmer's details over the authenticated API on the view model's coroutine scope, then
 * publishes the body to _selectedFarmerDetails before reporting success, or passes an error text
 * to onFailure.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import kotlinx.coroutines.launch

fun FarmerManagementViewModel.fetchFarmerDetails(
    context: Context,
    id: Int,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    viewModelScope.launch {
        try {
            val apiService = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
            val response = apiService.getFarmerManagementFarmerDetails(id, 0, 1)

            // A 2xx status alone is not enough, because a reply with a null body also takes the
            // failure path.
            if (response.isSuccessful && response.body() != null) {
                _selectedFarmerDetails.postValue(response.body()!!)
                onSuccess()
            } else {
                // A missing error body reaches onFailure as the text "null".
                onFailure(response.errorBody()?.string().toString())
            }
        } catch (e: Exception) {
            onFailure(e.message.toString())
        }
    }
}
