/*
 * Shows the confirmation button only when the truck memo detail list is non-empty, then asks the
 * fragment to refresh its gunny list view.
 */
package com.melvitix.tncscedpc.ui.movement.fragment

import android.view.View
import com.melvitix.tncscedpc.data.remote.model.response.TruckMemoDetail

internal class LocalMovementDetailsCollector(
    private val fragment: MovementWithoutScanFragment
) {
    suspend operator fun invoke(data: List<TruckMemoDetail>) {
        fragment.binding.confirmationButton.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
        fragment.updateGunnyListView()
    }
}
