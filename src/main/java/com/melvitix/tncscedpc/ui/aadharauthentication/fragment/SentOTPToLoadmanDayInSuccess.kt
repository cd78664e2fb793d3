/*
 * Handles a loadman day-in OTP-send success by hiding the loader and showing the fixed success
 * text, and clears the inputs through the popup callback.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils

internal fun OtpFarmerFragment.sentOTPToLoadmanDayInSuccess(){
    showLoading(false)
    val mPopupUtils = PopupUtils(mContext)
    mPopupUtils.showSuccessPopupWithCallback(
        "OTP sent successfully",
        listener = {
            for (ed in textInputEditTexts) {
                ed.text?.clear()
            }
        }
    )
    // Started immediately, whenever the popup callback fires.
    startCountdown()
}
