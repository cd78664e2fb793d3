/*
 * Reports an OTP-send failure for farmer registration by hiding the loader and showing failureMsg
 * in an error popup.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils

internal fun OtpFarmerFragment.sentOTPToFarmerRegFailure(failureMsg: String){
    showLoading(false)
    val mPopupUtils = PopupUtils(mContext)
    mPopupUtils.showErrorPopupWithCallback(
        failureMsg,
        listener = {
            for (ed in textInputEditTexts) {
                // This runs inside the popup callback, not at once, so fields keep their text
                // until it fires.
                ed.text?.clear()
            }
        }
    )
}
