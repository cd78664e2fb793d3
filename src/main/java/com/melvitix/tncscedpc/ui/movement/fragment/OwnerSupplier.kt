/*
 * Wraps a ViewModelStoreOwner producer as a plain function type.
 */
package com.melvitix.tncscedpc.ui.movement.fragment

import androidx.lifecycle.ViewModelStoreOwner

/** ======================================================================
 *  Tiny helper supplying the ViewModelStoreOwner from its producer.
 * ======================================================================= */
internal class OwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Calls the producer on every invoke; nothing is cached.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
