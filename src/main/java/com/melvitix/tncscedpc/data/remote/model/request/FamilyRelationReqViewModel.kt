/*
 * Wraps a single non-null uuid string in a value-compared data class.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class FamilyRelationReqViewModel(
    val uuid: String
)
