/*
 * Renders gunny movement records as cards that show the source and destination storage location
 * names, the bag count and the acknowledgement status. A null name or status is shown as "-". A
 * click on a card passes that record to the caller's onItemClick callback. The whole list is
 * swapped through updateList, and every row is then redrawn.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.data.remote.model.response.GunnyMovementListResModel
import com.melvitix.tncscedpc.databinding.GunnyMovementListCardBinding

class GunnyMovementListAdapter(
    private var itemList: List<GunnyMovementListResModel>,
    private val onItemClick: (item: GunnyMovementListResModel) -> Unit
) :
    RecyclerView.Adapter<GunnyMovementListAdapter.GunnyViewHolder>() {
    inner class GunnyViewHolder(val binding: GunnyMovementListCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GunnyViewHolder {
        val binding = GunnyMovementListCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GunnyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GunnyViewHolder, position: Int) {
        val item = itemList[position]
        holder.binding.apply {
            if (item.fromStorageLocationName == null) {
                textOfFromStorageLocation.text = "-"
            } else {
                textOfFromStorageLocation.text = item.fromStorageLocationName
            }
            if (item.toStorageLocationName == null) {
                textOfToStorageLocation.text = "-"
            } else {
                textOfToStorageLocation.text = item.toStorageLocationName
            }
            textOfNoOfBags.text = item.noOfBags.toString()
            if (item.acknowledgementStatusTypeName == null) {
                textOfStatus.text = "-"
            } else {
                textOfStatus.text = item.acknowledgementStatusTypeName
            }
        }
        // The listener is set again on every bind, so a recycled card reports the record it shows
        // now and not the one it held before.
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    // Function to update data dynamically
    fun updateList(newList: List<GunnyMovementListResModel>) {
        // The new list is kept by reference and no diff is computed, so notifyDataSetChanged
        // rebinds every visible card. Later changes to that list appear only after another notify.
        itemList = newList
        notifyDataSetChanged()
    }
}
