/*
 * Immutable record of one loadman entry with code, name, contact number and day-in value.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ResponseOfLoadManDayOutGetListModel(
    val id: Long,
    val loadmanCode: String,
    val loadmanName: String,
    val mobileNo: String,
    val uuid: String,
    val dayIn: String
)
