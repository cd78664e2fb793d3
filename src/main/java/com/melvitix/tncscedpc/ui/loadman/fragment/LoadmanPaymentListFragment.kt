package com.melvitix.tncscedpc.ui.loadman.fragment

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
import com.melvitix.tncscedpc.adapters.LoadManPaymentListAdapter
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.request.RequestModelPaymentGettingList
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManPaymentStatus
import com.melvitix.tncscedpc.databinding.FragmentLoadmanPaymentListBinding
import com.melvitix.tncscedpc.enums.LoadManPaymentStatusTypeEnum
import com.melvitix.tncscedpc.ui.loadman.view.LoadmanActivity
import com.melvitix.tncscedpc.ui.loadman.viewmodel.LoadmanPaymentStatusViewModel
import java.util.Calendar

class LoadmanPaymentListFragment : Fragment() {
    private lateinit var binding: FragmentLoadmanPaymentListBinding

    private lateinit var mActivity: Activity
    private lateinit var adapter: LoadManPaymentListAdapter
    private lateinit var viewModel: LoadmanPaymentStatusViewModel


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the context is not an Activity. It must run before
        // onCreate, which reads mActivity.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the host activity, so its list survives this fragment's view
        // being recreated. This relies on onAttach having set mActivity, and throws
        // ClassCastException if the host is not LoadmanActivity.
        viewModel = ViewModelProvider(mActivity as LoadmanActivity)[LoadmanPaymentStatusViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLoadmanPaymentListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onClickEvent()
        initialFunCall()
    }


    /**
     * Handles all click events for the Payment List screen.
     *
     * Includes:
     * - Clicking on "All", "Pending", and "Completed" data cards to filter and update the list accordingly.
     * - Searching by the entered text.
     * - Filtering data by date range.
     */
    private fun onClickEvent() {

        // Search button click listener
        binding.searchBtn.setOnClickListener {
            // Whitespace-only input is rejected, but the untrimmed text is what gets sent.
            if (binding.inputOfSearch.text.trim().isEmpty()) {
                PopupUtils(requireContext()).showErrorPopupWithCallback("Please enter the data to search")
                return@setOnClickListener
            }
            apiCallForGetData(searchString = binding.inputOfSearch.text.toString())
        }

        // Date range filter button
        binding.dateSearch.setOnClickListener {
            // Ensure both "From" and "To" date fields are filled.
            if (binding.inputOfFromDate.text.trim().isEmpty()) {
                PopupUtils(requireContext()).showErrorPopupWithCallback("Please select From Date")
                return@setOnClickListener
            }
            if (binding.inputOfToDate.text.trim().isEmpty()) {
                PopupUtils(requireContext()).showErrorPopupWithCallback("Please select To Date")
                return@setOnClickListener
            }
            // Both dates are sent without the search string, so a date search drops any text
            // filter.
            apiCallForGetData(fromDate = binding.inputOfFromDate.text.toString(), toDate = binding.inputOfToDate.text.toString())
        }

        // "From Date" picker: Prevent selection of dates after the selected "To Date" (or today if none)
        binding.inputOfFromDate.setOnClickListener {
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0);set(Calendar.MINUTE, 0);set(Calendar.SECOND, 0);set(
                Calendar.MILLISECOND,
                0
            )
            }.timeInMillis
            // When To is empty or unparsable, the From picker is capped at today's midnight.
            val toDate = binding.inputOfToDate.text.toString().toDateMillis() ?: today

