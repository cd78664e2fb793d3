/*
 * Codes telling whether a purchase is integrated or manually entered.
 */
package com.melvitix.tncscedpc.enums

enum class PurchaseIntegrationTypeEnum(val value: Int) {
    Integrated(1),
    ManualEntry(2);
}
