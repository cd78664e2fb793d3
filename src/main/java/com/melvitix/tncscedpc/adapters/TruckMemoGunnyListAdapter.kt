/*
 * Shows scanned gunnies through ListAdapter. The caller submits each new list, and DiffCallback
 * works out the row changes, keying rows by gunnyQrCode. Each row shows the QR code and, as its
 * type, gunnyName.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.data.remote.model.response.GunnyScanItemRes
import com.melvitix.tncscedpc.databinding.MovementGunnyListCardBinding

/**
 * The gunnies scanned onto a truck memo: QR code and gunny type, one row each.
 */
class TruckMemoGunnyListAdapter :
    ListAdapter<GunnyScanItemRes, TruckMemoGunnyListAdapter.GunnyViewHolder>(DiffCallback) {

    companion object DiffCallback : DiffUtil.ItemCallback<GunnyScanItemRes>() {
        // A QR code is scanned onto a memo only once, so it identifies the row.
        override fun areItemsTheSame(oldItem: GunnyScanItemRes, newItem: GunnyScanItemRes): Boolean =
            oldItem.gunnyQrCode == newItem.gunnyQrCode

        /**
         * Asked only for rows with the same QR code. It compares with the model's equals, and
         * false rebinds that row with the new item.
         */
        override fun areContentsTheSame(oldItem: GunnyScanItemRes, newItem: GunnyScanItemRes): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GunnyViewHolder {
        val binding = MovementGunnyListCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GunnyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GunnyViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Holds no reference to the adapter and needs only its binding.
     */
    class GunnyViewHolder(private val binding: MovementGunnyListCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GunnyScanItemRes) {
            binding.textGunnyId.text = item.gunnyQrCode
            binding.textGunnyType.text = item.gunnyName
        }
    }
}
