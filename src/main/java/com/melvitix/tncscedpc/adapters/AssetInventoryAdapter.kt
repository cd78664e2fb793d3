/*
 * Shows asset stock through ListAdapter. Callers submit whole lists, and DiffCallback works out
 * which rows to insert, remove, move or rebind.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.data.remote.model.response.AssetListResModel
import com.melvitix.tncscedpc.databinding.ItemAssetInventoryBinding

/**
 * Asset stock rows of the inventory overview: name and available count.
 */
class AssetInventoryAdapter :
    ListAdapter<AssetListResModel, AssetInventoryAdapter.AssetViewHolder>(DiffCallback) {

    companion object DiffCallback : DiffUtil.ItemCallback<AssetListResModel>() {
        /**
         * Entries with the same id count as one row, so a changed entry is updated in place rather
         * than removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: AssetListResModel, newItem: AssetListResModel): Boolean =
            oldItem.id == newItem.id

        /**
         * Called only for pairs that areItemsTheSame matched. Equality is decided by the model's
         * equals, and false makes the row bind again with the new item.
         */
        override fun areContentsTheSame(oldItem: AssetListResModel, newItem: AssetListResModel): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        val binding = ItemAssetInventoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AssetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class AssetViewHolder(private val binding: ItemAssetInventoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AssetListResModel) {
            binding.assetName.text = item.assetName
            // Converted with toString because setText with an Int would be taken as a string
            // resource id.
            binding.availableCount.text = item.availableCount.toString()
        }
    }
}
