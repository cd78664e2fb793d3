/*
 * Holds from and to dates as plain strings, compared by value.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class GunnyMovListReq(
    val fromDate: String,
    val toDate: String
)
