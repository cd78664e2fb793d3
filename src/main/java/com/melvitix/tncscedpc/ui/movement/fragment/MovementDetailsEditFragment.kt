/*
 * Shows one movement transaction for editing or submission. It loads config values and the
 * movement record through MovementViewModel and, once both have loaded, builds one row per product
 * showing its bag count and derived weight. Transaction ids starting with "S" let the user edit
 * bag counts and store a new truck memo, which starts scanning. Ids starting with "T" send each
 * row to a scan screen, and once every row is fully scanned the memo can be generated. The per-bag
 * weights and row bindings are kept in fields that submitData reads later, and a successful store
 * refetches the movement so the screen renders again.
 */
package com.melvitix.tncscedpc.ui.movement.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.response.ConfigDataRes
import com.melvitix.tncscedpc.data.remote.model.response.MovementListRes
import com.melvitix.tncscedpc.data.remote.model.response.TruckMemoDetail
import com.melvitix.tncscedpc.databinding.FragmentMovementDetailsEditBinding
import com.melvitix.tncscedpc.databinding.MovementProductEntryBinding
import com.melvitix.tncscedpc.ui.movement.view.MovementActivity
import com.melvitix.tncscedpc.ui.movement.viewmodel.MovementViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine

class MovementDetailsEditFragment : Fragment() {

    lateinit var binding: FragmentMovementDetailsEditBinding
    private lateinit var movementItem: MovementListRes
    private var listItem: MovementListRes? = null
    /**
     * One binding per rendered product row, in the same order as
     * movementItem.truckMemoDetailByDpcViewModel; submitData reads bag inputs back by index, so
     * this list must be rebuilt together with the rows.
     */
    private val productEntryBindings = mutableListOf<MovementProductEntryBinding>()
    /**
     * Set by setupData and read by submitData to choose between generating the memo and storing a
     * new one; true only for "T" transactions whose rows are all scanned.
     */
    private var isAllFullyScanned = false

    private val viewModel: MovementViewModel by viewModels()

    companion object {
        private const val DEFAULT_PADDY_WEIGHT = 40 // kg (fallback)
        private const val DEFAULT_RAGI_WEIGHT = 40  // kg (fallback)
    }

    /**
     * Start at the fallback weights and are overwritten from config each time both loads succeed.
     */
    private var paddyPerBagKg: Int = DEFAULT_PADDY_WEIGHT
    private var ragiPerBagKg: Int = DEFAULT_RAGI_WEIGHT

