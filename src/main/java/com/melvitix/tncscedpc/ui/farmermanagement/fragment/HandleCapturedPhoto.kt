/*
 * Only for the adangal photo type, compresses the capture, records its path as a land form field
 * and shows it.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.fragment

suspend fun FarmerManagementNewLandFragment.handleCapturedPhoto() {
    when (currentPhotoType) {
        "adangal" -> {
            val compressedPath = compressImage(currentPhotoPath)
            viewModel.updateLandFormField("landDocumentPhotoPath", compressedPath)
            loadAndDisplayImage(compressedPath, getCurrentAdangalImageView())
        }
    }
}
