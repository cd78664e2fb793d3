/*
 * Collects the view model's variety list state and drives the dialog's variety dropdown from it:
 * loading clears the field, success rebuilds the adapter, and errors are logged and shown as a
 * toast. Picking an entry stores its key in the fragment's selectedVarietyId and asks the fragment
 * to recompute the dialog's calculated fields. invoke suspends for as long as the flow is being
 * collected.
 */
package com.melvitix.tncscedpc.ui.movement.fragment

import android.util.Log
import android.widget.ArrayAdapter
import android.widget.Toast
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.databinding.DialogAddGunnyBinding
import kotlinx.coroutines.flow.collectLatest

internal class FetchVarietiesForProductScope(
    private val fragment: MovementWithoutScanFragment,
    private val dialogBinding: DialogAddGunnyBinding
) {
    suspend operator fun invoke() {
        fragment.viewModel.varietyList.collectLatest { state ->
            when (state) {
                is UiState.Loading -> {
                    dialogBinding.spinnerVarietyType.setText("")
                }
                is UiState.Success -> {
                    Log.d("MovementWithoutScan", "fetchVarietiesForProduct: success")
                    // Ids and names come from the same data in the same order, so dropdown
                    // position i matches varietyIds[i]. The click handler ignores any position
                    // outside the id list.
                    val varietyIds = state.data.map { it.key }
                    val names = state.data.map { it.value }

                    val adapter = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_dropdown_item_1line, names)
                    dialogBinding.spinnerVarietyType.setAdapter(adapter)
                    dialogBinding.spinnerVarietyType.setOnItemClickListener { parent, view, position, id ->
                        if (position in varietyIds.indices) {
                            fragment.selectedVarietyId = varietyIds[position]
                            fragment.updateCalculatedFields(dialogBinding)
                        }
                    }
                    // This runs once per successful load, whether or not a variety has been
                    // picked.
                    fragment.updateWeightInfoDisplay(dialogBinding)
                }
                is UiState.Error -> {
                    Log.w("MovementWithoutScan", "Variety fetch error: ${state.message}")
                    Toast.makeText(fragment.requireContext(), state.message, Toast.LENGTH_SHORT).show()
                }
                else -> { }
            }
        }
    }
}
