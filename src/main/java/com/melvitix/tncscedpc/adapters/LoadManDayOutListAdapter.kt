/*
 * Lists loadman day-out records, each row showing the code, name, mobile number and formatted
 * day-in time. Rows are filled by the view holder's bind, which also wires a tap to pass the
 * record to onViewClick, while updateList replaces the whole list and redraws every row.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManDayOutGetListModel
import com.melvitix.tncscedpc.databinding.AdapterLoadManDayOutListBinding

class LoadManDayOutListAdapter(
    private var items: List<ResponseOfLoadManDayOutGetListModel>,
    private val onViewClick: (ResponseOfLoadManDayOutGetListModel) -> Unit
) : RecyclerView.Adapter<LoadManDayOutListAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(val binding: AdapterLoadManDayOutListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ResponseOfLoadManDayOutGetListModel) {
            binding.textOfLoadManCode.text = item.loadmanCode
            binding.textOfLoadManName.text = item.loadmanName
            binding.textMobileNo.text = item.mobileNo
            // dayIn is passed through DateUtils to turn the stored timestamp into its display form
            // before it is set.
            binding.textOfDate.text = DateUtils.formatyyyyMMddTHHmmssSSSZToddMMyyyyhhmmssA(item.dayIn)

            // The listener is set again on every bind, replacing the previous one, so a recycled
            // row reports only its current record.
            binding.root.setOnClickListener {
                onViewClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            AdapterLoadManDayOutListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun updateList(newList: List<ResponseOfLoadManDayOutGetListModel>) {
        items = newList
        notifyDataSetChanged()
    }
}
