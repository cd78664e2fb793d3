/*
 * Replaces the view model's region list with districts from the authenticated service.
 */
package com.melvitix.tncscedpc.ui.farmer.viewmodel

import android.content.Context

import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService

suspend fun loadDistricts(context: Context, model: NewFarmerLandRegisterViewModel) {
    val api = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
    val districtList = api.getDistrict()
    // The list is cleared only after the fetch returns, so a thrown error reaches the caller and
    // leaves the old list intact.
    model.regionList.clear()
    model.regionList.addAll(districtList)
}
