/*
 * Holds one procurement record as a flat set of immutable values: identifiers, quantity and money
 * totals, moisture and other measurements with their matching cuts, coordinates, and optional
 * details of who made the procurement. Nothing is computed or checked here, so callers must supply
 * every total and cut already worked out.
 */
package com.melvitix.tncscedpc.data.remote.model.request

/**
 * Only the three procurementBy fields accept null. Money totals are whole-number Int, while
 * amountPerQtl, the cuts and the measurements are Double.
 */
data class RequestStoreProcurement(
    val purchaseTxnRefNo: String,
    val purchaseTs: String,
    val totalQty: Int,
    val mspAmount: Int,
    val incentiveAmount: Int,
    val rateCutAmount: Int,
    val paymentAmount: Int,
    val dpcDeviceId: Int,
    val dpcId: Int,
    val farmerId: Int,
    val seasonId: Int,
    val procurementTokenId: Int,
    val authTxnType: Int,
    val lotNo: Int,
    val isIncentiveEligible: Boolean,
    val spillageQty: Double,
    val latitude: Double,
    val longitude: Double,
    val moisturePercentage: Double,
    val amountPerQtl: Double,
    val moistureCut: Double,
    val noOfBags: Int,
    val productId: Int,
    val varietyId: Int,
    val organic: Double,
    val inOrganic: Double,
    val ddsW: Double,
    val iss: Double,
    val admix: Double,
    val procurementRateId: Int,
    val organicCut: Double,
    val inorganicCut: Double,
    val ddswCut: Double,
    val issCut: Double,
    val id: Int,
    val moistureSpecificationType: Int,
    val procurementByUuid: String?,
    val procurementByName: String?,
    val procurementByRelationship: String?
)
