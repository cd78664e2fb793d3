/*
 * One gunny item with its QR code, name and weight; the scan status defaults to null.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class GunnyScanItemRes(
    val id: Int,
    val gunnyQrCode: String,
    val gunnyName: String,
    val weight: Int,
    val gunnyScannedStatusType: Int? = null
)
