/*
 * Carries one QR code scan with its truck memo, product and variety ids, integer weight and scan
 * status code.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class TruckMemoScanReq(
    val truckMemoId:Int,
    val qrCode:String,
    val productId:Int,
    val varietyId:Int,
    val weight:Int,
    val gunnyScannedStatusType:Int ,
)
