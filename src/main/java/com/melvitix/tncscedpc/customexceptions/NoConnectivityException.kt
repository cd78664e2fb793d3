package com.melvitix.tncscedpc.customexceptions

/**
 * reason is kept as a property and also passed on as the message.
 */
class NoConnectivityException(val reason: String) : Exception(reason)
