/*
 * Asks the server for a block's villages and publishes a non-empty result to the view model; every
 * failure reaches onFailure as text.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.content.Context
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService

suspend fun fetchVillages(
    context: Context,
    selectedBlockKey: Int?,
    onSuccess: () -> Unit,
    viewModel: FarmerManagementViewModel,
    onFailure: (String) -> Unit
) {
    try {
        val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
        // A null key throws here, so onFailure gets that exception's message.
        val response = api.getVillages(selectedBlockKey!!)
        if (response.isNotEmpty()){
            onSuccess()
            viewModel._villageList.postValue(response)
        }else{
            onFailure("Please select valid block...")
        }
    } catch (e: Exception) {
        // A null message becomes the text "null".
        onFailure(e.message.toString())
    }
}
