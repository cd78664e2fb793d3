/*
 * One gunny item: its QR code, name, id and weight.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ResponseOfGunnyList(
    val gunnyQrCode: String,
    val gunnyName: String,
    val id: String,
    val weight: Double
)
