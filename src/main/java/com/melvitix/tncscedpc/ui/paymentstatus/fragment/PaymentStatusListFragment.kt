/*
 * Shows a list of payment records with per-status count cards, backed by a view model that belongs
 * to the hosting activity. When the view is created, click handlers are wired, adapterData is
 * observed, an empty adapter is installed and today's entries are requested. A text search or a
 * date range builds a request through setRequestData and goes to the view model; new adapterData
 * values refill the list and recompute every count. Count-card taps only filter the shown rows.
 * Swipe-to-refresh asks for confirmation, clears the filters and repeats the initial load.
 */
package com.melvitix.tncscedpc.ui.paymentstatus.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.PaymentStatusAdapter
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.request.RequestModelPaymentGettingList
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForGettingPaymentList
import com.melvitix.tncscedpc.databinding.FragmentPaymentStatusListBinding
import com.melvitix.tncscedpc.enums.FarmerPaymentStatusTypeEnum
import com.melvitix.tncscedpc.ui.paymentstatus.PaymentStatusActivity
import com.melvitix.tncscedpc.ui.paymentstatus.viewmodel.PaymentStatusViewModel

class PaymentStatusListFragment : Fragment() {
    private lateinit var binding: FragmentPaymentStatusListBinding
    private lateinit var viewModel: PaymentStatusViewModel
    private lateinit var adapter: PaymentStatusAdapter
    private lateinit var mActivity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the context is not an Activity; onAttach runs before
        // onCreate, so mActivity is set when the view model is fetched.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to the activity keeps its data alive while this fragment
        // navigates to the details screen and back; the cast fails if the host is any other
        // activity.
        viewModel = ViewModelProvider(mActivity as PaymentStatusActivity)[PaymentStatusViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaymentStatusListBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls must run here, because the listeners and the observer need the binding and,
        // for the observer, viewLifecycleOwner.
        onClickEvent()
        initialFunCall()
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the first, resets the list to all data and recomputes the
        // counts, so a card filter chosen earlier is dropped. The adapter already exists because
        // onViewCreated runs before onResume.
        updateAdapterWithCount(viewModel.getAllData())
    }

    private fun initialFunCall() {
        setObserver()
        setAdapter(emptyList())
        // Both bounds are today's date from DateUtils, with no search, so the first load covers
        // today only.
        apiCallForGetData(DateUtils.getCurrentDateddMMyyyy(), DateUtils.getCurrentDateddMMyyyy(), null)
    }

