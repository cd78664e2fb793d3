/*
 * Carries one device record, with a name and an id for each level from region down to village.
 * DeviceResponse.value holds it and may be null.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class DeviceDetailResponse(
    val dpcDeviceId: Int,
    val dpcId: Int,
    val dpcCode: String,
    val dpcName: String,
    val storageLocationId: Int,
    val regionName: String,
    val regionId: Int,
    val unitName: String,
    val unitId: Int,
    val talukName: String,
    val talukId: Int,
    val blockName: String,
    val blockId: Int,
    val villageName: String,
    val villageId: Int
)
