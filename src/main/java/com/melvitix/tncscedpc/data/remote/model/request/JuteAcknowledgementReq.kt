/*
 * Holds a received quantity, vehicle id, remarks and record id as immutable values.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class JuteAcknowledgementReq(
    val receivedQty: Int,
    val vehicleId: Int,
    val remarks: String,
    val id: Int
)
