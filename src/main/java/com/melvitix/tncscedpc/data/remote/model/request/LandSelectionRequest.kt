/*
 * Groups DPC, farmer and product ids with a mutable list of selected land ids.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class LandSelectionRequest(
    val dpcId: Int, val farmerId: Int, val landId: MutableList<Int>, val productId: Int
)
