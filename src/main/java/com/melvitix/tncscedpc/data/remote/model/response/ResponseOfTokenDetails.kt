/*
 * Holds one token record from the remote response, pairing each ID (farmer, DPC, product, variety,
 * season, lands) with its display name, and carrying bag counts and procurement status. The nested
 * land model supplies the entries of landViewModel. farmerCode and mobileNo may be null.
 * procurementTokenId falls back to 0 when a constructor call omits it.
 */
package com.melvitix.tncscedpc.data.remote.model.response

/**
 * ResponseModel
 */
data class ResponseOfTokenDetails(
    val id:Int,
    val requestedType:String,
    val entryTs: String,
    val tokenDate: String,
    val tokenNo:String,
    val dpcId: Int,
    val farmerId:Int,
    val landId:List<Int>,
    val productId:Int,
    val varietyId: Int,
    val seasonId:Int,
    val farmerName:String,
    val productName: String,
    val dpcName:String,
    val varietyName:String,
    val seasonName:String,
    val landViewModel: List<LandDetailModelOfToken>,
    val noofBags: Int,
    val noofProcuredBags:Int,
    val procurementStatusType:Int,
    val procurementStatusTypeName: String,
    val requestedTypeName:String,
    val farmerCode: String?,
    val mobileNo: String?,
    val procurementTokenId: Int = 0,
    ) {

    /**
     * Describes one land on the token, with area, usage, expected yield, location names and a bag
     * limit. landType is nullable, but landTypeName is not.
     */
    data class LandDetailModelOfToken(
        val id:Int,
        val farmerName:String,
        val subDivsion: String,
        val landType: Int?,
        val landTypeName: String,
        val expectedYield: Double,
        val landUsage: Double,
        val areaOfLand: Double,
        val surveyNo: String,
        val regionName: String,
        val unitName: String,
        val talukName: String,
        val blockName: String,
        val villageName: String,
        val maximumNoOfBags: Int
    )

}
