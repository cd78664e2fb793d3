package com.melvitix.tncscedpc.data.remote.model.request

/**
 * Body of the DPC login; the password is sent as typed.
 */
data class LoginRequestModel(
    val username: String,
    val password: String
)
