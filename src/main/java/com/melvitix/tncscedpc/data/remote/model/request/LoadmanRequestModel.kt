/*
 * Holds a loadman's name, address, mobile number, birth date and uuid, plus integer codes for
 * gender, registration and loadman type; contractorId and loadmanType are nullable, so either may
 * be sent empty.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class LoadmanRequestModel(
    val loadManName: String,
    val address: String,
    val mobileNo: String,
    val dateOfBirth: String,
    val genderType: Int,
    val uuid: String,
    val registeredType: Int,
    val contractorId: Int?,
    val loadmanType: Int?,
    val id: Int)
