/*
 * Defines attendance kinds with numeric codes and makes them Parcelable by writing each constant's
 * name, not its code, to the parcel.
 */
package com.melvitix.tncscedpc.enums

import android.os.Parcel
import android.os.Parcelable

enum class AttendanceTypeEnum(val value: Int) : Parcelable {
    DAYIN(1),
    DAYOUT(2),
    PROCUREMENT(3);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AttendanceTypeEnum> {
        override fun createFromParcel(parcel: Parcel): AttendanceTypeEnum {
            // Reads back the name written by writeToParcel; a null string throws on the non-null
            // assertion, and an unmatched name makes valueOf throw.
            return AttendanceTypeEnum.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AttendanceTypeEnum?> {
            return arrayOfNulls(size)
        }
    }
}
