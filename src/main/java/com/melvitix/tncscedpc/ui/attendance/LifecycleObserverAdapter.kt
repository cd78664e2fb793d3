/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each value to it, and exposes the
 * function through FunctionAdapter so that adapters around the same function compare and hash
 * alike.
 */
package com.melvitix.tncscedpc.ui.attendance

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
    
    override fun getFunctionDelegate(): Function<*> = function
    
    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    
    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
