/*
 * Pairs an integer uid with a pin held as a String.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class MobileOtpReqModel(
     val uid: Int,
     val pin: String
)
