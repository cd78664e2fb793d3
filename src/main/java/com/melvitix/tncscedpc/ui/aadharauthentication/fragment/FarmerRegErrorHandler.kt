/*
 * When run, hides the fragment's loading state and shows the given message in an error popup whose
 * callback empties every text input of the fragment.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils

internal class FarmerRegErrorHandler(
    private val fragment: OtpFarmerFragment,
    private val message: String
) : Runnable {
    override fun run() {
        fragment.showLoading(false)
        PopupUtils(fragment.mContext).showErrorPopupWithCallback(
            message,
            { fragment.textInputEditTexts.forEach { it.text?.clear() } }
        )
    }
}
