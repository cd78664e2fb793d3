package com.melvitix.tncscedpc.adapters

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

    inner class ViewHolder(val binding: ItemAssetAcknowledgementBinding) :
        RecyclerView.ViewHolder(binding.root)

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
        holder.binding.btnAcknowledge.setOnClickListener {
            onAcknowledge(asset, holder.binding.etRemarks.text?.toString().orEmpty())
        }
    }

    fun setItems(newItems: List<AssetListResModel>) {
        items = newItems
        notifyDataSetChanged()
    }
}
