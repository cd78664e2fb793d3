/*
 * Holds one gunny transfer between two storage locations, with its bag count, entry timestamp and
 * movement details, and lets it pass through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, with the detail list sent as
 * its size followed by each detail.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

data class GunnyAcknowledgementListResModel(
    val id: Int,
    val fromStorageLocationName: String,
    val fromStorageLocationId: Int,
    val toStorageLocationId: Int,
    val toStorageLocationName: String,
    val noOfBags: Int,
    val entryTs: String,
    val gunnyMovementDetailsbyDpcViewModel: List<GunnyMovementDetail>
) : Parcelable {
    class Creator : Parcelable.Creator<GunnyAcknowledgementListResModel> {
        override fun createFromParcel(parcel: Parcel): GunnyAcknowledgementListResModel {
            // Reads the values in exactly the order writeToParcel writes them; a null string here
            // throws through the !! operator.
            return GunnyAcknowledgementListResModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<GunnyMovementDetail>(size).apply {
                        // Reads exactly size details through GunnyMovementDetail.CREATOR; a size
                        // of 0 gives an empty list.
                        for (i in 0 until size) {
                            add(GunnyMovementDetail.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<GunnyAcknowledgementListResModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GunnyAcknowledgementListResModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(fromStorageLocationName)
        parcel.writeInt(fromStorageLocationId)
        parcel.writeInt(toStorageLocationId)
        parcel.writeString(toStorageLocationName)
        parcel.writeInt(noOfBags)
        parcel.writeString(entryTs)
        // The size goes first so the reader knows how many details follow, for example 2 and then
        // two detail records.
        parcel.writeInt(gunnyMovementDetailsbyDpcViewModel.size)
        for (detail in gunnyMovementDetailsbyDpcViewModel) {
            detail.writeToParcel(parcel, flags)
        }
    }
}
