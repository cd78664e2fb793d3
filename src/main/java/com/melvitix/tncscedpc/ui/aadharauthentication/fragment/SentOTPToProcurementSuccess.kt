/*
 * On a procurement OTP-send success, hides the loader, shows a success popup whose callback clears
 * the inputs, and starts the countdown.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils

internal fun OtpFarmerFragment.sentOTPToProcurementSuccess(){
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
    // Called once the popup is requested, outside its callback.
    startCountdown()
}
