/*
 * Lists load man payment statuses in a RecyclerView and passes a tapped row's item to the caller.
 * Each row shows code, name, mobile number, amount, status name and reference number. The status
 * text is colored by checking paymentStatusType against the failed set first, then the success
 * set, and otherwise the progress color. updateList replaces the list and rebinds all rows.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManPaymentStatus
import com.melvitix.tncscedpc.databinding.AdapterLoadManPaymentStatusListBinding
import com.melvitix.tncscedpc.enums.LoadManPaymentStatusTypeEnum

class LoadManPaymentListAdapter(
    private var items: List<ResponseOfLoadManPaymentStatus>,
    private val onViewClick: (ResponseOfLoadManPaymentStatus) -> Unit
) : RecyclerView.Adapter<LoadManPaymentListAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(private val binding: AdapterLoadManPaymentStatusListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ResponseOfLoadManPaymentStatus) {
            binding.textOfLoadManCode.text = item.loadmanCode
            binding.textOfLoadManName.text = item.loadmanName
            binding.textOfMobileNo.text = item.mobileNo
            binding.textOfPaymentAmount.text = item.amount.toString()
            binding.textOfPaymentStatus.text = item.paymentStatusTypeName
            binding.textOfBillNumber.text = item.refNo

            val context = binding.root.context
            binding.textOfPaymentStatus.setTextColor(
                when (item.paymentStatusType) {
                    in LoadManPaymentStatusTypeEnum.failedStatuses ->
                        ContextCompat.getColor(context, R.color.skipped_payment_card_text_color)

                    in LoadManPaymentStatusTypeEnum.successStatuses ->
                        ContextCompat.getColor(context, R.color.completed_payment_card_text_color)

                    else -> ContextCompat.getColor(context, R.color.progress_payment_card_text_color)
                }
            )


            // The listener is set on every bind, replacing the earlier one, so a recycled row
            // reports the item it now shows rather than an old one.
            binding.root.setOnClickListener {
                onViewClick.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            AdapterLoadManPaymentStatusListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    fun updateList(newList: List<ResponseOfLoadManPaymentStatus>) {
        this.items = newList
        // This redraws every row against the new list, with no diffing.
        notifyDataSetChanged()
    }
}
