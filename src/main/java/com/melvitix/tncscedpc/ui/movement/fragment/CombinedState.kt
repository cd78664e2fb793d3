/*
 * Bundles seven independent UiState values (configuration, gunny lookups, movements, products,
 * season edit, season list and gunny tare weight) into one immutable value.
 */
package com.melvitix.tncscedpc.ui.movement.fragment

import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.response.ConfigDataRes
import com.melvitix.tncscedpc.data.remote.model.response.DpcConfigResModel
import com.melvitix.tncscedpc.data.remote.model.response.MovementListRes
import com.melvitix.tncscedpc.data.remote.model.response.ProductWithType
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps

/**
 * As a data class, copy replaces one state and keeps the rest, and equality compares all seven.
 */
data class CombinedState(
    val configState: UiState<List<ConfigDataRes>>,
    val gunnyState: UiState<List<ResponseForLookUps>>,
    val movementState: UiState<MovementListRes>,
    val productState: UiState<List<ProductWithType>>,
    val seasonEditState: UiState<DpcConfigResModel>,
    val seasonList : UiState<List<ResponseForLookUps>>,
    val gunnyTareWeight: UiState<ConfigDataRes>
)
