/*
 * Wraps an AReg value together with a list of ChittaList entries.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class TamilNilamResModel(
    val aReg: AReg,
    val chittaList: List<ChittaList>
)