    /**
     * Product id 3 uses the ragi weight and every other id, including null, uses the paddy weight;
     * with the defaults both give 40 kg per bag.
     */
    private fun getPerBagQty(productId: Int?): Int {
        return when (productId) {
            3 -> ragiPerBagKg
            else -> paddyPerBagKg
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMovementDetailsEditBinding.inflate(inflater, container, false)
        setupToolbar()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Safely restore movementItem from arguments; back from a scan screen it keeps the trip loaded since Start Scan
        val firstView = !::movementItem.isInitialized
        // On the first view the trip comes from the arguments, and a missing "movement_item"
        // aborts all setup. When returning to a recreated view, the copy refreshed by renderState
        // is kept instead.
        if (firstView) movementItem = arguments?.getParcelable("movement_item") ?: return

        // A missing "list_item" also leaves the screen with no listeners, observers or fetches.
        listItem = arguments?.getParcelable("list_item") ?: return

        binding.confirmationButton.setOnClickListener {
            submitData()
        }

        observeConfigList()
        setupRetryButton()
        // the collector lives as long as the fragment, so it is started once
        if (firstView) observePostStoreMemo()

        // These fetches, along with fetchMovementById, feed the flows combined in
        // observeConfigList, which renders only when both have emitted.
        viewModel.fetchConfig(requireContext())
        viewModel.fetchGunnyLookup(requireContext())

        movementItem.id?.let { viewModel.fetchMovementById(requireContext(), it) }

    }

    private fun observePostStoreMemo() {
        lifecycleScope.launch {
            viewModel.truckMemoState.collect { state ->
                when (state) {
                    is UiState.Loading -> {
                        binding.submitLoader.visibility = View.VISIBLE
                        binding.confirmationButton.isEnabled = false
                        // Hide the other layouts
                        binding.loadingLayout.root.visibility = View.GONE
                        binding.errorLayout.root.visibility = View.GONE
                    }

                    is UiState.Success -> {
                        binding.submitLoader.visibility = View.GONE
                        binding.confirmationButton.isEnabled = true

                        // Show Success Toast
                        Toast.makeText(requireContext(), "Submitted successfully!", Toast.LENGTH_SHORT).show()

                        // The config and lookup are refetched along with the movement, so
                        // renderState sees both flows load again before redrawing the rows.
                        viewModel.fetchConfig(requireContext())
                        viewModel.fetchGunnyLookup(requireContext())

                        // The success payload's value is used as the movement id to reload. For
                        // example, a value of "57" fetches movement 57 and re-renders it.
                        viewModel.fetchMovementById(requireContext(), state.data.value.toInt())
                    }

                    is UiState.Error -> {
                        binding.submitLoader.visibility = View.GONE
                        binding.confirmationButton.isEnabled = true

                        // Show Error Popup with message from Backend/API
                        val popupUtils = PopupUtils(requireContext())
                        // The callback is empty, so dismissing the popup only leaves the form as
                        // it was for another attempt.
                        popupUtils.showErrorPopupWithCallback(state.message) {}
                    }

                    null -> {}
                }
            }
        }
    }

    private fun observeConfigList() {

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits only after both flows have a value and then again on every change
                // to either. repeatOnLifecycle cancels collection below STARTED and resumes it on
                // return, re-rendering the latest pair.
                combine(
                    viewModel.configListState,
                    viewModel.movementByIdState
                ) { config, movement ->
                    config to movement
                }.collect { (configState, movementState) ->
                    renderState(configState, movementState)
                }
            }
        }
    }

    /**
     * Loading takes precedence over everything else. Rows are drawn only when both loads succeed,
     * and any other mix falls through to the error layout.
     */
    private fun renderState(
        configState: UiState<List<ConfigDataRes>>,
        movementState: UiState<MovementListRes>
    ) {

        // -------- Loading --------
        if (configState is UiState.Loading || movementState is UiState.Loading) {
            binding.loadingLayout.root.visibility = View.VISIBLE
            binding.errorLayout.root.visibility = View.GONE
            return
        }

        // -------- Both Success --------
        if (configState is UiState.Success && movementState is UiState.Success) {

            binding.loadingLayout.root.visibility = View.GONE
            binding.errorLayout.root.visibility = View.GONE

            // ---- CONFIG DATA ----
            paddyPerBagKg = configState.data.find { it.key == "PaddyWeightPerBag" }
                ?.value?.toIntOrNull() ?: DEFAULT_PADDY_WEIGHT
            // A missing key or a non-numeric value falls back to 40. For example, "50" sets 50 kg,
            // while "abc" gives 40.
            ragiPerBagKg = configState.data.find { it.key == "RaggiWeightPerBag" }
                ?.value?.toIntOrNull() ?: DEFAULT_RAGI_WEIGHT

            // ---- MOVEMENT DATA ----
            movementItem = movementState.data   // refresh local copy

            // The refreshed movement becomes the source for later navigation, retry and
            // submitData.
            binding.textDate.text =
                DateUtils.getDateWithoutTime(movementItem.transportTs)

            binding.textSeason.text = movementItem.seasonName
            binding.textVehicle.text = movementItem.vehicleNo
            binding.textDestination.text = movementItem.toStorageLocationName
            binding.textTransactionId.text = movementItem.txnId

            // setupData rebuilds every row on each successful emission, so any unsaved bag edits
            // are replaced by the server values.
            setupData()
            return
        }

        // -------- Any Error --------
        binding.loadingLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.VISIBLE
        // The error layout is brought to the front so it sits above the form, which stays in the
        // view tree.
        binding.errorLayout.root.bringToFront()

        val configError = (configState as? UiState.Error)?.message
        val movementError = (movementState as? UiState.Error)?.message

        // The config error wins over the movement error. For example, config Success with movement
        // Error("Timeout") shows "Timeout", while a blank or absent message shows the default
        // text.
        binding.errorLayout.errorTxtView.text =
            listOfNotNull(configError, movementError)
                .firstOrNull()
                .orEmpty()
                .ifBlank { "Unable to load data. Please try again." }
    }

    private fun setupData() {
        val inflater = LayoutInflater.from(requireContext())
        val container = binding.dynamicContainer
        // Old rows and their bindings are cleared first so indexes in productEntryBindings keep
        // matching the product list.
        container.removeAllViews()
        productEntryBindings.clear()

        val products = movementItem.truckMemoDetailByDpcViewModel ?: emptyList()
        val txnId = movementItem.txnId

        // The transaction kind comes only from the txnId prefix. A null id or any other prefix is
        // neither kind, so rows get no button behaviour and the submit section stays hidden.
        val isTrip = txnId?.startsWith("T") == true
        val isSplit = txnId?.startsWith("S") == true

        // 1. Determine state based on amount of scanned gunny bags
        isAllFullyScanned = isTrip && products.all {
            (it.scannedBagsCount ?: 0) >= (it.noOfBags ?: 0)
        }

        // 2. Update Global Button Text
        binding.confirmationButton.text = if (isAllFullyScanned) "Submit" else "Start Scan"

        // For a "T" trip, all() is true on an empty product list, so a trip with no products
        // counts as fully scanned. A row with 10 bags and 10 scanned counts as done, while 9
        // scanned does not.
        products.forEach { product ->
            val entryBinding = MovementProductEntryBinding.inflate(inflater, container, false)

            entryBinding.textProduct.text = product.productName ?: ""
            entryBinding.textVariety.text = product.varietyName ?: ""

            val bags = product.noOfBags ?: 0
            entryBinding.inputBags.setText(bags.toString())

            val perBagQty = getPerBagQty(product.productId)
            // The weight is bags times the per-bag weight. For example, 25 bags at 40 kg shows
            // 1000.
            entryBinding.textQuantity.text = (bags * perBagQty).toString()

            entryBinding.inputBags.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Empty or non-numeric input counts as 0 bags, so clearing the field shows a
                // weight of 0.
                override fun afterTextChanged(s: Editable?) {
                    val enteredBags = s?.toString()?.toIntOrNull() ?: 0
                    entryBinding.textQuantity.text = (enteredBags * perBagQty).toString()
                }
            })

            // Null counts are read as 0, so a row with no noOfBags counts as fully scanned.
            val isProductFullyScanned = (product.scannedBagsCount ?: 0) >= (product.noOfBags ?: 0)

            // 3. Configure buttons per row
            if (isSplit) {
                // Split Txn -> bag count is editable, scanning starts from the main button
                entryBinding.inputBags.isEnabled = true
                // For split rows the scan button only shows a hint; scanning begins through the
                // confirmation button, which calls storeTruckMemo.
                entryBinding.scanButton.setOnClickListener {
                    val popupUtils = PopupUtils(requireContext())
                    popupUtils.showErrorPopupWithCallback("Please click the start scan button to start scanning") {
                    }
                }
            } else if (isTrip) {
                // Trip Txn -> bag count is read-only; rows still to be scanned show 'Scan'
                entryBinding.inputBags.isEnabled = false

                // When all rows are scanned every button reads "View Scanned Gunny"; otherwise
                // each row's label depends on its own scan count.
                if (isAllFullyScanned) {
                    entryBinding.scanButton.text = "View Scanned Gunny"
                } else {
                    if (isProductFullyScanned) {
                        entryBinding.scanButton.text = "View Scanned Gunny"
                    } else {
                        entryBinding.scanButton.text = "Scan"
                    }
                }

                entryBinding.scanButton.setOnClickListener {
                    val intent = Bundle()
                    // The bag count and weight captured when the row was built are used here,
                    // because trip inputs are disabled and cannot change. For example, 12 bags at
                    // 40 kg passes requiredQuantity 480.0.
                    val item: TruckMemoDetail = product.copy(
                        noOfBags = bags,
                        requiredQuantity = bags * perBagQty.toDouble())
                    intent.putParcelable("movement_item", movementItem)
                    intent.putParcelable("selected_item", item)
                    // The trip travels with the selected row, and on return the fragment keeps its
                    // existing movementItem rather than the arguments.
                    findNavController().navigate(R.id.movementDetailsFragment, intent)
                }
            }

            container.addView(entryBinding.root)
            productEntryBindings.add(entryBinding)
        }

        // The submit section is shown for split transactions or when all items are fully scanned
        binding.submitLayout.visibility = if (isSplit || isAllFullyScanned) View.VISIBLE else View.GONE
    }

    private fun setupRetryButton() {
        // Retry repeats the initial three fetches, so the combined flow goes through Loading
        // again.
        binding.errorLayout.btnRetry.setOnClickListener {
            viewModel.fetchConfig(requireContext())
            viewModel.fetchGunnyLookup(requireContext())
            movementItem.id?.let { viewModel.fetchMovementById(requireContext(), it) }
        }
    }

    private fun submitData() {
        // Fully scanned trips generate the memo from the existing movement id and skip the row
        // inputs entirely.
        if (isAllFullyScanned) {
            val popupUtils = PopupUtils(requireContext())
            popupUtils.showWarningAlertPopupWithCallback("Alert", "Are you sure want to submit the Truck Memo") {
                // The full-screen loader is shown while the request runs, and both callbacks hide
                // it.
                showLoading(true)

                movementItem.id?.apply {
                    viewModel.apiCallForGenerateMemo(
                        context = requireContext(),
                        onSuccess = {
                            showLoading(false)
                            val p = PopupUtils(requireContext())
                            p.showSuccessPopupWithCallback("Truck Memo submitted successfully.") {
                                // Local scan data is cleared only after the user dismisses the
                                // success popup, just before leaving the screen.
                                viewModel.clearLocalScannedItems()
                                findNavController().navigateUp()
                            }
                        },
                        onFailure = { message ->
                            showLoading(false)
                            val p = PopupUtils(requireContext())
                            p.showErrorPopupWithCallback(message)
                        },
                        id = this
                    )
                }
            }
            // Returning here keeps a fully scanned trip from also storing a new memo.
            return
        }

        val updatedProducts = movementItem.truckMemoDetailByDpcViewModel?.mapIndexed { index, product ->
            val bags = productEntryBindings[index].inputBags.text.toString().toIntOrNull() ?: 0
            val perBagQty = getPerBagQty(product.productId) // KG
            val totalKg = bags * perBagQty
            // Each product and the movement are sent with id 0 as a new record. For example, 30
            // bags of product 3 at 45 kg gives 1350.0.
            product.copy(id = 0, noOfBags = bags, requiredQuantity = totalKg.toDouble())
        }

        if (updatedProducts != null && updatedProducts.isNotEmpty()) {

            // The transport timestamp is replaced with the current date, and the edited products
            // replace the loaded ones.
            val storeMemoRequest = movementItem.copy(
                id = 0,
                txnId = movementItem.txnId,
                transportTs = DateUtils.getCurrentDateString(),
                truckMemoDetailByDpcViewModel = updatedProducts
            )

            val popupUtils = PopupUtils(requireContext())
            popupUtils.showWarningAlertPopupWithCallback("Alert", "Are you sure want to start the scanning process") {
                // Loading, success and error for this request are handled by the truckMemoState
                // collector, not here.
                viewModel.storeTruckMemo(
                    context = requireContext(),
                    data = storeMemoRequest
                )
            }
        } else {
            // This is reached when the movement has no product list or an empty one.
            Toast.makeText(requireContext(), "No product data found to submit", Toast.LENGTH_SHORT).show()
        }
    }

    // Toggles the full-screen loading layout
    private fun showLoading(isVisible: Boolean) {
        binding.loadingLayout.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setupToolbar() {
        // The title and the toolbar navigation are set only when the host is a MovementActivity,
        // and toolbar navigation goes up within the navigation graph.
        val activity = activity as? MovementActivity
        activity?.apply {
            setToolbarTitle("Movement Details")
            binding.includeToolbar.toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        // The system back press closes the whole activity, unlike toolbar navigation. The callback
        // is tied to viewLifecycleOwner, so it is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        )
        {
            requireActivity().finish()
        }
    }
}
