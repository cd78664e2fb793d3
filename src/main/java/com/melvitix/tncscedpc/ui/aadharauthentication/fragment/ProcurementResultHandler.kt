/*
 * When run, turns off the loading state and checks a procurement verification response. A
 * resultCode equal to "0" finishes the activity with a passed authentication check, and every
 * other result code brings up an Invalid OTP error popup.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity

internal class ProcurementResultHandler(
    private val fragment: OtpFarmerFragment,
    private val result: ResponseOfAadhaarVerification
) : Runnable {
    override fun run() {
        fragment.showLoading(false)
        if (result.resultCode == "0") {
            (fragment.requireActivity() as AadhaarAuthenticationActivity).finishWithAuthenticationCheck(true)
        }else{
            PopupUtils(fragment.requireContext()).showErrorPopupWithCallback(
                 "Invalid OTP."
            )
        }
    }
}
