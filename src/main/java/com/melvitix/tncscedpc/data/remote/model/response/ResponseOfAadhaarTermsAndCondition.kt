/*
 * Holds one keyed entry: its description, current and default values, visibility and edit flags,
 * and a regex.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ResponseOfAadhaarTermsAndCondition(
    val key: String,
    val description: String,
    val value: String,
    val defaultValue: String,
    val isVisibleInUi: Boolean,
    val canEdit: Boolean,
    val regEx: String
)
