/*
 * Reports stock quantities for one product and season under a dpcId: procured, moved and ground
 * stock, in total and for today.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class StockListResModel(
    val dpcId: Int,
    val productId: Int,
    val productName: String,
    val seasonName: String,
    val productCode: String,
    val procuredQuantity: Double,
    val movedQuantity: Double,
    val groundStockQuantity: Double,
    val todayProcuredQuantity: Double,
    val todayMovedQuantity: Double,
    val todayGroundStockQuantity: Double
)
