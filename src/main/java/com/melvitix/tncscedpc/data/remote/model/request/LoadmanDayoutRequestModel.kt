/*
 * Pairs a Long record id and an Int loadman wages id with a bag count.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class LoadmanDayoutRequestModel(
    val id: Long,
    val loadmanWagesId: Int,
    val noOfBags: Int
)
