/*
 * Immutable result holding a status flag and an accessToken string.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ResponseData(
    val status: Boolean,
    val accessToken: String
)
