/*
 * Holds one payment record linking a farmer to a token and a purchase, with the payment status
 * carried both as a numeric type and as a display name; no field is nullable.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ResponseForGettingPaymentList(
    val id: Int,
    val farmerId: Int,
    val farmerCode: String,
    val farmerName: String,
    val mobileNo: String,
    val tokenId: Int,
    val tokenNo: String,
    val purchaseId: Int,
    val purchaseTxnRefNo: String,
    val noOfBags: Int,
    val productId: Int,
    val productName: String,
    val purchaseTs: String,
    val paymentStatusType: Int,
    val paymentStatusTypeName: String,
    val paymentAmount: Double,
    val reason: String
)
