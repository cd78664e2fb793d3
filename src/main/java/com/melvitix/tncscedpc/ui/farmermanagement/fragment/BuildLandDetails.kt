/*
 * Builds the API land details on the IO dispatcher by passing the fragment's farmerName and
 * farmerId to the view model.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.fragment

import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FarmerManagementNewLandFragment.buildLandDetails(): FarmerManagementLandDetails {
    return withContext(Dispatchers.IO) {
        viewModel.buildLandDetailsForApi(farmerName, farmerId)
    }
}
