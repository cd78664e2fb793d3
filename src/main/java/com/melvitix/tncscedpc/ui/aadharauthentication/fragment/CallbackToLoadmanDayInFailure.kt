/*
 * Hides the loader and shows the failure message in an error popup whose callback clears the input
 * fields.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils

internal fun OtpFarmerFragment.callbackToLoadmanDayInFailure(message: String){
    showLoading(false)
    val mPopupUtils = PopupUtils(mContext)
    mPopupUtils.showErrorPopupWithCallback(
        message,
        listener = {
            for (ed in textInputEditTexts) {
                // The safe call skips any field whose text is null.
                ed.text?.clear()
            }
        }
    )
}
