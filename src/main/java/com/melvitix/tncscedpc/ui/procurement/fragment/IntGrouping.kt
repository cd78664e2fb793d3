/*
 * Groups integers by their own value, so eachCount() on [3, 3, 5] gives {3=2, 5=1}.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

import kotlin.collections.Grouping

class IntGrouping(private val source: Iterable<Int>) : Grouping<Int, Int> {
    override fun sourceIterator(): Iterator<Int>  = source.iterator()
    override fun keyOf(element: Int): Int  = element
}
