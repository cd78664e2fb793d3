/*
 * Carries one land record from a remote response, with location codes, survey numbers, Tamil and
 * English classification, soil, extent, tax and patta fields; it holds data only.
 */
package com.melvitix.tncscedpc.data.remote.model.response

/**
 * Equality and copy span every field; the Any? fields need a type check before use.
 */
data class AReg(
    val districtCode: String,
    val talukCode: String,
    val villCode: String,
    val surveyNo: String,
    val subdivNo: String,
    val osurveyNo: String,
    val partInd: String,
    val govtPriCode: String,
    val govtPriTamil: String,
    val govtPriEng: String,
    val irrSource: Any?,
    val taxRate: Any?,
    val soilTypPri: Int,
    val soilTypSec: String,
    val soilClass: String,
    val taxHect: Double,
    val extHect: Double,
    val extAres: Double,
    val totTax: Double,
    val pattaNo: Int?,
    val poramboke: String,
    val remarks: String,
    val remarks1: String,
    val form8No: String,
    val form6No: String,
    val assessed: Boolean,
    val cultivable: Boolean,
    val updn_dt: String,
    val lcFlag: Any?,
    val deptName: Any?,
    val landTypeEng: String,
    val landTypeTamil: String
)
