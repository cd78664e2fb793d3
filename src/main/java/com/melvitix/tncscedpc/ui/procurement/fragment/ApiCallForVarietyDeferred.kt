/*
 * Loads the varieties of a chosen sort by passing that sort's key to the view model.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps

internal suspend fun ProcurementFragment.apiCallForVarietyDeferred(sort: ResponseForLookUps)  {

    // Unlike the other lookups, a failure here clears the error flag and reports the problem in a
    // popup prefixed with "Failed to load varieties".
    procurementViewModel.apiCallForVarietyLookUp(
        sortType = sort.key,
        context = mActivity,
        onSuccess = { showErrorOrLoading(false, showLoading = false) },
        onFailure = { message ->
            showErrorOrLoading(false, showLoading = false)
            PopupUtils(requireContext()).showErrorPopupWithCallback(
                description = "Failed to load varieties: $message"
            )
        }

    )
}
