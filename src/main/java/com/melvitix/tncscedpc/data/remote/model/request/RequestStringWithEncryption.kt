/*
 * Wraps one non-null string as the only field, named data.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class RequestStringWithEncryption(
    val data: String
)
