/*
 * Shows load man payment detail rows in a RecyclerView, each with a date, wage type, bag count and
 * amount. The adapter holds the current list. onCreateViewHolder inflates a row binding,
 * onBindViewHolder hands the item at a position to its holder, and updateList swaps in a whole new
 * list.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManPaymentDetails
import com.melvitix.tncscedpc.databinding.AdapterLoadManPaymentDetailListBinding

class LoadManPaymentDetailsListAdapter(
    private var items: List<ResponseOfLoadManPaymentDetails>,
) : RecyclerView.Adapter<LoadManPaymentDetailsListAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(private val binding: AdapterLoadManPaymentDetailListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ResponseOfLoadManPaymentDetails) {
            // The formatted date string from DateUtils is shown as is, with no fallback for a
            // missing value.
            binding.textOfDate.text = DateUtils.formatDateTimeWithNanuSecToddMMyyyy(item.dayIn)
            binding.textOfTypeOfWages.text = item.loadmanWages
            binding.textOfNoOfBags.text = item.noOfBags.toString()
            binding.textOfPaymentAmount.text = item.amount.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AdapterLoadManPaymentDetailListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    /**
     * RecyclerView asks only for positions below getItemCount, so items[position] stays in range
     * while the list is unchanged.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    fun updateList(newList: List<ResponseOfLoadManPaymentDetails>) {
        this.items = newList
        // Without this call the view would keep showing rows from the old list; every row is
        // rebound, with no diffing.
        notifyDataSetChanged()
    }
}
