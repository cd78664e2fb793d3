/*
 * Lets the user enter a bag count for each land parcel, storing each entry straight into that
 * parcel's bagCount. Every edit, clear, or loss of focus on an empty field recomputes the total
 * across all parcels and whether any count exceeds its maximum, then sends both to
 * onBagCountChanged. Each row's EditText keeps its current TextWatcher in its tag, so a rebind can
 * detach it before attaching one for the new parcel.
 */
package com.melvitix.tncscedpc.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.data.remote.model.response.LandBagDistribution
import com.melvitix.tncscedpc.databinding.ItemLandBagDistributionBinding

class LandBagDistributionAdapter(
    val items: List<LandBagDistribution>,
    private val onBagCountChanged: (totalBags: Int, hasInvalidInput: Boolean) -> Unit
) : RecyclerView.Adapter<LandBagDistributionAdapter.ViewHolder>() {

    // TextWatchers kept per position
    private val textWatchers = mutableListOf<TextWatcher?>()

    class ViewHolder(val binding: ItemLandBagDistributionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemLandBagDistributionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.binding.apply {
            tvSurveyNo.text = "Survey No: ${item.surveyNo}"
            tvSubdivision.text = "Sub Division No: ${item.subDivision}"
            tvArea.text = "Area: ${item.area} acres"
            tvMaxBags.text = "Max Expected Yield: ${item.maximumBagCount} bags"
            // The hint shows the allowed range, for example "0-40" when maximumBagCount is 40.
            etBagCount.hint = "0-${item.maximumBagCount}"

            // Detach the watcher left by a previous bind of this recycled view
            (etBagCount.tag as? TextWatcher)?.let { etBagCount.removeTextChangedListener(it) }

            // Show the stored count and reset the tag
            etBagCount.setText(if (item.bagCount > 0) item.bagCount.toString() else "")
            // setText ran while no watcher was attached, so showing the stored count neither fired
            // onBagCountChanged nor rewrote bagCount; a count of 0 shows as an empty field.
            etBagCount.tag = null

            // Create and attach new TextWatcher
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                override fun afterTextChanged(s: Editable?) {
                    val input = s.toString()

                    // A blank field counts as 0 bags and clears any error.
                    if (input.isBlank()) {
                        item.bagCount = 0
                        etBagCount.error = null
                        onBagCountChanged(getTotalBags(), hasIndividualError())
                        return
                    }

                    // Text that is not a whole number within Int range, such as "1.5", is stored
                    // as 0 while the field still shows it.
                    val value = input.toIntOrNull() ?: 0
                    // An entry above the maximum shows the error and is stored as typed. With max 40,
                    // typing 45 shows "Max 40" and the error flag is reported.
                    if (value > item.maximumBagCount) {
                        etBagCount.error = "Max ${item.maximumBagCount}"
                        item.bagCount = value
                    } else {
                        etBagCount.error = null
                        item.bagCount = value
                    }
                    // The total includes over-limit counts: with maxima 40 and 30 and entries 45
                    // and 10, this reports (55, true).
                    onBagCountChanged(getTotalBags(), hasIndividualError())
                }
            }
            // The watcher closes over this item, so without the removal at the next bind, edits in
            // the recycled view would also write to the earlier parcel.
            etBagCount.addTextChangedListener(textWatcher)
            etBagCount.tag = textWatcher

            // Reset the count when the field loses focus while empty
            etBagCount.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus && etBagCount.text.toString().isBlank()) {
                    // Covers losing focus with an empty field, reporting again even if the watcher
                    // has already set the count to zero.
                    item.bagCount = 0
                    onBagCountChanged(getTotalBags(), hasIndividualError())
                }
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * Sums the stored counts, including any that exceed their maximum.
     */
    fun getTotalBags() = items.sumOf { it.bagCount }

    /**
     * True when any parcel's count exceeds its maximum; an empty list gives false.
     */
    internal fun hasIndividualError() = items.isNotEmpty() && items.any {
        it.bagCount > it.maximumBagCount
    }

    // Helper methods for TextWatcher management
    private fun getTextWatcher(position: Int): TextWatcher? {
        return if (position < textWatchers.size) textWatchers[position] else null
    }

    private fun storeTextWatcher(position: Int, watcher: TextWatcher) {
        if (position >= textWatchers.size) {
            textWatchers.add(watcher)
        } else {
            textWatchers[position] = watcher
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clear the stored TextWatchers
        textWatchers.clear()

    }
}
