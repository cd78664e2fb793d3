package com.melvitix.tncscedpc.ui.procurement.viewmodel

/**
 * Scan progress states, from idle through scanning to data received.
 */
enum class ScannedStatus {
    IDLE,
    SCANNING,
    DATA_RECEIVED
}
