/*
 * Immutable request model of a farmer record that nests a list of land entries, each with its own
 * list of attachment strings; both are data classes, so equality and copy come from constructor
 * properties.
 */
package com.melvitix.tncscedpc.data.remote.model.request

/**
 * Omitted address, pincode, timestamp and token fields default to empty strings and id to 0;
 * noOfLands is not tied to landViewModels' size.
 */
data class RequestOfFarmerStoreGrain(
    val farmerName: String,
    val fathersName: String,
    val presentAddress: String = "",
    val permanentAddress: String = "",
    val pincode: String = "",
    val mobileNo: String,
    val alternateMobileNo: String,
    val genderType: Int,
    val noOfLands: Int,
    val isEkycVerified: Boolean,
    val registeredTs: String = "",
    val uuid: String,
    val grainsId: String,
    val id: Int = 0,
    val landViewModels: List<RequestOfFarmerLandDataStoreGrain>,
    val casteName: String,
    val villageLgdCode: String,
    val fcmToken: String = "",
    val dob: String,
    val RegisteredType: Int,
) {
    /**
     * Land entry where id defaults to 0, landType to 1 and productName to an empty string; all
     * other properties must be supplied.
     */
    data class RequestOfFarmerLandDataStoreGrain(
        val id: Int = 0,
        val areaOfLand: Double,
        val surveyNo: Int,
        val subDivsion: String,
        val landLordName: String,
        val landUsage: Double,
        val landType: Int = 1,
        val villageName: String,
        val productName: String = "",
        val landTypeName: String,
        val landAttachmentViewModel: List<String>,
    )
}
