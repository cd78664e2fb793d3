/*
 * Adapts a Continuation<String> to the (String) -> Unit failure callback shape that
 * requestTruckMemoReport takes.
 */
package com.melvitix.tncscedpc.ui.movement.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class TruckMemoReportFailureCallback(
    private val cont: Continuation<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The suspended caller receives the message as a thrown Exception; a continuation may be
        // resumed only once.
        cont.resumeWithException(Exception(it))
    }
}
