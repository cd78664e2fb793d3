/*
 * Handles a loadman day-out OTP-send failure by hiding the loader and showing message in an error
 * popup.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils

internal fun OtpFarmerFragment.sentOTPToLoadmanDayoutFailure(message: String) {
    showLoading(false)
    val mPopupUtils = PopupUtils(mContext)
    mPopupUtils.showErrorPopupWithCallback(
        message,
        listener = {
            for (ed in textInputEditTexts) {
                // The safe call leaves fields with null text untouched.
                ed.text?.clear()
            }
        }
    )
}
