/*
 * Immutable record of one loadman bill: reference number, generation time, amount, and an Int
 * payment status type with its name.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ResponseOfLoadManPaymentStatus(
    val id: Long,
    val loadmanId: Long,
    val loadmanCode: String,
    val loadmanName: String,
    val mobileNo: String,
    val refNo: String,
    val billGenTs: String,
    val amount: Int,
    val paymentStatusType: Int,
    val paymentStatusTypeName: String
)
