/*
 * Holds a farmer's details as nested data classes: the farmer record carries its lands in
 * landViewModel, and each land carries optional lists of attachment records for the land itself
 * and for its lease. Every field is a primary-constructor property, so data-class equality,
 * hashing, toString and copy cover all of them, and nothing is computed or validated here.
 */
package com.melvitix.tncscedpc.data.remote.model.response

/**
 * Only bankAccNo, ifscCode and bankName have defaults, so a caller may omit those three, which
 * then hold an empty string; they can still be set to null. Every other field must be passed, and
 * landViewModel cannot be null, though it may be an empty list.
 */
data class ResponseForFarmerManagementFarmerDetails(
    var id: Int,
    var farmerCode: String,
    var farmerName: String,
    var fathersName: String,
    var presentAddress: String,
    var permanentAddress: String,
    var pincode: String,
    var dateOfBirth: String,
    var mobileNo: String,
    var alternateMobileNo: String,
    var genderType: Int,
    var casteId: Int,
    var regionId: Int,
    var talukId: Int,
    var villageId: Int,
    var registeredTs: String,
    var noOfLands: Int,
    var isEkycVerified: Boolean,
    var uuid: String,
    var grainsId: String,
    var genderTypeName: String,
    var casteName: String,
    var regionName: String,
    var talukName: String,
    var villageName: String,
    var age: Int,
    var bankAccNo: String? ="",
    var ifscCode: String? ="",
    var bankName: String? ="",
    var landViewModel: List<FarmerManagementLandDetails>,
) {

    // Land Details
    data class FarmerManagementLandDetails(
        var id: Int,
        var farmerId: Int,
        var landType: Int,
        var areaOfLand: Double,
        var surveyNo: Int,
        var subDivsion: String,
        var landLordName: String,
        var landUsage: Double,
        var expectedYield: Double?,
        var villageId: Int,
        var talukId: Int,
        var regionId: Int,
        var villageName: String,
        var talukName: String,
        var regionName: String,
        var landTypeName: String,
        var isVaoApproved: Boolean?,
        var isProcured: Boolean?,
        var isSendToVao: Boolean?,
        var vaoApprovalStatusType: Int?,
        var vaoApprovalStatusTypeName: String?,
        val vaoRemarks: String?,
        var landAttachmentViewModel: List<FarmerManagementLandAttachmentDetails>?,
        var  leaseFromDate: String?,
        var  leaseToDate: String?,
        var landLeaseAttachmentViewModel: List<FarmerManagementLandAttachmentDetails>?,
    ) {

        // Land Attachment Details
        data class FarmerManagementLandAttachmentDetails(
            var id: Int,
            var attachmentFilename: String,
            var attachmentType: Int,
            var fileType: Int,
            var base64String: String?,
        )
    }
}
