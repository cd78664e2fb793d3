/*
 * Ties a purchase id and a gunny type detail id to bags and total quantity.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class SavePurchaseDetailRequest (
    val purchaseId : Long,
    val gunnyTypeDetailId : Long,
    val noOfBags : Int,
    val totalQty : Double
)
