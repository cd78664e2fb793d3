/*
 * Shows one day's gunny movement records in a list, lets the user step through dates, pick a date
 * or pull to refresh, and sends item taps and the add button to a scan or no-scan entry screen.
 * onViewCreated wires the toolbar, back handling and listeners, starts collecting the config flow,
 * asks the view model for the config, and loads the list. Each load builds whole-day bounds from
 * selectedDate and calls the view model with success and failure callbacks. Those callbacks switch
 * the screen between its loading, list, error and empty states. isScan comes from the config flow
 * and decides where navigation goes.
 */
package com.melvitix.tncscedpc.ui.gunnyinventory.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.GunnyMovementListAdapter
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.databinding.FragmentGunnyMovementListBinding
import com.melvitix.tncscedpc.ui.gunnyinventory.viewmodel.GunnyViewModel
import com.melvitix.tncscedpc.ui.inventory.view.InventoryActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

class GunnyMovementListFragment : Fragment() {

    private var _binding: FragmentGunnyMovementListBinding? = null
    /**
     * This throws once _binding is cleared in onDestroyView, which is why the fetch callbacks
     * check _binding before touching views.
     */
    private val binding get() = _binding!!

    /**
     * This stays null until the config succeeds, and only the exact text "true" enables scan
     * navigation; null.equals("true") gives false.
     */
    private var isScan: String? = null

    private val gunnyViewModel: GunnyViewModel by viewModels()
    private lateinit var adapter: GunnyMovementListAdapter

    /**
     * Mutable calendar shared by the date buttons, the picker, the display and every load; it
     * starts at the current moment.
     */
    private var selectedDate = Calendar.getInstance()
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    /**
     * The zone is fixed to Asia/Kolkata, so the formatted date part is the India calendar day
     * whatever the device zone is.
     */
    private val isoDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGunnyMovementListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as? InventoryActivity
        activity?.let {
            it.setToolbarTitle("Gunny Movement")
            // Sends the toolbar's navigation icon through the dispatcher, so it behaves like a
            // system back press.
            it.binding.includeToolbar.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // The callback is registered disabled, so it does not intercept back presses unless
        // something enables it.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            false
        ) {
            findNavController().navigateUp()
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            initGunnyMovList()
        }

