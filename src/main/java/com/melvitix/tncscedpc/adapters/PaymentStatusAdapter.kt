/*
 * Lists farmer payment records as cards showing farmer code and name, token, amount, bill date,
 * bill number and a status label. The label's colour depends on which status group the payment's
 * type belongs to in FarmerPaymentStatusTypeEnum. The amount is shown with a rupee sign, and
 * tapping a card passes its record to onViewClick. updateList replaces the whole list and rebinds
 * every row.
 */
package com.melvitix.tncscedpc.adapters

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForGettingPaymentList
import com.melvitix.tncscedpc.databinding.AdapterPaymentStatusListBinding
import com.melvitix.tncscedpc.enums.FarmerPaymentStatusTypeEnum
import android.view.LayoutInflater
import android.view.ViewGroup
import java.util.Locale

class PaymentStatusAdapter(
    private var items: List<ResponseForGettingPaymentList>,
    private val onViewClick: (ResponseForGettingPaymentList) -> Unit
) : RecyclerView.Adapter<PaymentStatusAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(private val binding: AdapterPaymentStatusListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ResponseForGettingPaymentList) {
            binding.textOfFarmerCode.text = item.farmerCode
            binding.textOfFarmerName.text = item.farmerName
            binding.textOfTokenId.text = item.tokenNo
            // Goes through the private formatCurrency extension below, so a null amount shows "-".
            binding.textOfAmount.text = item.paymentAmount.formatCurrency()
            binding.textOfBillDate.text =
                DateUtils.formatyyyyMMddTHHmmssSSSZToddMMyyyyhhmmssA(item.purchaseTs)
            binding.textOfBillNo.text = item.purchaseTxnRefNo
            binding.textOfPaymentStatus.text = item.paymentStatusTypeName
            val context = binding.root.context
            val statusType = item.paymentStatusType
            // Failed statuses are checked first, so a type that appears in both sets gets the
            // failure colour. Any type in neither set gets the in-progress colour.
            val colorRes = when {
                statusType in FarmerPaymentStatusTypeEnum.failedStatuses -> R.color.skipped_payment_card_text_color
                statusType in FarmerPaymentStatusTypeEnum.successStatuses -> R.color.completed_payment_card_text_color
                else -> R.color.progress_payment_card_text_color
            }

            binding.textOfPaymentStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    colorRes
                )
            )
            // The whole card is the tap target, and the listener is set again on each bind so
            // recycled cards report their current record.
            binding.cardOfToken.setOnClickListener {
                onViewClick(item)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AdapterPaymentStatusListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The old list is dropped and all rows are rebound; no item-level change notifications are
     * sent.
     */
    fun updateList(newList: List<ResponseForGettingPaymentList>) {
        items = newList
        notifyDataSetChanged()
    }

    /**
     * Locale.ENGLISH fixes a dot as the decimal separator whatever the device locale, with two
     * decimals and no grouping. For example, 1234.5 becomes "₹ 1234.50".
     */
    private fun Double?.formatCurrency(): String {
        return if (this != null) {
            "\u20b9 " + String.format(Locale.ENGLISH, "%.2f", this)
        } else "-"
    }

}
