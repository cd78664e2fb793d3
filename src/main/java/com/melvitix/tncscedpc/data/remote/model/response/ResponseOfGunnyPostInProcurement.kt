/*
 * A gunny record tied to a purchase, with nullable movement and truck memo ids.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ResponseOfGunnyPostInProcurement(
    val id: Int,
    val gunnyQrCode: String,
    val gunnyName: String,
    val gunnyMovementId: Int?,
    val purchaseId: Int,
    val weight: Double,
    val truckMemoId: Int?
)
