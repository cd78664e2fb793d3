/*
 * Hides the fragment's loading state, then shows the message in an error popup whose callback
 * clears the text of every field in textInputEditTexts.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import com.melvitix.tncscedpc.apputils.PopupUtils

class OtpErrorPopup(private val fragment: OtpFarmerFragment, private val message: String) {

    fun show() {
        fragment.showLoading(false)
        val popupUtils = PopupUtils(fragment.mContext)
        popupUtils.showErrorPopupWithCallback(message) {
            fragment.textInputEditTexts.forEach { it.text?.clear() }
        }
    }
}
