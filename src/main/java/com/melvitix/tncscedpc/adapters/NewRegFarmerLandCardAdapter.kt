/*
 * Shows the land records of a farmer being registered as cards. Each card gives survey and
 * subdivision numbers, owner, ownership type, district, taluk, village, total and cultivated area,
 * and whether it was sent for approval. Edit and delete buttons hand the bound record to the
 * caller's callbacks. Neither button changes the list here; the cards only change when updateList
 * supplies a new list and every row is rebound.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.databinding.CardViewOfLandDetailsForNewFarmerBinding
import com.melvitix.tncscedpc.ui.farmer.viewmodel.FarmerDetailsInViewModel

class NewRegFarmerLandCardAdapter(
    private var items: List<FarmerDetailsInViewModel.FarmerLandDetailsInViewModel>,
    private val onDeleteClick: (FarmerDetailsInViewModel.FarmerLandDetailsInViewModel) -> Unit,
    private val onEditClick: (FarmerDetailsInViewModel.FarmerLandDetailsInViewModel) -> Unit
) : RecyclerView.Adapter<NewRegFarmerLandCardAdapter.LandViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandViewHolder {
        val binding = CardViewOfLandDetailsForNewFarmerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LandViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LandViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
    /**
     * The list is swapped whole and every row is redrawn, so the caller must pass the full current
     * list after an edit or delete, not only the changed entries.
     */
    fun updateList(newList: List<FarmerDetailsInViewModel.FarmerLandDetailsInViewModel>) {
        items = newList
        notifyDataSetChanged()
    }

    inner class LandViewHolder(private val binding: CardViewOfLandDetailsForNewFarmerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FarmerDetailsInViewModel.FarmerLandDetailsInViewModel) {
            binding.textOfLandSurvayNo.text = item.survey_number.toString()
            binding.textOfLandSubdivisionNo.text = item.sub_division_no
            binding.textOfLandOwnerName.text = item.land_owner_name
            // Ownership type, district, taluk and village are optional selections; when one is
            // null the safe call passes null and the TextView shows empty text.
            binding.textOfLandOwnershipType.text = item.land_type?.value
            binding.textOfLandDistrict.text = item.region?.value
            binding.textOfLandTaluk.text = item.taluk?.value
            binding.textOfLandVillage.text = item.village?.value
            binding.textOfLandTotalLand.text = item.total_land.toString()
            binding.textOfLandCultivatedLand.text = item.cultivated_land.toString()
            // The approval flag is shown as the literal words "Yes" or "No".
            binding.textHasApproval.text = if (item.send_for_approval) "Yes" else "No"

            // Edit button click listener
            binding.editLand.setOnClickListener {
                onEditClick(item)
            }

            // Delete button click listener
            binding.deleteLand.setOnClickListener {
                onDeleteClick(item)
            }
        }
    }
}
