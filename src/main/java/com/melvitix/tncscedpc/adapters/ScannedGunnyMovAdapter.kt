/*
 * Shows scanned gunny items as cards in a RecyclerView, one card per entry of the list given to
 * the constructor. The adapter reads that list directly, so whoever changes it must then call one
 * of the notify methods for the cards to update.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.data.remote.model.response.DisplayGunnyItem
import com.melvitix.tncscedpc.databinding.ScannedGunnyMovCardBinding

class ScannedGunnyMovAdapter(
    private val itemList: MutableList<DisplayGunnyItem>
) : RecyclerView.Adapter<ScannedGunnyMovAdapter.GunnyMovViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GunnyMovViewHolder {
        val binding = ScannedGunnyMovCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GunnyMovViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GunnyMovViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Returns the backing list itself, not a copy, so the caller sees any later change made to it.
     */
    fun getItems(): List<DisplayGunnyItem> = itemList

    inner class GunnyMovViewHolder(val binding: ScannedGunnyMovCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The gunny name goes into the transId view and the QR code into the vehicleNoFrom view.
         */
        fun bind(item: DisplayGunnyItem) {
            binding.transId.text = item.gunnyName
            binding.vehicleNoFrom.text = item.gunnyQrCode
        }
    }
}
