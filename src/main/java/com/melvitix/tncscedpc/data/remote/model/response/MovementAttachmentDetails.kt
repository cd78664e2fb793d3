/*
 * Carries one attachment record and flattens it into an Android Parcel so it can pass between
 * components; the CREATOR companion rebuilds an instance by reading the fields back in the same
 * sequence, which is the only contract tying the two methods together.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

data class MovementAttachmentDetails(
    var id: Int?,
    var attachmentFilename: String,
    var attachmentType: Int,
    var fileType: Int,
    var base64String: String?,
    var attachmentPath: String?
):Parcelable{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply{
            // presence flag (1) is written before a non-null id; a null id is written as a single 0
            writeInt(id?.let { writeInt(1);it }?:0)
            writeString(attachmentFilename)
            writeInt(attachmentType)
            writeInt(fileType)
            writeString(base64String)
            writeString(attachmentPath)
        }
    }
    companion object CREATOR : Parcelable.Creator<MovementAttachmentDetails> {
        override fun createFromParcel(parcel: Parcel): MovementAttachmentDetails {
            // Reads in writeToParcel's order: a leading 0 yields a null id, otherwise the next int
            // is the id, so id 7 arrives as 1 then 7.
            return MovementAttachmentDetails(
             id = if (parcel.readInt() == 0) null else parcel.readInt(),
             attachmentFilename = parcel.readString()!!,
             attachmentType = parcel.readInt(),
             fileType = parcel.readInt(),
             base64String = parcel.readString(),
             attachmentPath = parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<MovementAttachmentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
