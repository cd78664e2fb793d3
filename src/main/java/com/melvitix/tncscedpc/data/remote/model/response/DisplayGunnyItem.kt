/*
 * Pairs a gunny name with its QR code. The id defaults to -1 and the timestamp to 0L when they are
 * not given.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class DisplayGunnyItem(
   val  id: Int = -1,
    val gunnyName: String,
    val gunnyQrCode: String,
    val timestamp: Long = 0L
)
