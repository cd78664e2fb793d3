/*
 * Shows a screen's state as loading, a success carrying data, or an error.
 */
package com.melvitix.tncscedpc.apputils

sealed class UiState<out T> {
    data object Loading : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>()
    data class Error(val message: String, val throwable: Throwable? = null) : UiState<Nothing>()
}
