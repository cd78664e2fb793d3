/*
 * Carries one employee's IDs, names, location and unit codes, user level and RoleVM role as a
 * single immutable value, plus two Long fields, iat and exp.
 */
package com.melvitix.tncscedpc.data.remote.model.response

/**
 * Every parameter is non-null with no default, so all twenty-one fields must be supplied to build
 * an instance.
 */
data class EmployeeToken(
    val EMP_TALUK_ID: Int,
    val UNIT_ID: Int,
    val EMP_STORAGE_LOCATION_ID: Int,
    val EMP_REGION: String,
    val EMP_OFFICE_UNIT_ID: Int,
    val EMP_USER_LEVEL: Int,
    val USER_ID: Int,
    val EMP_BLOCK_ID: Int,
    val FACE_VERIFIED: String,
    val USER_NAME: String,
    val EMP_VILLAGE_ID: Int,
    val ROLE: RoleVM,
    val EMP_REGION_ID: Int,
    val EMP_NAME: String,
    val EMP_USER_OFFICE_TYPE: Int,
    val EMP_ID: Int,
    val UNIT_NAME: String,
    val EMP_USER_LEVEL_ID: Int,
    val EMP_USER_LEVEL_NAME: String,
    val iat: Long,
    val exp: Long
)
