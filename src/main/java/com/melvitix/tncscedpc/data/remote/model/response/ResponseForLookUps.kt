/*
 * Holds a key and display-value pair that can be passed through an Android Parcel, written and
 * read field by field.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

data class ResponseForLookUps(
    val key: Int,
    val value: String,
): Parcelable {

    /**
     * Writes key before value, the same order in which createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<ResponseForLookUps> {
        override fun createFromParcel(parcel: Parcel): ResponseForLookUps {
            // The !! throws if the parcel holds a null string, because value is non-nullable.
            return ResponseForLookUps(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ResponseForLookUps?> {
            return arrayOfNulls(size)
        }
    }


}
