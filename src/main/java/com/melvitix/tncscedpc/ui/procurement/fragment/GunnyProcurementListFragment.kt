/*
 * Drives gunny bag procurement for one purchase in two modes, chosen from the activity's scan
 * config: in scan mode each barcode-scanned gunny is weighed in a popup, stored through the view
 * model and the server list is reloaded; otherwise the user edits rows of gunny type, bag count
 * and weight in a local adapter. Bill generation in either mode runs validation, a bag-count
 * mismatch warning, a land bag distribution dialog, a confirmation and clerk authentication. Only
 * after the view model's authenticationEvent emits true is the bill request sent, and success
 * opens the purchase detail screen. Both view models are activity-scoped, so token details,
 * scanned gunnies, the selected procurement id and the land distribution are shared through them
 * rather than held here.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.GunnyProcurementAdapter
import com.melvitix.tncscedpc.adapters.GunnyProcurementWithoutScanAdapter
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.request.RequestStoreGunnyProcurementGenerateBillWithoutScan
import com.melvitix.tncscedpc.data.remote.model.request.SaveGenerateBillRequest
import com.melvitix.tncscedpc.data.remote.model.request.SaveLandBagsDetailRequest
import com.melvitix.tncscedpc.data.remote.model.request.SavePurchaseDetailRequest
import com.melvitix.tncscedpc.data.remote.model.response.LandBagDistribution
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.databinding.FragmentGunnyProcurementListBinding
import com.melvitix.tncscedpc.ui.procurement.ProcurementActivity
import com.melvitix.tncscedpc.ui.procurement.viewmodel.GunnyModelWithoutScan
import com.melvitix.tncscedpc.ui.procurement.viewmodel.GunnyProcurementViewModel
import com.melvitix.tncscedpc.ui.procurement.viewmodel.ProcurementViewModel
import com.melvitix.tncscedpc.ui.procurement.viewmodel.ScannedStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class GunnyProcurementListFragment : Fragment() {

    /**
     * Assigned in onCreateView; every UI helper here reads it, so none may run before the view is
     * created.
     */
    private lateinit var binding: FragmentGunnyProcurementListBinding
    /**
     * Activity-scoped, so it holds the token details, product data and scan config set elsewhere
     * in ProcurementActivity.
     */
    private lateinit var procurementViewModel: ProcurementViewModel
    /**
     * Activity-scoped as well; owns the scanning state, scanned gunny list, selected procurement
     * id, land distribution and every store/fetch API call used here.
     */
    private lateinit var gunnyProcurementViewModel: GunnyProcurementViewModel

    /**
     * Set only in manual mode by setAdapterForGunny and nulled in onDestroyView; null in scan
     * mode, so callers fall back to listOfGunnies.
     */
    private var gunnyWithoutScanAdapter: GunnyProcurementWithoutScanAdapter? = null

    /**
     * Rows the manual adapter starts from: one starting row by default, or the list restored from
     * the saved state bundle.
     */
    private var listOfGunnies: List<GunnyModelWithoutScan> = listOf(
        GunnyModelWithoutScan(100, 0, "", 0.0, 0)
    )

    /**
     * Gunny type lookups for the row spinners; empty until setGunnyTypeApiCall succeeds or a saved
     * bundle restores them.
     */
    private var listOfGunniesType: List<ResponseForLookUps> = emptyList()
    /**
     * Read once in onViewCreated from the config value "true"; every mode branch in the fragment
     * depends on it.
     */
    private var isQrScan = false

    /**
     * Rebuilt on each non-empty scanned list emission and never assigned while the list is empty,
     * so it must not be read before a scan arrives.
     */
    private lateinit var adapter: GunnyProcurementAdapter

    /**
     * Stays 0.0 until setupTokenDetails runs; both the manual weight tolerance and the scanned
     * weight cap are computed from it.
     */
    private var bagWeightPerBag = 0.0
    private var landBagDistribution: List<LandBagDistribution>? = null
    /**
     * Kept so onDestroyView can remove the same listener instance it added to the decor view.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {
        /**
         * Bundle keys used by onSaveInstanceState and read back in onViewCreated.
         */
        private const val KEY_GUNNY_LIST = "gunny_list"
        private const val KEY_GUNNY_TYPES = "gunny_types"
        private const val KEY_PROCUREMENT_ID = "procurement_id"
        private const val KEY_LAND_BAG_DISTRIBUTION = "land_bag_distribution"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val activity = requireActivity() as ProcurementActivity
        // ViewModelProvider(activity) returns the instances shared with the host activity, not a
        // fragment-private copy.
        procurementViewModel = ViewModelProvider(activity)[ProcurementViewModel::class.java]
        gunnyProcurementViewModel = ViewModelProvider(activity)[GunnyProcurementViewModel::class.java]

        binding = FragmentGunnyProcurementListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // State restored here overrides the defaults before any adapter is built, so a recreated
        // fragment reopens with the rows and types it saved.
        savedInstanceState?.let { bundle ->
            listOfGunnies =
                bundle.getParcelableArrayList(KEY_GUNNY_LIST) ?: listOfGunnies
            listOfGunniesType =
                bundle.getParcelableArrayList(KEY_GUNNY_TYPES) ?: listOfGunniesType
            landBagDistribution =
                bundle.getParcelableArrayList(KEY_LAND_BAG_DISTRIBUTION)
        }

        // A missing argument or a missing arguments bundle both give 0, which counts as invalid
        // below.
        val procurementId = arguments?.getInt("procurement_id", 0) ?: 0

        // Observers are registered before the procurement id is set, so the selectProcurementId
        // observer receives the new id and starts initializeAPI. LiveData only delivers once the
        // view lifecycle is started, which is after isQrScan is read below.
        observerSetUp()

        if (procurementId != 0) {
            gunnyProcurementViewModel.setSelectProcurementId(procurementId)
        } else {
            showErrorOrLoading(true, false)
            PopupUtils(requireContext()).showErrorPopupWithCallback("Invalid procurement ID")
        }

        // The comparison is with the exact string "true"; a null config or any other value selects
        // manual mode.
        isQrScan = (procurementViewModel.getConfigIsScan()?.value == "true")

        // onClickEvent runs before initializeUI, so setupAddButton later replaces the add button
        // listener set here.
        onClickEvent()
        initializeUI()
        setupKeyboardHandling()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The adapter's live items are saved when it exists, so in-progress row edits survive
        // recreation; otherwise the starting or restored rows are saved.
        gunnyWithoutScanAdapter?.let { adapter ->
            outState.putParcelableArrayList(
                KEY_GUNNY_LIST,
                ArrayList(adapter.items)
            )
        } ?: listOfGunnies.let { list ->
            outState.putParcelableArrayList(KEY_GUNNY_LIST, ArrayList(list))
        }

        outState.putParcelableArrayList(
            KEY_GUNNY_TYPES,
            ArrayList(listOfGunniesType)
        )

        // A null distribution is saved as an empty list, so restoring yields an empty list rather
        // than null.
        outState.putParcelableArrayList(
            KEY_LAND_BAG_DISTRIBUTION,
            ArrayList(landBagDistribution ?: emptyList())
        )
    }

    private fun initializeUI() {
        setupSwipeRefresh()
        setupAddButton()
        hideOrShowTheGunny()

        // setupTokenDetails must run before setAdapterForGunny, because the adapter is built with
        // bagWeightPerBag, which is assigned there. Scan mode checks each scanned weight against it.
        setupTokenDetails()
        // Scan mode shows the scanned list built by the scannedGunnies observer instead. Manual
        // mode builds the adapter now and again once gunny types arrive.
        if (!isQrScan) {
            setAdapterForGunny()
        }
    }

    private fun setupKeyboardHandling() {
        val activity = requireActivity()
        val root = activity.window.decorView.rootView

        // Treats the gap below the visible frame as keyboard height. Example: root height 2000 and
        // rect.bottom 1400 give 600, which is above 2000 × 0.15 = 300, so the focused field is
        // scrolled into view.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)

            val screenHeight = root.height
            val keypadHeight = screenHeight - rect.bottom

            if (keypadHeight > screenHeight * 0.15) {
                val focused = activity.currentFocus
                focused?.let {
                    // The 100 ms delay lets the layout settle after the keyboard resizes the
                    // window, so the position is measured afterwards.
                    binding.nestedScrollView.postDelayed({
                        val location = getScrollPosition(it)
                        binding.nestedScrollView.smoothScrollTo(0, location)
                    }, 100)
                }
            }
        }
        keyboardLayoutListener = listener
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun getScrollPosition(view: View): Int {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val scrollLocation = IntArray(2)
        binding.nestedScrollView.getLocationInWindow(scrollLocation)
        // Converts window coordinates into a position inside the scroll content by adding the
        // current scroll offset.
        val contentY = location[1] - scrollLocation[1] + binding.nestedScrollView.scrollY
        // The scroll target is the view's Y within the scroll content minus 200 dp. At density
        // 2.0 a field at y = 1200 gives 1200 - 400 = 800.
        return contentY - (200 * resources.displayMetrics.density).toInt()
    }

    private fun observerSetUp(){
        // Drives the scan popup: IDLE hides and clears it, SCANNING shows progress text, and
        // DATA_RECEIVED shows it with the barcode.
        gunnyProcurementViewModel.scanningStatus.observe(viewLifecycleOwner){
            when(it){
                ScannedStatus.IDLE -> {
                    binding.layoutOfPopUpCardGunny.root.visibility = View.GONE
                    binding.layoutOfPopUpCardGunny.textOfGunnyIdInPopup.text = ""
                    binding.layoutOfPopUpCardGunny.manualWeightOfTextInPopup.text?.clear()
                    binding.layoutOfPopUpCardGunny.errorMessagePopup.text = ""
                }

                ScannedStatus.SCANNING -> {
                    binding.layoutOfPopUpCardGunny.errorMessagePopup.text = "Scanning..."
                }

                ScannedStatus.DATA_RECEIVED -> {
                    val data = gunnyProcurementViewModel.barcodeDataValue()
                    if (!data.isNullOrEmpty()) {
                        binding.layoutOfPopUpCardGunny.textOfGunnyIdInPopup.text = data
                        binding.layoutOfPopUpCardGunny.root.visibility = View.VISIBLE
                        binding.layoutOfPopUpCardGunny.errorMessagePopup.text = ""
                    } else {
                        binding.layoutOfPopUpCardGunny.errorMessagePopup.text =
                            "Invalid barcode data"
                        // Empty barcode data resets to IDLE, which goes back through the IDLE
                        // branch and hides the popup.
                        gunnyProcurementViewModel.setScannedStatus(ScannedStatus.IDLE)
                    }
                }
            }
        }

        // Each non-empty emission creates a new adapter with the list reversed, so the newest scan
        // is on top. An empty list only resets the count and leaves the old rows in place.
        gunnyProcurementViewModel.scannedGunnies.observe(viewLifecycleOwner) { gunnies ->
            if (gunnies.isNullOrEmpty()) {
                binding.textOfScannedBagCount.text = "0"
            } else {
                val recyclerViewForScannedGunny = binding.recyclerViewForScannedGunny
                adapter = GunnyProcurementAdapter(gunnies.reversed())
                recyclerViewForScannedGunny.layoutManager = LinearLayoutManager(requireContext())
                recyclerViewForScannedGunny.adapter = adapter
                binding.textOfScannedBagCount.text = gunnies.size.toString()
            }
        }

        // Fires whenever the shared procurement id changes; 0 or null shows the error layout
        // instead of loading data.
        gunnyProcurementViewModel.selectProcurementId.observe(viewLifecycleOwner) { id ->
            if (id != null && id != 0) {
                initializeAPI()
            } else {
                showErrorOrLoading(true, false)
            }
        }

        // Collected in the fragment's lifecycleScope. Each emission is consumed whether or not it
        // succeeded, so an authentication result triggers at most one bill request.
        gunnyProcurementViewModel.authenticationEvent
            .onEach { success ->
                if (success == true && isAdded) {
                    generateBillStoreApi()
                }
                gunnyProcurementViewModel.consumeAuthenticationEvent()
            }
            .launchIn(lifecycleScope)
    }

    private fun onClickEvent() {
        // Every button hides the keyboard first so the keyboard scroll handler does not fight the
        // popups that follow.
        binding.billGenerateBtn.setOnClickListener {
            hideKeyboard()
            handleBillGeneration()
        }

        binding.scannerBtn.setOnClickListener {
            hideKeyboard()
            handleScannerClick()
        }

        binding.addBtn.setOnClickListener {
            hideKeyboard()
            handleAddRowClick()
        }

        binding.layoutOfPopUpCardGunny.fromMachineBtn.setOnClickListener {
            hideKeyboard()
            handleFromMachineClick()
        }

        binding.layoutOfPopUpCardGunny.submitPopup.setOnClickListener {
            hideKeyboard()
            handleSubmitPopup()
        }
    }

    private fun handleAddRowClick() {
        gunnyWithoutScanAdapter?.addNewRow()

        // The 300 ms delay lets the RecyclerView lay out the new row before scrolling to the
        // bottom.
        binding.nestedScrollView.postDelayed({
            binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
        }, 300)
    }

    private fun handleBillGeneration() {
        hideKeyboard()

        val procureData = procurementViewModel.getTokenDetailsValue()
        val requiredBags = procureData?.noofBags ?: 0

        // A missing token or a non-positive bag count stops both modes before any validation.
        if (requiredBags <= 0) {
            PopupUtils(requireContext()).showErrorPopupWithCallback("Invalid number of bags")
            return
        }

        if (isQrScan) {
            val enteredBags = gunnyProcurementViewModel.scannedGunnies.value?.size ?: 0

            // In scan mode the only check is that the scanned count equals the token's bag count;
            // a mismatch can still continue through the warning popup.
            if (enteredBags != requiredBags) {
                showBagsMismatchPopup(enteredBags, requiredBags)
                return
            }

            showLandBagDistributionPopup(enteredBags)
            return
        }

        // Falls back to listOfGunnies when no adapter exists, for example before the gunny types
        // call has built one.
        val listOfGunniesData = gunnyWithoutScanAdapter?.items ?: listOfGunnies

        // The entered count is the sum of per-row bag counts, not the number of rows.
        val enteredBags = listOfGunniesData.sumOf { it.no_of_bags }

        val validationResult = validateBeforeSubmission(listOfGunniesData, requiredBags)

        if (validationResult.isValid) {
            showLandBagDistributionPopup(enteredBags)
            return
        }

        if (validationResult.bagsMismatchShown) {
            showBagsMismatchPopup(enteredBags, requiredBags)
            return
        }

        // "weight_mismatch" is a sentinel from validateBeforeSubmission; unlike the other
        // failures, the user may continue past it.
        if (validationResult.errorMessage == "weight_mismatch") {
            PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
                title = "Weight Mismatch",
                message = "Some weights don't match calculated values. Continue anyway?",
                okClickListener = { showLandBagDistributionPopup(enteredBags) },
                cancelClickListener = { }
            )
            return
        }

        PopupUtils(requireContext()).showErrorPopupWithCallback(validationResult.errorMessage)
    }

    /**
     * Final check before authentication: it reads the distribution stored by the dialog and
     * requires it to equal the procured count exactly.
     */
    private fun showGenerateBillConfirmation(enteredBags: Int) {
        if (!isAdded) return

        val distributionList = gunnyProcurementViewModel.getLandBagDistribution()

        val totalDistributed = distributionList?.sumOf { it.bagCount } ?: 0

        if (totalDistributed != enteredBags) {
            PopupUtils(requireContext()).showErrorPopupWithCallback(
                "Distribution mismatch! Distributed: $totalDistributed, Entered: $enteredBags"
            )
            return
        }

        // Only reached when enteredBags is also 0, because the previous check has already forced
        // the two counts to be equal.
        if (totalDistributed == 0) {
            PopupUtils(requireContext()).showErrorPopupWithCallback(
                "Please enter bag counts for lands"
            )
            return
        }

        // OK only launches clerk authentication; the bill is stored later, when
        // authenticationEvent emits true. Cancel discards the stored distribution so the dialog
        // starts over next time.
        PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
            title = "Procurement Completion",
            message = "Do you want to Generate bill?\n\n" +
                    "Total Procured Bags: $enteredBags\n" +
                    "Total Distributed Bags: $totalDistributed\n" +
                    "Distributed across ${distributionList?.size ?: 0} lands",
            okClickListener = {
                (requireActivity() as ProcurementActivity).launchClerkAuthenticateActivity()
            },
            cancelClickListener = {

                gunnyProcurementViewModel.clearLandBagDistribution()
            }
        )
    }

    /**
     * Builds a fresh distribution dialog on each call, starting every land at 0 bags; a previously
     * stored distribution is not preloaded.
     */
    private fun showLandBagDistributionPopup(enteredBags: Int) {
        if (!isAdded) return

        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.land_bag_distribution_dialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val procureData = procurementViewModel.getTokenDetailsValue()
        val lands = procureData?.landViewModel ?: emptyList()

        // Without lands no distribution is possible, so the dialog is never shown.
        if (lands.isEmpty()) {
            PopupUtils(requireContext()).showErrorPopupWithCallback(
                "No lands available for distribution"
            )
            return
        }

        // Each token land becomes a row with bag count 0 and its maximum bag count, which the
        // generate step checks against.
        val landList = lands.map { land ->
            LandBagDistribution(
                land.id,
                land.surveyNo,
                land.subDivsion,
                land.areaOfLand,
                0,
                land.maximumNoOfBags
            )
        }.toMutableList()

        val rvLandDistribution = dialog.findViewById<RecyclerView>(R.id.rv_land_bag_distribution)
        val tvTotalBagsInfo = dialog.findViewById<TextView>(R.id.tv_total_bags_info)
        val tvErrorMessage = dialog.findViewById<TextView>(R.id.tv_error_message)
        val tvEnteredBagsInfo = dialog.findViewById<TextView>(R.id.tv_entered_bags_info)
        val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        val btnGenerate = dialog.findViewById<AppCompatButton>(R.id.btn_generate_bill)

        tvEnteredBagsInfo.text = "Total Procured Bags: $enteredBags"
        tvTotalBagsInfo.text = "Distributed Bags: 0 / $enteredBags"
        // Generate starts disabled because the initial total is 0.
        btnGenerate.isEnabled = false
        btnGenerate.alpha = 0.5f

        // The when-branches run in order, so count errors win over per-land limit errors. Example:
        // with 20 procured bags, a total of 15 shows the "less than" message and 20 enables
        // Generate only if no land is over its maximum.
        val adapter = LandBagDistributionAdapter(
            items = landList,
            onBagCountChanged = { distributedCount, hasError ->
                val totalDistributed = distributedCount

                tvTotalBagsInfo.text = "Distributed Bags: $totalDistributed / $enteredBags"

                when {
                    totalDistributed == 0 -> {
                        tvErrorMessage.visibility = View.VISIBLE
                        tvErrorMessage.text = "Please enter bag count for at least one land"
                        btnGenerate.isEnabled = false
                        btnGenerate.alpha = 0.5f
                    }
                    totalDistributed > enteredBags -> {
                        tvErrorMessage.visibility = View.VISIBLE
                        tvErrorMessage.text = "Distributed bags cannot exceed $enteredBags procured bags"
                        btnGenerate.isEnabled = false
                        btnGenerate.alpha = 0.5f
                    }
                    totalDistributed < enteredBags -> {
                        tvErrorMessage.visibility = View.VISIBLE
                        tvErrorMessage.text = "Distributed bags ($totalDistributed) are less than procured bags ($enteredBags)"
                        btnGenerate.isEnabled = false
                        btnGenerate.alpha = 0.5f
                    }
                    hasError -> {
                        tvErrorMessage.visibility = View.VISIBLE
                        tvErrorMessage.text = "Some lands exceed maximum bag count"
                        btnGenerate.isEnabled = false
                        btnGenerate.alpha = 0.5f
                    }
                    else -> {
                        tvErrorMessage.visibility = View.GONE
                        btnGenerate.isEnabled = true
                        btnGenerate.alpha = 1.0f
                    }
                }
            }
        )

        rvLandDistribution.layoutManager = LinearLayoutManager(requireContext())
        rvLandDistribution.adapter = adapter

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnGenerate.setOnClickListener {
            // Repeats the total and per-land checks from the adapter's current items rather than
            // trusting the button state.
            val finalDistributed = adapter.getTotalBags()

            if (finalDistributed != enteredBags) {
                tvErrorMessage.visibility = View.VISIBLE
                tvErrorMessage.text = "Distributed bags must equal procured bags ($enteredBags)"
                return@setOnClickListener
            }

            val hasErrors = adapter.items.any {
                it.bagCount > it.maximumBagCount
            }

            if (hasErrors) {
                tvErrorMessage.visibility = View.VISIBLE
                tvErrorMessage.text = "Some lands exceed maximum bag count"
                return@setOnClickListener
            }

            // The distribution is stored in the shared view model before the dialog closes,
            // because the confirmation and the bill request read it from there.
            gunnyProcurementViewModel.setLandBagDistribution(adapter.items)
            dialog.dismiss()
            showGenerateBillConfirmation(enteredBags)
        }

        dialog.show()
    }

    /**
     * Checks run in a fixed order and stop at the first failure: missing type, duplicate type,
     * non-positive bag count, then weight tolerance. Row numbers are 1-based positions in data.
     */
    private fun validateBeforeSubmission(data: List<GunnyModelWithoutScan>, requiredBags: Int): ValidationResult {

        val invalidGunnyType = data.filter { it.gunny_type_id == 0 }
        if (invalidGunnyType.isNotEmpty()) {
            val rows = invalidGunnyType.map { data.indexOf(it) + 1 }
            return ValidationResult(false, "Please select gunny type for row(s): ${rows.joinToString(", ")}")
        }

        // Groups rows by type id and keeps ids used more than once. Example: two rows with the
        // same type id report that type's name once, because distinct() removes the repeat.
        val duplicateCheck = data.groupBy { it.gunny_type_id }
            .filter { it.value.size > 1 }
            .keys
        if (duplicateCheck.isNotEmpty()) {
            val duplicateNames = data.filter { it.gunny_type_id in duplicateCheck }
                .map { it.gunny_type_name }
                .distinct()
            return ValidationResult(false, "Duplicate gunny types found: ${duplicateNames.joinToString(", ")}")
        }

        val invalidBags = data.filter { it.no_of_bags <= 0 }
        if (invalidBags.isNotEmpty()) {
            val rows = invalidBags.map { data.indexOf(it) + 1 }
            return ValidationResult(false, "Please enter number of bags for row(s): ${rows.joinToString(", ")}")
        }

        // Weight must be within ±5% of bags × per-bag weight
        val invalidWeights = data.filter { scan ->
            val weightPerBag = bagWeightPerBag
            // Example: 10 bags at bagWeightPerBag 50.0 give 500, so weights from 475 to 525 pass.
            // While bagWeightPerBag is still 0.0, only a weight of 0 passes.
            val totalWeight = scan.no_of_bags * weightPerBag
            scan.weight < totalWeight * 0.95 || scan.weight > totalWeight * 1.05
        }
        if (invalidWeights.isNotEmpty()) {
            return ValidationResult(false, "weight_mismatch")
        }

        return ValidationResult(true, "")
    }

    private fun showBagsMismatchPopup(enteredBags: Int, requiredBags: Int) {
        if (!isAdded) return

        // Example: 25 required and 22 entered give "You are 3 bags short"; 28 entered give "You
        // have 3 extra bags".
        val message = if (enteredBags < requiredBags) {
            "You are ${requiredBags - enteredBags} bags short"
        } else {
            "You have ${enteredBags - requiredBags} extra bags"
        }

        PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
            title = "Bags Mismatch",
            message = "Expected: $requiredBags bags\nEntered: $enteredBags bags\n$message\n\nDo you want to continue with $enteredBags bags?",
            okClickListener = { showLandBagDistributionPopup(enteredBags) },
            cancelClickListener = { }
        )
    }

    private fun handleScannerClick() {
        val tokenDetails = procurementViewModel.getTokenDetailsValue()
        val noofGunnies = tokenDetails?.noofBags ?: 0
        val scannedGunnies = gunnyProcurementViewModel.scannedGunnies.value?.size ?: 0

        // Scanning is allowed only while fewer gunnies are scanned than the token requires.
        // Example: 10 required and 10 scanned show "Maximum level reached...".
        if (noofGunnies > scannedGunnies) {
            (requireActivity() as ProcurementActivity).launchBarcodeActivity("gunny")
        } else {
            PopupUtils(requireContext()).showErrorPopupWithCallback("Maximum level reached...")
        }
    }

    private fun handleFromMachineClick() {
        // Shows the loader for 3 seconds and then reports failure. The finally block hides the
        // loader even if the coroutine is cancelled during the delay.
        lifecycleScope.launch {
            if (!isAdded) return@launch

            showLoading(true)
            try {
                delay(3000)
                if (isAdded) {
                    binding.layoutOfPopUpCardGunny.errorMessagePopup.text =
                        "Unable to fetch weight from machine.."
                }
            } finally {
                showLoading(false)
            }
        }
    }

    private fun handleSubmitPopup() {
        // validateScannedData writes its own error text into the popup, so nothing more is shown
        // here on failure.
        if (!validateScannedData()) return

        val gunnyId = binding.layoutOfPopUpCardGunny.textOfGunnyIdInPopup.text.toString()
        val machineWeight = binding.layoutOfPopUpCardGunny.textOfGunnyWeightInPopup.text.toString()
        val manualWeight = binding.layoutOfPopUpCardGunny.manualWeightOfTextInPopup.text.toString()
        // The machine weight is used when it parses as a number; otherwise the manual text is sent
        // as typed, which validateScannedData has already checked.
        val finalWeight = if (machineWeight.toDoubleOrNull() == null) manualWeight else machineWeight

        showLoading(true)

        val context = requireContext()

        gunnyProcurementViewModel.apiForStoreGunnies(
            context = context,
            gunnyId = gunnyId,
            gunnyWeight = finalWeight,
            onSuccess = {
                showLoading(false)
                gunnyProcurementViewModel.setScannedStatus(ScannedStatus.IDLE)
                if(isQrScan) {
                    getScannedGunnyAPI()
                }

            },
            onFailure = { error ->
                showLoading(false)
                if (isAdded) {
                    PopupUtils(requireContext()).showErrorPopupWithCallback(error)
                }
                gunnyProcurementViewModel.setScannedStatus(ScannedStatus.IDLE)
            }
        )
    }

    private fun setupSwipeRefresh() {
        // Pull-to-refresh reloads only the scanned list; in manual mode it is disabled so local
        // row edits are not reloaded.
        if (isQrScan) {
            binding.swipeRefreshLayout.setOnRefreshListener {
                initializeAPI()
            }
        } else {
            binding.swipeRefreshLayout.isEnabled = false
        }
    }

    private fun setupAddButton() {
        // Runs after onClickEvent and replaces its add button listener, so this click path does
        // not hide the keyboard first.
        binding.addBtn.setOnClickListener {
            handleAddRowClick()
        }
    }

    private fun setupTokenDetails() {
        val details = procurementViewModel.getTokenDetailsValue()
        val procurementData = procurementViewModel.getProcureDataValue()
        // The product id from the procure data takes priority over the token's; the per-bag weight
        // is looked up from whichever is found.
        val productId = procurementData?.productId ?: details?.productId

        if (details != null) {
            binding.textOfTokenId.text = details.tokenNo ?: "N/A"
            binding.textOfFarmerName.text = details.farmerName ?: "N/A"
            binding.textOfNoOfBags.text = details.noofBags.toString()

            bagWeightPerBag = procurementViewModel.getBagWeightPerBag(productId)
            Log.d("BagWeight", "Bag Weight Per Bag = $bagWeightPerBag")

        } else {
            binding.textOfTokenId.text = "N/A"
            binding.textOfFarmerName.text = "N/A"
            binding.textOfNoOfBags.text = "0"

            // The per-bag weight is still assigned without token details, so later weight checks
            // use the view model's value for productId, which may be null here.
            bagWeightPerBag = procurementViewModel.getBagWeightPerBag(productId)
            showErrorOrLoading(true, false)
        }
    }

    /**
     * Runs before any scanned gunny is stored and writes the first failing reason into the popup's
     * error text.
     */
    private fun validateScannedData(): Boolean {
        val gunnyId = binding.layoutOfPopUpCardGunny.textOfGunnyIdInPopup.text.toString()
        val machineWeight = binding.layoutOfPopUpCardGunny.textOfGunnyWeightInPopup.text.toString()
        val manualWeight = binding.layoutOfPopUpCardGunny.manualWeightOfTextInPopup.text.toString()

        if (gunnyId.trim().isEmpty()) {
            binding.layoutOfPopUpCardGunny.errorMessagePopup.text = "Please scan Gunny Again."
            return false
        }

        if (machineWeight.toDoubleOrNull() == null && manualWeight.toDoubleOrNull() == null) {
            binding.layoutOfPopUpCardGunny.errorMessagePopup.text = "Please enter weight manually.."
            return false
        }

        // The machine reading takes priority over manual entry, matching the choice made in
        // handleSubmitPopup.
        val finalWeightStr = if (machineWeight.toDoubleOrNull() != null) machineWeight else manualWeight
        val maxWeightPerBag = bagWeightPerBag
        val finalWeight = finalWeightStr.toDoubleOrNull()

        when {
            finalWeight == null -> {
                binding.layoutOfPopUpCardGunny.errorMessagePopup.text = "Please enter a valid weight."
                return false
            }
            finalWeight < 0.01 -> {
                binding.layoutOfPopUpCardGunny.errorMessagePopup.text = "Weight should be greater than 0.01 KG."
                return false
            }
            // The limit is one bag's weight. Example: with bagWeightPerBag 50.0, 52 is rejected
            // and 49.5 passes.
            finalWeight > maxWeightPerBag -> {
                val rounded = maxWeightPerBag
                binding.layoutOfPopUpCardGunny.errorMessagePopup.text = "Weight should be less than or equal to $rounded KG."
                return false
            }
        }

        return true
    }

    /**
     * Chooses the mode's data source: the server's scanned list in scan mode, gunny type lookups
     * in manual mode.
     */
    private fun initializeAPI() {
        if (isQrScan) {
            getScannedGunnyAPI()
        } else {
            setGunnyTypeApiCall()
        }
    }

    private fun getScannedGunnyAPI() {
        showLoading(true)
        gunnyProcurementViewModel.apiForFetchingScannedGunnies(
            requireContext(),
            onSuccess = {
                showLoading(false)
                binding.swipeRefreshLayout.isRefreshing = false
            },
            onFailure = { error ->
                showLoading(false)
                if (isAdded) {
                    PopupUtils(requireContext()).showErrorPopupWithCallback(error)
                }
                binding.swipeRefreshLayout.isRefreshing = false
            }
        )
    }

    /**
     * The isAdded guard lets late API callbacks call this safely after the fragment is detached.
     */
    private fun showLoading(isNeedToShow: Boolean) {
        if (isAdded) {
            binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * The error layout and the main content are mutually exclusive: showing the error hides the
     * scroll content and the bottom actions.
     */
    private fun showError(isNeedToShow: Boolean) {
        if (isAdded) {
            binding.errorLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
            binding.nestedScrollView.visibility = if (isNeedToShow) View.GONE else View.VISIBLE
            binding.bottomActionLayout.visibility = if (isNeedToShow) View.GONE else View.VISIBLE
        }
    }

    private fun showErrorOrLoading(isError: Boolean, isLoading: Boolean) {
        showError(isError)
        showLoading(isLoading)
    }

    private fun hideOrShowTheGunny() {
        // Sets which controls each mode shows; the bill button stays visible in both.
        if (!isAdded) return

        if (isQrScan) {
            binding.addBtn.visibility = View.GONE
            binding.linearLayoutGunnyWithoutScan.visibility = View.GONE
            binding.linearLayoutGunnyWithScan.visibility = View.VISIBLE
            binding.scannerBtn.visibility = View.VISIBLE
            binding.layoutOfScannedBagsCount.visibility = View.VISIBLE
            binding.billGenerateBtn.visibility=View.VISIBLE
        } else {
            binding.addBtn.visibility = View.VISIBLE
            binding.linearLayoutGunnyWithoutScan.visibility = View.VISIBLE
            binding.linearLayoutGunnyWithScan.visibility = View.GONE
            binding.scannerBtn.visibility = View.GONE
            binding.layoutOfScannedBagsCount.visibility = View.GONE
            binding.billGenerateBtn.visibility=View.VISIBLE
        }
    }

    private fun setGunnyTypeApiCall() {
        showErrorOrLoading(false, true)

        val activity = requireActivity()

        // The callback may arrive after the fragment is gone, so it returns before touching views
        // when not added.
        gunnyProcurementViewModel.apiCallForGetGunnyTypes(activity) { success, error, data ->
            if (!isAdded) return@apiCallForGetGunnyTypes

            showErrorOrLoading(false, false)

            if (success) {
                // Rebuilding the adapter is needed because the spinner types are passed in only at
                // construction.
                listOfGunniesType = data
                setAdapterForGunny()
            } else {
                PopupUtils(requireContext()).showErrorPopupWithCallback(error)
                showErrorOrLoading(true, false)
            }
        }
    }

    private fun setAdapterForGunny() {
        val recyclerView = binding.recyclerViewOfGunnyWithoutScan
        val tokenDetails = procurementViewModel.getTokenDetailsValue()

        if (tokenDetails != null) {

            // A new adapter is created on each call from a copy of listOfGunnies, with the current
            // bagWeightPerBag and the token's bag count, so both must be set before this runs.
            gunnyWithoutScanAdapter = GunnyProcurementWithoutScanAdapter(
                contextUsed = requireActivity(),
                items = listOfGunnies.toMutableList(),
                listOfSpinnerGunny = listOfGunniesType,
                productWeight = this.bagWeightPerBag,
                noOfBagsNeedToProcured = tokenDetails.noofBags,

                onErrorPopup = { errorMessage ->
                    PopupUtils(requireContext()).showErrorPopupWithCallback(errorMessage)
                },

                onValidationChanged = { isValid ->
                    updateSubmitButtonState(isValid)
                }
            )

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = gunnyWithoutScanAdapter

            // Sets the initial button state, since onValidationChanged only reports later changes.
            updateSubmitButtonState(gunnyWithoutScanAdapter?.validateAllItems() ?: false)

        } else {
            if (isAdded) {
                PopupUtils(requireContext()).showErrorPopupWithCallback(
                    "Procurement data not available"
                )
            }
        }
    }

    /**
     * Also called in manual mode from the adapter; scan mode never disables the button through
     * this path.
     */
    private fun updateSubmitButtonState(isValid: Boolean) {
        binding.billGenerateBtn.isEnabled = isValid
        binding.billGenerateBtn.alpha = if (isValid) 1.0f else 0.5f

        if (!isValid) {
            binding.billGenerateBtn.text = "Complete All Fields"
        } else {
            binding.billGenerateBtn.text = requireContext().getString(R.string.generate_bill_btn_text)
        }
    }

    /**
     * Entry point after a successful authentication event; it dispatches to the request for the
     * current mode.
     */
    private fun generateBillStoreApi() {
        if (!isAdded) return
        hideKeyboard()

        if (isQrScan) {
            generateBillWithScanStoreAPI()
        } else {
            generateBillWithoutScanStoreAPI()
        }
    }

    private fun generateBillWithScanStoreAPI() {
        showLoading(true)

        val landBagDistribution = gunnyProcurementViewModel.getLandBagDistribution()

        val context= requireContext()
        gunnyProcurementViewModel.apiForBillWithScanGenerate(
            context= context,
            onSuccess = {
                showLoading(false)
                if(isAdded) {
                    PopupUtils(requireContext()).showSuccessPopupWithCallback(
                        description = "Generated Successfully",
                        listener = { navigateToPurchaseDetail() }
                    )
                }
            },
            onFailure = { error ->
                showLoading(false)
                if (isAdded) {
                    PopupUtils(requireContext()).showErrorPopupWithCallback(error)
                }
            }
        )
    }

    private fun generateBillWithoutScanStoreAPI() {
        showLoading(true)

        // Validation is repeated at send time with the lighter rule set, which has no weight check
        // because the user may already have accepted a weight mismatch.
        val data = gunnyWithoutScanAdapter?.items ?: listOfGunnies
        val validationResult = validateAllGunnyData(data)

        if (!validationResult.isValid) {
            showLoading(false)
            PopupUtils(requireContext()).showErrorPopupWithCallback(validationResult.errorMessage)
            return
        }

        val landBagDistribution = gunnyProcurementViewModel.getLandBagDistribution()
        val purchaseId=gunnyProcurementViewModel.selectProcurementIdValue()

        // One purchase detail row per gunny row, with ids widened to Long for the request.
        val purchaseDetails = data.map { gunny ->
            SavePurchaseDetailRequest(
                purchaseId = purchaseId.toLong(),
                gunnyTypeDetailId = gunny.gunny_type_id.toLong(),
                noOfBags = gunny.no_of_bags,
                totalQty = gunny.weight
            )
        }

        // Lands left at 0 bags are dropped. Example: land counts 12, 0 and 8 produce two land
        // entries totalling 20.
        val landBagsDetails = landBagDistribution
            ?.filter { it.bagCount > 0 }
            ?.map { land ->
                SaveLandBagsDetailRequest(
                    landId = land.landId.toLong(),
                    purchaseId = purchaseId.toLong(),
                    noOfBags = land.bagCount
                )
            } ?: emptyList()

        // Purchase details and land details go in one request object, sent as a single-element
        // list.
        val requestBody = SaveGenerateBillRequest(purchaseDetails, landBagsDetails)
        val listToSend = listOf(requestBody)

        val context= requireContext()
        gunnyProcurementViewModel.apiForBillWithoutScanGenerate(
            data = listToSend,
            context = context,
            onSuccess = {
                showLoading(false)
                if (isAdded) {
                    PopupUtils(requireContext()).showSuccessPopupWithCallback(
                        description = "Bill Generated Successfully",
                        listener = {  navigateToPurchaseDetail() }
                    )
                }
            },
            onFailure = { error ->
                showLoading(false)
                if (isAdded) {
                    PopupUtils(requireContext()).showErrorPopupWithCallback(error)
                }
            }
        )
    }
    /**
     * Same order as validateBeforeSubmission but with generic messages and no weight tolerance.
     * Duplicates are found by comparing the distinct id count with the row count.
     */
    private fun validateAllGunnyData(data: List<GunnyModelWithoutScan>): ValidationResult {
        if (data.any { it.gunny_type_id == 0 }) {
            return ValidationResult(false, "Please select gunny type for all rows")
        }

        if (data.map { it.gunny_type_id }.distinct().size != data.size) {
            return ValidationResult(false, "Duplicate gunny types are not allowed")
        }

        if (data.any { it.no_of_bags <= 0 }) {
            return ValidationResult(false, "Please enter number of bags for all rows")
        }

        return ValidationResult(true, "")
    }

    private fun navigateToPurchaseDetail() {
        try {
            val purchaseId = gunnyProcurementViewModel.selectProcurementIdValue()

            // Without a selected procurement id nothing happens and the user stays on this screen.
            if (purchaseId != 0) {
                val bundle = Bundle().apply {
                    putInt("purchaseId", purchaseId)
                }

                findNavController().navigate(
                    R.id.action_fragmentGunnyList_to_fragmentPurchaseDetail,
                    bundle
                )
            }
        } catch (e: Exception) {
            if (isAdded) {
                PopupUtils(requireContext()).showErrorPopupWithCallback(
                    "Navigation error: ${e.message}"
                )
            }
        }
    }
    private fun getRequestDataFormatForWithoutScan(
        listOfData: List<GunnyModelWithoutScan>
    ): List<RequestStoreGunnyProcurementGenerateBillWithoutScan> {
        // Builds one request item per row with the shared purchase id; the id and type id keep
        // their Int types here.
        val purchaseId = gunnyProcurementViewModel.selectProcurementIdValue()
        return listOfData.map { model ->
            RequestStoreGunnyProcurementGenerateBillWithoutScan(
                purchaseId = purchaseId,
                gunnyTypeDetailId = model.gunny_type_id,
                noOfBags = model.no_of_bags,
                totalQty = model.weight
            )
        }
    }

    /**
     * errorMessage is empty on success and may hold the "weight_mismatch" sentinel rather than
     * display text; bagsMismatchShown defaults to false.
     */
    data class ValidationResult(
        val isValid: Boolean,
        val errorMessage: String,
        val bagsMismatchShown: Boolean = false
    )


    /**
     * Does nothing when no view has focus. Clearing focus afterwards keeps the keyboard listener
     * from scrolling to a field that is no longer active.
     */
    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = requireActivity().currentFocus
        view?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
            it.clearFocus()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter and the decor view listener stops later layout passes and saves
        // from reaching the destroyed binding.
        gunnyWithoutScanAdapter = null
        keyboardLayoutListener?.let {
            activity?.window?.decorView?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        keyboardLayoutListener = null
    }
}
