/*
 * Request body holding the single id sent for the asset acknowledgement list.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class AssetAcknowledgementListReqModel
    (
    val id: Int
)
