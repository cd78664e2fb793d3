/*
 * Lists the user's truck memos in two tabs and lets each be opened or printed. Tab, date, refresh
 * and retry actions all lead to loadMovements, which asks MovementViewModel for the pending memos
 * or for the memos of the selected day. observeMovements collects movementListState and switches
 * between the loader, the list and the error view, while the scan config collected into isScan
 * picks which screen a tapped memo opens. A BluetoothPrinterHelper created on attach reconnects to
 * the saved printer address and reports through printerConnected, which the adapter uses for its
 * print action. The printer is disconnected and the binding cleared in onDestroyView.
 */
package com.melvitix.tncscedpc.ui.movement.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.MovementListAdapter
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.BluetoothPrinterHelper
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.request.ReportDataReq
import com.melvitix.tncscedpc.data.remote.model.response.MovementListRes
import com.melvitix.tncscedpc.databinding.FragmentMovementListBinding
import com.melvitix.tncscedpc.enums.LanguageTypeEnum
import com.melvitix.tncscedpc.enums.ReportTypeEnum
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.movement.view.MovementActivity
import com.melvitix.tncscedpc.ui.movement.viewmodel.MovementViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The user's truck memos: the "Pending" tab lists the memos not yet submitted (a tap opens one to
 * process, with or without QR scan as the IsTruckMemoScan config says); the "History" tab lists
 * the memos submitted on the chosen date, each printable on the saved Bluetooth printer.
 */
class MovementListFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if read
     * outside that window.
     */
    private var _binding: FragmentMovementListBinding? = null
    private val binding get() = _binding!!

    private val viewModel: MovementViewModel by viewModels()
    private lateinit var adapter: MovementListAdapter
    private lateinit var bluetoothPrinter: BluetoothPrinterHelper
    /**
     * Mirrors printerConnected. It stays false until the helper reports a connection and gates
     * printTruckMemo.
     */
    private var isPrinterInitialized = false

    /**
     * Raw value of the scan config; it stays null until that config state succeeds, and
     * openMovement treats null as no scan.
     */
    private var isScan: String? = null
    /**
     * True while the History tab (position 1) is selected; it decides which list loadMovements
     * requests.
     */
    private var isHistory = false

    /**
     * Shared calendar moved by the date buttons and the picker. It starts at the current moment
     * and keeps that time of day throughout.
     */
    private var selectedDate = Calendar.getInstance()
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    // End of the chosen day in India time, the form the date-based lists take
    private val memoDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'23:59:59.000'Z'", Locale.getDefault()).apply {
            // The text T23:59:59.000Z is fixed, and only the yyyy-MM-dd part is computed in this
            // zone. So a moment early in the day here still yields this day's date while UTC is on
            // the previous day.
            timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMovementListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on attach, before any view exists, so observePrinterState and
        // attemptReconnectLastPrinter can use it from onViewCreated.
        bluetoothPrinter = BluetoothPrinterHelper(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MovementActivity)?.let {
            it.setToolbarTitle("Movement")
            // Replaces the host toolbar's back action while this list is shown, sending it through
            // the dispatcher.
            it.binding.includeToolbar.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // The adapter must exist before setupTabs and the observers run, since they call into it.
        setupRecyclerView()
        setupTabs()
        setupListeners()
        updateDateDisplay()
        observeConfig()
        observeMovements()
        observePrinterState()
        attemptReconnectLastPrinter()

        viewModel.fetchTotalBagsConfig(requireContext())
        // Initial load; isHistory picks the tab's list, and on a first creation that is the
        // pending list.
        loadMovements()
    }

    private fun setupRecyclerView() {
        // isHistory and isPrinterInitialized are passed as their current values. Later changes
        // reach the adapter through updateHistoryStatus and updatePrinterConnection.
        adapter = MovementListAdapter(emptyList(), { item ->
            openMovement(item)
        }, isHistory, isPrinterInitialized) { item ->
            printTruckMemo(item)
        }
        binding.movementList.layoutManager = LinearLayoutManager(requireContext())
        binding.movementList.adapter = adapter
    }

    private fun setupTabs() {
        binding.movementTabs.addTab(binding.movementTabs.newTab().setText("Pending"))
        binding.movementTabs.addTab(binding.movementTabs.newTab().setText("History"))
        binding.movementTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is Pending and 1 is History, matching the order in which the tabs
                // were added.
                isHistory = tab.position == 1
                adapter.updateHistoryStatus(isHistory)
                loadMovements()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setupListeners() {
        binding.swipeRefreshLayout.setOnRefreshListener { loadMovements() }
        binding.errorLayout.btnRetry.setOnClickListener { loadMovements() }

        binding.btnPreviousDate.setOnClickListener {
            // Going back has no lower limit; each step reloads the list for the new day.
            selectedDate.add(Calendar.DATE, -1)
            updateDateDisplay()
            loadMovements()
        }

        binding.btnNextDate.setOnClickListener {
            // Compares calendar year and day of year, so any time on today's date blocks moving
            // forward.
            if (isSelectedDateToday()) {
                Toast.makeText(requireContext(), "Should not be future date.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            selectedDate.add(Calendar.DATE, 1)
            updateDateDisplay()
            loadMovements()
        }

        binding.tvSelectedDate.setOnClickListener {
            val dialog = DatePickerDialog(requireContext(), { _, y, m, d ->
                selectedDate.set(y, m, d)
                updateDateDisplay()
                loadMovements()
            }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE))
            // Caps the picker at the current moment so a future day cannot be chosen, in line with
            // the next-date check.
            dialog.datePicker.maxDate = System.currentTimeMillis()
            dialog.show()
        }
    }

    private fun updateDateDisplay() {
        binding.tvSelectedDate.text = dateFormat.format(selectedDate.time)
    }

    private fun isSelectedDateToday(): Boolean {
        val today = Calendar.getInstance()
        return selectedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                selectedDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }

    private fun loadMovements() {
        // The date switcher belongs to the history tab only.
        binding.dateSwitcherLayout.visibility = if (isHistory) View.VISIBLE else View.GONE
        // History sends the end-of-day string for selectedDate; the pending request takes no date.
        if (isHistory) {
            viewModel.fetchMovements(requireContext(), memoDateFormat.format(selectedDate.time))
        } else {
            viewModel.fetchNotSubmittedMovements(requireContext())
        }
    }

    private fun observeConfig() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fetchIsScanAvailableState.collect { state ->
                if (state is UiState.Success) isScan = state.data.value
            }
        }
    }

    private fun observeMovements() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.movementListState.collect { state ->
                when (state) {
                    is UiState.Loading -> {
                        // During a pull-to-refresh the swipe spinner already shows progress, so
                        // the full-screen loader is skipped.
                        if (!binding.swipeRefreshLayout.isRefreshing) {
                            binding.loadingLayout.root.visibility = View.VISIBLE
                        }
                        binding.errorLayout.root.visibility = View.GONE
                    }

                    is UiState.Success -> {
                        binding.loadingLayout.root.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        // The adapter receives the list even when it is empty, so rows from the
                        // previous tab or date are cleared.
                        adapter.submitList(state.data)
                        if (state.data.isEmpty()) {
                            showError(if (isHistory) "No truck memo found for selected date" else "No pending truck memo found")
                        } else {
                            binding.movementList.visibility = View.VISIBLE
                        }
                    }

                    is UiState.Error -> {
                        binding.loadingLayout.root.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        // Clears stale rows so the error message is not shown alongside the
                        // previous result.
                        adapter.submitList(emptyList())
                        showError(state.message)
                    }
                }
            }
        }
    }

    private fun showError(message: String) {
        binding.movementList.visibility = View.GONE
        binding.errorLayout.root.visibility = View.VISIBLE
        binding.errorLayout.errorTxtView.text = message
        // Raises the error view above its siblings in the same parent, so it is drawn on top.
        binding.errorLayout.root.bringToFront()
    }

    private fun openMovement(item: MovementListRes) {
        val bundle = Bundle().apply {
            putParcelable("movement_item", item)
            putParcelable("list_item", item)
        }
        // String?.equals is null-safe and case-sensitive. Only exactly "true" opens the scan flow;
        // null, "True" or "false" open the screen without scan.
        if (isScan.equals("true")) {
            findNavController().navigate(R.id.action_movementListFragment_to_movementDetailsEditFragment, bundle)
        } else {
            findNavController().navigate(R.id.action_movementListFragment_to_movementWithoutScanFragment, bundle)
        }
    }

    private fun observePrinterState() {
        bluetoothPrinter.printerConnected.observe(viewLifecycleOwner) { connected ->
            isPrinterInitialized = connected
            adapter.updatePrinterConnection(connected)
        }
    }

    private fun attemptReconnectLastPrinter() {
        val savedAddress = LocalStore.getPrinterAddress(requireContext())
        if (!savedAddress.isNullOrEmpty()) {
            // Launched in the view's scope, so the wait and the toast are cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                bluetoothPrinter.connectByAddress(savedAddress)
                // Fixed two-second grace period. A connection reported after this still updates
                // the adapter, but the failure toast will already have shown.
                delay(2000)
                if (!isPrinterInitialized)
                    Toast.makeText(requireContext(), "Printer reconnection failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun printTruckMemo(item: MovementListRes) {
        if (!isPrinterInitialized) {
            Toast.makeText(requireContext(), "Printer not connected", Toast.LENGTH_SHORT).show()
            // Starts a fresh reconnect so a later tap can print; this tap itself prints nothing.
            attemptReconnectLastPrinter()
            return
        }
        binding.loadingLayout.root.visibility = View.VISIBLE

        // A missing txnId or id becomes "" or 0. Both date fields carry today's date string, and
        // the report is requested in Tamil.
        val reportDataReq = ReportDataReq(
            item.txnId ?: "", item.id ?: 0,
            DateUtils.getCurrentDateString(),
            DateUtils.getCurrentDateString(),
            ReportTypeEnum.TruckMemoReport.value, 1,
            LanguageTypeEnum.TAMIL.value
        )

        viewModel.getTruckMemoReport(requireContext(), reportDataReq, { pdfBase64 ->
            binding.loadingLayout.root.visibility = View.GONE
            // The report arrives as a Base64 PDF string and is rendered to a bitmap; a null bitmap
            // means decoding failed, and nothing is sent to the printer.
            val bitmap = AppUtils.decodePdfBase64ToBitmap(requireContext(), pdfBase64)
            if (bitmap != null) {
                bluetoothPrinter.printImage(bitmap)
                Toast.makeText(requireContext(), "Printing started...", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "Failed to decode PDF for printing", Toast.LENGTH_SHORT).show()
            }
        }, { error ->
            binding.loadingLayout.root.visibility = View.GONE
            // The empty callback leaves the screen unchanged once the popup is dismissed.
            PopupUtils(requireContext()).showWarningAlertPopupWithCallback("Print Failed", error) { }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The helper outlives the view, but its connection is closed here; a recreated view
        // reconnects through attemptReconnectLastPrinter.
        bluetoothPrinter.disconnect()
        _binding = null
    }
}
