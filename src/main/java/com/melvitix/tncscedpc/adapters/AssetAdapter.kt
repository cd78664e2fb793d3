/*
 * Binds each AssetListResModel to a card and keeps the remarks typed on each card in a map keyed
 * by adapter position, so the text survives when a recycled view is rebound. A holder's text
 * watcher writes into that map only while boundPosition is set. onBindViewHolder unsets it,
 * restores the saved text and then sets it again. setItems replaces the list and drops every saved
 * remark.
 */
package com.melvitix.tncscedpc.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.data.remote.model.response.AssetListResModel
import com.melvitix.tncscedpc.databinding.ItemAssetAcknowledgementBinding

/**
 * One card per allocated asset. Its Acknowledge button reports the asset with the remarks typed
 * on that card.
 */
class AssetAdapter(
    private val onAcknowledge: (AssetListResModel, String) -> Unit
) : RecyclerView.Adapter<AssetAdapter.ViewHolder>() {

    private var items: List<AssetListResModel> = emptyList()
    /**
     * Keys are positions in items, not asset ids. A position with no entry shows empty remarks.
     */
    private val remarks = mutableMapOf<Int, String>()

    inner class ViewHolder(val binding: ItemAssetAcknowledgementBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var boundPosition = RecyclerView.NO_POSITION

        init {
            binding.etRemarks.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (boundPosition != RecyclerView.NO_POSITION) remarks[boundPosition] = s?.toString().orEmpty()
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAssetAcknowledgementBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val asset = items[position]
        holder.binding.tvAssetName.text = asset.assetName
        holder.binding.tvTotalCount.text = asset.totalCount.toString()
        // Unset first because setText fires afterTextChanged. If the previous position were still
        // set, the restored text would be written over that position's saved remarks.
        holder.boundPosition = RecyclerView.NO_POSITION
        holder.binding.etRemarks.setText(remarks[position].orEmpty())
        holder.boundPosition = position
        holder.binding.btnAcknowledge.setOnClickListener {
            // The remarks are read from the field at click time, not from the map.
            onAcknowledge(asset, holder.binding.etRemarks.text?.toString().orEmpty())
        }
    }

    fun setItems(newItems: List<AssetListResModel>) {
        items = newItems
        remarks.clear()
        notifyDataSetChanged()
    }
}
