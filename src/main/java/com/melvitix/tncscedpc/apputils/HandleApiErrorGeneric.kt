package com.melvitix.tncscedpc.apputils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Generic handler for API error responses.
 *
 * @param T The type of the error response.
 * @param errorStr The raw error response string.
 * @param getMessage A function to extract the error message from the parsed response.
 * @param onFailure Callback invoked with the error message, or a default error if parsing fails.
 */
inline fun <reified T> handleApiErrorGeneric(
    errorStr: String?,
    getMessage: (T) -> String?,
    onFailure: (String) -> Unit
) {
    // Every path produces a non-empty message. Exceptions from Gson or from getMessage are turned
    // into text and never propagate.
    val errorMsg = try {
        if (!errorStr.isNullOrBlank()) {
            val gson = Gson()
            val errorResponse = gson.fromJson(errorStr, T::class.java)
            val message = getMessage(errorResponse)
            // A null or blank extracted message falls back to the generic text.
            message?.takeIf { it.isNotBlank() } ?: "Unknown server error"
        } else {
            "Empty error response from server"
        }
    } catch (e: JsonSyntaxException) {
        "Invalid JSON format in error response"
    } catch (e: Exception) {
        "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
    }
    // This call is outside the try, so any exception thrown by onFailure reaches the caller.
    onFailure(errorMsg)
}
