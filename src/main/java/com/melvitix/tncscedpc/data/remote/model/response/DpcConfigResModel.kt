package com.melvitix.tncscedpc.data.remote.model.response

/**
 * Per-DPC switches: authentication modes, the bypass flag, whether the DPC is closed and whether
 * the season may be edited on a truck memo.
 */
data class DpcConfigResModel(
    val authBypassFlag: Boolean,
    val billClerkAuth: Boolean,
    val loadManAuth: Boolean,
    val farmerFingerAuth: Boolean,
    val farmerIrisAuth: Boolean,
    val farmerFaceAuth: Boolean,
    val farmerOtpAuth: Boolean,
    val isDpcClosed: Boolean,
    val isSeasonEdit: Boolean
)
