/*
 * Parcelable record of one gunny entry made without scanning, holding its type, weight and bag
 * count.
 */
package com.melvitix.tncscedpc.ui.procurement.viewmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GunnyModelWithoutScan(
    var id: Int = 0,
    var gunny_type_id: Int = 0,
    var gunny_type_name: String = "",
    var weight: Double = 0.00,
    var no_of_bags: Int = 0,
) : Parcelable
