/*
 * Loads details for one token id via the view model; failure only sets the error state and shows
 * no popup.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

internal suspend fun ProcurementFragment.apiCallForTokenDetailsDeferred(tokenId: Int)  {


    procurementViewModel.apiCallForTokenDetails(
        tokenId = tokenId,
        context = mActivity,
        onSuccess = { showErrorOrLoading(false, showLoading = false) },
        onFailure = { showErrorOrLoading(true, showLoading = false) }
    )
}
