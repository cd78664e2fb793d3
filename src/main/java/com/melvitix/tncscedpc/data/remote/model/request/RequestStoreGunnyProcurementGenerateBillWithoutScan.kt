/*
 * Immutable value holding purchase id, gunnyTypeDetailId, bag count and total quantity, with no QR
 * code field.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class RequestStoreGunnyProcurementGenerateBillWithoutScan(
    val purchaseId: Int,
    val gunnyTypeDetailId: Int,
    val noOfBags: Int,
    val totalQty: Double
)
