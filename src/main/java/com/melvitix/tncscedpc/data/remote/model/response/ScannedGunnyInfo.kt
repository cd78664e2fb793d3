/*
 * Pairs a gunny's QR code text and name with its numeric id.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ScannedGunnyInfo(
    val id: Int,
    val gunnyQrCode: String,
    val gunnyName: String
)