            showDatePickerWithLimits(
                requireContext(), binding.inputOfFromDate, minDateInMillis = null, maxDateInMillis = toDate
            )
        }

        // "To Date" picker: Prevent selection of dates after today and before the selected "From Date"
        binding.inputOfToDate.setOnClickListener {
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0);set(Calendar.MINUTE, 0);set(Calendar.SECOND, 0);set(
                Calendar.MILLISECOND,
                0
            )
            }.timeInMillis

            // Null when From is empty, leaving the To picker with no lower bound.
            val fromDate = binding.inputOfFromDate.text.toString().toDateMillis()


            showDatePickerWithLimits(
                requireContext(), binding.inputOfToDate, minDateInMillis = fromDate, maxDateInMillis = today
            )
        }

        // Data filter card click listeners
        binding.pendingCountCard.setOnClickListener { //"Pending" card
            // Card taps replace only the list. The three counts still describe the full fetched
            // data.
            updateAdapter(viewModel.getPendingData())
        }

        binding.completedCountCard.setOnClickListener { //"Completed" card
            updateAdapter(viewModel.getCompletedData())
        }

        binding.allCountCard.setOnClickListener { //"All" card
            updateAdapter(viewModel.getAllData())
        }

        setupSwipeRefresh()

    }


    /**
     * Observes changes to payment status data from the ViewModel
     * and updates the adapter and card count views accordingly.
     */
    private fun setObserver() {
        viewModel.getAdapterData().observe(viewLifecycleOwner) { data ->
            if (data != null) {
                updateAdapterWithCount(data)
            } else {
                updateAdapterWithCount(emptyList())
            }
        }
    }


    /**
     * Updates the RecyclerView adapter and the count cards (All, Pending, Completed)
     * based on the current filtered data.
     */
    private fun updateAdapterWithCount(list: List<ResponseOfLoadManPaymentStatus>) {
        updateAdapter(list) // update RecyclerView with current list

        val allCount = list.size
        binding.textOfAllCount.text = allCount.toString()

        // Statuses in neither successStatuses nor progressStatuses count only toward All. So All
        // can exceed Pending + Completed.
        val completedCount = list.count { it.paymentStatusType in LoadManPaymentStatusTypeEnum.successStatuses }
        binding.textOfCompletedCount.text = completedCount.toString()

        val pendingCount = list.count { it.paymentStatusType in LoadManPaymentStatusTypeEnum.progressStatuses }
        binding.textOfPendingCount.text = pendingCount.toString()
    }


    /**
     * Updates the RecyclerView list with the given data.
     */
    private fun updateAdapter(list: List<ResponseOfLoadManPaymentStatus>) {
        adapter.updateList(list)
    }


    /**
     * Initializes all required data and sets up the UI.
     * also fetches initial data filtered from the 1st day of the current month to today's date.
     */
    private fun initialFunCall() {
        // LiveData delivers only once the view lifecycle is started, and setAdapter runs in this
        // same call. So the lateinit adapter exists before updateAdapterWithCount or a card tap
        // can use it.
        setObserver()
        setAdapter(emptyList()) // Initialize adapter with empty list

        // Fetch data: from the 1st of this month to today
        val today = DateUtils.getCurrentDateddMMyyyy()
        // This expects DateUtils.getCurrentDateddMMyyyy to return "dd-MM-yyyy" with "-"
        // separators. Swapping the day part yields "01-MM-yyyy", the first of the current month.
        val parts = DateUtils.getCurrentDateddMMyyyy().split("-")
        val startDate = listOf("01", parts[1], parts[2]).joinToString("-")
        apiCallForGetData(fromDate = startDate, toDate = today)
    }


    /**
     * Initializes the RecyclerView with the given list and default settings.
     *
     * @param list List of LoadMan payment status items
     */
    private fun setAdapter(list: List<ResponseOfLoadManPaymentStatus>) {
        adapter = LoadManPaymentListAdapter(list) { selectedItem ->
            // On item click: Navigate to Payment Bill Detail screen with selected item's ID
            val bundle = Bundle().apply {
                putLong("bill_id", selectedItem.id)
            }

            findNavController().navigate(
                R.id.action_loadmanPaymentListFragment_to_loadmanPaymentDetailsFragment, bundle
            )
        }
        binding.recyclerViewForPaymentList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@LoadmanPaymentListFragment.adapter
        }
    }


    /**
     * Shows a date picker dialog with optional min/max date constraints.
     *
     * @param context          Context to show the dialog.
     * @param textView         TextView to update with selected date.
     * @param minDateInMillis  Minimum selectable date (in milliseconds).
     * @param maxDateInMillis  Maximum selectable date (in milliseconds).
     */
    private fun showDatePickerWithLimits(
        context: Context, textView: TextView, minDateInMillis: Long?, maxDateInMillis: Long?,
    ) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // DatePicker months are 0-based, hence the +1. The text is written as unpadded d-M-yyyy,
        // e.g. day 5, month index 2 becomes "5-3-yyyy". toDateMillis parses this format back to
        // set the other picker's limit.
        val datePickerDialog = DatePickerDialog(context, { _, selectedYear, selectedMonth, selectedDay ->
            textView.text = "$selectedDay-${selectedMonth + 1}-$selectedYear"
        }, year, month, day)

        minDateInMillis?.let { datePickerDialog.datePicker.minDate = it }
        maxDateInMillis?.let { datePickerDialog.datePicker.maxDate = it }

        datePickerDialog.show()
    }


    /**
     * Shows or hides the loading UI overlay.
     */
    private fun showLoading(isNeedToShow: Boolean) {
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }


    /**
     * Sets up the SwipeRefreshLayout listener.
     * On pull-to-refresh, shows a confirmation dialog and reloads the default payment list.
     */
    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
                "Reset",
                "Clear current filters and refresh with today's entries?",
                {
                    // Clear input fields
                    binding.inputOfFromDate.text = ""
                    binding.inputOfToDate.text = ""
                    binding.inputOfSearch.text.clear()

                    // Fetch latest data
                    initialFunCall()
                },
                {
                    // Cancelling keeps the current filters and stops the spinner. Confirming
                    // leaves it spinning until the API callback stops it.
                    binding.swipeRefreshLayout.isRefreshing = false
                })
        }
    }

    /**
     * Makes an API call to fetch payment list data with optional filters.
     *
     * @param fromDate   Optional start date for filtering
     * @param toDate     Optional end date for filtering
     * @param searchString Optional search keyword
     */
    private fun apiCallForGetData(fromDate: String? = null, toDate: String? = null, searchString: String? = null) {
        showLoading(true)
        // Success and error both stop the pull-to-refresh spinner and the overlay. Otherwise a
        // refresh started by swipe would spin forever.
        viewModel.apiCallForGettingPaymentList(request = setRequestData(fromDate, toDate, searchString), mActivity, onSuccess = {
            binding.swipeRefreshLayout.isRefreshing = false
            showLoading(false)
            if (setOf(fromDate, toDate).contains(null)) {
                // True when either date is null, i.e. for a search. This clears the old range so
                // it is not shown beside search results.
                binding.inputOfFromDate.text = ""
                binding.inputOfToDate.text = ""
            }
            if (searchString == null || searchString.isEmpty()) {
                // A date-only request clears the search box so it doesn't suggest a text filter
                // was applied.
                binding.inputOfSearch.text.clear()
            }
        }, onFailure = {
            binding.swipeRefreshLayout.isRefreshing = false
            PopupUtils(mActivity).showErrorPopupWithCallback(it)
            showLoading(false)
            if (setOf(fromDate, toDate).contains(null)) {
                binding.inputOfFromDate.text = ""
                binding.inputOfToDate.text = ""
            }
            if (searchString == null || searchString.isEmpty()) {
                binding.inputOfSearch.text.clear()
            }
        })
    }


    /**
     * Prepares the payment list request data object.
     *
     * @param fromDate     Optional start date for filtering
     * @param toDate       Optional end date for filtering
     * @param searchString Optional search keyword
     */
    private fun setRequestData(fromDate: String? = null, toDate: String? = null, searchString: String? = null): RequestModelPaymentGettingList {
        return RequestModelPaymentGettingList(
            fromDate = if (fromDate != null) DateUtils.formatDateToIsoUTC(fromDate) else null,
            toDate = if (toDate != null) DateUtils.formatDateToIsoUTC(toDate) else null,
            searchDetail = searchString
        )
    }

    /**
     * Extension function to convert a date string ("d-M-yyyy") to milliseconds.
     * Returns null if format is invalid.
     */
    fun String.toDateMillis(): Long? {
        return try {
            val parts = this.split("-")
            // Empty or malformed text returns null, which the pickers treat as "no bound" or
            // "today".
            if (parts.size != 3) return null
            val calendar = Calendar.getInstance()
            // Calendar is lenient by default, so out-of-range parts such as day 32 roll into the
            // next month instead of failing. Non-numeric parts throw NumberFormatException, which
            // the catch below turns into null.
            calendar.set(parts[2].toInt(), parts[1].toInt() - 1, parts[0].toInt()) // d-M-yyyy
            // set(year, month, day) keeps the current time of day, so the time is zeroed to match
            // the midnight values used for "today".
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.timeInMillis
        } catch (e: Exception) {
            null
        }
    }


}
