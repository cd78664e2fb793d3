/*
 * Maps the claims of a JWT payload's JSON onto Kotlin properties, using the Gson key names given
 * in each annotation.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON leaves a string claim null and
 * iat, nbf or exp at 0; names such as "user.id" match a literal key containing a dot, not a nested
 * object.
 */
data class JWTResponseModel(

    @SerializedName("sub")
    val sub: String ?= null,

    @SerializedName("jti")
    val jti: String ?= null,

    @SerializedName("iat")
    val iat: Long = 0,

    @SerializedName("user.id")
    val userId: String ?= null,

    @SerializedName("user.username")
    val username: String ?= null,

    @SerializedName("user.email")
    val email: String ?= null,

    @SerializedName("user.fullname")
    val fullname: String ?= null,

    @SerializedName("user.roleid")
    val roleId: String ?= null,

    @SerializedName("user.roletype")
    val roleType: String ?= null,

    @SerializedName("user.rolename")
    val roleName: String ?= null,

    @SerializedName("user.tickettypeid")
    val ticketTypeId: String ?= null,

    @SerializedName("user.mobileno")
    val mobileNo: String ?= null,

    @SerializedName("user.timezone")
    val timezone: String ?= null,

    @SerializedName("nbf")
    val nbf: Long = 0,

    @SerializedName("exp")
    val exp: Long = 0,

    @SerializedName("iss")
    val iss: String ?= null,

    @SerializedName("aud")
    val aud: String ?= null,
)
