/*
 * Immutable record of one price-cut entry: product, price-cut and moisture specification types
 * with their names, a minRange–maxRange band and priceCutAmount.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class ProcurementForeignMatterConfig(
    val id: Int,
    val productId: Int,
    val productName: String,
    val procurementPriceCutType: Int,
    val procurementPriceCutTypeName: String,
    val moistureSpecificationType: Int,
    val moistureSpecificationTypeName: String,
    val minRange: Double,
    val maxRange: Double,
    val priceCutAmount: Double
)
