/*
 * Holds the login status flag and the access token string.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class LoginSuccessData(
    val status: Boolean,
    val accessToken: String,
)
