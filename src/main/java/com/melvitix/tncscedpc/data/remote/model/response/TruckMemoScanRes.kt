/*
 * Holds one gunny entry tied to a truck memo and purchase: its QR code, name, movement id and
 * integer weight.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class TruckMemoScanRes(
    val id:Int,
    val gunnyQrCode:String,
    val gunnyName:String,
    val gunnyMovementId:Int,
    val purchaseId:Int,
    val weight:Int,
    val truckMemoId:Int,
)
