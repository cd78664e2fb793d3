package com.melvitix.tncscedpc.data.remote.model.response

/**
 * isEdit is true while the DPC has no stored location yet.
 */
data class DpcLocationFlagViewModel(
    val isEdit: Boolean
)
