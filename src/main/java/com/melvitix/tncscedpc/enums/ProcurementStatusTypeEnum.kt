/*
 * Numeric codes for procurement statuses, from Active at one to Expired.
 */
package com.melvitix.tncscedpc.enums

enum class ProcurementStatusTypeEnum(val value: Int) {
    Active(1),
    Cancelled(2),
    Procured(3),
    Expired(4);
}
