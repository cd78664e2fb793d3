/*
 * Supplies the ViewModelStore of the lazily resolved owner, resolving that owner on first use.
 */
package com.melvitix.tncscedpc.ui.movement.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class StoreSupplier(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
