/*
 * A plain Exception whose message explains an unauthorized outcome.
 */
package com.melvitix.tncscedpc.customexceptions

class UnauthorizedException(message: String) : Exception(message)
