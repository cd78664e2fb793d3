/*
 * Moisture specification kinds with code and label; fromValue returns null for unknown codes.
 */
package com.melvitix.tncscedpc.enums

enum class MoistureSpecificationType(val value: Int, val description: String) {
    FAQ(1, "FAQ"),
    URS(2, "URS");

    companion object {
        fun fromValue(value: Int): MoistureSpecificationType? = values().find { it.value == value }
    }
}
