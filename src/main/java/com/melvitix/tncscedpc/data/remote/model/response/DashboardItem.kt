/*
 * Holds one dashboard entry: a title, an Int icon and a path string.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class DashboardItem(
    val title: String,
    val icon: Int,
    val path: String
)
