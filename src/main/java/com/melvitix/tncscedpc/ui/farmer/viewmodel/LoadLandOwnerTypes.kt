/*
 * Replaces the view model's land type list with land owner types from the authenticated service.
 */
package com.melvitix.tncscedpc.ui.farmer.viewmodel

import android.content.Context

import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService

suspend fun loadLandOwnerTypes(context: Context, model: NewFarmerLandRegisterViewModel) {
    val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
    val landOwnerType = api.getLandOwnerType()
    // There is no catch here, so a failed fetch throws before the list is cleared.
    model.landTypeList.clear()
    model.landTypeList.addAll(landOwnerType)
}
