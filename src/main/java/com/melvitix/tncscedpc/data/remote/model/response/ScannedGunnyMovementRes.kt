/*
 * Records a bag movement between two storage location ids, listing each scanned gunny.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ScannedGunnyMovementRes(
    val id: Int,
    val fromStorageLocationId: Int,
    val toStorageLocationId: Int,
    val noOfBags: Int,
    val scannedGunnyInfoViewModel: List<ScannedGunnyInfo>
)
