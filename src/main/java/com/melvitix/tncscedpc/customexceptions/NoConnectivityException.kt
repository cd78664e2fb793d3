/*
 * Subclasses IOException, so any IOException handler also catches connectivity failures.
 */
package com.melvitix.tncscedpc.customexceptions

import java.io.IOException

class NoConnectivityException(val reason: String) : IOException(reason)
