/*
 * Holds one farmer record with its land count and eKYC flag, pairing numeric codes such as
 * genderType and vaoApprovalStatusType with display names; only alternateMobileNo and grainsId may
 * be null.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ResponseForFarmerManagementList(
    val id: Int,
    val farmerCode: String,
    val farmerName: String,
    val dateOfBirth: String,
    val mobileNo: String,
    val alternateMobileNo: String?,
    val genderType: Int,
    val registeredTs: String,
    val noOfLands: Int,
    val isEkycVerified: Boolean,
    val uuid: String,
    val grainsId: String?,
    val genderTypeName: String,
    val villageName: String,
    val vaoApprovalStatusType: Int,
    val vaoApprovalStatusTypeName: String,
)
