/*
 * Holds one family member's Aadhaar number, relationship, English and Tamil names, age and a
 * Boolean allowed flag.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class FamilyRelationListResModel(
    val aadharNumber: String,
    val familyRelationship: String,
    val nameInEnglish: String,
    val nameInTamil: String,
    val isAllowed: Boolean,
    val age: Int
)
