/*
 * One scanned gunny bag: its QR code, name, weight and its movement, purchase and truck memo ids.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class GunnyBagScanPost(
    val id: Int,
    val gunnyQrCode: String,
    val gunnyName: String,
    val gunnyMovementId: Int,
    val purchaseId: Int,
    val weight: Int,
    val truckMemoId: Int
)
