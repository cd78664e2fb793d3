/*
 * Groups one request's values into an immutable data class; equals, copy and toString come from
 * these fields.
 */
package com.melvitix.tncscedpc.data.remote.model.request

/**
 * All parameters are required except uidImg, which defaults to null; element5 accepts null but
 * must still be passed.
 */
data class RequestOTPModel(
    val domainObjectId: String,
    val uid: String,
    val uidImg: String? = null,
    val hhdid: String,
    val sessionId: String,
    val uidVersion: String,
    val version: String,
    val envFlag: String,
    val scanMode: String,
    val element1: String,
    val element2: String,
    val element3: String,
    val element4: String,
    val element5: String?

)
