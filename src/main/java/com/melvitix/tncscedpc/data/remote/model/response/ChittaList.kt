/*
 * Plain record of an owner, a relative, their relation and ownNum.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ChittaList(
    val ownNum: Int,
    val relation: String,
    val owner: String,
    val relative: String
)
