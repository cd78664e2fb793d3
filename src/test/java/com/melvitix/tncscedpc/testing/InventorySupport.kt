package com.melvitix.tncscedpc.testing

import androidx.lifecycle.ViewModelProvider

/** Test plumbing for the inventory screens. */
object InventorySupport {
    /**
     * A process has one Application; Robolectric makes a new one per test but keeps static state,
     * and lifecycle's shared AndroidViewModelFactory keeps the first test's Application (with its
     * stored base URL). Forgetting it lets AndroidViewModels (AssetViewModel) get this test's.
     */
    fun forgetEarlierApplication() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }
}
