/*
 * Holds one land record as a Kotlin data class: owner, survey, area, usage, village, farmer and
 * lease dates, plus two attachment lists, land and lease, which share the nested attachment type.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class RequestForSendBackForApproval(
    val id: Int,
    val areaOfLand: Double,
    val isSendToVao: Boolean,
    val landLordName: String,
    val landType: Int,
    val surveyNo: Int,
    val subDivsion: String,
    val landUsage: Double,
    val villageId: Int,
    val farmerId: Int,
    val landAttachmentViewModel:List<RequestForSendBackLandAttachment>,
    val leaseStartDate: String,
    val leaseEndDate: String,
    val leaseAttachmentViewModel:List<RequestForSendBackLandAttachment>
) {
    /**
     * Each attachment carries its file contents inline as a Base64 string, beside a filename and
     * integer type codes.
     */
    data class RequestForSendBackLandAttachment(
        val id: Int,
        val attachmentFilename: String,
        val attachmentType: Int,
        val fileType: Int,
        val base64String: String
    )
}
