package com.melvitix.tncscedpc.ui.procurement.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps

private suspend fun ProcurementFragment.apiCallForVarietyDeferred(sort: ResponseForLookUps)  {

    // Varieties load by the chosen sort's key; errors clear loading and show a popup without
    // setting the error state.
    procurementViewModel.apiCallForVarietyLookUp(
        requestForVariety = sort.key,
        context = mActivity,
        onLoading = { showErrorOrLoading(false, isLoading = false) },
        onError = { message ->
            showErrorOrLoading(false, isLoading = false)
            PopupUtils(requireContext()).showErrorPopupWithCallback(
                message = "Failed to load varieties: $message"
            )
        }

    )
}
