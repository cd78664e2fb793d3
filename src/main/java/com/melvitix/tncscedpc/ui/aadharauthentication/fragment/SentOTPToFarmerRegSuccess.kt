/*
 * On a successful farmer-registration OTP send, hides the loader, shows a fixed success popup and
 * starts the countdown.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils

internal fun OtpFarmerFragment.sentOTPToFarmerRegSuccess(){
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
    // Runs right after the popup is shown, not from its callback.
    startCountdown()
}
