/*
 * Shows a fixed list of land records, one card each. The list is given to the constructor and
 * cannot be replaced later. Each bind copies the LandDetails fields, from survey and subdivision
 * numbers to district, taluk, village and cultivated land, into the card's text views.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.databinding.CardViewOfLandDetailsBinding

class FarmerLandCardAdapter(
    private val listOfCardDetails: List<LandDetails>
) : RecyclerView.Adapter<FarmerLandCardAdapter.LandViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandViewHolder {
        val binding = CardViewOfLandDetailsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LandViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LandViewHolder, position: Int) {
        holder.bind(listOfCardDetails[position])
    }

    override fun getItemCount(): Int = listOfCardDetails.size

    inner class LandViewHolder(private val binding: CardViewOfLandDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LandDetails) {
            // Both survey-number views are nullable bindings, so each exists only in some layout
            // variants of the card. Whichever one the inflated layout has gets the survey number,
            // and the other is skipped.
            binding.textOfLandSurvayNo?.text = item.survey_number
            binding.textOfLandSurveyNo?.text = item.survey_number
            // The remaining views are non-null bindings present in every layout variant, so they
            // are set without null checks.
            binding.textOfLandSubdivisionNo.text = item.sub_division_no
            binding.textOfLandSubdivisionCount.text = item.sub_division_count
            binding.textOfLandOwnershipType.text = item.ownership_type
            binding.textOfLandDistrict.text = item.district
            binding.textOfLandTaluk.text = item.taluk
            binding.textOfLandVillage.text = item.village
            binding.textOfLandCultivatedLand.text = item.cultivated_land
        }
    }
}
