/*
 * Maps trip status codes, zero to eleven, to named steps; fromValue returns null when no constant
 * matches.
 */
package com.melvitix.tncscedpc.enums

enum class TripStatusTypeEnum(val value: Int) {
    TripAssigned(0),
    MemoGenerated(1),
    LoadingWait(2),
    Loading(3),
    TripStarted(4),
    TripCompleted(5),
    UnloadingWait(6),
    Unloading(7),
    Cancelled(8),
    DriverAccepted(9),
    DriverRejected(10),
    TripReassigned(11);

    companion object {
        /**
         * Scans entries linearly: 5 yields TripCompleted, while 12 yields null.
         */
        fun fromValue(value: Int): TripStatusTypeEnum? = entries.find { it.value == value }
    }
}
