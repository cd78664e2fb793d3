/*
 * Immutable data holders that nest a farmer record, its lands and each land's file attachments
 * into one object tree: a farmer holds a list of lands, and each land holds two lists of
 * attachments. Being data classes, they get value-based equality, hashing and copy.
 */
package com.melvitix.tncscedpc.data.remote.model.request

/**
 * Only farmerCode, villageLgdCode, casteName, fcmToken and the three bank fields have defaults, so
 * every other property must be given at construction.
 */
data class RequestOfFarmerRegisterStore(
    val farmerCode: String? = null,
    val farmerName: String,
    val fathersName: String,
    val presentAddress: String,
    val permanentAddress: String,
    val pincode: String,
    val mobileNo: String,
    val alternateMobileNo: String,
    val genderType: Int,
    val casteId: Int?,
    val villageId: Int?,
    val registeredTs: String,
    val noOfLands: Int,
    val isEkycVerified: Boolean,
    val uuid: String,
    val grainsId: String,
    val id: Int,
    val landViewModels: List<RequestOfLandRegisterStore>,
    val villageLgdCode: String? = null,
    val casteName: String? = null,
    val fcmToken: String = "",
    val dateOfBirth: String,
    val registeredType: Int,
    val bankName: String? = "",
    val bankAccNo: String? = "",
    val ifscCode:String? = "",
) {
    /**
     * General attachments and lease attachments share one attachment type but are kept in separate
     * lists; leaseFromDate and leaseToDate default to null.
     */
    data class RequestOfLandRegisterStore(
        val id: Int,
        val farmerId: Int? = null,
        val landType: Int?,
        val areaOfLand: Double,
        val surveyNo: Int,
        val subDivsion: String,
        val landLordName: String,
        val landUsage: Double,
        val productId: Int? = null,
        val villageId: Int?,
        val talukId: Int?,
        val regionId: Int?,
        val productName: String? = null,
        val villageName: String? = null,
        val talukName: String? = null,
        val regionName: String? = null,
        val landTypeName: String? = null,
        val landAttachmentViewModel: List<RequestOfLandAttachmentRegister>,
        val isSendToVao: Boolean,
        val leaseFromDate: String? = null,
        val leaseToDate: String? = null,
        val landLeaseAttachmentViewModel: List<RequestOfLandAttachmentRegister>
    ){
        /**
         * The file's content travels as text in base64String, and id defaults to null.
         */
        data class RequestOfLandAttachmentRegister(
            val id: Int? = null,
            val attachmentFilename: String,
            val attachmentType: Int,
            val fileType: Int,
            val base64String: String
        )

    }
}
