/*
 * Clears the loading flag, then reports success through onComplete(true).
 */
package com.melvitix.tncscedpc.ui.farmer.viewmodel

fun notifyLookupLoaded(
    model: NewFarmerLandRegisterViewModel,
    onComplete: (Boolean)-> Unit
) {
    model.setIsLoading(false)
    onComplete(true)
}
