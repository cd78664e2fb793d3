/*
 * Drives token booking on one screen in steps. Search clears earlier choices and asks the view
 * model for the farmer. Proceed asks for the DPC's availability for the chosen lands and crop. A
 * calendar tap fixes the date and bag count, and submit generates the token. The view model sends
 * results back through observed states (crop and variety lookups) and through flows collected
 * while the view is started (farmer, availability, bag config and token). Choices made so far live
 * in this fragment's fields: the click handlers read them and the state handlers write them. A
 * generated token leads to printToken, whose two callbacks both end in navigation to the details
 * screen.
 */
package com.melvitix.tncscedpc.ui.tokengeneration.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.TokenGenerationLandCardAdapter
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.BluetoothPrinterHelper
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.request.AvailabilityResponse
import com.melvitix.tncscedpc.data.remote.model.request.AvailabilityViewModel
import com.melvitix.tncscedpc.data.remote.model.request.LandSelectionRequest
import com.melvitix.tncscedpc.data.remote.model.request.ReportDataReq
import com.melvitix.tncscedpc.data.remote.model.response.FarmerGetCallForTokenRes
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.TokenRequest
import com.melvitix.tncscedpc.databinding.FragmentTokenGenerationBinding
import com.melvitix.tncscedpc.enums.LanguageTypeEnum
import com.melvitix.tncscedpc.enums.ReportTypeEnum
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.tokengeneration.viewmodel.TokenGenerationViewModel

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Start screen of token generation: find the farmer, pick approved lands, crop and variety, then a
 * date from the DPC's availability, generate the token, print its slip and show its details.
 */
class TokenGenerationFragment : Fragment() {

    /**
     * Assigned in onCreateView; every helper below touches views through it, so they can only run
     * once the view exists.
     */
    private lateinit var binding: FragmentTokenGenerationBinding

    /**
     * Obtained from the activity's ViewModelProvider, so the instance and its states outlive this
     * fragment's view and are shared by anything else in that activity asking for the same class.
     */
    private lateinit var viewModel: TokenGenerationViewModel

    /**
     * resetSelection replaces this with a fresh instance, so selected land ids are always read
     * from whichever adapter is current.
     */
    private lateinit var landAdapter: TokenGenerationLandCardAdapter

    /**
     * Created and, when an address is stored, connected in onAttach; printToken prints through it
     * and onDestroyView disconnects it.
     */
    private lateinit var bluetoothPrinter: BluetoothPrinterHelper

    /**
     * Set only by showFarmer; proceed and submit silently do nothing while it is null.
     */
    private var farmer: FarmerGetCallForTokenRes? = null
    /**
     * Drives both the calendar colours and the click checks through availabilityOf; null until an
     * availability response arrives.
     */
    private var availability: AvailabilityResponse? = null
    private var selectedSort: ResponseForLookUps? = null
    private var selectedVariety: ResponseForLookUps? = null
    /**
     * Null until a bookable day is tapped; new availability or a new search clears it.
     */
    private var selectedDate: LocalDate? = null
    /**
     * Smaller of the total bags and the day's available count; submit refuses zero or less.
     */
    private var bagsToBook = 0
    /**
     * Text of the total-bags config; while empty, the available-bags line leaves off its "of N"
     * suffix.
     */
    private var bagsPerDay = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bluetoothPrinter = BluetoothPrinterHelper(context)
        val address = LocalStore.getPrinterAddress(context)
        // A null or empty stored address leaves the helper created but unconnected.
        if (!address.isNullOrEmpty()) {
            bluetoothPrinter.connectByAddress(address)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(requireActivity()).get(TokenGenerationViewModel::class.java)
        binding = FragmentTokenGenerationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and calendar binders are in place before observers are registered, so a
        // state delivered to them finds the views ready.
        landAdapter = TokenGenerationLandCardAdapter(emptyList())
        binding.recyclerviewLandCard.adapter = landAdapter
        binding.selectCrop.setHintText("Select Crop")
        binding.selectVariety.setHintText("Select Variety")
        setUpCalendar()
        observerSetUp()
        onClickEvents()
        // A successful crop lookup auto-selects its first crop, which in turn starts the variety
        // lookup.
        viewModel.apiCallForSortLookUp(requireContext())
        viewModel.fetchTotalBagsConfig(requireContext())
    }

