/*
 * Describes one menu entry as a tree node: submenu nests child entries of the same type, and
 * parentId may be null.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class MenuResModel(
    val id: Int,
    val parentId: Int?,
    val path: String,
    val title: String,
    val icon: String,
    val className: String,
    val badge: String,
    val badgeClass: String,
    val sequenceNo: Int,
    val controlAccess: ControlAccess,
    val submenu: List<MenuResModel>,
    val visible: Boolean,
    val externalLink: Boolean
)
