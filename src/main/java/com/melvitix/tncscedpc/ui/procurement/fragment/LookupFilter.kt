/*
 * Filters the lookup adapter's items by a case-insensitive substring match on each item's value,
 * then replaces the adapter's shown items with the matches.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

import android.widget.Filter
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import java.util.Locale

private  class LookupFilter(
    private val adapter: ProcurementFragment.LookupArrayAdapter
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filterResults = FilterResults()
        // A null or blank query keeps every original item.
        val filteredList = if (constraint.isNullOrBlank()) {
            adapter.originalItems
        } else {
            // The query is lowercased in the default locale and trimmed, so " Ric " becomes "ric"
            // and matches "Brown Rice".
            val query = constraint.toString().lowercase(Locale.getDefault()).trim()
            adapter.originalItems.filter {
                it.value.lowercase(Locale.getDefault()).contains(query)
            }
        }

        filterResults.values = filteredList
        filterResults.count = filteredList.size
        return filterResults
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // Null results, or values of another type, give an empty list.
        val filteredList = results?.values as? List<ResponseForLookUps> ?: emptyList()

        adapter.filteredItems = filteredList.toMutableList()
        adapter.clear()
        adapter.addAll(adapter.filteredItems)
        adapter.notifyDataSetChanged()
    }
}
