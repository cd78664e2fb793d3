/*
 * Holds one gunny entry of a movement detail, with bag count, weight and variety and product ids,
 * and writes it to an Android Parcel as int, string, int, double, int, int; createFromParcel reads
 * that sequence back.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

data class MovementDetailGunnyItem(
    val gunnyTypeDetailId: Int,
    val gunnyName: String,
    var noOfBags: Int,
    var weight: Double,
    var varietyId: Int,
    var productId: Int

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(gunnyTypeDetailId)
            writeString(gunnyName)
            writeInt(noOfBags)
            writeDouble(weight)
            writeInt(varietyId)
            writeInt(productId)

        }
    }

    companion object CREATOR : Parcelable.Creator<MovementDetailGunnyItem> {
        override fun createFromParcel(parcel: Parcel): MovementDetailGunnyItem {
            // Reads must keep the exact order and types written above, or every later field is
            // misread; a null gunnyName read back throws at the !! assertion.
            return parcel.run {
                MovementDetailGunnyItem(
                    gunnyTypeDetailId = readInt(),
                    gunnyName = readString()!!,
                    noOfBags = readInt(),
                    weight = readDouble(),
                    varietyId = readInt(),
                    productId = readInt()
                )
            }
        }
        override fun newArray(size: Int): Array<MovementDetailGunnyItem?> {
            return arrayOfNulls(size)
        }
    }
}