    private fun onClickEvent() {
        binding.apply {

            searchBtn.setOnClickListener {
                // Blank or whitespace-only input is rejected, but the untrimmed text is what gets
                // sent.
                if (inputOfSearch.text.trim().isEmpty()) {
                    PopupUtils(requireContext()).showErrorPopupWithCallback("Please enter the data to search")
                    return@setOnClickListener
                } else {
                    // Only search is passed, so the dates are null and the success or failure
                    // callback clears both date fields.
                    apiCallForGetData(search = binding.inputOfSearch.text.toString())
                }
            }

            dateSearch.setOnClickListener {

                if (inputOfFromDate.text.trim().isEmpty()) {
                    PopupUtils(requireContext()).showErrorPopupWithCallback("Please select From Date")
                    return@setOnClickListener
                }
                if (inputOfToDate.text.trim().isEmpty()) {
                    PopupUtils(requireContext()).showErrorPopupWithCallback("Please select To Date")
                    return@setOnClickListener
                }
                // Search stays null here, so the callback clears the search box after the request.
                apiCallForGetData(fromDate = inputOfFromDate.text.toString(), toDate = inputOfToDate.text.toString())

            }

            inputOfFromDate.setOnClickListener {
                val calendar = java.util.Calendar.getInstance()
                calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
                calendar.set(java.util.Calendar.MINUTE, 0)
                calendar.set(java.util.Calendar.SECOND, 0)
                calendar.set(java.util.Calendar.MILLISECOND, 0)
                val todayMillis = calendar.timeInMillis

                // The From picker cannot go past the chosen To date. If To is empty or
                // unparseable, the limit falls back to midnight today.
                val toDateMillis = binding.inputOfToDate.text.toString().toDateMillis() ?: todayMillis

                showDatePickerWithLimits(
                    context = requireContext(),
                    textView = inputOfFromDate,
                    maxDateInMillis = toDateMillis
                )
            }

            inputOfToDate.setOnClickListener {
                val calendar = java.util.Calendar.getInstance()
                calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
                calendar.set(java.util.Calendar.MINUTE, 0)
                calendar.set(java.util.Calendar.SECOND, 0)
                calendar.set(java.util.Calendar.MILLISECOND, 0)
                val todayMillis = calendar.timeInMillis

                // A null result, from an empty or malformed From field, leaves the To picker with
                // no lower bound.
                val fromDateMillis = binding.inputOfFromDate.text.toString().toDateMillis()

                showDatePickerWithLimits(
                    context = requireContext(),
                    textView = inputOfToDate,
                    minDateInMillis = fromDateMillis,
                    maxDateInMillis = todayMillis
                )
            }

            //SkippedCount Card Click
            skippedCountCard.setOnClickListener {
                // The count cards call updateAdapter rather than updateAdapterWithCount, so the
                // counts keep showing the full list's figures while the rows are filtered.
                updateAdapter(viewModel.getSkippedData())
            }

            //PendingCount Card Click
            pendingCountCard.setOnClickListener {
                updateAdapter(viewModel.getPendingData())
            }

            //CompletedCount Card Click
            completedCountCard.setOnClickListener {
                updateAdapter(viewModel.getCompletedData())
            }

            //AllCount Card Click
            allCountCard.setOnClickListener {
                updateAdapter(viewModel.getAllData())
            }


            setupSwipeRefresh()

        }
    }

    private fun setObserver() {
        viewModel.adapterData.observe(viewLifecycleOwner) { data ->
            data?.let { updateAdapterWithCount(it) } ?: run { updateAdapterWithCount(emptyList())}
        }
    }

    private fun setAdapter(adapterDataList: List<ResponseForGettingPaymentList>) {
        binding.recyclerViewForPaymentList.apply {
            adapter = PaymentStatusAdapter(adapterDataList) {
                val bundle = Bundle().apply {
                    // The tapped row's purchaseId is the only argument handed to the details
                    // destination.
                    putInt("purchase_id", it.purchaseId)
                }
                findNavController().navigate(R.id.action_fragmentPaymentStatusList_to_fragmentPaymentStatusDetails, bundle)
            }.also {
                // The qualified this is needed because, inside apply on the RecyclerView, a plain
                // adapter would mean RecyclerView.adapter and not this fragment's field.
                this@PaymentStatusListFragment.adapter = it
            }
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun showDatePickerWithLimits(
        context: Context,
        textView: TextView,
        minDateInMillis: Long? = null,
        maxDateInMillis: Long? = null
    ) {
        val calendar = java.util.Calendar.getInstance()
        // The picker always opens on today, whatever date the field already holds.
        val year = calendar.get(java.util.Calendar.YEAR)
        val month = calendar.get(java.util.Calendar.MONTH)
        val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            context,
            { _, selectedYear, selectedMonth, selectedDay ->
                val date = "$selectedDay-${selectedMonth + 1}-$selectedYear"
                textView.text = date
            },
            year,
            month,
            day
        )
        // Each limit is applied only when it is given, so omitted bounds leave the picker
        // unrestricted on that side.
        minDateInMillis?.let { datePickerDialog.datePicker.minDate = it }
        maxDateInMillis?.let { datePickerDialog.datePicker.maxDate = it }
        datePickerDialog.show()
    }

    /**
     * Reads the day-month-year text written by the picker. It returns null if there are not
     * exactly three dash-separated parts or if a part is not an integer. Calendar's default
     * lenient mode rolls out-of-range values over rather than failing, so 32 as a day moves into
     * the next month.
     */
    fun String.toDateMillis(): Long? {
        return try {
            val parts = split("-")
            if (parts.size != 3) return null
            val calendar = java.util.Calendar.getInstance()
            calendar.set(parts[2].toInt(), parts[1].toInt() - 1, parts[0].toInt())
            // Calendar.set(year, month, day) keeps the current time of day, so the time is zeroed
            // to make the result comparable with the midnight todayMillis limits.
            calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
            calendar.set(java.util.Calendar.MINUTE, 0)
            calendar.set(java.util.Calendar.SECOND, 0)
            calendar.set(java.util.Calendar.MILLISECOND, 0)
            calendar.timeInMillis
        } catch (e: Exception) {
            null
        }
    }

    private fun showLoading(isNeedToShow: Boolean) {
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner keeps showing until OK triggers a reload, which stops it in the API
            // callbacks, or until Cancel stops it directly.
            PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
                title = "Reset",
                message = "Clear current filters and refresh with today's entries?",
                okClickListener = {
                    binding.inputOfFromDate.setText("")
                    binding.inputOfToDate.setText("")
                    binding.inputOfSearch.text.clear()
                    initialFunCall()
                },
                cancelClickListener = {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            )
        }

    }

