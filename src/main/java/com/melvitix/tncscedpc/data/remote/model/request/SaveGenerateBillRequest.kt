/*
 * Groups purchase detail entries and land bag entries into one value as two lists.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class SaveGenerateBillRequest (
    val savePurchaseDetailRequest : List<SavePurchaseDetailRequest>,
    val saveLandBagsDetailRequest : List<SaveLandBagsDetailRequest>,
)
