/*
 * Codes telling whether a request comes from a farmer or DPC.
 */
package com.melvitix.tncscedpc.enums

enum class RequestedTypeEnum(val value: Int) {
    FARMER(1),
    DPC(2);
}
