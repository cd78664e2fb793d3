/*
 * Clears the loading flag, then reports failure through onComplete(false).
 */
package com.melvitix.tncscedpc.ui.farmer.viewmodel

fun notifyLookupFailed(
    model: NewFarmerLandRegisterViewModel,
    onComplete: (Boolean) -> Unit
) {
    model.setIsLoading(false)
    onComplete(false)
}