    private fun apiCallForGetData(fromDate: String? = null, toDate: String? = null, search: String? = null) {
        // The loading layout is hidden again in both callbacks.
        showLoading(true)
        viewModel.apiCallForGettingPaymentList(
            request = setRequestData(fromDate,toDate, search),
            context = mActivity,
            onSuccess = {
                binding.swipeRefreshLayout.isRefreshing = false
                showLoading(false)
                if(setOf<String?>(fromDate, toDate).contains(null)){
                    binding.inputOfFromDate.setText("")
                    binding.inputOfToDate.setText("")
                }
                if(search?.isNullOrEmpty() != false){
                    binding.inputOfSearch.text.clear()
                }
            },
            onFailure = {
                binding.swipeRefreshLayout.isRefreshing = false
                PopupUtils(mActivity).showErrorPopupWithCallback(it)
                showLoading(false)
                if(setOf<String?>(fromDate, toDate).contains(null)){
                    binding.inputOfFromDate.setText("")
                    binding.inputOfToDate.setText("")
                }
                if(search?.isNullOrEmpty() != false){
                    binding.inputOfSearch.text.clear()
                }
            }

        )
    }


    private fun setRequestData(fromDate: String? = null, toDate: String? = null, search: String? = null): RequestModelPaymentGettingList {
        // Null dates pass through as null, so the request carries no bound on that side rather
        // than a default.
        val formattedFromDate = fromDate?.let { DateUtils.formatDateToIsoUTC(it) }
        val formattedToDate = toDate?.let { DateUtils.formatDateToIsoUTC(it) }
        return RequestModelPaymentGettingList(
            fromDate = formattedFromDate,
            toDate = formattedToDate,
            searchDetail = search
        )
    }

    private fun updateAdapterWithCount(data: List<ResponseForGettingPaymentList>) {
        updateAdapter(data)
        binding.apply {
            val allCount = data.size
            textOfAllCount.text = allCount.toString()
            // Each count tests membership in one of the enum's status sets. A record whose status
            // is in none of them is counted only in the total.
            val compliantCount = data.count {it.paymentStatusType in FarmerPaymentStatusTypeEnum.successStatuses }
            textOfCompletedCount.text = compliantCount.toString()
            val skippedCount = data.count {it.paymentStatusType in FarmerPaymentStatusTypeEnum.failedStatuses }
            textOfSkippedCount.text = skippedCount.toString()
            val pendingCount = data.count {it.paymentStatusType in FarmerPaymentStatusTypeEnum.progressStatuses }
            textOfPendingCount.text = pendingCount.toString()
        }
    }

    private fun updateAdapter(data: List<ResponseForGettingPaymentList>) {
        // This relies on setAdapter having already initialized the lateinit adapter.
        adapter.updateList(data)
    }
}
