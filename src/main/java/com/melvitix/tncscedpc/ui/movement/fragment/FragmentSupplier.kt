package com.melvitix.tncscedpc.ui.movement.fragment

import androidx.fragment.app.Fragment

/** ======================================================================
 *  Helper to expose the hosting Fragment as a simple lambda.
 * ======================================================================= */
internal class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the fragment given at construction and never creates a new one.
     */
    override fun invoke(): Fragment = fragment
}
