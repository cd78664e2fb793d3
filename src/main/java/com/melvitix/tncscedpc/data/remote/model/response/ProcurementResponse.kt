package com.melvitix.tncscedpc.data.remote.model.response

/**
 * Generic wrapper response for Procurement API endpoints.
 */
data class ProcurementResponse<T>(
    val value: T,
    val isSuccess: Boolean,
    val failures: List<String>,
    val exception: String?,
    val hasException: Boolean,
    val internalFailure: String?,
    val htmlFormattedFailures: String?
)
