/*
 * Holds a dpcid with latitude and longitude, which are var and can change after construction, plus
 * a read-only attachment list.
 */
package com.melvitix.tncscedpc.data.remote.model.request

import com.melvitix.tncscedpc.data.remote.model.response.DPCAttachmentDetails

data class UpdateLatAndLongViewModel(
    var dpcid : Int,
    var latitude : Double,
    var longitude : Double,
    val attachment: List<DPCAttachmentDetails>,
)
