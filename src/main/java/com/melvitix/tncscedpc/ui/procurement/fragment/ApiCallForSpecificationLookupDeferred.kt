package com.melvitix.tncscedpc.ui.procurement.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils

private suspend fun ProcurementFragment.apiCallForSpecificationLookupDeferred() {

    // On error, a popup shows the message and then the error state is set.
    procurementViewModel.apiCallForSpecificationLookUp(
        context = mActivity,
        onLoading = { showErrorOrLoading(false, isLoading = false) },
        onError = { message ->
            PopupUtils(requireContext()).showErrorPopupWithCallback(
                message = message
            )
            showErrorOrLoading(true, isLoading = false)
        })

}
