/*
 * One date's availability count and whether that date is a holiday.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class AvailabilityViewModel(
    val availabilityDate: String,
    val isHoliday: Boolean,
    val availabilityCount: Int
)
