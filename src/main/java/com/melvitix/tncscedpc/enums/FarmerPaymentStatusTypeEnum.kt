/*
 * Maps farmer payment status codes to names and groups the codes into failed, in-progress and
 * success sets, so callers can classify a raw code with a set membership check.
 */
package com.melvitix.tncscedpc.enums

enum class FarmerPaymentStatusTypeEnum(val value: Int) {
    INITIATED(0),
    APPROVED(1),
    DECLINED(2),
    BANK_FILE_CREATED(3),
    SENT_TO_BANK(4),
    SUCCESS(5),
    FAILURE(6),
    BILL_CANCELLATION(7),
    /**
     * Code 8 is unused, so codes are not contiguous and ordinal differs from value from here on,
     * e.g. INTER_IN has ordinal 8 but value 9.
     */
    INTER_IN(9),
    NO_ACK(10),
    NO_ACK_BILL_RESEND_TO_BANK(11),
    APPROVAL_SKIPPED(12),
    FILE_GENERATION_SKIPPED(13);

    companion object {

        /**
         * Every status lands in exactly one of the three sets.
         */
        val failedStatuses: Set<Int> = setOf(
            DECLINED.value,
            FAILURE.value,
            APPROVAL_SKIPPED.value,
            FILE_GENERATION_SKIPPED.value,
            BILL_CANCELLATION.value
        )

        val progressStatuses: Set<Int> = setOf(
            INITIATED.value,
            APPROVED.value,
            BANK_FILE_CREATED.value,
            SENT_TO_BANK.value,
            INTER_IN.value,
            NO_ACK.value,
            NO_ACK_BILL_RESEND_TO_BANK.value
        )

        val successStatuses: Set<Int> = setOf(SUCCESS.value)
    }
}
