/*
 * Bundles a token's type, timestamps, related ids and bag count into one immutable value.
 */
package com.melvitix.tncscedpc.data.remote.model.response

/**
 * Only landId holds a list of ids; every other id is a single Int.
 */
data class TokenRequest(
    val requestedType: Int,
    val entryTs: String,
    val tokenDate: String,
    val dpcId: Int,
    val farmerId: Int,
    val productId: Int,
    val varietyId: Int,
    val landId: List<Int>,
    val noofBags: Int,
    val id: Int
)
