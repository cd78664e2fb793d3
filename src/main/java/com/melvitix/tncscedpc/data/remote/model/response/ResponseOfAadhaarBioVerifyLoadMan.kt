/*
 * Carries the result of an Aadhaar biometric verification so it can be passed through an Android
 * Parcel. It holds optional Aadhaar demographic details, an optional grains-ID lookup with its
 * list of records, and a registration flag. Each class writes its fields in a fixed order in
 * writeToParcel, and its Parcel constructor reads them back in exactly that order. The outer class
 * hands nested objects to the nested classes' CREATORs, so parcelling one outer value walks the
 * whole tree. If a write is moved without moving the matching read, every later field is read from
 * the wrong slot.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Strings need no presence flag because Parcel.writeString stores null and readString returns it,
 * but each readString()!! in the Parcel constructor throws if the parcel holds null at that
 * position.
 */
data class ResponseOfAadhaarBioVerifyLoadMan(
    val resultCode: String,
    val aadhaarResponse: AadhaarResponse?,
    val eKYCResponse: String?,
    val response: String,
    val result: String,
    val grainsIdResponse: GrainsIDResponse?,

    val isRegistered : Boolean
) : Parcelable {
    // Nullable nested objects are preceded by an int flag: 0 when absent, 1 when present
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else AadhaarResponse.CREATOR.createFromParcel(parcel),
        parcel.readString (),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) GrainsIDResponse.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0

    ) {

    }

    /**
     * The order here is the wire format: resultCode, flag+aadhaarResponse, eKYCResponse, response,
     * result, flag+grainsIdResponse, isRegistered; it must match the Parcel constructor one for
     * one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultCode)
        // Writing 0 with nothing after it makes the constructor skip AadhaarResponse.CREATOR, so
        // the next value read is eKYCResponse.
        if (aadhaarResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aadhaarResponse.writeToParcel(parcel, flags)
        }
        // eKYCResponse is nullable and goes through writeString directly, so a null here comes
        // back as null without a flag.
        parcel.writeString(eKYCResponse)
        parcel.writeString(response)
        parcel.writeString(result)
        // The flag is 1 when present, and the constructor tests it with != 0; the AadhaarResponse
        // flag is tested with == 0, which gives the same result for the values 0 and 1 written
        // here.
        if (grainsIdResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            grainsIdResponse.writeToParcel(parcel, flags)
        }
        // The boolean is stored as an int; on reading, any nonzero value counts as true, so 1
        // gives true and 0 gives false.
        parcel.writeInt(if (isRegistered) 1 else 0)
    }

    /**
     * Returns 0 because none of these fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR is exposed as a static CREATOR field, which Parcelable
     * needs in order to rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ResponseOfAadhaarBioVerifyLoadMan> {
        override fun createFromParcel(parcel: Parcel): ResponseOfAadhaarBioVerifyLoadMan {
            return ResponseOfAadhaarBioVerifyLoadMan(parcel)
        }

        override fun newArray(size: Int): Array<ResponseOfAadhaarBioVerifyLoadMan?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds 25 string fields; six of them (imagePath, lm, loc, po, subDist, txnId) may be null and
     * the rest must be present when read back.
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
        val uUid : String,
    ) : Parcelable {
        /**
         * Reads the 25 strings in declaration order; the plain readString calls sit at positions
         * 8, 9, 10, 13, 20 and 22, which match the nullable properties.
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
            parcel.readString()!!,
        )

        /**
         * The same 25 fields in the same order the constructor reads them; a new property has to
         * be added at the same position in both places.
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

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The outer constructor calls this CREATOR only after it reads a nonzero flag.
         */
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
     * Its status is an int and its message must not be null, so a null message from the source
     * makes the Parcel read fail.
     */
    data class GrainsIDResponse(
        val data: List<GarinsIDData>,
        val message: String,
        val status: Int
    ) : Parcelable {
        // The list is stored as its size followed by each element
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { size ->
                val list = ArrayList<GarinsIDData>(size)
                // The loop reads exactly the size written first. A size of 0 gives an empty list,
                // and a size of 2 calls GarinsIDData.CREATOR twice, each call taking 29 strings.
                for (i in 0 until size) {
                    list.add(GarinsIDData.CREATOR.createFromParcel(parcel))
                }
                list
            },
            parcel.readString()!!,
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The size prefix must come before the items, because the reader uses it to know how
            // many records to take before it reads message.
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
            parcel.writeString(message)
            parcel.writeInt(status)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * It is used by the outer constructor after a nonzero flag.
         */
        companion object CREATOR : Parcelable.Creator<GrainsIDResponse> {
            override fun createFromParcel(parcel: Parcel): GrainsIDResponse {
                return GrainsIDResponse(parcel)
            }

            override fun newArray(size: Int): Array<GrainsIDResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The Parcel constructor passes all 29 arguments explicitly, so the default values such as
     * "Not Available" and "" apply only when this class is built in code with those arguments left
     * out; a null aadhaar_name read from a parcel stays null.
     */
    data class GarinsIDData(
        val aadhaar_name: String? = "Not Available",
        val aadhaar_number: String = "Not Available",
        val crop_extent: String?,
        val date_of_birth: String? = null,
        val department_name: String? = null,
        val block_name: String?,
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
         * There are 29 reads in declaration order. Those without !! are at positions 1, 3–6, 8,
         * 10, 11, 20 and 29, and they match the nullable properties exactly.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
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
        ) {
        }

        /**
         * The order of these writes must match the constructor's reads; survey_no is last, after
         * village_name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(aadhaar_name)
            parcel.writeString(aadhaar_number)
            parcel.writeString(crop_extent)
            parcel.writeString(date_of_birth)
            parcel.writeString(department_name)
            parcel.writeString(block_name)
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

        override fun describeContents(): Int {
            return 0
        }

        /**
         * GrainsIDResponse calls this once per list element, in list order.
         */
        companion object CREATOR : Parcelable.Creator<GarinsIDData> {
            override fun createFromParcel(parcel: Parcel): GarinsIDData {
                return GarinsIDData(parcel)
            }

            override fun newArray(size: Int): Array<GarinsIDData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
