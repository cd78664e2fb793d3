/*
 * Numeric codes for the two languages, a default and Tamil.
 */
package com.melvitix.tncscedpc.enums

enum class LanguageTypeEnum(val value: Int) {
    DEFAULT(1),
    TAMIL(2);
}
