/*
 * Wraps a ResponseData payload with a response type string and a message string.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class Value(
    val responseType:String,
    val responseMessage:String,
    val responseData: ResponseData
)