    private fun onClickEvents() {
        binding.searchBtn.setOnClickListener {
            val code = binding.inputOfSearch.text.toString().trim()
            // Input is trimmed first, so spaces alone count as empty and no request is sent.
            if (code.isEmpty()) {
                binding.inputOfSearch.error = "Please enter mobile number or farmer code"
                return@setOnClickListener
            }
            // Clearing the old farmer first means proceed and submit do nothing until the new
            // farmer arrives.
            resetSelection()
            viewModel.fetchFarmerDetails(requireContext(), code)
        }

        binding.btnForProceed.setOnClickListener {
            // Checks run in order lands, crop, variety, and only the first missing one is
            // reported; the variety key is not part of this request and is sent later with the
            // token.
            val currentFarmer = farmer ?: return@setOnClickListener
            val landIds = landAdapter.getSelectedIds()
            when {
                landIds.isEmpty() -> showMessage("Please select at least one land")
                selectedSort == null -> showMessage("Please select crop")
                selectedVariety == null -> showMessage("Please select variety")
                else -> viewModel.fetchDpcAvailability(
                    requireContext(),
                    LandSelectionRequest(
                        LocalStore.getDpcId(requireContext()),
                        currentFarmer.id,
                        landIds.toMutableList(),
                        selectedSort!!.key
                    )
                )
            }
        }

        // date.toString() gives the ISO form yyyy-MM-dd, for example 2025-02-01, while the first
        // date comes from DateUtils.
        binding.btnForSubmit.setOnClickListener {
            val currentFarmer = farmer ?: return@setOnClickListener
            val date = selectedDate
            when {
                date == null -> showMessage("Please select a date")
                bagsToBook <= 0 -> showMessage("No bags available for the selected date")
                else -> viewModel.generateToken(
                    requireContext(),
                    TokenRequest(
                        2,
                        DateUtils.getCurrentDateString(),
                        date.toString(),
                        LocalStore.getDpcId(requireContext()),
                        currentFarmer.id,
                        selectedSort!!.key,
                        selectedVariety!!.key,
                        landAdapter.getSelectedIds(),
                        bagsToBook,
                        0
                    )
                )
            }
        }

        // Steps one month back from the month currently first visible; with no visible month
        // nothing happens.
        binding.prevMonthBtn.setOnClickListener {
            binding.calendarView.findFirstVisibleMonth()?.let {
                binding.calendarView.smoothScrollToMonth(it.yearMonth.minusMonths(1))
            }
        }
        binding.nextMonthBtn.setOnClickListener {
            binding.calendarView.findFirstVisibleMonth()?.let {
                binding.calendarView.smoothScrollToMonth(it.yearMonth.plusMonths(1))
            }
        }
    }