        setupRecyclerView()
        setupListeners()
        updateDateDisplay()
        observeConfig()
        gunnyViewModel.fetchConfig(requireContext())
        initGunnyMovList()
    }

    private fun observeConfig() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector lives in the view lifecycle's scope. It shares the loading overlay
            // with list loads, so a config Success hides that overlay.
            gunnyViewModel.configIsScanState.collect { state ->
                when (state) {
                    is UiState.Loading -> {
                        showLoading()
                    }
                    is UiState.Success -> {
                        hideLoading()
                        isScan = state.data.value
                    }
                    is UiState.Error -> {
                        hideLoading()
                        // A blank error message is replaced with a generic retry prompt.
                        showError(state.message.ifBlank { "Unable to load data. Please try again." })
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.gunnyMovedList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts empty and is filled by updateList. A tapped item goes to the scan
        // screen under the key "object", and nothing happens unless isScan is "true".
        adapter = GunnyMovementListAdapter(emptyList()) { item ->
            val bundle = Bundle().apply {
                putParcelable("object", item)
            }

            if (isScan.equals("true")) {
                findNavController().navigate(R.id.action_gunnyMovementListFragment_to_gunnyMovementFragment, bundle)
            }
        }
        binding.gunnyMovedList.adapter = adapter
    }

    private fun setupListeners() {
        // FAB click listener
        binding.fabAdd.setOnClickListener {
            navigateToAddScreen()
        }

        // Retry button listener
        binding.errorLayout.btnRetry.setOnClickListener {
            initGunnyMovList()
        }

        binding.btnPreviousDate.setOnClickListener {
            // Calendar.add carries across month and year bounds, so stepping back one day from the
            // first of a month lands on the last day of the previous month.
            selectedDate.add(Calendar.DATE, -1)
            updateDateDisplay()
            initGunnyMovList()
        }

        binding.btnNextDate.setOnClickListener {
            selectedDate.add(Calendar.DATE, 1)
            updateDateDisplay()
            initGunnyMovList()
        }

        // Open date picker on text click
        binding.tvSelectedDate.setOnClickListener {
            val year = selectedDate.get(Calendar.YEAR)
            val month = selectedDate.get(Calendar.MONTH)
            val day = selectedDate.get(Calendar.DATE)

            // DatePickerDialog months are zero-based like Calendar's, so y, m and d go straight
            // into set, and the time of day is kept.
            DatePickerDialog(requireContext(), { _, y, m, d ->
                selectedDate.set(y, m, d)
                updateDateDisplay()
                initGunnyMovList()
            }, year, month, day).show()
        }

    }

    private fun updateDateDisplay() {
        binding.tvSelectedDate.text = dateFormat.format(selectedDate.time)
    }

    /**
     * This compares year and day-of-year in the device zone, while the request bounds are built in
     * India time.
     */
    private fun isSelectedDateToday(): Boolean {
        val today = Calendar.getInstance()
        return selectedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                selectedDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }


    private fun initGunnyMovList() {
        // Show loading indicator only if not already refreshing
        if (!binding.swipeRefreshLayout.isRefreshing) {
            showLoading()
        }
        // This also hides the list, so the list stays hidden until a successful response shows it
        // again.
        hideError()

        // The selected day's first and last moment, in India time
        val startDate = isoDateFormat.format(selectedDate.time).substringBefore('T') + "T00:00:00.000Z"
        // Only the date part of the formatter's output is kept, and the fixed suffixes turn it
        // into the day's first and last millisecond.
        val endDate = isoDateFormat.format(selectedDate.time).substringBefore('T') + "T23:59:59.999Z"

        val context = requireContext()

        // The callbacks can arrive after the view is destroyed, so each one returns early when
        // _binding is null.
        gunnyViewModel.apiCallForGetGunnyMovList(
            context,
            startDate,
            endDate,
            onSuccess = { movements ->
                if (_binding == null) return@apiCallForGetGunnyMovList
                hideLoading()
                binding.swipeRefreshLayout.isRefreshing = false  // Stop refreshing
                if (movements.isEmpty()) {
                    // An empty day that is today invites adding, with the FAB shown and no retry.
                    // An empty past day shows an error with retry and the FAB hidden.
                    if (isSelectedDateToday()) {
                        // Date is today - show empty message with add option
                        showCustomEmptyMessage()
                    } else {
                        // Date is in history - show simple error
                        showError("No movement records found for selected date")
                    }
                } else {
                    adapter.updateList(movements)
                    binding.gunnyMovedList.visibility = View.VISIBLE
                    // New movements can be added only while today is selected.
                    binding.fabAdd.visibility =
                        if (isSelectedDateToday()) View.VISIBLE else View.GONE
                }
            },
            onFailure = { errorMessage ->
                if (_binding == null) return@apiCallForGetGunnyMovList
                hideLoading()
                binding.swipeRefreshLayout.isRefreshing = false  // Stop refreshing on error

                if (errorMessage == "Gunny Movement is empty") {
                    // This exact failure text is handled the same way as an empty list.
                    if (isSelectedDateToday()) {
                        showCustomEmptyMessage()
                    } else {
                        showError(errorMessage)
                    }
                } else {
                    showError(errorMessage)
                }
            }
        )
    }

    /**
     * Also hides the error panel, so the loading overlay and the error panel never show together
     * from this path.
     */
    private fun showLoading(){
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.errorLayout.root.visibility = View.GONE
    }

    private fun hideLoading(){
        binding.loadingLayout.root.visibility = View.GONE
    }

    private fun hideError(){
        binding.errorLayout.root.visibility = View.GONE
        binding.gunnyMovedList.visibility = View.GONE
    }

    private fun showError(message: String){
        binding.apply {
            gunnyMovedList.visibility = View.GONE
            errorLayout.root.visibility = View.VISIBLE
            errorLayout.errorTxtView.text = message
            errorLayout.btnRetry.visibility = View.VISIBLE
            // Raises the error panel above its siblings so the list or overlay cannot cover it.
            errorLayout.root.bringToFront()
            fabAdd.visibility = View.GONE
        }
    }

    private fun showCustomEmptyMessage() {
        binding.apply {
            gunnyMovedList.visibility = View.GONE
            errorLayout.root.visibility = View.VISIBLE
            errorLayout.errorTxtView.text =
                "Gunny Movement is empty. Please click + icon to initiate the movement"
            errorLayout.btnRetry.visibility = View.GONE
            fabAdd.visibility = View.VISIBLE
        }
    }

    /**
     * The add screen is chosen by isScan and gets no arguments. A null isScan goes to the no-scan
     * screen.
     */
    private fun navigateToAddScreen() {
        if (isScan.equals("true")) {
            findNavController().navigate(R.id.action_gunnyMovementListFragment_to_gunnyMovementFragment)
        } else {
            findNavController().navigate(R.id.action_gunnyMovementListFragment_to_gunnyMovementWithoutScanFragment2)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; any callback that arrives later sees null and skips its work.
        _binding = null
    }
}
