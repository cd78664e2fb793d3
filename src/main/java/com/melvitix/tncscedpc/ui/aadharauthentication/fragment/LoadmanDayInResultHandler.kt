/*
 * When run, clears the loading state, then finishes the activity with the load-man response only
 * when its resultCode is exactly "0". Any other code, null included, shows an Invalid OTP error
 * popup.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarBioVerifyLoadMan
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity

internal class LoadmanDayInResultHandler(
    private val fragment: OtpFarmerFragment,
    private val man: ResponseOfAadhaarBioVerifyLoadMan
) : Runnable {
    override fun run() {
        fragment.showLoading(false)
        if (man.resultCode == "0") {
            (fragment.requireActivity() as AadhaarAuthenticationActivity).finishWithResultForLoadMan(man)
        }else{
            PopupUtils(fragment.requireContext()).showErrorPopupWithCallback(
                "Invalid OTP."
            )
        }
    }
}
