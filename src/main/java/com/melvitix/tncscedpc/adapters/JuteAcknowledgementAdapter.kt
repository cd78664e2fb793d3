/*
 * Lists jute inventory records as cards showing the destination and source storage locations, the
 * total quantity and the entry date. Tapping a card passes that record to onItemClick, and
 * updateList swaps in a new list and redraws every row.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.data.remote.model.response.JuteInventoryRes
import com.melvitix.tncscedpc.databinding.ItemJuteAckCardBinding

class JuteAcknowledgementAdapter(
    private var items: List<JuteInventoryRes>,
    private val onItemClick: (JuteInventoryRes) -> Unit
) : RecyclerView.Adapter<JuteAcknowledgementAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemJuteAckCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemJuteAckCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val res = items[position]
        holder.binding.textOfToStorageLocation.text = res.toStorageLocationName
        holder.binding.textOfFromStorageLocation.text = res.fromStorageLocationName
        holder.binding.textOfJute.text = res.totalQty.toString()
        // The entry timestamp is cut down to its date part through DateUtils before display.
        holder.binding.textOfDate.text = DateUtils.getDateWithoutTime(res.entryTs)

        // The listener captures the record bound here, so a recycled card always reports the
        // record from its latest bind.
        holder.itemView.setOnClickListener { onItemClick(res) }
    }

    fun updateList(newList: List<JuteInventoryRes>) {
        items = newList
        // Every row is rebound, because the old and new lists are not compared.
        notifyDataSetChanged()
    }
}
