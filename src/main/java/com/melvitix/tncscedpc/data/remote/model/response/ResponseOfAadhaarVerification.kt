/*
 * Carries the result of an Aadhaar verification between Android components as a Parcelable value.
 * The outer record holds four optional strings, an optional AadhaarResponse, and an optional
 * GrainsIDResponse, which in turn holds a list of GrainsIDData entries. Each class writes its
 * fields to a Parcel in a fixed order and reads them back in that same order through its Parcel
 * constructor, which its CREATOR companion calls. Nested objects are written inline inside the
 * parent's stream, so any change to one class's field order changes the layout the parent reads.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable, so a missing value survives a round trip as null instead of failing.
 */
data class ResponseOfAadhaarVerification(
    val resultCode: String?,
    val aadhaarResponse: AadhaarResponse?,
    val eKYCResponse: String?,
    val response: String?,
    val result: String?,
    val grainsIdResponse: GrainsIDResponse?
) : Parcelable {
    // Nested objects are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else AadhaarResponse.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) GrainsIDResponse.createFromParcel(parcel) else null
    )

    /**
     * The write order (resultCode, flag and aadhaarResponse, eKYCResponse, response, result, flag
     * and grainsIdResponse) must match the constructor's read order exactly, or later fields are
     * read from the wrong offsets.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultCode)
        // Because aadhaarResponse is a val, the null check smart-casts it, which allows the direct
        // call below without a safe-call operator.
        if (aadhaarResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aadhaarResponse.writeToParcel(parcel, flags)
        }
        parcel.writeString(eKYCResponse)
        parcel.writeString(response)
        parcel.writeString(result)
        if (grainsIdResponse == null) {
            parcel.writeInt(0)
            // Nothing follows a 0 flag, which matches the reader: it calls
            // GrainsIDResponse.createFromParcel only when the flag is non-zero.
            return
        }
        parcel.writeInt(1)
        grainsIdResponse.writeToParcel(parcel, flags)
    }

    /**
     * Returns 0 because none of these classes writes file descriptors.
     */
    override fun describeContents(): Int { return 0 }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ResponseOfAadhaarVerification> {
        override fun createFromParcel(parcel: Parcel): ResponseOfAadhaarVerification {
            return ResponseOfAadhaarVerification(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, which the framework then
         * fills.
         */
        override fun newArray(size: Int): Array<ResponseOfAadhaarVerification?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Has 25 string fields. Only imagePath, lm, loc, po, subDist and txnId accept null, and the
     * read and write order is the declaration order.
     */
    data class AadhaarResponse(
        val aadhaarId: String,
        val co: String,
        val country: String,
        val dist: String,
        val dob: String,
        val gender: String,
        val house: String,
        val imagePath: String?,
        val lm: String?,
        val loc: String?,
        val name: String,
        val pc: String,
        val po: String?,
        val result: String,
        val rrn: String,
        val state: String,
        val statusCode: String,
        val statusDesc: String,
        val street: String,
        val subDist: String?,
        val token: String,
        val txnId: String?,
        val uid: String,
        val vtc: String,
        val uUid: String
    ) : Parcelable {
        /**
         * Reads the 25 strings by position. Each `!!` throws NullPointerException if the parcel
         * holds null at a non-null position. For example, a parcel written with a null in the
         * fourth slot fails while building dist.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Writing null into a non-null position cannot happen here because the types forbid it.
         * Inserting a new field means adding it at the same position here and in the constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(aadhaarId)
            parcel.writeString(co)
            parcel.writeString(country)
            parcel.writeString(dist)
            parcel.writeString(dob)
            parcel.writeString(gender)
            parcel.writeString(house)
            parcel.writeString(imagePath)
            parcel.writeString(lm)
            parcel.writeString(loc)
            parcel.writeString(name)
            parcel.writeString(pc)
            parcel.writeString(po)
            parcel.writeString(result)
            parcel.writeString(rrn)
            parcel.writeString(state)
            parcel.writeString(statusCode)
            parcel.writeString(statusDesc)
            parcel.writeString(street)
            parcel.writeString(subDist)
            parcel.writeString(token)
            parcel.writeString(txnId)
            parcel.writeString(uid)
            parcel.writeString(vtc)
            parcel.writeString(uUid)
        }

        override fun describeContents(): Int { return 0 }

        companion object CREATOR : Parcelable.Creator<AadhaarResponse> {
            override fun createFromParcel(parcel: Parcel): AadhaarResponse {
                return AadhaarResponse(parcel)
            }

            override fun newArray(size: Int): Array<AadhaarResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries a list of GrainsIDData entries plus a message and an integer status.
     */
    data class GrainsIDResponse(
        val data: List<GrainsIDData>,
        val message: String,
        val status: Int
    ) : Parcelable {
        /**
         * Reads the list as an element count followed by that many inline GrainsIDData blocks. For
         * example, a count of 2 reads exactly two entries, in their original order, before
         * message. A count of 0 reads none and yields an empty list.
         */
        constructor(parcel: Parcel) : this(
            mutableListOf<GrainsIDData>().apply {
                repeat(parcel.readInt()) { add(GrainsIDData.createFromParcel(parcel)) }
            },
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count must be written before the elements because the reader uses it to decide
            // how many GrainsIDData blocks to read before reaching message.
            parcel.writeInt(data.size)
            data.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(message)
            parcel.writeInt(status)
        }

        override fun describeContents(): Int { return 0 }

        companion object CREATOR : Parcelable.Creator<GrainsIDResponse> {
            override fun createFromParcel(parcel: Parcel): GrainsIDResponse = GrainsIDResponse(parcel)
            override fun newArray(size: Int): Array<GrainsIDResponse?> = arrayOfNulls(size)
        }
    }

    /**
     * Has 28 string fields. The defaults for aadhaar_name, aadhaar_number, date_of_birth,
     * department_name and photo_url apply only when a caller omits those arguments; the Parcel
     * constructor passes all 28 explicitly, so a null aadhaar_name stays null rather than becoming
     * "Not Available".
     */
    data class GrainsIDData(
        val aadhaar_name: String? = "Not Available",
        val aadhaar_number: String = "Not Available",
        val crop_extent: String?,
        val date_of_birth: String? = null,
        val department_name: String? = null,
        val district_name: String,
        val ekyc_type_name: String?,
        val ekyc_updated_at: String,
        val email: String?,
        val expected_harvested_date: String?,
        val farmer_name: String,
        val gender: String,
        val grains_id: String,
        val land_extent_in_hect: String,
        val mobile_number: String,
        val ownership_type: String,
        val photo_url: String = "",
        val relation_name: String,
        val relationship_type: String?,
        val social_status: String,
        val sub_division_number: String,
        val subdivision_count: String,
        val survey_number: String,
        val taluk_name: String,
        val user_id: String,
        val village_lgd_code: String,
        val village_name: String,
        val survey_no: String?
    ) : Parcelable {
        /**
         * Reads the 28 fields by position, using `!!` for non-null ones. A null in a non-null
         * slot, such as district_name, throws NullPointerException while the entry is being built.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
        )

        /**
         * The write order must mirror the constructor position for position, because
         * GrainsIDResponse reads these blocks back to back with no separators.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(aadhaar_name)
            parcel.writeString(aadhaar_number)
            parcel.writeString(crop_extent)
            parcel.writeString(date_of_birth)
            parcel.writeString(department_name)
            parcel.writeString(district_name)
            parcel.writeString(ekyc_type_name)
            parcel.writeString(ekyc_updated_at)
            parcel.writeString(email)
            parcel.writeString(expected_harvested_date)
            parcel.writeString(farmer_name)
            parcel.writeString(gender)
            parcel.writeString(grains_id)
            parcel.writeString(land_extent_in_hect)
            parcel.writeString(mobile_number)
            parcel.writeString(ownership_type)
            parcel.writeString(photo_url)
            parcel.writeString(relation_name)
            parcel.writeString(relationship_type)
            parcel.writeString(social_status)
            parcel.writeString(sub_division_number)
            parcel.writeString(subdivision_count)
            parcel.writeString(survey_number)
            parcel.writeString(taluk_name)
            parcel.writeString(user_id)
            parcel.writeString(village_lgd_code)
            parcel.writeString(village_name)
            parcel.writeString(survey_no)
        }

        /**
         * Returns 0 because there are no file descriptors among these string fields.
         */
        override fun describeContents(): Int { return 0 }

        /**
         * Used by GrainsIDResponse to rebuild each list element directly from the shared parcel.
         */
        companion object CREATOR : Parcelable.Creator<GrainsIDData> {
            override fun createFromParcel(parcel: Parcel): GrainsIDData = GrainsIDData(parcel)
            override fun newArray(size: Int): Array<GrainsIDData?> = arrayOfNulls(size)
        }
    }
}
