/*
 * Holds a string payload and a registered type that may be null.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class RequestVerifyOTPForFarmerWithEncryption(
    val data: String,
    val registeredType : Int?
)
