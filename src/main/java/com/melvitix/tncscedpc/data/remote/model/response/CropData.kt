/*
 * Describes one crop record. Every field is nullable and defaults to null, so the object can be
 * built with any subset of values or with none.
 */
package com.melvitix.tncscedpc.data.remote.model.response

/**
 * Extent is held twice, as text in crop_extent and as a Double in crop_extent_acre; nothing here
 * converts one into the other.
 */
data class CropData(
    val crop_type: String? = null,
    val crop_id: String? = null,
    val crop_name: String? = null,
    val crop_extent: String? = null,
    val irrigation_source: String? = null,
    val expected_sown_date: String? = null,
    val expected_harvest_date: String? = null,
    val classification_name: String? = null,
    val tamil_vernacular_name: String? = null,
    val scientific_names: String? = null,
    val season: String? = null,
    val year: String? = null,
    val surveyNumber: String? = null,
    val subDivisionNumber: String? = null,
    val crop_extent_acre: Double? = null
)
