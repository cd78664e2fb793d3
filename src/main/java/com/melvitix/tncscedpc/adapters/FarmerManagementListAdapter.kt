/*
 * Lists farmers, showing each farmer's code, name, mobile number, date of birth formatted by
 * DateUtils, land count and status name. The status text is coloured by vaoApprovalStatusType. The
 * edit and view buttons hand the row's item to onEditClick and onViewClick. updateList replaces
 * the list and redraws all rows.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementList
import com.melvitix.tncscedpc.databinding.AdapterFarmerManagementListBinding

class FarmerManagementListAdapter(
    private var items: List<ResponseForFarmerManagementList>,
    private val onEditClick: (ResponseForFarmerManagementList) -> Unit,
    private val onViewClick: (ResponseForFarmerManagementList) -> Unit
) : RecyclerView.Adapter<FarmerManagementListAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(private val binding: AdapterFarmerManagementListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ResponseForFarmerManagementList) {
            binding.textOfFarmerCode.text = item.farmerCode
            binding.textOfFarmerName.text = item.farmerName
            binding.textOfMobileNo.text = item.mobileNo
            binding.textOfDateOfBirth.text =
                DateUtils.formatFromyyyyMMddToddMMyyyy(item.dateOfBirth)
            binding.textOfNoOfLands.text = item.noOfLands.toString()
            binding.textOfFarmerStatus.text = item.vaoApprovalStatusTypeName

            val context = binding.root.context
            // Type 2 gets green and type 3 gets yellow. Every other value, including 0, 1 and
            // unknown types, falls back to light grey, so the colour only sets types 2 and 3 apart
            // from the rest.
            val statusColor = when (item.vaoApprovalStatusType) {
                2 -> ContextCompat.getColor(context, R.color.color_green)
                3 -> ContextCompat.getColor(context, R.color.yellow)
                else -> ContextCompat.getColor(context, R.color.grey_light_color)
            }
            binding.textOfFarmerStatus.setTextColor(statusColor)
            // The button is made visible on every bind, so a recycled row always shows it. Both
            // listeners are reassigned too, so each tap reports the item now bound and not an
            // earlier one.
            binding.btnEdit.visibility = View.VISIBLE
            binding.btnEdit.setOnClickListener { onEditClick(item) }
            binding.btnView.setOnClickListener {
                onViewClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AdapterFarmerManagementListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    // Update adapter data
    fun updateList(newList: List<ResponseForFarmerManagementList>) {
        items = newList
        notifyDataSetChanged()
    }
}
