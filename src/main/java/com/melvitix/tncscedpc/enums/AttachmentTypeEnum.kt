/*
 * Maps attachment codes to named kinds; fromValue gives null for an unknown code.
 */
package com.melvitix.tncscedpc.enums

enum class AttachmentTypeEnum(val value: Int) {
    User(1),
    Land(2),
    Lease(27),
    DPC(37),
    TruckEmptyWeight(40);

    companion object {
        fun fromValue(value: Int): AttachmentTypeEnum? = values().find { it.value == value }
    }
}
