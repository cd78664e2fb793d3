/*
 * Immutable pair of an Int key and a String value, tagged with an Int productType.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ProductWithType(
    val key: Int,
    val value: String,
    val productType: Int
)
