package com.melvitix.tncscedpc.ui.movement.fragment

import kotlinx.coroutines.flow.collectLatest

// Collects the view model's local movement details, cancelling the previous handler on each new value.
suspend fun MovementWithoutScanFragment.collectLocalMovementDetails() {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    viewModel.localMovementDetails.collectLatest(
        LocalMovementDetailsCollector(
            this@collectLocalMovementDetails
        )::invoke
    )
}