    private fun observerSetUp() {
        // The dropdown shows each item's "value" field; the first crop is selected at once, and an
        // empty list selects nothing.
        viewModel.sortState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Success -> {
                    binding.selectCrop.setData(state.data, { _, _, item ->
                        onSortSelected(item as ResponseForLookUps)
                    }, "value")
                    state.data.firstOrNull()?.let { onSortSelected(it) }
                }
                is UiState.Error -> showMessage(state.message)
                else -> {}
            }
        }

        // Preselects the first variety; an empty list leaves selectedVariety null, so proceed will
        // ask for one.
        viewModel.varietyState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Success -> {
                    binding.selectVariety.setData(state.data, { _, _, item ->
                        selectedVariety = item as ResponseForLookUps
                    }, "value")
                    selectedVariety = state.data.firstOrNull()
                }
                is UiState.Error -> showMessage(state.message)
                else -> {}
            }
        }

        // Collection runs only while the view is at least STARTED, and each of the four flows gets
        // its own child coroutine so one never blocks another.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.farmerGetCallForTokenState.collect { state ->
                        when (state) {
                            is UiState.Loading -> showLoading(true)
                            is UiState.Success -> {
                                showLoading(false)
                                showFarmer(state.data)
                            }
                            is UiState.Error -> {
                                showLoading(false)
                                binding.cardViewOfFarmerDetail.visibility = View.GONE
                                showMessage(state.message)
                            }
                            null -> {}
                        }
                    }
                }
                launch {
                    viewModel.fetchDpcAvailabilityState.collect { state ->
                        when (state) {
                            is UiState.Loading -> showLoading(true)
                            is UiState.Success -> {
                                showLoading(false)
                                showAvailability(state.data)
                            }
                            is UiState.Error -> {
                                showLoading(false)
                                showMessage(state.message)
                            }
                            null -> {}
                        }
                    }
                }
                launch {
                    viewModel.fetchTotalBagsState.collect { state ->
                        if (state is UiState.Success) {
                            // Only success updates it; loading and errors keep the previous text,
                            // which starts out empty.
                            bagsPerDay = state.data.value
                        }
                    }
                }
                launch {
                    viewModel.generateTokenState.collect { state ->
                        when (state) {
                            is UiState.Loading -> showLoading(true)
                            is UiState.Success -> {
                                // Handled once, so coming back to this screen does not repeat it.
                                viewModel.generateTokenState.value = null
                                // The loading layout stays visible here; openDetails hides it once
                                // the print attempt ends.
                                printToken(state.data.value)
                            }
                            is UiState.Error -> {
                                showLoading(false)
                                showMessage(state.message)
                            }
                            null -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * The variety is cleared before the new lookup so a variety of the previous crop can't be sent
     * with the new one.
     */
    private fun onSortSelected(sort: ResponseForLookUps) {
        selectedSort = sort
        selectedVariety = null
        viewModel.apiCallForVarietyLookUp(requireContext(), sort.key)
    }

    /**
     * Stores the farmer so proceed and submit can use its id, then fills the card and the land
     * list from it.
     */
    private fun showFarmer(data: FarmerGetCallForTokenRes) {
        farmer = data
        binding.cardViewOfFarmerDetail.visibility = View.VISIBLE
        binding.textOfFarmerName.text = "Farmer Name: ${data.farmerName}"
        binding.textOfFarmerCode.text = "Farmer Code: ${data.farmerCode}"
        binding.textOfMobileNo.text = "Mobile No: ${data.mobileNo}"
        landAdapter.updateList(data.landViewModel)
        binding.textTotalLand.text = "Total Lands: ${data.landViewModel.size}"
    }

    /**
     * Locks the lands, crop and variety so the booking matches the availability just fetched, and
     * clears any earlier date and bag count.
     */
    private fun showAvailability(data: AvailabilityResponse) {
        availability = data
        selectedDate = null
        bagsToBook = 0
        landAdapter.setDisableAllCheckBox()
        binding.selectCrop.isEnabled = false
        binding.selectVariety.isEnabled = false
        binding.btnForProceed.visibility = View.GONE
        binding.cardViewOfDate.visibility = View.VISIBLE
        binding.quatityContianer.visibility = View.VISIBLE
        binding.btnForSubmit.visibility = View.VISIBLE
        binding.textSelectedDate.text = "Select a date"
        binding.totalQuantity.text = "Bags for the selected lands: ${data.totalBags}"
        binding.availableQuantity.text = ""
        binding.selectedQuantity.text = ""
        // Entries whose date can't be parsed are dropped, and with no parsed dates the range falls
        // back to the current month.
        val dates = data.availabilityViewModels.mapNotNull { parseDate(it.availabilityDate) }
        // For example, dates 2025-01-30 and 2025-03-02 give a range from January to March 2025,
        // shown from January with weeks starting on Sunday.
        val first = YearMonth.from(dates.minOrNull() ?: LocalDate.now())
        val last = YearMonth.from(dates.maxOrNull() ?: LocalDate.now())
        binding.calendarView.setup(first, last, DayOfWeek.SUNDAY)
        binding.calendarView.scrollToMonth(first)
        updateMonthTitle(first)
    }

    /**
     * Binds day cells by availability and keeps the month title in the separate monthHeaderTitle
     * view, as the header binder itself draws nothing.
     */
    private fun setUpCalendar() {
        binding.calendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)

            override fun bind(container: DayViewContainer, data: CalendarDay) {
                val text = container.textView
                // Cells of neighbouring months are blanked and made unclickable.
                if (data.position != DayPosition.MonthDate) {
                    text.text = ""
                    // Day containers are reused for other cells, so a listener left from an
                    // earlier date must be removed.
                    text.setOnClickListener(null)
                    return
                }
                text.text = data.date.dayOfMonth.toString()
                val day = availabilityOf(data.date)
                val bookable = day != null && !day.isHoliday && day.availabilityCount > 0
                text.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        when {
                            // The selected date wins over the other colours. Days with no entry
                            // are grey, bookable days green, and holidays or days with no bags
                            // red.
                            data.date == selectedDate -> R.color.primary
                            day == null -> R.color.grey_dark
                            bookable -> R.color.green
                            else -> R.color.red
                        }
                    )
                )
                // Every in-month day is clickable; onDateClicked rejects the ones that are not
                // bookable.
                text.setOnClickListener { onDateClicked(data.date) }
            }
        }
        binding.calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, data: CalendarMonth) {}
        }
        binding.calendarView.monthScrollListener = { month -> updateMonthTitle(month.yearMonth) }
    }

    private fun onDateClicked(date: LocalDate) {
        val day = availabilityOf(date)
        // Applies the same tests as the cell colours, and each rejection leaves the earlier
        // selection unchanged.
        when {
            day == null -> showMessage("Token cannot be booked for this date")
            day.isHoliday -> showMessage("Selected date is a holiday")
            day.availabilityCount <= 0 -> showMessage("No bags available on this date")
            else -> {
                val old = selectedDate
                selectedDate = date
                // For example, 40 total bags with 25 available gives 25, while 10 total gives 10;
                // with no availability the total counts as 0, so submit will refuse.
                bagsToBook = minOf(availability?.totalBags ?: 0, day.availabilityCount)
                binding.textSelectedDate.text =
                    "Selected Date: ${date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))}"
                binding.availableQuantity.text = "Available bags at ${availability?.dpcName} on this date: " +
                        "${day.availabilityCount}" + if (bagsPerDay.isNotEmpty()) " of $bagsPerDay" else ""
                binding.selectedQuantity.text = "Bags to book: $bagsToBook"
                // Redraws both the old and the new day so only the new one keeps the selected
                // colour.
                old?.let { binding.calendarView.notifyDateChanged(it) }
                binding.calendarView.notifyDateChanged(date)
            }
        }
    }

    /**
     * Scans the list and returns the first entry whose parsed date matches, so with duplicate
     * dates the first wins; it runs for every bound day cell.
     */
    private fun availabilityOf(date: LocalDate): AvailabilityViewModel? =
        availability?.availabilityViewModels?.firstOrNull { parseDate(it.availabilityDate) == date }

    /**
     * Reads only the first 10 characters, so "2025-02-01T00:00:00" becomes 2025-02-01; anything
     * not in yyyy-MM-dd form gives null instead of throwing.
     */
    private fun parseDate(value: String): LocalDate? =
        runCatching { LocalDate.parse(value.take(10)) }.getOrNull()

    /**
     * Always uses English month names whatever the device locale, for example "February 2025".
     */
    private fun updateMonthTitle(month: YearMonth) {
        binding.monthHeaderTitle.text =
            month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH))
    }

    /**
     * Prints the token slip from the server's report, then opens the token's details either way.
     */
    private fun printToken(tokenId: Int) {
        val today = DateUtils.getCurrentDateString()
        // The report is asked for the token's id with today as both the start and end date.
        val reportDataReq = ReportDataReq(
            "", tokenId, today, today,
            ReportTypeEnum.TokenGenerationQR.value, 1,
            LanguageTypeEnum.TAMIL.value
        )
        viewModel.getReport(requireContext(), reportDataReq, { pdfBase64 ->
            val bitmap = AppUtils.decodePdfBase64ToBitmap(requireContext(), pdfBase64)
            if (bitmap != null) {
                bluetoothPrinter.printImage(bitmap)
                Toast.makeText(requireContext(), "Printing started...", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "Failed to decode PDF for printing", Toast.LENGTH_SHORT).show()
            }
            openDetails(tokenId)
        }, { error ->
            Toast.makeText(requireContext(), "Print failed: $error", Toast.LENGTH_SHORT).show()
            openDetails(tokenId)
        })
    }

    private fun openDetails(tokenId: Int) {
        // Ends the loading shown since the token request, whichever print path led here.
        showLoading(false)
        // The details screen receives the token id under the key "token_id".
        val bundle = Bundle().apply { putInt("token_id", tokenId) }
        findNavController().navigate(
            R.id.action_fragmentTokenGeneration_to_fragmentTokenGenerationDetails, bundle
        )
    }

    private fun resetSelection() {
        farmer = null
        availability = null
        selectedDate = null
        bagsToBook = 0
        // A new empty adapter drops the previous farmer's lands and any ticked boxes.
        landAdapter = TokenGenerationLandCardAdapter(emptyList())
        binding.recyclerviewLandCard.adapter = landAdapter
        // Crop and variety are re-enabled, but selectedSort and selectedVariety keep their earlier
        // values.
        binding.selectCrop.isEnabled = true
        binding.selectVariety.isEnabled = true
        binding.btnForProceed.visibility = View.VISIBLE
        binding.cardViewOfDate.visibility = View.GONE
        binding.quatityContianer.visibility = View.GONE
        binding.btnForSubmit.visibility = View.GONE
    }

    private fun showMessage(message: String) {
        // Validation and server error messages all go through this one popup.
        PopupUtils(requireContext()).showErrorPopupWithCallback(message)
    }

    private fun showLoading(isNeedToShow: Boolean) {
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the printer connection opened in onAttach when the view goes away.
        bluetoothPrinter.disconnect()
    }
}
