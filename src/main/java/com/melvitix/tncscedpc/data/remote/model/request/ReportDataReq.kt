/*
 * Describes a report query by reference number, id, date range and integer codes for report,
 * download and language type.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class ReportDataReq(
    val refNo: String,
    val id: Int,
    val startDate: String,
    val endDate: String,
    val reportType: Int,
    val downloadType: Int,
    val languageType : Int,
    val receiptType: String? = null,
    val typeOfCopy: String? = null

)
