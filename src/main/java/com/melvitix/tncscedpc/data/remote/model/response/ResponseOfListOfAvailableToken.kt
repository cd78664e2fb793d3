/*
 * Immutable record of one token entry, pairing farmer and product details with an Int status type,
 * its name field and a QR string.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ResponseOfListOfAvailableToken(
    val id: Int,
    val farmerId: Int,
    val farmerName: String,
    val farmerCode: String,
    val tokenDate: String,
    val tokenNo: String,
    val productName: String,
    val noofBags: Int,
    val mobileNo: String,
    val procurementStatusType: Int,
    val procurementStatusTypeName: String,
    val qr: String,
    val uuid: String
)
