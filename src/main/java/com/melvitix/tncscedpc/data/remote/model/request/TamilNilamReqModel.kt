/*
 * Bundles region, taluk and village codes with survey and subdivision strings and an lgd flag.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class TamilNilamReqModel(
    val regionId : Int,
    val talukCode : Int,
    val villageCode : Int,
    val surveyNo : String,
    val subDivisionNo : String,
    val lgd : Boolean
)
