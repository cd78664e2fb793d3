/*
 * Carries one truck memo entry between Android components as a Parcelable data class, with
 * nullable product, variety, weight and gunny fields and a gunny item list that starts empty.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parceling code from the constructor properties, so each property type must
 * be parcelable; totalWeight alone cannot be null.
 */
@Parcelize
data class TruckMemoDetail(
    var id: Int?,

    val noOfBags: Int?,

    val productId: Int?,

    val productName: String?,

    val varietyId: Int?,

    val varietyName: String?,

    val exceptKernal: Double?,

    val scannedBagsCount: Int?,

    val moisturePercentage: Int?,

    val fortifiedType: Int?,

    val kernalPercentage: Int?,

    val kernalWeight: Int?,

    val wagonno: String?,

    val gunnyId: Int?,

    val gunnyName: String?,

    var count: Int?,

    var totalWeight: Double,

    var tareWeight: Double?,

    var referenceId: String?,

    var billClerkId: Int?,

    var truckMemoGunnyDetails: List<MovementDetailGunnyItem>? = ArrayList(),

    val requiredQuantity: Double? = null

) : Parcelable
