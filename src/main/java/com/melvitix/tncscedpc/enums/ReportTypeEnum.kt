/*
 * Numeric codes, one through six, identifying each report or QR type.
 */
package com.melvitix.tncscedpc.enums

enum class ReportTypeEnum(val value: Int) {
    UserDetailReport(1),
    TokenGenerationQR(2),
    PurchaseBillReport(3),
    PaymentBillReport(4),
    TokenQR(5),
    TruckMemoReport(6);
}
