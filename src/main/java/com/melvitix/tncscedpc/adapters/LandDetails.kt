/*
 * Holds one land parcel's survey, subdivision, ownership, location and cultivated-land fields,
 * each kept as a String.
 */
package com.melvitix.tncscedpc.adapters

data class LandDetails(
    val survey_number: String,
    val sub_division_no: String,
    val sub_division_count: String,
    val ownership_type: String,
    val district: String,
    val taluk: String,
    val village: String,
    val cultivated_land: String
)
