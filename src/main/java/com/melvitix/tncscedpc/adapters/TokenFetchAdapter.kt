/*
 * Lists procurement tokens as cards, colours each status label by the token's status type, and
 * lets only active tokens be tapped. Three click callbacks come in through the constructor, and
 * bind attaches onItemClick to the card. updateList swaps in a new list and the list-wide enabled
 * flag together. It uses DiffUtil, keyed on tokenNo, so RecyclerView updates only the rows that
 * were added, removed, moved or changed.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfListOfAvailableToken
import com.melvitix.tncscedpc.databinding.AdapterCardTokenFetchingListBinding
import com.melvitix.tncscedpc.enums.ProcurementStatusTypeEnum

/**
 * items is replaced only through updateList. isEnabled is one flag for the whole list and gates
 * whether any card can be clicked.
 */
class TokenFetchAdapter(
    private var items: List<ResponseOfListOfAvailableToken> = emptyList(),
    private var isEnabled: Boolean = true,
    private val onItemClick: (ResponseOfListOfAvailableToken) -> Unit,
    private val onBtnMovClick: (ResponseOfListOfAvailableToken) -> Unit,
    private val onCancelClick: (ResponseOfListOfAvailableToken) -> Unit
) : RecyclerView.Adapter<TokenFetchAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(private val binding: AdapterCardTokenFetchingListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ResponseOfListOfAvailableToken) {
            val ui = binding

            ui.textOfFarmerName.text = "${item.farmerName} (${item.farmerCode})"
            ui.textOfTokenId.text = item.tokenNo
            ui.textOfCommodityType.text = item.productName
            // The bag count goes through a string template because passing an Int to setText would
            // be read as a string resource id.
            ui.textOfNoOfBags.text = "${item.noofBags}"

            val textViewStatus = ui.textOfProcurementStatus
            textViewStatus.text = item.procurementStatusTypeName

            val context = textViewStatus.context
            // The pair holds the text colour resource and the background drawable. Cancelled and
            // Expired share one look, and any status value not listed falls back to the primary
            // colour with the active-status background.
            val (textColorRes, bgDrawable) = when (item.procurementStatusType) {
                ProcurementStatusTypeEnum.Active.value -> Pair(
                    R.color.trip_assigned, R.drawable.bg_trip_assigned
                )

                ProcurementStatusTypeEnum.Cancelled.value -> Pair(
                    R.color.cancelled, R.drawable.bg_cancelled
                )

                ProcurementStatusTypeEnum.Expired.value -> Pair(
                    R.color.cancelled, R.drawable.bg_cancelled
                )

                ProcurementStatusTypeEnum.Procured.value -> Pair(
                    R.color.trip_completed, R.drawable.bg_trip_completed
                )

                else -> Pair(
                    R.color.primary, R.drawable.bg_active_status
                )
            }

            textViewStatus.setTextColor(ContextCompat.getColor(context, textColorRes))
            textViewStatus.background = ContextCompat.getDrawable(context, bgDrawable)

            // A card is enabled only when the list flag is on and the token is Active. For
            // example, a Procured token in an enabled list still shows at 0.6 alpha and is
            // disabled.
            val enable = isEnabled && (item.procurementStatusType == ProcurementStatusTypeEnum.Active.value)
            ui.cardOfToken.isEnabled = enable
            ui.cardOfToken.alpha = if (enable) 1f else 0.6f

            // Click listeners
            if (isEnabled) {
                // The listener is attached only while the list flag is on. The enabled state set
                // above then decides which of these cards react to a tap.
                ui.cardOfToken.setOnClickListener { onItemClick(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AdapterCardTokenFetchingListBinding.inflate(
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

    fun updateList(newList: List<ResponseOfListOfAvailableToken>, enabled: Boolean) {
        // The diff has to be computed against the old items before they are replaced. It is
        // dispatched only after the new list is in place, so RecyclerView reads the new size when
        // it applies the updates.
        val diff = DiffUtil.calculateDiff(TokenDiffCallback(items, newList))
        // toList makes a new list, so later changes to the caller's list can't drift away from the
        // diff that was just dispatched.
        items = newList.toList()
        isEnabled = enabled
        diff.dispatchUpdatesTo(this)
    }


    private class TokenDiffCallback(
        private val oldList: List<ResponseOfListOfAvailableToken>,
        private val newList: List<ResponseOfListOfAvailableToken>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is the token number, so a token that changes position counts as a move
            // rather than a removal plus an insertion.
            return oldList[oldItemPosition].tokenNo == newList[newItemPosition].tokenNo
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on the model's equals. Any inequality makes DiffUtil rebind that row.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

}
