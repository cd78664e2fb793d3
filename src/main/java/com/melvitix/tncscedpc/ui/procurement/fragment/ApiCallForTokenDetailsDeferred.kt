package com.melvitix.tncscedpc.ui.procurement.fragment

private suspend fun ProcurementFragment.apiCallForTokenDetailsDeferred(tokenId: Int)  {


    // Errors only switch to the error state; no popup is shown.
    procurementViewModel.apiCallForTokenDetails(
        requestForUserId = tokenId,
        context = mActivity,
        onLoading = { showErrorOrLoading(false, isLoading = false) },
        onError = { showErrorOrLoading(true, isLoading = false) }
    )
}
