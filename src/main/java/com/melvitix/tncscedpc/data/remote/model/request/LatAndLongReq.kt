package com.melvitix.tncscedpc.data.remote.model.request

/**
 * Current position sent for the DPC location check.
 */
data class LatAndLongReq(
    val lat: Double,
    val lng: Double
)
