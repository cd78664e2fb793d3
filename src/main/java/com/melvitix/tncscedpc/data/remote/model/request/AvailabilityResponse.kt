/*
 * Availability data: acreage, bag limits and totals, a DPC name and per-date availability entries.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class AvailabilityResponse(
    val totalAcre: Double?,
    val acreMaxBags: Int,
    val totalBags: Int,
    val dpcName: String,
    val availabilityViewModels: List<AvailabilityViewModel>
)
