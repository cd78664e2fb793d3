/*
 * Shows the day-out records for one day, loaded through a view model that is shared with the
 * hosting LoadmanActivity. onViewCreated installs an empty adapter, starts observing the view
 * model's list, loads today, and then wires refresh, retry and date navigation. Every load goes
 * through apiCallForGettingList. Only a successful load commits the requested day into
 * selectedDate, the date label and the next-day button, so a failed load leaves the previous day
 * in place. Tapping a row asks for confirmation and then hands the item to the activity.
 */
package com.melvitix.tncscedpc.ui.loadman.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvitix.tncscedpc.adapters.LoadManDayOutListAdapter
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManDayOutGetListModel
import com.melvitix.tncscedpc.databinding.FragmentLoadManDayOutListBinding
import com.melvitix.tncscedpc.ui.loadman.view.LoadmanActivity
import com.melvitix.tncscedpc.ui.loadman.viewmodel.LoadmanViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LoadManDayOutListFragment : Fragment() {

    /**
     * Assigned in onAttach. onCreate casts it to LoadmanActivity, so hosting this fragment in any
     * other activity throws at that cast.
     */
    private lateinit var mActivity: Activity
    private lateinit var binding: FragmentLoadManDayOutListBinding
    private lateinit var viewModel: LoadmanViewModel
    private lateinit var adapter: LoadManDayOutListAdapter

    /**
     * Both strings are parsed by dateChange and showDatePicker with the pattern
     * "yyyy-MM-dd'T'23:59:59.000'Z'". selectedDate moves only when a load succeeds. Both values
     * are computed once, when the fragment instance is constructed.
     */
    private var selectedDate = DateUtils.getCurrentDateISOAsEODString()
    private var currentDate = DateUtils.getCurrentDateISOAsEODString()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the list and selectedDayOutLoadmanDetail are the same objects
        // the activity sees.
        viewModel = ViewModelProvider(mActivity as LoadmanActivity)[LoadmanViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoadManDayOutListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setAdapter must run before setObserver because updateAdapter, called by the observer,
        // reads the lateinit adapter field.
        setAdapter(emptyList())
        setObserver()
        initialSetUp()
        setupSwipeRefresh()
        onClickEvents()
    }

    private fun onClickEvents() {
        binding.apply {
            btnPreviousDate.setOnClickListener {
                apiCallForGettingList(dateChange(false))
            }
            btnNextDate.setOnClickListener {
                // Compares only the text before "T", that is, the calendar day. When today is
                // selected, moving forward is refused even if the button is still enabled.
                if (currentDate.split("T")[0] == selectedDate.split("T")[0]) {
                    PopupUtils(requireContext()).showErrorPopupWithCallback("Should not be future date.")
                    return@setOnClickListener
                } else {
                    apiCallForGettingList(dateChange(true))
                }
            }

            tvSelectedDate.setOnClickListener {
                showDatePicker(selectedDate) { newDate ->
                    apiCallForGettingList(newDate)
                }
            }
        }
    }

    /**
     * Works from selectedDate, not from the label. In the pattern the time and 'Z' are quoted
     * literals, so only the year, month and day are read, and the output always carries the fixed
     * end-of-day text. If parsing throws, the method returns selectedDate unchanged and the same
     * day is reloaded.
     */
    private fun dateChange(isNext: Boolean): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'23:59:59.000'Z'", Locale.getDefault())
            inputFormat.timeZone = TimeZone.getTimeZone("Asia/Kolkata")

            val currentDate = inputFormat.parse(selectedDate)
            val calendar = Calendar.getInstance()
            if (currentDate != null) {
                calendar.time = currentDate
            }

            // Calendar.add rolls over month and year, so stepping back from the first of a month
            // lands on the last day of the previous month.
            val daysToAdd = if (isNext) 1 else -1
            calendar.add(Calendar.DATE, daysToAdd)

            inputFormat.format(calendar.time)
        } catch (e: Exception) {
            Log.d("dateChange", "dateChange: $e")
            selectedDate
        }
    }

    private fun initialSetUp() {
        // Every time the view is created, loading starts from currentDate rather than from the
        // last selectedDate.
        apiCallForGettingList(currentDate)
    }

    private fun setObserver() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed. List
        // contents arrive only through this path, never through onSuccess.
        viewModel.dayOutList.observe(viewLifecycleOwner) { list ->
            updateAdapter(list)
        }
    }

    /**
     * Shows the loading overlay and hides the error layout. passedDate becomes selectedDate only
     * inside onSuccessCallbackFunc, so refresh and retry after a failure repeat the last day that
     * loaded.
     */
    private fun apiCallForGettingList(passedDate: String) {
        showErrorOrLoading(
            isError = false,
            isLoading = true
        )
        viewModel.apiCallForGetDayOutList(
            context = mActivity,
            date = passedDate,
            onSuccess = {
                showErrorOrLoading(
                    isError = false,
                    isLoading = false
                )
                onSuccessCallbackFunc(passedDate)
            },
            onFailure = {
                showErrorOrLoading(
                    isError = true,
                    isLoading = false
                )
                onFailureCallbackFunc(it)
            }
        )
    }

    private fun onSuccessCallbackFunc(passedDate: String) {
        binding.swipeRefreshLayout.isRefreshing = false
        selectedDate = passedDate
        binding.tvSelectedDate.text =
            DateUtils.formatyyyyMMddTHHmmssSSSZToddMMyyyy(passedDate)
        // Disabled while today is shown. This mirrors the check in btnNextDate's listener.
        binding.btnNextDate.isEnabled =
            passedDate.split("T")[0] != currentDate.split("T")[0]
    }

    private fun onFailureCallbackFunc(message: String) {
        binding.swipeRefreshLayout.isRefreshing = false
        // The retry button is shown here for failures. updateAdapter hides it again when an empty
        // list arrives.
        binding.errorLayout.btnRetry.visibility = View.VISIBLE
        PopupUtils(requireContext()).showErrorPopupWithCallback(description = message)
    }

    private fun setAdapter(list: List<ResponseOfLoadManDayOutGetListModel>) {
        binding.recyclerViewForList.apply {
            // Inside apply, `adapter` resolves to RecyclerView's adapter. The chosen item is
            // stored in the view model before the activity launch so that the activity can read
            // it.
            adapter = LoadManDayOutListAdapter(list) { item ->
                PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
                    title = "",
                    message = "Day out for ${item.loadmanName} today?",
                    okClickListener = {
                        viewModel.selectedDayOutLoadmanDetail = item
                        (requireActivity() as LoadmanActivity).launchAuthenticateForDayOutActivity(item)
                    },
                    cancelClickListener = {}
                )
            }
        }
        // Keeps a typed reference that updateAdapter uses to push new lists.
        this.adapter = binding.recyclerViewForList.adapter as LoadManDayOutListAdapter
        binding.recyclerViewForList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun updateAdapter(list: List<ResponseOfLoadManDayOutGetListModel>) {
        // An empty list replaces the list view with the error layout and the text "No data
        // available", without a retry button. The adapter is still updated so the old rows are
        // cleared.
        if (list.isEmpty()) {
            showErrorOrLoading(isError = true, isLoading = false)
            binding.errorLayout.errorTxtView.text = "No data available"
            binding.errorLayout.btnRetry.visibility = View.GONE
        }
        adapter.updateList(list)
    }

    private fun showLoading(isNeedToShow: Boolean) {
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }

    private fun showError(isNeedToShow: Boolean) {
        binding.errorLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
        // The error layout and the list are never visible at the same time.
        binding.recyclerViewForList.visibility = if (isNeedToShow) View.GONE else View.VISIBLE
    }


    private fun showErrorOrLoading(isError: Boolean, isLoading: Boolean) {
        showError(isError)
        showLoading(isLoading)
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Both refresh and retry reload selectedDate, the last day that loaded successfully.
            apiCallForGettingList(selectedDate)
        }
        binding.errorLayout.btnRetry.setOnClickListener {
            apiCallForGettingList(selectedDate)
        }
    }

    /**
     * Opens a picker on the day held in dateString. The chosen day is passed to onDateSelected,
     * which only requests a load; selectedDate changes only if that load succeeds.
     */
    private fun showDatePicker(dateString: String, onDateSelected: (String) -> Unit) {
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'23:59:59.000'Z'", Locale.US)
            inputFormat.timeZone = TimeZone.getTimeZone("Asia/Kolkata")

            val parsedDate = inputFormat.parse(dateString) ?: Date()

            val calendar = Calendar.getInstance()
            calendar.time = parsedDate

            val dialog = DatePickerDialog(
                requireContext(),
                { _, year, month, day ->
                    val selectedCalendar = Calendar.getInstance()
                    // month is zero-based for both DatePickerDialog and Calendar, so it is passed
                    // straight through. The time of day is dropped by the literal pattern.
                    selectedCalendar.set(year, month, day)
                    val newDate = inputFormat.format(selectedCalendar.time)
                    onDateSelected(newDate)
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )

            // Blocks future days, matching the rule that the next-day button enforces.
            dialog.datePicker.maxDate = System.currentTimeMillis()
            dialog.show()

        } catch (e: Exception) {
            // If parsing fails, a toast is shown and no load is requested.
            Toast.makeText(context, "Error showing date picker", Toast.LENGTH_SHORT).show()
        }
    }
}
