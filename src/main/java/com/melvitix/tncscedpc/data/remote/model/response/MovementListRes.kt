/*
 * Holds one movement record (locations, vehicle, driver, weights, memo details and attachments)
 * and flattens it into an Android Parcel and back. writeToParcel and the secondary Parcel
 * constructor work as a pair. The constructor must read every value in exactly the order and type
 * that writeToParcel writes it, or each later field is read from the wrong bytes. Nullable numbers
 * and booleans travel as a presence flag plus a value, strings rely on the Parcel's own null
 * handling, and lists travel as a flag, a size and then the items. The CREATOR companion sends all
 * unparcelling through that constructor.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The Parcel constructor passes every parcelled field by position, so a null read back overrides
 * the defaults here: a null transportType or attachments comes back as null, not 1 or an empty
 * list. The last three fields are never written, so they are always null after a round trip.
 * Because they take part in data-class equality, an object with any of them set is not equal to
 * its unparcelled copy.
 */
data class MovementListRes(
    var id: Int?,
    val txnId: String?,
    val fromStorageType: Int?,
    val fromStorageLocationId: Int?,
    val fromStorageLocationName: String?,
    val toStorageType: Int?,
    val toStorageLocationId: Int?,
    val toStorageLocationName: String?,
    val totalQty: Double?,
    val transportTs: String?,
    var transportType: Int? =1,
    val vehicleId: Int?,
    val vehicleNo: String?,
    val driverId: Int?,
    val driverName: String?,
    val driverMobile: String?,
    val seasonId: Int?,
    val seasonName: String?,
    val totalTareWeight: Double?,
    val noOfBags: Int?,
    val husk: Int?,
    val bran: Int?,
    val billClerkId: Int?,
    val broken: Int?,
    val trainNo: String?,
    val isSubmitted: Boolean?,
    var referenceId: String?,
    val productType: Int?,
    val tripStatusType: Int?,
    val tripStatusTypeName: String?,
    val estimatedDuration: String?,
    val truckMemoDetailByDpcViewModel: List<TruckMemoDetail>?,
    val truckMemoDetails: List<TruckMemoDetail>?,
    val emptyWeighmentDate: String?,
    val truckEmptyWeight: Double?,
    val attachments: List<MovementAttachmentDetails>? = emptyList(),
    val isCrmReceipt: Boolean?,
    val loadedWeighmentDate: String?,
    val truckLoadedWeight: Double?,
    // Sent with the without-QR memo only (not parcelled)
    val truckMemoNo: String? = null,
    val userId: Int? = null,
    val isWithoutQr: Boolean? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),

        parcel.readInt().takeIf { it != 0 }?.let {
            // A list arrives as flag 1, then its size, then that many items back to back. For
            // example, a two-item list reads 1, then 2, then item A's fields, then item B's
            // fields. No per-item type header is stored, so each item must be rebuilt by the
            // creator that matches its writeToParcel.
            val size = parcel.readInt()
            arrayListOf<TruckMemoDetail>().apply {
                for (i in 0 until size){
                    this.add(parcelableCreator<TruckMemoDetail>().createFromParcel(parcel))

                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // Same layout as the list above, read in the second list slot. Both lists hold
            // TruckMemoDetail, so swapping these two blocks, or their two writers, would quietly
            // exchange the lists with no error.
            val size = parcel.readInt()
            arrayListOf<TruckMemoDetail>().apply {
                for (i in 0 until size){
                    this.add(parcelableCreator<TruckMemoDetail>().createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readInt().takeIf { it != 0 }?.let {
            // MovementAttachmentDetails.CREATOR has to consume exactly the bytes each item's
            // writeToParcel wrote. Otherwise the isCrmReceipt flag and the values after it are
            // misread.
            val size = parcel.readInt()
            arrayListOf<MovementAttachmentDetails>().apply {
                for (i in 0 until size){
                    this.add(MovementAttachmentDetails.CREATOR.createFromParcel(parcel))
                }
            }
        },


        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() }
    ) {
    }

    /**
     * Writes fields in declaration order and stops after truckLoadedWeight. A nullable number such
     * as 12.5 becomes flag 1 followed by 12.5, while null becomes a lone 0 with no value slot. On
     * reading, the 0 makes takeIf yield null and skips the value read, which keeps both sides
     * aligned. A new parcelled field must go in at the same position here and in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // Strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(txnId)
        fromStorageType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        fromStorageLocationId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(fromStorageLocationName)
        toStorageType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        toStorageLocationId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(toStorageLocationName)
        totalQty?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(transportTs)
        transportType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        vehicleId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(vehicleNo)
        driverId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(driverName)
        parcel.writeString(driverMobile)
        seasonId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(seasonName)
        totalTareWeight?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        noOfBags?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        husk?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        bran?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        billClerkId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        broken?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(trainNo)
        isSubmitted?.let {
            parcel.writeInt(1)
            // compareTo(false) turns true into 1 and false into 0, and the constructor turns that
            // back with != 0. So false writes 1 then 0, which stays distinct from null, which
            // writes only 0.
            parcel.writeInt(it.compareTo(false))

        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(referenceId)
        productType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        tripStatusType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(tripStatusTypeName)
        parcel.writeString(estimatedDuration)
        // Items are written inline by their own writeToParcel, with the same flags and no type
        // header. This is why the constructor can read them back only through the matching
        // creator.
        truckMemoDetailByDpcViewModel?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it)
                item.writeToParcel(parcel,flags)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        truckMemoDetails?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it)
                item.writeToParcel(parcel,flags)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(emptyWeighmentDate)
        truckEmptyWeight?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // An empty list writes 1 and a size of 0, and reads back as an empty list, not null. It
        // sits between truckEmptyWeight and isCrmReceipt, the same slot the constructor reads it
        // from.
        attachments?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it)
                item.writeToParcel(parcel,flags)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        isCrmReceipt?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.compareTo(false))

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(loadedWeighmentDate)
        // Final slot written. The reader stops right after this double, so anything a containing
        // object writes next starts there.
        truckLoadedWeight?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)

        } ?: kotlin.run {
            parcel.writeInt(0)
        }

    }

    /**
     * Returning 0 reports no special contents, such as file descriptors, in the flattened data.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the CREATOR field that Android's Parcel looks
     * up when it unparcels a MovementListRes.
     */
    companion object CREATOR : Parcelable.Creator<MovementListRes> {
        override fun createFromParcel(parcel: Parcel): MovementListRes {
            return MovementListRes(parcel)
        }

        /**
         * arrayOfNulls gives an array of the requested length with every slot null, for the caller
         * to fill.
         */
        override fun newArray(size: Int): Array<MovementListRes?> {
            return arrayOfNulls(size)
        }
    }
}
