/*
 * Shows one truck memo movement and one crop line from it, lets the user scan gunny bags onto that
 * line, and tracks loaded bags against the required count. On view creation it reads both
 * parcelable arguments and fills the header. It then asks the view model for config and for
 * already-scanned gunnies, and renders the merged list once both states arrive. A barcode result
 * becomes a store request, and a successful store appends the returned gunny locally unless its QR
 * code is already listed. The view model's local scanned list is the shared state behind every
 * count and list refresh.
 */
package com.melvitix.tncscedpc.ui.movement.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvitix.tncscedpc.adapters.TruckMemoGunnyListAdapter
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.response.ConfigDataRes
import com.melvitix.tncscedpc.data.remote.model.response.GunnyScanItemRes
import com.melvitix.tncscedpc.data.remote.model.response.MovementListRes
import com.melvitix.tncscedpc.data.remote.model.response.TruckMemoDetail
import com.melvitix.tncscedpc.data.remote.model.response.TruckMemoScanReq
import com.melvitix.tncscedpc.data.remote.model.response.TruckMemoScanRes
import com.melvitix.tncscedpc.databinding.FragmentMovementDetailsBinding
import com.melvitix.tncscedpc.enums.GunnyScannedStatusTypeEnum
import com.melvitix.tncscedpc.ui.BarcodeTestActivity
import com.melvitix.tncscedpc.ui.movement.view.MovementActivity
import com.melvitix.tncscedpc.ui.movement.viewmodel.MovementViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MovementDetailsFragment : Fragment() {
    /**
     * Assigned in onCreateView, so any access before that throws for an uninitialised lateinit.
     */
    lateinit var binding: FragmentMovementDetailsBinding
    /**
     * Both memo fields are filled only by initArguments, and every later setup step reads them, so
     * initArguments must run first.
     */
    private lateinit var movementList: MovementListRes
    private lateinit var selectedCrop: TruckMemoDetail
    private val viewModel: MovementViewModel by viewModels()
    private val gunnyListAdapter = TruckMemoGunnyListAdapter()
    /**
     * The per-bag weights start at the companion defaults and are replaced in renderState from
     * config, so a scan made before config loads sends the defaults.
     */
    private var paddyPerBagKg = DEFAULT_PADDY_WEIGHT
    private var ragiPerBagKg = DEFAULT_RAGI_WEIGHT
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMovementDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MovementActivity)?.setToolbarTitle("Movement Details")
        (activity as? MovementActivity)?.binding?.includeToolbar?.toolbar?.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; while
        // active it replaces default back handling with navigateUp.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        // Order matters: the setup and fetch calls below read movementList and selectedCrop.
        initArguments()
        setupViews()
        setupRecyclerView()
        setupClickListeners()
        observeData()
    }

    private fun initArguments() {
        // If an argument is missing, the fragment navigates up and initArguments returns at that
        // point.
        arguments?.getParcelable<MovementListRes>("movement_item")?.let { movementItem ->
            movementList = movementItem
        } ?: findNavController().navigateUp().also {
            return
        }

        arguments?.getParcelable<TruckMemoDetail>("selected_item")?.let { crop ->
            selectedCrop = crop
        } ?: findNavController().navigateUp().also {
            return
        }
    }

    private fun setupViews() {
        // Example: 0 loaded of 10 required shows the scan buttons at first render.
        val loadedBagsCount = viewModel.localScannedGunnyList.size
        val requiredBagsCount = selectedCrop.noOfBags ?: 0

        with(binding) {
            textTransactionId.text = movementList.txnId ?: "-"
            textDate.text =
                movementList.transportTs?.let { DateUtils.getDateWithoutTime(it) } ?: "-"
            textSeason.text = movementList.seasonName ?: "-"
            textVehicle.text = movementList.vehicleNo ?: "-"
            textDestination.text = movementList.toStorageLocationName ?: "-"
            labelNetQty.text = "Request ${selectedCrop.productName ?: "Crop"} Qty"
            textCrop.text = selectedCrop.productName ?: "-"
            textVariety.text = selectedCrop.varietyName ?: "-"
            textBags.text = selectedCrop.noOfBags?.toString() ?: "0"
            textNetQty.text = selectedCrop.requiredQuantity?.toString() ?: "0"
            // 3 of 5 shows the buttons, while 5 of 5 hides them; a null noOfBags counts as 0, so
            // the buttons stay hidden.
            buttonLayout.isVisible = loadedBagsCount < requiredBagsCount


        }
    }

    private fun setupRecyclerView() {
        binding.recyclerViewForScannedGunny.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = gunnyListAdapter
            setHasFixedSize(true)
        }
    }

    private fun setupClickListeners() {
        binding.btnScan.setOnClickListener {
            launchBarcodeActivity()
        }
        binding.btnRefresh.setOnClickListener {
            fetchScannedGunny()
        }
    }

    private fun observeData() {
        // Both fetches start here, and combine in observeConfigList emits only after each of its
        // two flows has emitted at least once.
        viewModel.fetchConfig(requireContext())
        clearAndFetchGunny()
        observeConfigList()
        observePostStoreMemo()
    }

    private fun clearAndFetchGunny() {
        // Clearing first means renderState's duplicate check starts from an empty list, so the
        // list is rebuilt from the fetched data.
        viewModel.clearLocalScannedItems()
        fetchScannedGunny()
    }

    private fun observePostStoreMemo() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.truckMemoStoreGunnyState.collect { state ->
                    when (state) {
                        is UiState.Loading -> {
                            binding.apply {
                                loadingLayout.root.visibility = View.VISIBLE
                                errorLayout.root.visibility = View.GONE
                            }
                        }

                        is UiState.Success -> {
                            binding.loadingLayout.root.visibility = View.GONE
                            // The cast assumes a successful store state carries a
                            // TruckMemoScanRes.
                            val res = state.data.value as TruckMemoScanRes
                            // Linear search by QR code: a match only shows a toast and adds
                            // nothing.
                            var isFound = false
                            viewModel.localScannedGunnyList.forEach {
                                if (it.gunnyQrCode == res.gunnyQrCode) {
                                    isFound = true
                                }
                            }
                            if (!isFound) {
                                // The new item's status is always set to the Loaded value,
                                // whatever the response holds.
                                viewModel.addLocalScannedItem(
                                    GunnyScanItemRes(
                                        res.id,
                                        res.gunnyQrCode,
                                        res.gunnyName,
                                        res.weight,
                                        GunnyScannedStatusTypeEnum.Loaded.value,
                                    )
                                )
                                updateRecyclerView()
                            } else {
                                Toast.makeText(
                                    requireContext(), "Gunny already scanned!", Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        is UiState.Error -> {

                            binding.loadingLayout.root.visibility = View.GONE

                            // The popup's callback does nothing further.
                            PopupUtils(requireContext()).showErrorPopupWithCallback(
                                description = state.message
                            ) {

                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun fetchScannedGunny() {
        val productId = selectedCrop.productId
        val varietyId = selectedCrop.varietyId
        val memoId = movementList.id

        // If any of the three ids is null, no request is made and the current list and loading
        // state stay as they are.
        if (productId != null && varietyId != null && memoId != null) {
            viewModel.fetchScannedGunny(requireContext(), memoId, productId, varietyId)
        }
    }

    private fun observeConfigList() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(
                    viewModel.configListState, viewModel.truckMemoFetchGunnyState
                ) { configState, gunnyState ->
                    Pair(configState, gunnyState)
                }.collect { (configState, gunnyState) ->
                    renderState(configState, gunnyState)
                }
            }
        }
    }

    private fun renderState(
        configState: UiState<List<ConfigDataRes>>, gunnyState: UiState<List<GunnyScanItemRes>>
    ) {
        // Loading is checked first, so if either side is loading the loader shows even when the
        // other side has failed.
        when {
            configState is UiState.Loading || gunnyState is UiState.Loading -> {
                binding.loadingLayout.root.visibility = View.VISIBLE
                binding.errorLayout.root.visibility = View.GONE
            }

            configState is UiState.Success && gunnyState is UiState.Success -> {
                binding.loadingLayout.root.visibility = View.GONE
                binding.errorLayout.root.visibility = View.GONE

                // Extract configuration values
                configState.data.find { config ->
                    config.key == "PaddyWeightPerBag"
                }?.let { config ->
                    config.value?.toIntOrNull()?.let {
                        paddyPerBagKg = it
                    }
                }

                configState.data.find { config ->
                    config.key == "RaggiWeightPerBag"
                }?.let { config ->
                    config.value?.toIntOrNull()?.let {
                        ragiPerBagKg = it
                    }
                }

                // Add new items from gunny state
                val existingQrCodes = viewModel.localScannedGunnyList
                    .map { item -> item.gunnyQrCode }
                    .toSet()

                gunnyState.data.forEach { resScannedData ->
                    if (resScannedData.gunnyQrCode !in existingQrCodes) {
                        viewModel.addLocalScannedItem(resScannedData)
                    }
                }
                updateRecyclerView()
            }

            else -> {
                // Reached when neither side is loading and the two are not both Success.
                handleErrorState(configState, gunnyState)
            }
        }
    }

    private fun updateRecyclerView(list: List<GunnyScanItemRes>? = null) {
        // Reversed copy of the list, so local [A, B, C] is shown as C, B, A.
        val recentItems = list?.reversed() ?: viewModel.localScannedGunnyList.reversed()

        gunnyListAdapter.submitList(recentItems)

        // Example: 4 shown with 10 required gives "Scanned 4 of 10 bags" and keeps the buttons
        // visible.
        val loadedBagsCount = recentItems.size
        val requiredBagsCount = selectedCrop.noOfBags ?: 0


        binding.textScanStatus.text = "Scanned $loadedBagsCount of $requiredBagsCount bags"
        binding.buttonLayout.isVisible = loadedBagsCount < requiredBagsCount

    }

    private fun handleErrorState(
        configState: UiState<List<ConfigDataRes>>, gunnyState: UiState<List<GunnyScanItemRes>>
    ) {
        binding.loadingLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.VISIBLE
        // Raises the error layout above its sibling views so it draws on top of the list.
        binding.errorLayout.root.bringToFront()

        // A config error takes precedence over a gunny error. If neither state is Error, the fixed
        // message is shown.
        val errorMessage = when {
            configState is UiState.Error -> configState.message
            gunnyState is UiState.Error -> gunnyState.message
            else -> "Unable to load data. Please try again."
        }
        binding.errorLayout.errorTxtView.text = errorMessage
        // The listener is set again on each error render and runs the same clear-then-fetch path
        // used at startup.
        binding.errorLayout.btnRetry.setOnClickListener {
            clearAndFetchGunny()
        }
    }

    private fun launchBarcodeActivity() {
        // The activity is started for a result and handled by barcodeActivityLauncher below.
        val intent = Intent(context, BarcodeTestActivity::class.java).apply {
            putExtra("ALLOW_MANUAL_ENTRY", true)
        }
        barcodeActivityLauncher.launch(intent)
    }

    // Stores the scanned barcode as a loaded gunny for the selected crop
    private val barcodeActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A non-OK result or a missing RESULT_KEY extra sends nothing.
                val scannedBarcode = result.data?.getStringExtra("RESULT_KEY")

                scannedBarcode?.let { barcode ->
                    val id = selectedCrop.productId
                    val varietyId = selectedCrop.varietyId
                    val memoId = movementList.id

                    // The request is built only when product, variety and memo ids are all
                    // present.
                    if (id != null && varietyId != null && memoId != null) {
                        // Product id 3 (ragi) sends the ragi per-bag weight. Every other product,
                        // including unknown ones, sends the paddy weight.
                        val key = if (id == 3) {
                            ragiPerBagKg
                        } else {
                            paddyPerBagKg
                        }
                        // Positional arguments, in order: memo id, barcode, product id, variety
                        // id, per-bag weight and status.
                        val reqScan = TruckMemoScanReq(
                            memoId,
                            barcode,
                            id,
                            varietyId,
                            key,
                            GunnyScannedStatusTypeEnum.Loaded.value
                        )
                        // The outcome returns through truckMemoStoreGunnyState, which
                        // observePostStoreMemo collects.
                        viewModel.storeTruckMemoGunny(requireContext(), reqScan)
                    }
                }
            }
        }

    companion object {
        /**
         * Both defaults apply until config supplies PaddyWeightPerBag or RaggiWeightPerBag.
         */
        private const val DEFAULT_PADDY_WEIGHT = 40
        private const val DEFAULT_RAGI_WEIGHT = 40
    }
}
