/*
 * Holds one app version record with its URL, description, critical-update flag and appType.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class AppVersionResModel(
    val id: Long,
    val version: String,
    val appUrl: String,
    val description: String,
    val isCriticalUpdate:Boolean,
    val appType: Long
)
