/*
 * Binds each truck memo detail row to its list of gunny entries and lets the user add entries
 * through a dialog. onBindViewHolder rebuilds the row's gunny views from
 * item.truckMemoGunnyDetails on every bind and wires the remove and add buttons.
 * showAddGunnyDialog fills three dropdowns from the gunny lookup, the product list and the fetched
 * varieties, and keeps the choices in local variables captured by listeners. On Add it validates
 * those choices, then writes into the same item's list before rebinding the row. Per-bag weight
 * comes from the getPerBagQty callback, and varieties arrive through fetchVarietiesForProduct.
 */
package com.melvitix.tncscedpc.adapters

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.data.remote.model.response.MovementDetailGunnyItem
import com.melvitix.tncscedpc.data.remote.model.response.ProductWithType
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.TruckMemoDetail
import com.melvitix.tncscedpc.databinding.DialogAddGunnyBinding
import com.melvitix.tncscedpc.databinding.ItemGunnyBinding
import com.melvitix.tncscedpc.databinding.ItemMovementDetailBinding

/**
 * The adapter mutates the TruckMemoDetail objects held in items in place, so whoever owns that
 * list sees every gunny entry added or removed here.
 */
@Suppress("DEPRECATION")
@SuppressLint("SetTextI18n")
class MovementDetailWithoutScanAdapter(
    private val items: MutableList<TruckMemoDetail>,
    private val gunnyLookupList: List<ResponseForLookUps>,
    private val productList: List<ProductWithType>,
    private val getPerBagQty: (Int) -> Int,
    private val onWeightChanged: (Int) -> Unit,
    private val fetchVarietiesForProduct: (Int, (List<ResponseForLookUps>) -> Unit) -> Unit
) : RecyclerView.Adapter<MovementDetailWithoutScanAdapter.MovementViewHolder>() {

    inner class MovementViewHolder(val binding: ItemMovementDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovementViewHolder {
        val binding = ItemMovementDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MovementViewHolder(binding)
    }

    /**
     * Views are recycled, so the container is emptied before one ItemGunnyBinding is inflated per
     * entry; without removeAllViews, entries from a previously bound row would stay visible.
     */
    override fun onBindViewHolder(holder: MovementViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        binding.bagsCount.text = "Total Bags (${item.noOfBags})"

        // Clear previous gunny views
        binding.gunnyListContainer.removeAllViews()

        // Display existing gunny details
        item.truckMemoGunnyDetails?.forEach { gunny ->
            val gunnyItemBinding = ItemGunnyBinding.inflate(
                LayoutInflater.from(holder.itemView.context),
                binding.gunnyListContainer,
                false
            )

            // For example, an entry with 10 bags and weight 500.0 shows as "name - 10 bags, 500.0
            // kg".
            gunnyItemBinding.textGunnyBag.text =
                "${gunny.gunnyName} - ${gunny.noOfBags} bags, ${gunny.weight} kg"

            // Remove gunny item
            gunnyItemBinding.btnRemoveGunny.setOnClickListener {
                (item.truckMemoGunnyDetails as? MutableList<MovementDetailGunnyItem>)?.remove(gunny)
                // The removal uses a safe cast, so if the list is not a MutableList the click only
                // rebinds the row. The row is rebound from its current adapter position rather
                // than the position captured at bind time.
                notifyItemChanged(holder.adapterPosition)
                recalculateTotalWeight()
            }

            binding.gunnyListContainer.addView(gunnyItemBinding.root)
        }

        // Add Gunny button
        binding.btnAddGunny.setOnClickListener {
            // The position from this bind is passed along, and the dialog notifies that position
            // after a successful add.
            showAddGunnyDialog(holder, item, position)
        }
    }

    /**
     * The positive button gets a null listener here and is rewired in the show listener. A
     * listener set through the builder closes the dialog on every click, while this setup keeps it
     * open when validation fails.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun showAddGunnyDialog(holder: MovementViewHolder, item: TruckMemoDetail, position: Int) {
        val context = holder.itemView.context
        val dialogBinding = DialogAddGunnyBinding.inflate(LayoutInflater.from(context))

        // The id and name lists keep the lookup's order, so one dropdown position indexes both.
        val gunnyTypeIds = gunnyLookupList.map { it.key }.toMutableList()
        val gunnyTypeNames = gunnyLookupList.map { it.value }.toMutableList()

        val productTypeIds = productList.map { it.key }
        val productTypeNames = productList.map { it.value }

        dialogBinding.spinnerGunnyType.setAdapter(
            ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, gunnyTypeNames)
        )
        dialogBinding.spinnerProductType.setAdapter(
            ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, productTypeNames)
        )

        // The listeners below capture and update these locals, and the Add click reads them; each
        // dialog gets its own set.
        var selectedGunnyId: Int? = null
        var selectedGunnyName: String? = null
        var selectedProductId: Int? = null
        var selectedProductName: String? = null
        var selectedVarietyId: Int? = null
        var selectedVarietyName: String? = null
        var selectedWeight = 0

        // remainingAllowed is fixed when the dialog opens and only drives the live hint. For
        // example, 50 bags with entries of 20 and 10 gives 20. A null noOfBags counts as 0.
        val addedBags = item.truckMemoGunnyDetails?.sumOf { it.noOfBags } ?: 0
        val remainingAllowed = (item.noOfBags ?: 0) - addedBags

        // Weight depends only on product and count, but recomputing here also refreshes the count
        // error.
        dialogBinding.spinnerGunnyType.setOnItemClickListener { _, _, pos, _ ->
            selectedGunnyId = gunnyTypeIds[pos]
            selectedGunnyName = gunnyTypeNames[pos]
            selectedWeight = updateCalculatedWeight(dialogBinding, selectedProductId, remainingAllowed)
        }

        // Changing the product clears the chosen variety, since varieties belong to a product, and
        // then requests a new variety list.
        dialogBinding.spinnerProductType.setOnItemClickListener { _, _, pos, _ ->
            selectedProductId = productTypeIds[pos]
            selectedProductName = productTypeNames[pos]
            selectedVarietyId = null
            selectedVarietyName = null
            selectedWeight = updateCalculatedWeight(dialogBinding, selectedProductId, remainingAllowed)

            // Load the varieties of the selected product
            fetchVarietiesForProduct(selectedProductId!!) { varieties ->
                val varietyIds = varieties.map { it.key }
                val varietyNames = varieties.map { it.value }
                // Each callback replaces both the variety adapter and its listener, so the ids and
                // names it captures belong to the most recently delivered list.
                dialogBinding.spinnerVarietyType.setAdapter(
                    ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, varietyNames)
                )
                dialogBinding.spinnerVarietyType.setOnItemClickListener { _, _, varietyPos, _ ->
                    selectedVarietyId = varietyIds[varietyPos]
                    selectedVarietyName = varietyNames[varietyPos]
                }
            }
        }

        // Only afterTextChanged does work: every edit recomputes the weight and the over-limit
        // error.
        dialogBinding.editGunnyCount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                selectedWeight = updateCalculatedWeight(dialogBinding, selectedProductId, remainingAllowed)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        val dialog = AlertDialog.Builder(context)
            .setTitle("Add Gunny")
            .setView(dialogBinding.root)
            .setPositiveButton("Add", null)
            .setNegativeButton("Cancel", null)
            .create()

        // Dialog buttons exist only once the dialog is shown, so getButton is called inside the
        // show listener.
        dialog.setOnShowListener {
            val positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val negativeBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            positiveBtn.setTextColor(ContextCompat.getColor(context, R.color.primary))
            negativeBtn.setTextColor(ContextCompat.getColor(context, R.color.red))

            positiveBtn.setOnClickListener {
                // Empty or non-numeric input parses to 0, which the count check then rejects.
                val enteredBags = dialogBinding.editGunnyCount.text.toString().toIntOrNull() ?: 0
                val perBagWeight = selectedProductId?.let { getPerBagQty(it) } ?: 0
                // allowedBags is recomputed from the current list at click time instead of reusing
                // remainingAllowed.
                val allowedBags = (item.noOfBags ?: 0) - (item.truckMemoGunnyDetails?.sumOf { it.noOfBags } ?: 0)

                // Checks run in the order product, variety, gunny type, count, limit. The first
                // one that fails sets its error and returns, which leaves the dialog open.
                when {
                    selectedProductId == null -> {
                        dialogBinding.spinnerProductType.error = "Select product"
                        return@setOnClickListener
                    }
                    selectedVarietyId == null -> {
                        dialogBinding.spinnerVarietyType.error = "Select variety"
                        return@setOnClickListener
                    }
                    selectedGunnyId == null -> {
                        dialogBinding.spinnerGunnyType.error = "Select gunny type"
                        return@setOnClickListener
                    }
                    enteredBags <= 0 -> {
                        dialogBinding.editGunnyCount.error = "Enter valid count"
                        return@setOnClickListener
                    }
                    // For example, with allowedBags 20, entering 25 shows "Only 20 bags can be
                    // added", while entering exactly 20 passes.
                    enteredBags > allowedBags -> {
                        dialogBinding.editGunnyCount.error = "Only $allowedBags bags can be added"
                        return@setOnClickListener
                    }
                }

                // For example, a per-bag quantity of 50 and 12 bags gives 600, which is stored as
                // 600.0 in a new entry.
                val totalGunnyWeight = perBagWeight * enteredBags

                // Add gunny item, merging with an existing entry of the same gunny type
                if (item.truckMemoGunnyDetails == null) item.truckMemoGunnyDetails = mutableListOf()
                // Entries are matched by gunny type only. A matching entry gets the new bags and
                // weight added to it, and its product and variety stay as they were.
                val existing = item.truckMemoGunnyDetails!!.find { it.gunnyTypeDetailId == selectedGunnyId }
                if (existing != null) {
                    existing.noOfBags += enteredBags
                    existing.weight += totalGunnyWeight
                } else {
                    (item.truckMemoGunnyDetails as MutableList<MovementDetailGunnyItem>).add(
                        MovementDetailGunnyItem(
                            gunnyTypeDetailId = selectedGunnyId!!,
                            gunnyName = selectedGunnyName ?: "",
                            noOfBags = enteredBags,
                            weight = totalGunnyWeight.toDouble(),
                            varietyId = selectedVarietyId!!,
                            productId = selectedProductId!!
                        )
                    )
                }

                // Rebinding the row rebuilds its gunny views from the updated list.
                notifyItemChanged(position)
                recalculateTotalWeight()
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * Returns the per-bag quantity times the count, treating a missing product or an unparseable
     * count as 0. As a side effect it sets or clears the count field's error; it never reads the
     * gunny selection.
     */
    private fun updateCalculatedWeight(
        binding: DialogAddGunnyBinding,
        productId: Int?,
        remainingAllowed: Int
    ): Int {
        val enteredBags = binding.editGunnyCount.text.toString().toIntOrNull() ?: 0
        val perBagWeight = productId?.let { getPerBagQty(it) } ?: 0
        val totalWeight = perBagWeight * enteredBags

        // The comparison is strict, so entering exactly remainingAllowed clears the error.
        if (enteredBags > remainingAllowed) {
            binding.editGunnyCount.error = "Max allowed is $remainingAllowed"
        } else {
            binding.editGunnyCount.error = null
        }

        return totalWeight
    }

    private fun recalculateTotalWeight() {
    }

    override fun getItemCount(): Int = items.size
}
