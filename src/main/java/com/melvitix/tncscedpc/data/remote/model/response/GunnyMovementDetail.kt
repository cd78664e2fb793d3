/*
 * Carries one gunny movement line (type ids and names, bag count, optional stack number and
 * remarks) between Android components as a Parcelable, and CREATOR rebuilds it through the Parcel
 * constructor.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

data class GunnyMovementDetail(
    val id: Int,
    val gunnyTypeDetailId: Int,
    val gunnyTypeName: String,
    var gunnyTypeShortName: String,
    var noOfBags: Int,
    var stackNumber: String?,
    var remarks: String?
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; a null type name fails on !!,
     * while stackNumber and remarks may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(gunnyTypeDetailId)
        parcel.writeString(gunnyTypeName)
        parcel.writeString(gunnyTypeShortName)
        parcel.writeInt(noOfBags)
        parcel.writeString(stackNumber)
        parcel.writeString(remarks)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GunnyMovementDetail> {
        override fun createFromParcel(parcel: Parcel): GunnyMovementDetail {
            return GunnyMovementDetail(parcel)
        }

        override fun newArray(size: Int): Array<GunnyMovementDetail?> {
            return arrayOfNulls(size)
        }
    }
}
