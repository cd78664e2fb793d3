/*
 * Edits gunny rows for procurement done without scanning. Each row takes a gunny type from a
 * searchable spinner and a bag count, and its read-only net weight is derived as bags times
 * productWeight. addNewRow adds rows and the minus button removes any row but the first, working
 * directly on the items list the caller passed in. After each change, validateAllItems runs and
 * its result goes to onValidationChanged. Duplicate types and bag totals above
 * noOfBagsNeedToProcured plus 5% are reported through onErrorPopup.
 */
package com.melvitix.tncscedpc.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.searchspinner.CustomSpinner
import com.melvitix.searchspinner.listeners.AdapterOnclickListener
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.databinding.AdapterGunnyProcurementWithoutScanBinding
import com.melvitix.tncscedpc.ui.procurement.viewmodel.GunnyModelWithoutScan
import java.text.DecimalFormat

class GunnyProcurementWithoutScanAdapter(
    private val contextUsed: Context,
    val items: MutableList<GunnyModelWithoutScan>,
    private val listOfSpinnerGunny: List<ResponseForLookUps>,
    var productWeight: Double,
    private val noOfBagsNeedToProcured: Int,
    val onErrorPopup: (String) -> Unit,
    private val onValidationChanged: ((Boolean) -> Unit)? = null
) : RecyclerView.Adapter<GunnyProcurementWithoutScanAdapter.ItemViewHolder>() {

    // Tolerance percentage for bag count (5% more allowed)
    private val BAG_COUNT_TOLERANCE = 0.05

    inner class ItemViewHolder(val binding: AdapterGunnyProcurementWithoutScanBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The watcher is kept per holder so the one from an earlier bind can be removed first.
         * Otherwise a recycled row would write typed counts into both the old item and the new
         * one.
         */
        private var bagsWatcher: TextWatcher? = null

        fun bind(item: GunnyModelWithoutScan) {

            // -------------------------
            // GUNNY TYPE SPINNER
            // -------------------------
            @Suppress("UNCHECKED_CAST")
            val gunnyLookupSpinner = binding.gunnyLookupSpinner as CustomSpinner<ResponseForLookUps>
            gunnyLookupSpinner.setData(
                listOfSpinnerGunny,
                object : AdapterOnclickListener<ResponseForLookUps> {
                    override fun onClick(view: View, position: Int, obj: ResponseForLookUps) {
                        // Rows are matched by item.id, so only other rows count as duplicates. On
                        // a clash the type is reset to 0 and an empty name, so the row stops
                        // counting as valid.
                        if (!validateUniqueGunny(obj.key, item.id)) {
                            onErrorPopup("This Gunny type already added")
                            resetGunnySelection()
                            item.gunny_type_id = 0
                            item.gunny_type_name = ""
                            notifyValidationChange()
                            return
                        }
                        item.gunny_type_id = obj.key
                        item.gunny_type_name = obj.value
                        notifyValidationChange()
                    }
                },
                "value"
            )

            // A gunny_type_id of 0 means no type is chosen. A rebound row that has a type restores
            // it in the spinner, and any other row shows the placeholder text.
            if (item.gunny_type_id != 0) {
                gunnyLookupSpinner.setSelection(
                    ResponseForLookUps(item.gunny_type_id, item.gunny_type_name)
                )
            } else {
                resetGunnySelection()
            }

            // -------------------------
            // NET WEIGHT FIELD (DISABLED)
            // -------------------------
            binding.textOfNetWeight.apply {
                // Net weight is derived from the bag count and is never typed, so the field
                // accepts no input.
                isEnabled = false
                isFocusable = false
                isClickable = false
            }

            // -------------------------
            // NO OF BAGS FIELD (INTEGER ONLY - COUNTS/PIECES)
            // -------------------------
            bagsWatcher?.let { binding.inputOfNoOfBags.removeTextChangedListener(it) }
            // A count that is empty or not a number parses to 0, which clears the row's weight.
            bagsWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val str = s?.toString()?.trim()

                    // Parse as integer only
                    val bags = str?.toIntOrNull() ?: 0

                    // Calculate total bags across all items (excluding current item)
                    val currentTotalBags = items.filter { it.id != item.id }.sumOf { it.no_of_bags }
                    // The row's new value is added to the stored counts of all the other rows.
                    // Example: with 100 bags needed the cap is 105.0, so other rows holding 60
                    // plus a typed 50 gives 110 and is rejected.
                    val newTotalBags = currentTotalBags + bags

                    // Check if total bags exceeds maximum allowed (with tolerance)
                    if (newTotalBags > maxAllowedBags) {
                        onErrorPopup("Maximum allowed bags is ${maxAllowedBags.toInt()} (including ${(BAG_COUNT_TOLERANCE * 100).toInt()}% tolerance)")

                        // Reset the input to previous valid value or clear it
                        if (item.no_of_bags > 0) {
                            // setText re-enters this watcher with the last accepted count, so the
                            // item keeps its previous value and weight.
                            binding.inputOfNoOfBags.setText(item.no_of_bags.toString())
                        } else {
                            binding.inputOfNoOfBags.setText("")
                        }
                        return
                    }

                    item.no_of_bags = bags

                    if (bags > 0 && productWeight > 0.0) {
                        // Example: 10 bags at a productWeight of 50.0 gives 500.0, which the
                        // "#.##" format shows as "500".
                        item.weight = bags * productWeight
                        binding.textOfNetWeight.setText(decimalFormat.format(item.weight))
                        updateCalculatedWeightDisplay(item)
                    } else {
                        // A zero weight makes the row fail the validity check in validateAllItems.
                        item.weight = 0.0
                        binding.textOfNetWeight.setText("")
                        binding.textCalculatedWeight.visibility = View.GONE
                    }
                    notifyValidationChange()
                }
            }
            binding.inputOfNoOfBags.addTextChangedListener(bagsWatcher)

            // Handle keyboard done/next action
            binding.inputOfNoOfBags.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.inputOfNoOfBags.clearFocus()
                    // Returning true consumes the action, so the keyboard's default next or done
                    // handling is skipped after focus clears.
                    true
                } else {
                    false
                }
            }

            // -------------------------
            // REMOVE ROW
            // -------------------------
            binding.btnMinus.setOnClickListener {
                // The position is read at click time because removals shift it. NO_POSITION means
                // the row is no longer bound to a place in the adapter.
                val pos = bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                if (pos == 0) {
                    onErrorPopup("First row cannot be removed")
                    return@setOnClickListener
                }
                // This removes the row from the list the caller passed in, so the caller sees the
                // removal too.
                items.removeAt(pos)
                notifyItemRemoved(pos)
                notifyValidationChange()
            }

            // The watcher is already attached, so this setText runs afterTextChanged. That
            // recomputes the weight from the current productWeight and reports validation during
            // bind.
            binding.inputOfNoOfBags.setText(if (item.no_of_bags == 0) "" else item.no_of_bags.toString())
            binding.textOfNetWeight.setText(
                if (item.weight == 0.0) "" else decimalFormat.format(item.weight)
            )
        }

        private fun resetGunnySelection() {
            binding.gunnyLookupSpinner.setText(contextUsed.getString(R.string.gunny_type))
        }

        private fun updateCalculatedWeightDisplay(item: GunnyModelWithoutScan) {
            // The string resource is filled with the bag count, the unit weight, the total and the
            // tolerance as a whole percent (5).
            val calculatedWeight = item.no_of_bags * productWeight
            val formattedCalculated = decimalFormat.format(calculatedWeight)
            val formattedProduct = decimalFormat.format(productWeight)

            // Show calculated weight with tolerance info
            val displayText = contextUsed.getString(
                R.string.calculated_weight_with_tolerance,
                item.no_of_bags,
                formattedProduct,
                formattedCalculated,
                (BAG_COUNT_TOLERANCE * 100).toInt()
            )

            binding.textCalculatedWeight.apply {
                text = displayText
                visibility = View.VISIBLE
                setTextColor(ContextCompat.getColor(contextUsed, R.color.green))
            }
        }

        private fun notifyValidationChange() {
            // The reported value covers the whole list, not just this row.
            onValidationChanged?.invoke(validateAllItems())
        }
    }

    /**
     * Returns false as soon as a row with a different id already holds this gunny type.
     */
    private fun validateUniqueGunny(gunnyId: Int, currentId: Int): Boolean {
        items.forEach {
            if (it.gunny_type_id == gunnyId && it.id != currentId) return false
        }
        return true
    }

    // Calculate maximum allowed bags with tolerance
    private val maxAllowedBags: Double
        get() = noOfBagsNeedToProcured * (1 + BAG_COUNT_TOLERANCE)

    /**
     * Returns true when at least one row is complete and the bag sum over all rows is within the
     * cap; other rows may stay incomplete. Example: with 20 needed the cap is 21.0, so rows of 12
     * and 9 pass and rows of 12 and 10 fail.
     */
    fun validateAllItems(): Boolean {
        // Calculate total bags
        val totalBags = items.sumOf { it.no_of_bags }

        // Check if at least one item has a valid gunny type, bags, and weight
        val anyItemValid = items.any {
            it.gunny_type_id != 0 &&
                    it.no_of_bags > 0 &&
                    it.weight > 0.0
        }

        if (!anyItemValid) return false

        // Check if total bags is within allowed range (with 5% tolerance)
        return totalBags <= maxAllowedBags
    }

    fun addNewRow() {
        // The new row starts with a unique id and zero or empty fields, so it stays invalid until
        // it is filled in.
        items.add(GunnyModelWithoutScan(randomNum(), 0, "", 0.0, 0))
        notifyItemInserted(items.size - 1)
        onValidationChanged?.invoke(validateAllItems())
    }

    private fun randomNum(): Int {
        var id: Int
        do {
            // Ids are drawn from 100..999 and redrawn until no existing row has the same one. The
            // duplicate and bag-total checks depend on that uniqueness.
            id = (100..999).random()
        } while (items.any { it.id == id })
        return id
    }

    fun updateProductWeight(newWeight: Double) {
        productWeight = newWeight
        // Each row's weight is recomputed here, including rows that are not on screen.
        items.forEach { it.weight = if (it.no_of_bags > 0 && newWeight > 0.0) it.no_of_bags * newWeight else 0.0 }
        // Rebinding the visible rows refreshes their weight text through the watcher path in bind.
        notifyDataSetChanged()
        onValidationChanged?.invoke(validateAllItems())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            AdapterGunnyProcurementWithoutScanBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount() = items.size
    /**
     * bind attaches fresh listeners on every call, so each recycled holder works on the item at
     * its current position.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        holder.bind(items[position])

    /**
     * The "#.##" format keeps up to two decimals and drops trailing zeros, so 12.5 shows as "12.5"
     * and 40.0 shows as "40".
     */
    private val decimalFormat = DecimalFormat("#.##")
}
