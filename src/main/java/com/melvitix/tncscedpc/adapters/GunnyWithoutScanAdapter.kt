/*
 * Shows a fixed list of gunny entries, each row giving its label and count with a delete icon. The
 * adapter only reads the list and hands the tapped row's position to onDelete, so any removal and
 * refresh happen outside it.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.data.remote.model.response.GunnyItem
import com.melvitix.tncscedpc.databinding.ItemGunnyWithoutScanBinding

class GunnyWithoutScanAdapter(
    private val items: List<GunnyItem>,
    private val onDelete: (Int) -> Unit
) : RecyclerView.Adapter<GunnyWithoutScanAdapter.GunnyViewHolder>() {

    inner class GunnyViewHolder(
        val binding: ItemGunnyWithoutScanBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GunnyViewHolder {
        val binding = ItemGunnyWithoutScanBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GunnyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GunnyViewHolder, position: Int) {

        val item = items[position]

        // A null label shows as "-" so the text is never left empty.
        holder.binding.gunnyTypeText.text =
            item.label ?: "-"

        holder.binding.gunnyCountText.text =
            item.count.toString()

        holder.binding.deleteIcon.setOnClickListener {
            // Reports the row's current position, which stays right after earlier rows are removed.
            // The list is read-only here, so whoever owns the callback removes the entry.
            onDelete(holder.bindingAdapterPosition)
        }
    }

    /**
     * The count is the size of the list given at construction, which this adapter has no way to
     * replace.
     */
    override fun getItemCount() = items.size
}
