/*
 * Holds one payment record with its quantities, amounts, quality cuts, status text and the related
 * land entries, each of which can carry attached files. The outer class nests the land class,
 * which nests the attachment class. Because none of them is marked inner, each nested class can be
 * built on its own, without a reference to an enclosing instance.
 */
package com.melvitix.tncscedpc.data.remote.model.response

/**
 * Only id is non-null. Every other property is nullable, so readers must handle absent values, and
 * landViewModels may be null rather than an empty list. As a data class, its equality and hashCode
 * compare every constructor property, including the nested land list.
 */
data class ResponseForGettingPaymentDetails(
    val id: Long,
    val purchaseTxnRefNo: String?,
    val purchaseTs: String?,
    val totalQty: Double?,
    val mspAmount: Double?,
    val incentiveAmount: Double?,
    val rateCutAmount: Double?,
    val paymentAmount: Double?,
    val dpcDeviceId: Long?,
    val dpcId: Long?,
    val farmerId: Long?,
    val mobileNo: String?,
    val seasonId: Long?,
    val procurementTokenId: Long?,
    val authTxnType: Int?,
    val lotNo: String?,
    val isIncentiveEligible: Boolean?,
    val spillageQty: Double?,
    val latitude: Double?,
    val longitude: Double?,
    val moisturePercentage: Double?,
    val amountPerQtl: Double?,
    val moistureCut: Double?,
    val noOfBags: Int?,
    val productId: Long?,
    val varietyId: Long?,
    val organic: Double?,
    val inOrganic: Double?,
    val ddsW: Double?,
    val iss: Double?,
    val admix: Double?,
    val procurementRateId: Long?,
    val organicCut: Double?,
    val inorganicCut: Double?,
    val ddswCut: Double?,
    val issCut: Double?,
    val dpcName: String?,
    val serialNo: String?,
    val farmerName: String?,
    val seasonName: String?,
    val productName: String?,
    val varietyName: String?,
    val authTxnTypeName: String?,
    val paymentStatusTypeText: String?,
    val paymentStatusType: Int?,
    val sendToBankDate: String?,
    val acknowledgedDate: String?,
    val ackReferenceNo: String?,
    val tokenNo: String?,
    val tokenDate: String?,
    val tokenCreatedDate: String?,
    val landViewModels: List<PaymentLandDetails>?,
    val moistureSpecificationType: Int?,
    val procurementByUuid: String?,
    val procurementByName: String?,
    val procurementByRelationship: String?,
    val ratePerQtl: Int?
) {
    // One entry of landViewModels. As in the outer class, only id is non-null, and
    // landAttachmentViewModel may be null.
    data class PaymentLandDetails(
        val id: Long,
        val farmerId: Long?,
        val landType: Int?,
        val areaOfLand: Double?,
        val surveyNo: Int?,
        val subDivsion: String?,
        val landLordName: String?,
        val landUsage: Double?,
        val expectedYield: Double?,
        val villageId: Long?,
        val blockId: Long?,
        val talukId: Long?,
        val regionId: Long?,
        val villageName: String?,
        val blockName: String?,
        val talukName: String?,
        val regionName: String?,
        val landTypeName: String?,
        val isVaoApproved: Boolean?,
        val isProcured: Boolean?,
        val isSendToVao: Boolean?,
        val vaoApprovalStatusType: Int?,
        val vaoApprovalStatusTypeName: String?,
        val vaoRemarks: String?,
        val landAttachmentViewModel: List<PaymentLandAttachDetails>?
    ) {
        /**
         * One attachment of a land entry. Unlike the two enclosing classes, every property here is
         * nullable, including id.
         */
        data class PaymentLandAttachDetails(
            val id: Long?,
            val attachmentFilename: String?,
            val attachmentType: Int?,
            val fileType: Int?,
            val base64String: String?
        )
    }
}
