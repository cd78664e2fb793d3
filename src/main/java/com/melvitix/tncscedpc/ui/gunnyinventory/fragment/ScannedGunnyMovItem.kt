package com.melvitix.tncscedpc.ui.gunnyinventory.fragment

/**
 * One bag scanned in this session, kept locally until the list is refetched.
 */
data class ScannedGunnyMovItem(
    val qrCode: String,
    val toStorageLocationId: Int,
    val timestamp: Long
)
