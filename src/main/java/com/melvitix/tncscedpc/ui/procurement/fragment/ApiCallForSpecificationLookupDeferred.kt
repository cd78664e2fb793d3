/*
 * Requests the specification lookup through the view model; success hides loading and error, and
 * failure shows an error popup with the message before switching to the error state.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils

internal suspend fun ProcurementFragment.apiCallForSpecificationLookupDeferred() {

    procurementViewModel.apiCallForSpecificationLookUp(
        context = mActivity,
        onSuccess = { showErrorOrLoading(false, showLoading = false) },
        onFailure = { message ->
            PopupUtils(requireContext()).showErrorPopupWithCallback(
                description = message
            )
            showErrorOrLoading(true, showLoading = false)
        })

}
