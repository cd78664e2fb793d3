/*
 * Generic envelope pairing a success flag with optional failure and exception details and a
 * nullable payload of type T; every other field defaults to null or false.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ApiResponse<T>(
    val isSuccess: Boolean,
    val failures: List<String>? = null,
    val htmlFormattedFailures: String? = null,
    val exception: Any? = null,
    val hasException: Boolean = false,
    val internalFailure: Any? = null,
    val responseType: String? = null,
    val responseData: T? = null,
    val validationErrors: String? = null
)
