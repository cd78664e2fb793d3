/*
 * Immutable record of one loadman wage line with day-in, day-out, bag count and amount.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ResponseOfLoadManPaymentDetails(
    val id: Int,
    val dayIn: String,
    val dayOut: String,
    val loadmanWagesId: Int,
    val loadmanWages: String,
    val noOfBags: Int,
    val amount: Int
)
