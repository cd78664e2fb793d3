/*
 * On a loadman day-out OTP-send success, stops the loader, shows the fixed success popup, then
 * starts the countdown.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils

internal fun OtpFarmerFragment.sentOTPToLoadmanDayoutSuccess(){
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
    // Does not wait for the popup callback, so the countdown can be running before the fields are
    // cleared.
    startCountdown()
}
