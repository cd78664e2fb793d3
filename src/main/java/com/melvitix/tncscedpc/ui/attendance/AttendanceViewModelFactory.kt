/*
 * Supplies ViewModelProvider with AttendanceViewModel instances built around the given ApiService,
 * and rejects any other requested class.
 */
package com.melvitix.tncscedpc.ui.attendance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.ui.attendance.viewmodel.AttendanceViewModel

class AttendanceViewModelFactory(
    private val api: ApiService?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom matches AttendanceViewModel or any supertype of it, so the cast to T
        // holds.
        if (modelClass.isAssignableFrom(AttendanceViewModel::class.java)) {
            return AttendanceViewModel(api!!) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
