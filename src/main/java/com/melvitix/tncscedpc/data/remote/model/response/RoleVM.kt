/*
 * Holds one role with its wing and department, by name and id.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class RoleVM(
    val wing: String,
    val department: String,
    val name: String,
    val wingId: Int,
    val id: Int,
    val departmentId: Int
)
