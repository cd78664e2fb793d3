/*
 * Lists gunny records with their QR code, gunny name and weight, using "-" when the code or name
 * is null. Each row is filled by ItemViewHolder.bind. updateList replaces the whole list and
 * redraws it.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfGunnyList
import com.melvitix.tncscedpc.databinding.AdapterGunnyProcurementListBinding

class GunnyProcurementAdapter(private var items: List<ResponseOfGunnyList>) :
    RecyclerView.Adapter<GunnyProcurementAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(val binding: AdapterGunnyProcurementListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ResponseOfGunnyList) {
            binding.apply {
                textOfGunnyId.text = item.gunnyQrCode ?: "-"
                textOfGunnyType.text = item.gunnyName ?: "-"
                textOfGunnyWeight.text = item.weight.toString()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AdapterGunnyProcurementListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Binding is delegated to the holder, so the display logic for one row lives in bind.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun updateList(newList: List<ResponseOfGunnyList>) {
        // Without a diff, RecyclerView has to rebind every visible row after this assignment.
        items = newList
        notifyDataSetChanged()
    }

}
