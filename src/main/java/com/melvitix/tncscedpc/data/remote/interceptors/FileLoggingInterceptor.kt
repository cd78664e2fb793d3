/*
 * Logs each OkHttp request and its response through Timber at debug level under one tag, then
 * returns the response unchanged. The request's method, URL, headers and body are captured before
 * chain.proceed, and the response's code, headers, length and body after it. Both texts are
 * printed only after the response has arrived, so a request that throws in proceed leaves no log
 * here. Bodies are decoded with the Content-Type charset, or UTF-8 when none is given, and cut by
 * truncate to MAX_LOG_LENGTH characters.
 */
package com.melvitix.tncscedpc.data.remote.interceptors

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import timber.log.Timber

public class FileLoggingInterceptor : Interceptor {

    private val TAG = "FileLoggingInterceptor"

    // Maximum characters to log
    private val MAX_LOG_LENGTH = 5_000

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        // Log request
        val requestLog = buildString {
            append("Request:\n")
            append("Method: ${request.method}\n")
            append("URL: ${request.url}\n")
            append("Headers: ${request.headers}\n")
            request.body?.let { body ->
                val buffer = Buffer()
                // Copies the request body into a local buffer for decoding; the same request
                // object is then passed to chain.proceed.
                body.writeTo(buffer)
                val mediaType = body.contentType()
                // The charset named in Content-Type wins; UTF-8 is used when there is no content
                // type or it names no charset.
                val charset: Charset = mediaType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                append("Body: ${truncate(buffer.readString(charset))}\n")
            }
        }

        // Proceed with request
        val response: Response = chain.proceed(request)

        // Build response log
        val responseLog = buildString {
            append("Response:-----------***************************************----------\n")
            append("ResponseCode: ${response.code}\n")
            append("ResponseHeaders: ${response.headers}\n")
            append("ContentLength: ${response.body?.contentLength()}\n")

            // Safely try to read response body
            val responseBody = response.body
            // A length of 0 means no body, and -1 means the length is unknown, as with a chunked
            // response; both skip reading and log a placeholder instead.
            if (responseBody != null && responseBody.contentLength() != 0L && responseBody.contentLength() != -1L) {
                try {
                    val source = responseBody.source()
                    // Makes the source load the whole body into its buffer before it is decoded.
                    source.request(Long.MAX_VALUE) // Buffer entire body
                    val buffer = source.buffer

                    val mediaType = responseBody.contentType()
                    val charset: Charset = mediaType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

                    val clonedBuffer = buffer.clone() // Read from a clone so the original buffer is left intact
                    val responseBodyString = clonedBuffer.readString(charset)
                    append("ResponseBody: ${truncate(responseBodyString)}\n")

                } catch (e: Exception) {
                    // A failed read is logged as an error and noted in the log text, but the
                    // response is still returned.
                    Timber.tag(TAG).e(e, "Failed to read response body (possibly closed or exhausted)")
                    append("ResponseBody: (failed to read - ${e.message})\n")
                }
            } else {
                append("ResponseBody: (empty or unknown length)\n")
            }
        }

        // Print logs
        Timber.tag(TAG).d("Req: $requestLog")
        Timber.tag(TAG).d("Res: $responseLog")

        return response
    }

    // Truncates long text to MAX_LOG_LENGTH characters
    private fun truncate(text: String): String {
        // A 6,000-character body becomes its first 5,000 characters followed by "...(truncated)";
        // text of 5,000 characters or fewer is returned as is.
        return if (text.length > MAX_LOG_LENGTH) {
            text.substring(0, MAX_LOG_LENGTH) + "...(truncated)"
        } else {
            text
        }
    }
}
