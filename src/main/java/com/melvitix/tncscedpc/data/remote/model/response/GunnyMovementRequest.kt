/*
 * Groups the from and to storage location ids, a total bag count, an id and per-type bag lines.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class GunnyMovementRequest(
    val fromStorageLocationId: Int,
    val toStorageLocationId: Int,
    val noOfBags: Int,
    val id: Int,
    val gunnyMovementDetails: List<GunnyMovementWithoutScanDetail>
)
