/*
 * Pairs an integer ekycRequestType with a string payload; neither may be null.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class RequestStringWithEncryptionForAttendance (
    val ekycRequestType : Int,
    val data : String,
)
