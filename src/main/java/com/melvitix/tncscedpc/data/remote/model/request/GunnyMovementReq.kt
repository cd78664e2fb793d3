/*
 * Pairs a QR code with movement and storage location ids and a bag count.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class GunnyMovementReq(
    val id: Int,
    val gunnyMovementId: Int,
    val qrCode: String,
    val fromStorageLocationId: Int,
    val toStorageLocationId: Int,
    val noOfBags: Int
)
