/*
 * Carries movement, location and gunny type ids, a bag count, remarks and a stack number, all
 * non-null and immutable.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class GunnyAcknowledgementRequest(
    val gunnyMovementId: Int,
    val fromStorageLocationId: Int,
    val toStorageLocationId: Int,
    val gunnyTypeDetailId: Int,
    val noOfBags: Int,
    val remarks: String,
    val stackNo: String
)
