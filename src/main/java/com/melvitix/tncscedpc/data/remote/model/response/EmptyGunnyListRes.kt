/*
 * Describes one gunny type by its ID, full and short names, and three separate Int bag counts.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class EmptyGunnyListRes(
    val gunnyTypeDetailsId: Int,
    val gunnyName: String,
    val gunnyShortName: String,
    val gunnyBagsCount: Int,
    val gunnyReceivedBagsCount: Int,
    val gunnyUsedBagsCount: Int
)
