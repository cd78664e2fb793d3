/*
 * Request body recording one employee's acknowledgement, role and remarks for an allocation.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class AssetAcknowledgementReqModel(
    val allocationId: Int,
    val employeeId: Int,
    val role: String,
    val acknowledged: Boolean,
    val remarks: String
)
