/*
 * Result of a gunny acknowledgement post, with a success flag, value and optional failure details.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class GunnyAckPostRes(
    val value: Int,
    val isSuccess: Boolean,
    val failures: List<String>?,
    val htmlFormattedFailures: String?,
    val exception: Any?,
    val hasException: Boolean,
    val internalFailure: Any?
)
