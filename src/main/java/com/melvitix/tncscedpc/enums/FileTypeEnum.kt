/*
 * Maps file type codes to named kinds; fromValue returns null for unknown codes.
 */
package com.melvitix.tncscedpc.enums

enum class FileTypeEnum(val value: Int) {
    Image(1),
    Pdf(2),
    Audio(3),
    Video(4),
    Text(5);

    companion object {
        fun fromValue(value: Int): FileTypeEnum? = values().find { it.value == value }
    }
}
