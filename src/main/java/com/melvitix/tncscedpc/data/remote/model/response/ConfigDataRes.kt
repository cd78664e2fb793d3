/*
 * One configuration entry: key, current and default value, UI visibility and edit flags, and a
 * regEx string.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ConfigDataRes(
        val key: String,
    val description: String,
    val value: String,
    val defaultValue: String,
    val isVisibleInUi: Boolean,
    val canEdit: Boolean,
    val regEx: String
)
