/*
 * Adapts a Continuation<String> to a (String) -> Unit success callback that resumes the suspended
 * caller with the given string.
 */
package com.melvitix.tncscedpc.ui.movement.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TruckMemoReportSuccessCallback(
    private val cont: Continuation<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        cont.resume(it)
    }
}
