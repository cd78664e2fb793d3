/*
 * A labelled gunny count whose received count, used count and id may be null.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class GunnyItem(
    val label: String,
    val count: Int,
    val receivedCount: Int?,
    val usedCount: Int?,
    val id: Int?
)
