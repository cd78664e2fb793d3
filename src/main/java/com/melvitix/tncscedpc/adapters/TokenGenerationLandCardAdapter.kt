/*
 * Shows land records as cards whose checkboxes choose land for token generation. The chosen land
 * ids are kept in a set that outlives view recycling. Each bind restores its checkbox from that
 * set and installs a listener that updates it, and callers read the result through getSelectedIds
 * or getSelectedItems. updateList clears every selection, and setDisableAllCheckBox disables every
 * checkbox by rebinding the whole list.
 */
package com.melvitix.tncscedpc.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.data.remote.model.response.LandViewModel
import com.melvitix.tncscedpc.databinding.AdapterCardLandTokenGenerateBinding

class TokenGenerationLandCardAdapter(
    private var items: List<LandViewModel>
) : RecyclerView.Adapter<TokenGenerationLandCardAdapter.LandViewHolder>() {

    /**
     * Keyed by land id rather than position, so a reused view holder shows the right state and a
     * repeated id is stored only once.
     */
    private val selectedIds = mutableSetOf<Int>()
    /**
     * One flag for every row, read in bind to enable or disable each checkbox.
     */
    private var isSelectionEnabled: Boolean =true
    inner class LandViewHolder(
        private val binding: AdapterCardLandTokenGenerateBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LandViewModel) {
            Log.d("LandViewHolder", "bind: $item")
            binding.apply {

                textOfLandSurvayNo.text = "${item.surveyNo}"
                textOfLandSubdivisionNo.text = item.subDivsion
                textOfLandOwnerName.text = item.landLordName
                textOfLandOwnershipType.text = item.landTypeName
                // A null area is shown as 0.0 after rounding.
                textOfLandArea.text = "${AppUtils.roundToThreeDigitsAfterDecimal(item.areaOfLand ?: 0.0)}"
                // VAO Approval Text
                textOfVaoApproval.apply {
                    text = if (item.isVaoApproved) "Approved" else "Pending"
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (item.isVaoApproved) R.color.green else R.color.red
                        )
                    )
                }

                // CheckBox Logic
                checkBox.isEnabled = isSelectionEnabled
                // The checkbox is shown only for land that is VAO-approved and not yet procured.
                checkBox.visibility = if (item.isVaoApproved&&!item.isProcured) View.VISIBLE else View.GONE


                // The listener has to be removed before isChecked is set. Otherwise, restoring the
                // state would fire the listener left by the row this holder showed before and add
                // or remove that item's id.
                checkBox.setOnCheckedChangeListener(null) // Prevent duplicate triggers
                checkBox.setOnCheckedChangeListener(null)

                // Restore check state if previously selected
                checkBox.isChecked = selectedIds.contains(item.id)

                // Handle selection change
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        selectedIds.add(item.id)
                    } else {
                        selectedIds.remove(item.id)
                    }
                }



            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandViewHolder {
        val binding = AdapterCardLandTokenGenerateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LandViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LandViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun updateList(newList: List<LandViewModel>) {
        items = newList
        // Ids from the old data are dropped, so a selection never carries over to a new list.
        selectedIds.clear()
        notifyDataSetChanged()
    }

    fun getSelectedIds(): List<Int> = selectedIds.toList()

    fun getSelectedItems(): List<LandViewModel> {
        // Results follow list order, not the order in which items were checked. A stored id with
        // no match in the current items is skipped.
        return items.filter { selectedIds.contains(it.id) }
    }

    fun setDisableAllCheckBox() {
        isSelectionEnabled = false
        // A full rebind is needed so that every visible row reads the new flag. The selected ids
        // are kept.
        notifyDataSetChanged() // refresh UI
    }
}
