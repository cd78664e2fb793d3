/*
 * Request body pairing an entered auth PIN with a numeric token id.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class AuthPinRequest(
    val authPin: String,
    val tokenId: Int
)
