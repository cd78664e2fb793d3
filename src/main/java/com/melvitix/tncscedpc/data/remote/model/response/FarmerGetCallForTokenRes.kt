/*
 * Holds one farmer's record, with codes, names, addresses, numeric ids and a list of land entries,
 * and lets it pass between Android components through a Parcel. writeToParcel stores the fields in
 * a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so any field added, removed or moved must change in both places together.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

data class FarmerGetCallForTokenRes(
    val id: Int,
    val farmerCode: String,
    val farmerName: String,
    val fathersName: String,
    val presentAddress: String,
    val permanentAddress: String,
    val pincode: String,
    val dateOfBirth: String,
    val mobileNo: String,
    val alternateMobileNo: String,
    val genderType: Int,
    val casteId: Int,
    val regionId: Int,
    val talukId: Int,
    val villageId: Int,
    val registeredTs: String,
    val noOfLands: Int,
    val isEkycVerified: Boolean,
    val uuid: String,
    val grainsId: String,
    val genderTypeName: String,
    val casteName: String,
    val regionName: String,
    val talukName: String,
    val villageName: String,
    val landViewModel: List<LandViewModel>
) : Parcelable {
    /**
     * Fields are read by position, so each read must match the write at the same point; a string
     * that comes back as null fails at the !! assertion with an exception.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<LandViewModel>().apply {
            // The count written first sets how many land entries are read; a count of 2, for
            // example, makes two createFromParcel calls, each consuming one entry's fields.
            repeat(parcel.readInt()) {
                add(LandViewModel.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(farmerCode)
        parcel.writeString(farmerName)
        parcel.writeString(fathersName)
        parcel.writeString(presentAddress)
        parcel.writeString(permanentAddress)
        parcel.writeString(pincode)
        parcel.writeString(dateOfBirth)
        parcel.writeString(mobileNo)
        parcel.writeString(alternateMobileNo)
        parcel.writeInt(genderType)
        parcel.writeInt(casteId)
        parcel.writeInt(regionId)
        parcel.writeInt(talukId)
        parcel.writeInt(villageId)
        parcel.writeString(registeredTs)
        parcel.writeInt(noOfLands)
        // True is stored as 1 and false as 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isEkycVerified) 1 else 0)
        parcel.writeString(uuid)
        parcel.writeString(grainsId)
        parcel.writeString(genderTypeName)
        parcel.writeString(casteName)
        parcel.writeString(regionName)
        parcel.writeString(talukName)
        parcel.writeString(villageName)
        // The size goes before the entries so the reader knows where the list ends; an empty list
        // writes only 0.
        parcel.writeInt(landViewModel.size)
        landViewModel.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery uses this object to rebuild instances, and newArray returns a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<FarmerGetCallForTokenRes> {
        override fun createFromParcel(parcel: Parcel): FarmerGetCallForTokenRes {
            return FarmerGetCallForTokenRes(parcel)
        }

        override fun newArray(size: Int): Array<FarmerGetCallForTokenRes?> {
            return arrayOfNulls(size)
        }
    }
}
