/*
 * Immutable holder of four non-null strings; equality compares all four fields.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class VerifyFarmerMo(
        val mobileNo: String,
        val captchaId: String,
        val captcha: String,
        val fcmToken: String
)
