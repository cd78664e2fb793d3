/*
 * Carries one land plot's survey number, subdivision, area and bag counts, and makes it
 * Parcelable. bagCount is the only mutable field, and bagCount and maximumBagCount both default to
 * 0 when omitted. writeToParcel and Creator must keep the same field order.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

data class LandBagDistribution(
    val landId: Int,
    val surveyNo: String,
    val subDivision: String,
    val area: Double,
    var bagCount:Int =0,
    val maximumBagCount:Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(landId)
        parcel.writeString(surveyNo)
        parcel.writeString(subDivision)
        parcel.writeDouble(area)
        parcel.writeInt(bagCount)
        parcel.writeInt(maximumBagCount)
    }

    class Creator : Parcelable.Creator<LandBagDistribution>{
        override fun createFromParcel(parcel: Parcel): LandBagDistribution {
            // Reads follow writeToParcel's order: int, string, string, double, int, int; any
            // reordering shifts every later field.
            return LandBagDistribution(parcel.readInt(),parcel.readString()!!,
                parcel.readString()!!,parcel.readDouble(),parcel.readInt(),
                parcel.readInt())
        }
        override fun newArray(size: Int): Array<LandBagDistribution?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandBagDistribution> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }
}
