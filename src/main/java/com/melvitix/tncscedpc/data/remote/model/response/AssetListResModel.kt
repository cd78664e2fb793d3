/*
 * One asset entry; all three counts are nullable, so readers must handle missing values.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class AssetListResModel(
    val id: Int,
    val assetName: String,
    val totalCount: Int?,
    val availableCount: Int?,
    val receiverAcknowledged: Int?
)
