/*
 * Holds one row of a gunny movement list (the from and to storage location names, a truck memo id,
 * a bag count and the acknowledgement status code and name) and makes it Parcelable so it can be
 * passed between Android components.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

data class GunnyMovementListResModel(
    val id: Int,
    val fromStorageLocationName: String,
    val toStorageLocationName: String,
    val truckMemoId: Int,
    val noOfBags: Int,
    val acknowledgementStatusType: Int,
    val acknowledgementStatusTypeName: String
) : Parcelable {
    /**
     * Matches writeToParcel field by field; all three strings use !!, so a parcel holding a null
     * name throws on read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(fromStorageLocationName)
        parcel.writeString(toStorageLocationName)
        parcel.writeInt(truckMemoId)
        parcel.writeInt(noOfBags)
        parcel.writeInt(acknowledgementStatusType)
        parcel.writeString(acknowledgementStatusTypeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel uses CREATOR to rebuild single items and arrays.
     */
    companion object CREATOR : Parcelable.Creator<GunnyMovementListResModel> {
        override fun createFromParcel(parcel: Parcel): GunnyMovementListResModel {
            return GunnyMovementListResModel(parcel)
        }

        override fun newArray(size: Int): Array<GunnyMovementListResModel?> {
            return arrayOfNulls(size)
        }
    }
}
