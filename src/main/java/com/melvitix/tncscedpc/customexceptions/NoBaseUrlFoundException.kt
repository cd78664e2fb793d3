/*
 * Thrown with a reason when no base URL is available.
 */
package com.melvitix.tncscedpc.customexceptions

class NoBaseUrlFoundException(val reason: String) : Exception(reason)
