/*
 * Wraps an optional Value result with a success flag, a failure list, HTML failure text and
 * exception details.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ResponseOfFarmerStoreGrains(
    val value: Value?,
    val isSuccess: Boolean,
    val failures: List<Any>,
    val htmlFormattedFailures: String?,
    val exception: Any?,
    val hasException: Boolean,
    val internalFailure: Any?
)
