/*
 * Holds one set of yes/no permission flags under an integer id, covering actions such as add,
 * edit, view, delete, approve, reject and send back.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ControlAccess(
    val id: Int,
    val canAdd: Boolean,
    val canEdit: Boolean,
    val canView: Boolean,
    val canDelete: Boolean,
    val canDeActivate: Boolean,
    val canActivate: Boolean,
    val canReset: Boolean,
    val canHistory: Boolean,
    val canDownload: Boolean,
    val canApprove: Boolean,
    val canReject: Boolean,
    val canSendBack: Boolean
)
