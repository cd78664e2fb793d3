/*
 * Lists land parcels and lets the user type a bag count for each one, writing it straight into the
 * LandBagDistribution items. Every edit, and every blank field losing focus, recomputes the total
 * over all items and whether any item exceeds its maximum. Both results are reported through
 * onBagCountChanged. Each bind attaches a TextWatcher and keeps it in the field's tag, so
 * onViewRecycled can detach it before the holder is reused.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.data.remote.model.response.LandBagDistribution
import com.melvitix.tncscedpc.databinding.ItemLandBagDistributionBinding

class LandBagDistributionAdapter(
    val items: List<LandBagDistribution>,
    private val onBagCountChanged: (totalBags: Int, hasError: Boolean) -> Unit
) : RecyclerView.Adapter<LandBagDistributionAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemLandBagDistributionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLandBagDistributionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        with(holder.binding) {
            tvSurveyNo.text = "Survey No: ${item.surveyNo}"
            tvSubdivision.text = "Sub Division No: ${item.subDivision}"
            tvArea.text = "Area: ${item.area} acres"
            tvMaxBags.text = "Max Expected Yield: ${item.maximumBagCount} bags"
            // The field is filled before this bind's watcher is attached, so showing the stored
            // value does not fire onBagCountChanged; a count of zero shows as an empty field.
            etBagCount.setText(
                (if (item.bagCount > 0) {
                    item.bagCount.toString()
                } else {
                    "" // Keep empty by default
                })
            )

            etBagCount.tag = null

            // Attach new TextWatcher and store it as a tag
            val newTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val input = s.toString()
                    if (input.isBlank()) {
                        item.bagCount = 0
                        etBagCount.error = null
                        onBagCountChanged(getTotalBags(), hasIndividualError())
                        return
                    }

                    // Text that is not a number, or is too large for an Int such as "99999999999",
                    // is stored as 0.
                    val bagCount = input.toIntOrNull() ?: 0
                    // An entry over the maximum shows the error and is stored on the item, so the
                    // reported error flag reflects it. For example, with a max of 40, typing 45
                    // stores 45 and reports an error.
                    if (bagCount > item.maximumBagCount) {
                        etBagCount.error = "Max ${item.maximumBagCount}"
                        item.bagCount = bagCount
                    } else {
                        etBagCount.error = null
                        item.bagCount = bagCount
                    }
                    onBagCountChanged(getTotalBags(), hasIndividualError())
                }
            }
            etBagCount.addTextChangedListener(newTextWatcher)
            // Keeping the watcher in the tag is what lets onViewRecycled detach it; otherwise a
            // reused row would keep writing into the item it showed before.
            etBagCount.tag = newTextWatcher

            // When a blank field loses focus, its count is reset to 0 and the totals are reported
            // again.
            etBagCount.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus && etBagCount.text.toString().isBlank()) {
                    item.bagCount = 0
                    onBagCountChanged(getTotalBags(), hasIndividualError())
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * For example, counts 45 and 10 with maxima 40 and 30 give a total of 55, and
     * hasIndividualError returns true.
     */
    fun getTotalBags(): Int = items.sumOf { it.bagCount }
    private fun hasIndividualError(): Boolean = items.any { it.bagCount > it.maximumBagCount }

    override fun onViewRecycled(holder: ViewHolder) {
        // A null tag means no watcher is attached, so nothing is removed.
        val tag = holder.binding.etBagCount.tag
        if (tag != null) {
            holder.binding.etBagCount.removeTextChangedListener(tag as TextWatcher)
        }
        super.onViewRecycled(holder)
    }
}
