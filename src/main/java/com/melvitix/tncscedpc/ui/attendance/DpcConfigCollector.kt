/*
 * Reacts to configuration-loading states on the attendance screen: loading shows the activity's
 * spinner, success stores the configuration on the activity and then builds its UI, and error
 * shows a popup that closes the activity.
 */
package com.melvitix.tncscedpc.ui.attendance

import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.response.DpcConfigResModel
import kotlinx.coroutines.flow.FlowCollector

class DpcConfigCollector(
    private val activity: AttendanceActivity
) : FlowCollector<UiState<DpcConfigResModel>> {
    override suspend fun emit(state: UiState<DpcConfigResModel>) {
        when (state) {
            is UiState.Loading -> activity.showLoading(true)
            is UiState.Success -> {
                activity.showLoading(false)
                // The configuration is stored before setupUI runs, so setupUI sees the new value.
                activity.dpcConfig = state.data
                activity.setupUI()
            }
            is UiState.Error -> {
                activity.showLoading(false)
                PopupUtils(activity).showErrorPopupWithCallback("Failed to load configuration") {
                    activity.finish()
                }
            }
        }
    }
}
