/*
 * For the "adangal" photo type, compresses the captured image, stores its path in the view model's
 * landDocumentPhotoPath field and then displays it; any other type does nothing.
 */
package com.melvitix.tncscedpc.ui.farmer.fragment

suspend fun handleCapturedPhoto(fragment: FarmerLandEntryFragment) {
    when (fragment.currentPhotoType) {
        "adangal" -> {
            // Returns early if no photo path was recorded.
            val compressed = fragment.compressImage(fragment.currentPhotoPath ?: return)

            fragment.newFarmerLandRegisterViewModel.updateField(
                "landDocumentPhotoPath",
                compressed
            )
            fragment.loadAndDisplayImage(
                compressed,
                fragment.getCurrentAdangalImageView()
            )
        }

        else -> {}
    }
}
