/*
 * Holds nullable string fields; every field except uid is a var and can be reassigned after
 * construction.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class DeviceDetailRequestModel (
    var manufacturer: String?,
    var model: String?,
    var versionName: String?,
    var osVersion: String?,
    var appVersion: String?,
    var currentDateTs: String?,
    var deviceId: String?,
    val uid: String?
)
