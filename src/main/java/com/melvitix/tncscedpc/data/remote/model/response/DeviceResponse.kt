package com.melvitix.tncscedpc.data.remote.model.response

/**
 * value is nullable, so callers must handle null even when isSuccess is true.
 */
data class DeviceResponse(
    val value: DeviceDetailResponse?,
    val isSuccess: Boolean,
    val failures: List<String>,
    val exception: String?,
    val hasException: Boolean,
    val internalFailure: String?,
    val htmlFormattedFailures: String?
) {
    // PascalCase name read by SplashActivity; Gson skips it (no backing field), so the JSON stays lowerCamel.
    @get:JvmName("getPascalHtmlFormattedFailures") val HtmlFormattedFailures: String? get() = htmlFormattedFailures
}
