/*
 * Shows gunny acknowledgement entries as cards with destination and source storage location names,
 * bag count and entry date, and reports a tapped card through onItemClick. Binding happens
 * directly in onBindViewHolder through the holder's public binding. updateList replaces the list
 * and redraws all rows.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.data.remote.model.response.GunnyAcknowledgementListResModel
import com.melvitix.tncscedpc.databinding.GunnyAcknowledgementListCardBinding

class GunnyAcknowledgementAdapter(
    private var items: List<GunnyAcknowledgementListResModel>,
    private val onItemClick: (GunnyAcknowledgementListResModel) -> Unit
) : RecyclerView.Adapter<GunnyAcknowledgementAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: GunnyAcknowledgementListCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = GunnyAcknowledgementListCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        with(holder.binding) {

            // A missing location name is shown as "-".
            textOfToStorageLocation.text = model.toStorageLocationName ?: "-"
            textOfFromStorageLocation.text = model.fromStorageLocationName ?: "-"
            textOfNoOfBags.text = model.noOfBags.toString()?:"-"
            // entryTs is shown as DateUtils.getDateWithoutTime returns it, and "-" is used when
            // that call gives null.
            textOfDate.text= DateUtils.getDateWithoutTime(model.entryTs)?:"-"
        }
        // The listener is replaced on each bind and captures this position's model, so a recycled
        // card reports the item it currently shows.
        holder.itemView.setOnClickListener { onItemClick(model) }
    }

    fun updateList(newList: List<GunnyAcknowledgementListResModel>) {
        items = newList
        notifyDataSetChanged()
    }
}
