/*
 * Shows gunny inventory rows, each with a label and its received, used and count figures as text.
 * Unlike the other adapters it extends ListAdapter. Callers pass new lists through submitList, and
 * DiffUtil works out which rows to insert, remove or rebind instead of redrawing everything.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.data.remote.model.response.GunnyItem
import com.melvitix.tncscedpc.databinding.ItemGunnyInventoryBinding

class GunnyInventoryAdapter :
    ListAdapter<GunnyItem, GunnyInventoryAdapter.GunnyViewHolder>(DiffCallback) {

    /**
     * The companion object is the diff callback handed to the ListAdapter constructor. Rows are
     * matched by id, and a matched row is rebound only when equals reports a difference, so equals
     * must cover every displayed field.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<GunnyItem>() {
        override fun areItemsTheSame(oldItem: GunnyItem, newItem: GunnyItem): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: GunnyItem, newItem: GunnyItem): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GunnyViewHolder {
        val binding = ItemGunnyInventoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GunnyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GunnyViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The holder is nested rather than inner, so it keeps no reference to the adapter. bind only
     * writes the four values as text.
     */
    class GunnyViewHolder(private val binding: ItemGunnyInventoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GunnyItem) {
            binding.gunnyLabel.text = item.label
            binding.gunnyReceived.text = item.receivedCount.toString()
            binding.gunnyUsed.text = item.usedCount.toString()
            binding.gunnyCount.text = item.count.toString()
        }
    }
}
