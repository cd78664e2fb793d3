/*
 * Pairs a gunny type detail id with the number of bags of that type.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class GunnyMovementWithoutScanDetail(val gunnyTypeDetailId: Int, val noOfBags : Int)
