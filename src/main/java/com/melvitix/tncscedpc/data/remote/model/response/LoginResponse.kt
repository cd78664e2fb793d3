/*
 * Wraps a login reply as a type, a message and untyped data.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class LoginResponse(
    val responseType: String,
    val responseMessage: String,
    val responseData: Any
)
