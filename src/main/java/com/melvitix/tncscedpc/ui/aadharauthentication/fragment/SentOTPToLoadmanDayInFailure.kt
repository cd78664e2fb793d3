/*
 * Handles a loadman day-in OTP-send failure by hiding the loader and showing message in an error
 * popup.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils

internal fun OtpFarmerFragment.sentOTPToLoadmanDayInFailure(message: String) {
    showLoading(false)
    val mPopupUtils = PopupUtils(mContext)
    mPopupUtils.showErrorPopupWithCallback(
        message,
        listener = {
            for (ed in textInputEditTexts) {
                // Clearing waits for the popup callback, so the fields keep their text until then.
                ed.text?.clear()
            }
        }
    )
}
