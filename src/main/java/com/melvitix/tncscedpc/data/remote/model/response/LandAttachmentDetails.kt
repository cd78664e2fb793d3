/*
 * Holds one land attachment record (an id, a filename, two integer type codes and the file content
 * as a base64 string) and makes it Parcelable so Android can pass it between components.
 * writeToParcel writes the five fields in declaration order, and Creator reads them back in
 * exactly that order, so any change to one must be mirrored in the other.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

data class LandAttachmentDetails(
    var id: Int,
    var attachmentFilename: String,
    var attachmentType: Int,
    var fileType: Int,
    var base64String: String
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(attachmentFilename)
        parcel.writeInt(attachmentType)
        parcel.writeInt(fileType)
        parcel.writeString(base64String)
    }

    class Creator : Parcelable.Creator<LandAttachmentDetails> {
        override fun createFromParcel(`in`:Parcel ): LandAttachmentDetails {
            // The !! asserts non-null strings, which holds for parcels written by writeToParcel
            // because both string fields are non-null.
            return LandAttachmentDetails(`in`.readInt(),`in`.readString()!!,
                `in`.readInt(), `in`.readInt(),`in`.readString()!!)
        }

        override fun newArray(size: Int): Array<LandAttachmentDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandAttachmentDetails> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

}
