/*
 * Shows movement records as cards in a RecyclerView, each with destination and transaction id,
 * quantity, transport date, bag count, an optional ETA, a coloured trip-status badge and driver
 * and vehicle details. The adapter keeps the current list and two flags, history mode and printer
 * connection. Every row reads these flags when it is bound, and the print button appears only when
 * both are true. Each of the three update methods replaces one piece of that state and then
 * rebinds all rows. Tapping a row reaches onItemClick only when the item's isSubmitted is false,
 * while the print button hands its item to onPrintClick.
 */
package com.melvitix.tncscedpc.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.data.remote.model.response.MovementListRes
import com.melvitix.tncscedpc.databinding.MovementListCardBinding
import com.melvitix.tncscedpc.enums.TripStatusTypeEnum
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * items, isHistory and isPrinterConnected are vars because the update methods below replace them
 * after construction; bind reads them each time a row is drawn.
 */
class MovementListAdapter(
    private var items: List<MovementListRes>,
    private val onItemClick: (MovementListRes) -> Unit,
    private var isHistory: Boolean,
    private var isPrinterConnected: Boolean,
    private val onPrintClick: (MovementListRes) -> Unit
) : RecyclerView.Adapter<MovementListAdapter.MovementViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovementViewHolder {
        val binding = MovementListCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MovementViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MovementViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The list is replaced whole, with no diffing, so every visible row is rebound and no per-item
     * change animations run.
     */
    fun submitList(newItems: List<MovementListRes>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * Existing rows only pick up the new print-button visibility because notifyDataSetChanged
     * makes them rebind.
     */
    fun updateHistoryStatus(isHistoryTab: Boolean) {
        this.isHistory = isHistoryTab
        notifyDataSetChanged()
    }

    fun updatePrinterConnection(connected: Boolean) {
        this.isPrinterConnected = connected
        notifyDataSetChanged()
    }

    inner class MovementViewHolder(private val binding: MovementListCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MovementListRes) {
            // Set print button visibility and click listener
            binding.printButton.visibility =
                if (isHistory && isPrinterConnected) View.VISIBLE else View.GONE
            // The listener is set again on every bind, so a recycled holder sends the item it is
            // showing now rather than an earlier one.
            binding.printButton.setOnClickListener { onPrintClick(item) }

            // Setup destination (To Location)
            val destinationLocation = item.toStorageLocationName ?: "N/A"
            // Each missing part falls back on its own; for example, location "Depot A" with a null
            // txnId shows "Depot A (N/A)".
            val destinationTripId = item.txnId ?: "N/A"
            binding.textOfTripidDestination.text = "$destinationLocation ($destinationTripId)"

            // Setup quantity, date and number of bags
            val totalQty = item.totalQty?.let { String.format("%,d", it.toInt()) } ?: "0"
            binding.textOfQuantity.text = totalQty
            binding.textOfDate.text = item.transportTs?.let { DateUtils.getDateWithoutTime(it) } ?: "N/A"
            binding.textOfNoOfBags.text = item.noOfBags?.toString() ?: "0"

            // Setup ETA
            if (!item.estimatedDuration.isNullOrEmpty() && item.estimatedDuration != "0" && item.estimatedDuration != "0h 0m") {
                binding.etaLayout.visibility = View.VISIBLE
                binding.textEta.text = calculateEstimatedArrivalTime(item.estimatedDuration)
            } else {
                binding.etaLayout.visibility = View.GONE
            }

            // Setup Trip Status
            setTripStatus(item.tripStatusType, item.tripStatusTypeName)

            // Setup Driver and Vehicle Information
            binding.textDriver.text = item.driverName ?: "N/A"
            binding.textVehicleNo.text = item.vehicleNo ?: "N/A"
            binding.textDriverno.text = item.driverMobile ?: "N/A"

            // Setup click listener
            binding.root.isEnabled = item.isSubmitted == false
            binding.root.setOnClickListener {
                if (item.isSubmitted == false) {
                    onItemClick(item)
                }
            }
        }

        /**
         * Reads the hours before "h" and the minutes before "m", and a missing part counts as 0.
         * For example, "2h 30m" gives 150 minutes, so a bind at 10:00 AM shows "12:30 PM". If the
         * total is not positive, or anything throws, the result is "N/A".
         */
        private fun calculateEstimatedArrivalTime(durationString: String): String {
            return try {
                val hours = Regex("(\\d+)h").find(durationString)?.groupValues?.get(1)?.toIntOrNull() ?: 0
                val minutes = Regex("(\\d+)m").find(durationString)?.groupValues?.get(1)?.toIntOrNull() ?: 0
                val totalMinutes = hours * 60 + minutes
                if (totalMinutes <= 0) "N/A" else {
                    // The ETA is measured from the device clock at bind time, not from the
                    // transport timestamp, so the same row can show a different time each time it
                    // is rebound.
                    val calendar = Calendar.getInstance().apply { add(Calendar.MINUTE, totalMinutes) }
                    SimpleDateFormat("h:mm a", Locale.getDefault()).format(calendar.time)
                }
            } catch (e: Exception) {
                "N/A"
            }
        }

        /**
         * Picks the badge drawable and text colour from the status code. The when takes the first
         * branch that matches, and a null or unlisted code gets the default active background with
         * the primary colour. A missing status name shows "Unknown".
         */
        private fun setTripStatus(statusType: Int?, statusName: String?) {
            binding.textOfDriverStatus.text = statusName ?: "Unknown"
            val (backgroundRes, textColorRes) = when (statusType) {
                TripStatusTypeEnum.TripAssigned.value -> Pair(R.drawable.bg_trip_assigned, R.color.trip_assigned)
                TripStatusTypeEnum.Cancelled.value -> Pair(R.drawable.bg_cancelled, R.color.cancelled)
                TripStatusTypeEnum.MemoGenerated.value -> Pair(R.drawable.bg_memo_generated, R.color.memo_generated)
                TripStatusTypeEnum.TripCompleted.value -> Pair(R.drawable.bg_trip_completed, R.color.trip_completed)
                TripStatusTypeEnum.TripStarted.value -> Pair(R.drawable.bg_trip_started, R.color.trip_started)
                TripStatusTypeEnum.UnloadingWait.value -> Pair(R.drawable.bg_unloading_wait, R.color.unloading_wait)
                TripStatusTypeEnum.Unloading.value -> Pair(R.drawable.bg_unloading, R.color.unloading_wait)
                TripStatusTypeEnum.Loading.value -> Pair(R.drawable.bg_loading, R.color.loading)
                TripStatusTypeEnum.LoadingWait.value -> Pair(R.drawable.bg_loading_wait, R.color.loading)
                TripStatusTypeEnum.DriverAccepted.value -> Pair(R.drawable.bg_loading, R.color.loading)
                TripStatusTypeEnum.DriverRejected.value -> Pair(R.drawable.bg_loading, R.color.loading)
                TripStatusTypeEnum.LoadingWait.value -> Pair(R.drawable.bg_loading_wait, R.color.loading)
                else -> Pair(R.drawable.bg_active_status, R.color.primary)
            }
            // Both resources are resolved against the row's own context so they follow that view's
            // theme.
            binding.textOfDriverStatus.setTextColor(ContextCompat.getColor(binding.root.context, textColorRes))
            binding.textOfDriverStatus.background = ContextCompat.getDrawable(binding.root.context, backgroundRes)
        }
    }
}
