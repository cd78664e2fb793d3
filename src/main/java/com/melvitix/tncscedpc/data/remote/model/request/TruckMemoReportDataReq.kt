/*
 * Bundles an id, three integer type codes and two string fields, receiptType and typeOfCopy.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class TruckMemoReportDataReq(
    val id : Int,
    val reportType : Int,
    val downloadType : Int,
    val languageType : Int,
    val receiptType : String,
    val typeOfCopy : String
)
