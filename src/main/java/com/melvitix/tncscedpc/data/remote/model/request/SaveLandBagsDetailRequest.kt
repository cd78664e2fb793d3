/*
 * Ties a land id and a purchase id to a count of bags.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class SaveLandBagsDetailRequest (
    val landId: Long,
    val purchaseId: Long,
    val noOfBags: Int,
)
