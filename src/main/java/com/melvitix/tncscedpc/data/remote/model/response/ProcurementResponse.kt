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
) {
    // PascalCase names read by SplashActivity; Gson skips them (no backing field), so the JSON stays lowerCamel.
    @get:JvmName("getPascalHtmlFormattedFailures") val HtmlFormattedFailures: String? get() = htmlFormattedFailures
    @get:JvmName("getPascalFailures") val Failures: List<String> get() = failures
}
