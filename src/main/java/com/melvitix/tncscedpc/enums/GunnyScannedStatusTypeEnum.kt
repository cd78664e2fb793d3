/*
 * Gives each gunny scan status a numeric code, numbered one to four.
 */
package com.melvitix.tncscedpc.enums

enum class GunnyScannedStatusTypeEnum(val value: Int) {
    EmptyTransfer(1),
    Procured(2),
    Loaded(3),
    Unloaded(4);
}
