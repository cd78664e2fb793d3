/*
 * Gson fills the user id, name and role from the upper-case JSON keys; iat and exp are read from
 * keys matching their own names, both as Long.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import com.google.gson.annotations.SerializedName

data class UserToken(
    @SerializedName("USER_ID" ) val userId   : Int,
    @SerializedName("USER_NAME" ) val userName : String,
    @SerializedName("ROLE"      ) val role     : Role,
    val iat: Long,
    val exp:Long
)
