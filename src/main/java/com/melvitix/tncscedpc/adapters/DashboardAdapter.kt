/*
 * Shows menu tiles from a list the caller passes in. submit swaps the list and redraws every tile,
 * since no diff is computed. Each bind sets the title, the icon and a click listener that hands
 * that tile's DashboardItem to onItemClick.
 */
package com.melvitix.tncscedpc.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.data.remote.model.response.DashboardItem
import com.melvitix.tncscedpc.databinding.ItemDashboardCardBinding

/** Home's tiles: one card per menu entry, with its icon and title; a tap hands the entry back. */
class DashboardAdapter(
    private var items: List<DashboardItem>,
    private val onItemClick: (DashboardItem) -> Unit
) : RecyclerView.Adapter<DashboardAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(private val binding: ItemDashboardCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DashboardItem) {
            binding.cardTitle.text = item.title
            // item.icon is used as a drawable resource id.
            binding.cardIcon.setImageResource(item.icon)
            // Set again on each bind, so a recycled card reports the item now bound to it. The
            // listener is on cardFarmer, not on the card's root.
            binding.cardFarmer.setOnClickListener { onItemClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemDashboardCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Suppresses the lint warning for notifyDataSetChanged, which rebinds every visible tile.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submit(newItems: List<DashboardItem>) {
        items = newItems
        notifyDataSetChanged()
    }
}
