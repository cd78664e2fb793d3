/*
 * Renders each land record of a farmer as a card, filling survey, ownership, location, area and
 * lease-date fields, then styling the row by its approval status type. In bind,
 * vaoApprovalStatusType and isEditable together decide the badge colour, the send button and which
 * click handlers are attached. Rows open details through onClickEvent and request approval through
 * onSendApproval, and both happen only when the list is editable. updateList swaps the whole list
 * and redraws every row.
 */
package com.melvitix.tncscedpc.adapters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementFarmerDetails
import com.melvitix.tncscedpc.databinding.AdapterFarmerManagementLandDetailBinding

/**
 * contextPara supplies colours, strings and the remarks popup. isEditable is a val, so it is fixed
 * for the adapter's lifetime, and changing edit mode needs a new adapter.
 */
class FarmerManagementLandListAdapter(
    private val contextPara: Context,
    private val isEditable: Boolean,
    private var items: List<ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails>,
    private val onClickEvent: (ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails) -> Unit,
    private val onSendApproval: (ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails) -> Unit
) : RecyclerView.Adapter<FarmerManagementLandListAdapter.LandViewHolder>() {

    inner class LandViewHolder(private val binding: AdapterFarmerManagementLandDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails) {
            binding.textOfLandSurvayNo.text = item.surveyNo.toString() ?: "N/A"
            binding.textOfLandSubdivisionNo.text = item.subDivsion ?: "N/A"
            binding.textOfLandOwnerName.text = item.landLordName ?: "N/A"
            binding.textOfLandOwnershipType.text = item.landTypeName ?: "N/A"
            binding.textOfLandDistrict.text = item.regionName ?: "N/A"
            binding.textOfLandTaluk.text = item.talukName ?: "N/A"
            binding.textOfLandVillage.text = item.villageName ?: "N/A"
            // Both area values go through AppUtils.roundToThreeDigitsAfterDecimal before they are
            // turned into text.
            binding.textOfLandTotalLand.text = AppUtils.roundToThreeDigitsAfterDecimal(item.areaOfLand).toString()?:"0.0"
            binding.textOfLandCultivatedLand.text = AppUtils.roundToThreeDigitsAfterDecimal(item.landUsage).toString()?:"0.0"

            binding.textOfLeaseStartDate.text = DateUtils.formatFromyyyyMMddToddMMyyyy(item.leaseFromDate.toString())
            binding.textOfLeaseEndDate.text = DateUtils.formatFromyyyyMMddToddMMyyyy(item.leaseToDate.toString())
            // Holders are recycled, so the send button, the row click and the remarks section are
            // cleared first. Each status branch then turns on only what it needs, so an earlier
            // item's row click cannot fire for this one.
            binding.approvalBtn.visibility = View.GONE
            binding.root.setOnClickListener(null)
            binding.linearRemarks.visibility = View.GONE
            // Status types: 0 and 1 await sending, 2 approved, 3 under review
            when (item.vaoApprovalStatusType) {
                // Statuses 0 and 1 share this branch. Only the badge colour differs: primary for 0
                // and grey_dark for 1.
                0, 1 -> {
                    binding.textOfStatus.background = ColorDrawable(
                        ContextCompat.getColor(
                            contextPara,
                            if (item.vaoApprovalStatusType == 0) R.color.primary else R.color.grey_dark
                        )
                    )

                    binding.textOfStatus.text = item.vaoApprovalStatusTypeName ?: "Unknown"
                    // The button shows only for an unsent record in an editable list. isSendToVao
                    // false with isEditable true gives VISIBLE, and isSendToVao true or isEditable
                    // false gives GONE. isSendToVao must be non-null here, or !! throws
                    // NullPointerException.
                    binding.approvalBtn.visibility =
                        if (item.isSendToVao!! || !(isEditable)) View.GONE else View.VISIBLE
                    // When the list is not editable, no listeners are attached, so the row stays
                    // inert after the reset above.
                    if (isEditable) {
                        binding.cardViewOfLand.setCardBackgroundColor(
                            ContextCompat.getColor(
                                contextPara,
                                R.color.white
                            )
                        )
                        binding.approvalBtn.setOnClickListener {
                            onSendApproval(item)
                        }
                        binding.root.setOnClickListener {
                            onClickEvent(item)
                        }
                    }

                }

                // A status 3 record can still be opened when the list is editable. It gets no send
                // button, because the button stays hidden from the reset.
                3 -> {
                    binding.textOfStatus.background = ColorDrawable(
                        ContextCompat.getColor(
                            contextPara,
                            R.color.yellow
                        )
                    )
                    binding.textOfStatus.text = item.vaoApprovalStatusTypeName ?: "Pending"

                    if (isEditable) {
                        binding.cardViewOfLand.setCardBackgroundColor(
                            ContextCompat.getColor(
                                contextPara,
                                R.color.white
                            )
                        )
                        binding.root.setOnClickListener {
                            onClickEvent(item)
                        }
                    }
                    // The remarks section appears only when vaoRemarks is non-empty. Tapping its
                    // text opens a titled popup with the remarks, and its callback is empty, so
                    // closing the popup does nothing further.
                    if (item.vaoRemarks.isNullOrEmpty()) {
                        binding.linearRemarks.visibility = View.GONE
                    } else {
                        binding.linearRemarks.visibility = View.VISIBLE
                        binding.textOfLandRemarks.setOnClickListener {
                            val alertInstance = PopupUtils(contextPara)
                            alertInstance.showSuccessWithTitlePopupWithCallback(
                                contextPara.getString(R.string.vao_remarks),
                                item.vaoRemarks
                            ) {}
                        }
                    }
                }

                // A status 2 record gets no click handler, so the row cannot be opened even in an
                // editable list.
                2 -> {
                    binding.textOfStatus.background = ColorDrawable(
                        ContextCompat.getColor(
                            contextPara,
                            R.color.green_medium
                        )
                    )
                    binding.textOfStatus.text = item.vaoApprovalStatusTypeName ?: "Approved"
                    binding.approvalBtn.visibility = View.GONE
                }

                else -> {
                    // Any status type outside 0 to 3 shows the fixed label "Unknown", ignoring
                    // vaoApprovalStatusTypeName, and gets no click handler.
                    binding.textOfStatus.background = ColorDrawable(
                        ContextCompat.getColor(
                            contextPara,
                            R.color.grey_dark
                        )
                    )
                    binding.textOfStatus.text = "Unknown"
                    binding.approvalBtn.visibility = View.GONE
                }
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandViewHolder {
        val binding = AdapterFarmerManagementLandDetailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LandViewHolder(binding)
    }


    override fun onBindViewHolder(holder: LandViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    // Update adapter data
    fun updateList(newList: List<ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails>) {
        // notifyDataSetChanged rebinds every visible row, with no per-item change animations.
        items = newList
        notifyDataSetChanged()
    }
}
