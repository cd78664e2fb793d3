/*
 * Immutable value pairing a purchase id with one QR code string and its weight.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class RequestStoreGunnyProcurement(
    val purchaseId: Int,
    val qrCode: String,
    val weight: Double
)
