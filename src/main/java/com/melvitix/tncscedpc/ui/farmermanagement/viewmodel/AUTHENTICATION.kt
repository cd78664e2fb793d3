/*
 * Declares a three-value enum whose constants are IDLE, AUTHORIZED and UNAUTHORIZED, in that
 * ordinal order.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

enum class AUTHENTICATION {
    IDLE,
    AUTHORIZED,
    UNAUTHORIZED
}
