/*
 * When run, ends the fragment's loading state and routes an Aadhaar verification response. A
 * response carrying grains details finishes the activity with that response, and a non-zero result
 * code reports an invalid OTP. A zero code finishes with a passed authentication check when the
 * view model is in procurement mode, and otherwise asks whether to register a new farmer.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity

internal class FarmerRegResultHandler(
    private val fragment: OtpFarmerFragment,
    private val result: ResponseOfAadhaarVerification
) : Runnable {
    override fun run() {
        fragment.showLoading(false)
        // A non-null grainsIdResponse wins even when resultCode is not "0", because this test runs
        // before the result code is checked.
        if (result.grainsIdResponse != null) {
            (fragment.requireActivity() as AadhaarAuthenticationActivity).finishWithResult(result)
        } else if (result.resultCode != "0") {
            PopupUtils(fragment.mContext).showErrorPopupWithCallback(
                "Invalid OTP."
            )
        } else {
            if (fragment.viewModel.isFromProcurement)
                (fragment.requireActivity() as AadhaarAuthenticationActivity).finishWithAuthenticationCheck(
                    true
                )
            else {
                // Without grains details the user may still continue as a new farmer
                PopupUtils(fragment.mContext).showWarningAlertPopupWithOkAndCancelCallback(
                    "No Grains details available.",
                    "Do you want to register as new farmer?",
                    {
                        (fragment.requireActivity() as AadhaarAuthenticationActivity).finishWithResult(
                            result
                        )
                    },
                    {
                    }
                )

            }
        }
    }
}
