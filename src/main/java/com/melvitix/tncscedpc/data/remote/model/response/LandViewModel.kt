/*
 * Carries one land record with its location names, approval flags and attachments, and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens the fields into a
 * Parcel in a fixed order, and CREATOR.createFromParcel reads them back in that same order.
 * Adding, removing or reordering a field means changing both methods together.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

data class LandViewModel(
    val id: Int,
    val farmerId: Int,
    val landType: Int,
    val areaOfLand: Double?,
    val surveyNo: Int,
    val subDivsion: String,
    val landLordName: String,
    val landUsage: Double?,
    val expectedYield: Int,
    val villageId: Int,
    val talukId: Int,
    val regionId: Int,
    val villageName: String,
    val talukName: String,
    val regionName: String,
    val landTypeName: String,
    val isVaoApproved: Boolean,
    val isProcured: Boolean,
    val isSendToVao: Boolean,
    val vaoApprovalStatusType: Int,
    val vaoApprovalStatusTypeName: String?,
    val vaoRemarks: String?,
    val landAttachmentViewModel: List<LandAttachmentDetails>?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(farmerId)
        parcel.writeInt(landType)
        // A nullable double gets a 1/0 presence flag first, and for null only the 0 is written, so
        // the reader checks the flag before reading a double.
        parcel.writeInt(if (areaOfLand != null) 1 else 0)
        areaOfLand?.let { parcel.writeDouble(it) }
        parcel.writeInt(surveyNo)
        parcel.writeString(subDivsion)
        parcel.writeString(landLordName)
        parcel.writeInt(if (landUsage != null) 1 else 0)
        landUsage?.let { parcel.writeDouble(it) }
        parcel.writeInt(expectedYield)
        parcel.writeInt(villageId)
        parcel.writeInt(talukId)
        parcel.writeInt(regionId)
        parcel.writeString(villageName)
        parcel.writeString(talukName)
        parcel.writeString(regionName)
        parcel.writeString(landTypeName)
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isVaoApproved) 1 else 0)
        parcel.writeInt(if (isProcured) 1 else 0)
        parcel.writeInt(if (isSendToVao) 1 else 0)
        parcel.writeInt(vaoApprovalStatusType)
        // writeString encodes null itself, so these two nullable strings need no flag.
        parcel.writeString(vaoApprovalStatusTypeName)
        parcel.writeString(vaoRemarks)
        // The list is written as a flag, then its size, then each element in order; for example,
        // two attachments give 1, 2, element, element.
        if (landAttachmentViewModel != null) {
            parcel.writeInt(1)
            parcel.writeInt(landAttachmentViewModel.size)
            landAttachmentViewModel.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LandViewModel> {
        override fun createFromParcel(parcel: Parcel): LandViewModel {
            // Arguments are evaluated left to right, so each read meets its matching write, and
            // the !! on a non-null string throws if a null was stored there.
            return LandViewModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The size follows the flag and presizes the list, and each element's creator
                    // must consume exactly what that element wrote.
                    val size = parcel.readInt()
                    val list = ArrayList<LandAttachmentDetails>(size)
                    for (i in 0 until size) {
                        list.add(LandAttachmentDetails.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else null
            )
        }

        /**
         * Parcel uses this to build typed arrays, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<LandViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
