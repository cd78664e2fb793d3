/*
 * Merges seven view model state flows into one CombinedState and passes each value to the
 * fragment's handleCombinedState. combine emits only after every flow has emitted at least once.
 * After that it emits whenever any flow changes, pairing the new value with the latest values of
 * the others. collectLatest cancels a handling that has not finished when a newer combined value
 * arrives.
 */
package com.melvitix.tncscedpc.ui.movement.fragment

import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.response.ConfigDataRes
import com.melvitix.tncscedpc.data.remote.model.response.DpcConfigResModel
import com.melvitix.tncscedpc.data.remote.model.response.MovementListRes
import com.melvitix.tncscedpc.data.remote.model.response.ProductWithType
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class ObserveCombinedStateScope(
    private val fragment: MovementWithoutScanFragment
) {
    /**
     * The vararg combine hands over an untyped array, so each element is cast back by its index.
     * Generic types are erased, so a cast to the wrong UiState type does not fail here. It fails
     * later, as a ClassCastException, where that field's data is read.
     */
    suspend operator fun invoke() {
        // The states arrive in the same order as the flows passed to combine
        combine(
            fragment.viewModel.configListState,
            fragment.viewModel.gunnyLookupListState,
            fragment.viewModel.movementByIdState,
            fragment.viewModel.productWithTypeState,
            fragment.viewModel.configSeasonEditState,
            fragment.viewModel.seasonList,
            fragment.viewModel.fetchGunnyTareWeightState
        ) { states ->
            @Suppress("UNCHECKED_CAST")
            CombinedState(
                states[0] as UiState<List<ConfigDataRes>>,
                states[1] as UiState<List<ResponseForLookUps>>,
                states[2] as UiState<MovementListRes>,
                states[3] as UiState<List<ProductWithType>>,
                states[4] as UiState<DpcConfigResModel>,
                states[5] as UiState<List<ResponseForLookUps>>,
                states[6] as UiState<ConfigDataRes>
            )
        }.collectLatest { combinedData ->
            fragment.handleCombinedState(combinedData)
        }
    }
}
