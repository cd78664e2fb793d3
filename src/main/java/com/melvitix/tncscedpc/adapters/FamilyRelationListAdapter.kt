/*
 * Shows a farmer's family members. The list starts empty until updateMembers supplies one. Each
 * row shows the English name, the relationship and the Aadhaar number exactly as received. A click
 * on the row's root hands that member to onItemClick.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.data.remote.model.response.FamilyRelationListResModel
import com.melvitix.tncscedpc.databinding.ItemFamilyMemberBinding

/**
 * Rows of a farmer's family members; a tap on a row hands its member to onItemClick.
 */
class FamilyRelationListAdapter(
    private val onItemClick: (FamilyRelationListResModel) -> Unit
) : RecyclerView.Adapter<FamilyRelationListAdapter.ItemViewHolder>() {

    private var members: List<FamilyRelationListResModel> = emptyList()

    inner class ItemViewHolder(val binding: ItemFamilyMemberBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FamilyRelationListResModel) {
            binding.apply {
                textName.text = item.nameInEnglish
                textRelation.text = item.familyRelationship
                textAadhaar.text = item.aadharNumber
                // Set on every bind, so a recycled row reports the member now bound to it.
                root.setOnClickListener { onItemClick(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemFamilyMemberBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(members[position])
    }

    override fun getItemCount(): Int = members.size

    fun updateMembers(newMembers: List<FamilyRelationListResModel>) {
        // No diff is computed. Every row is redrawn, and an empty list clears them all.
        members = newMembers
        notifyDataSetChanged()
    }
}
