/*
 * Runs a screen where the user picks a destination storage location, scans gunny bag QR codes one
 * at a time, and submits the movement. Each scan is posted through GunnyViewModel with the current
 * movementId and a running bag count. The id returned by a successful scan is kept, so later scans
 * and the final submit refer to the same movement. The displayed list merges the server list
 * observed on scannedGunnyMovLiveData with scans held locally in the view model, keeps one entry
 * per QR code and sorts newest first. Storage locations and the server's chosen destination can
 * arrive in either order, so the destination id is held pending until both are present.
 */
package com.melvitix.tncscedpc.ui.gunnyinventory.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvitix.searchspinner.CustomSpinner
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.ScannedGunnyMovAdapter
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.request.GunnyMovementReq
import com.melvitix.tncscedpc.data.remote.model.response.DisplayGunnyItem
import com.melvitix.tncscedpc.data.remote.model.response.GunnyBagScanPost
import com.melvitix.tncscedpc.data.remote.model.response.GunnyMovementListResModel
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.databinding.FragmentGunnyMovementBinding
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.BarcodeTestActivity
import com.melvitix.tncscedpc.ui.gunnyinventory.viewmodel.GunnyViewModel
import com.melvitix.tncscedpc.ui.inventory.view.InventoryActivity

class GunnyMovementFragment : Fragment() {
    private lateinit var binding: FragmentGunnyMovementBinding
    private val gunnyViewModel: GunnyViewModel by viewModels()
    /**
     * Stays 0 until a movement exists. It is set from the "object" argument or from the id
     * returned by a successful scan, and it is sent with every scan, list fetch and submit.
     */
    private var movementId = 0
    /**
     * Destination picked in the spinner or applied by tryApplySpinnerSelection. While it is null,
     * validateForm blocks scanning.
     */
    private var selectedStorageLocation: ResponseForLookUps? = null
    /**
     * Null for a new movement, which makes updateGunnyListUI treat the screen as editable.
     */
    private var gunnyMovDetails: GunnyMovementListResModel? = null

    /**
     * Full lookup list, including this DPC's own location, so that a pending id can be matched
     * even though the spinner hides that entry.
     */
    private var storageLocations: List<ResponseForLookUps> = emptyList()
    private var pendingToStorageLocationId: Int? = null // To hold ID during loading
    /**
     * Overwritten from the server on each list update and raised by one after each successful
     * scan.
     */
    private var noOfBags: Int = 0

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the fragment is started. A scan is posted only on RESULT_OK with a non-null barcode while a
     * destination is selected; any other result does nothing.
     */
    private val barcodeActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The key under which BarcodeTestActivity returns the scanned code.
            result.data?.getStringExtra("RESULT_KEY")?.let { barcode ->
                selectedStorageLocation?.let { sl ->

                    val gunnyMovementReq = GunnyMovementReq(
                        id = 0,
                        gunnyMovementId = movementId,
                        qrCode = barcode,
                        fromStorageLocationId = LocalStore.getStorageLocationId(
                            requireContext()
                        ),
                        toStorageLocationId = sl.key,
                        noOfBags = noOfBags + 1
                    )

                    // show loading while the api call runs
                    showErrorOrLoading(isError = false, isLoading = true)
                    // Example: with noOfBags at 3, the request carries 4 and success sets noOfBags
                    // to 4. On success, the copy marks gunnyMovDetails with
                    // acknowledgementStatusType 1, which keeps the screen editable; a null
                    // gunnyMovDetails stays null. On failure, only the loading overlay is hidden
                    // before the error popup.
                    gunnyViewModel.apiCallForStoreGunnyMovData(
                        context = requireContext(),
                        onSuccess = {
                            val scannedGunnyBagItem = it.value as GunnyBagScanPost
                            movementId=scannedGunnyBagItem.gunnyMovementId
                            noOfBags = noOfBags + 1
                            gunnyViewModel.addLocalScannedItem(
                                ScannedGunnyMovItem(
                                    barcode,
                                    sl.key,
                                    System.currentTimeMillis()
                                )
                            )
                            updateGunnyListWithoutAPI(scannedGunnyBagItem)

                            gunnyMovDetails=gunnyMovDetails?.copy(id=scannedGunnyBagItem.id, acknowledgementStatusType = 1)
                            showErrorOrLoading(isError = false, isLoading = false)
                        },
                        onFailure = {
                            showLoading(false)
                            PopupUtils(requireContext()).showErrorPopupWithCallback(it)
                        }, gunnyMovData = gunnyMovementReq
                    )
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other method reads binding, so none may run before this assignment.
        binding = FragmentGunnyMovementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? InventoryActivity)?.let {
            it.setToolbarTitle("Gunny Movement")
            // Routes the toolbar arrow through the back dispatcher, so it follows the same path as
            // the system back button.
            it.binding.includeToolbar.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // Registered with enabled set to false and tied to viewLifecycleOwner, so it is removed
        // when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, false
        ) {
            findNavController().navigateUp()
        }

        // Drops the local scans before refetching, so the rebuilt list reflects only what the
        // server returns.
        binding.btnRefresh.setOnClickListener {
            gunnyViewModel.clearLocalScannedItems()
            fetchScannedList()
        }

        // An existing movement is passed as "object". Without it, movementId stays 0 and no list
        // is fetched on entry.
        arguments?.getParcelable<GunnyMovementListResModel>("object")?.let { gunnyInfo ->
            gunnyMovDetails = gunnyInfo
            movementId = gunnyInfo.id
            fetchScannedList()
        }

        setupUI()

        // storageLocations lives on the fragment rather than the view, so a recreated view reuses
        // a loaded list instead of refetching.
        if (storageLocations.isEmpty())
            fetchStorageLocation()
        // LiveData hands its latest value to a newly active observer, so attaching after the
        // fetches start loses nothing.
        observeViewModel()


    }

    private fun setupUI() {
        // Shown as "name (code)" from LocalStore.
        binding.dpc.text =
            "${LocalStore.getDpcName(requireContext())} (${LocalStore.getDpcCode(requireContext())})"

        binding.errorLayout.btnRetry.setOnClickListener { retryAll() }

        // Opens the scanner only once a destination has been chosen.
        binding.confirmationButton.setOnClickListener {
            if (validateForm()) {
                launchBarcodeActivity()
            }
        }

        // Submits by movementId. On success, local scans are cleared before leaving so they do not
        // leak into the next movement.
        binding.submitButton.setOnClickListener {
            PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
                title = "Confirmation",
                message = "Are you sure you want to move the Gunny?",
                okClickListener = {
                    showLoading(true)
                    gunnyViewModel.apiCallForGetScannedGunnyMovDPC(
                        context = requireContext(),
                        onSuccess = {
                            showLoading(false)
                            PopupUtils(requireContext()).showSuccessPopupWithCallback("Gunny Movement submitted successfully.") {
                                gunnyViewModel.clearLocalScannedItems()
                                findNavController().navigate(R.id.action_gunnyMovementFragment_to_gunnyMovementListFragment)
                            }

                        },
                        onFailure = {
                            showLoading(false)
                            PopupUtils(requireContext()).showErrorPopupWithCallback(it)
                        },
                        id = movementId
                    )
                },
                cancelClickListener = { /* Do nothing */ }
            )
        }
    }


    private fun observeViewModel() {
        gunnyViewModel.storageLocationLiveData.observe(viewLifecycleOwner)
        { data ->
            data?.let {
                storageLocations = it
                // The spinner omits the DPC's own storage location, so it cannot be chosen as the
                // destination.
                setupCustomSpinner(
                    binding.sendToSpinner as CustomSpinner<ResponseForLookUps>,
                    it.filter { slt -> slt.key != LocalStore.getStorageLocationId(requireContext()) },
                    labelField = "value",
                    placeHolder = "Select Storage Location"
                ) { selected ->
                    selectedStorageLocation = selected
                }
                // Covers the case where the scanned list, and therefore a pending destination id,
                // arrived before the locations.
                tryApplySpinnerSelection()
            }
        }

        gunnyViewModel.scannedGunnyMovLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // Server items get descending synthetic times so their order survives the later
                // sort. Example: three items get t, t-1000 and t-2000.
                val timestamp = System.currentTimeMillis()


                // Map API list
                val apiList = it.scannedGunnyInfoViewModel.mapIndexed { index, item ->
                    DisplayGunnyItem(
                        id = item.id,
                        gunnyName = item.gunnyName,
                        gunnyQrCode = item.gunnyQrCode,
                        timestamp = timestamp - index * 1000L
                    )
                }

                // Map local list
                val localList = gunnyViewModel.localScannedGunnyList.map { item ->
                    DisplayGunnyItem(
                        id = 0,
                        gunnyName = "Scanned Gunny",
                        gunnyQrCode = item.qrCode,
                        timestamp = item.timestamp
                    )
                }

                // Merge and remove duplicates based on gunnyQrCode
                val showList: List<DisplayGunnyItem> =
                    (apiList + localList).distinctBy { item -> item.gunnyQrCode }


                // distinctBy keeps the first occurrence, and apiList comes first, so a server
                // entry wins over a local scan with the same QR code.
                updateGunnyListUI(showList.sortedByDescending { item -> item.timestamp })

                // Held rather than applied directly, because the locations may not be loaded yet.
                pendingToStorageLocationId = it.toStorageLocationId
                tryApplySpinnerSelection()
                noOfBags = it.noOfBags
            }
        }
    }

    /**
     * Does nothing until there is both a pending id and a matching loaded location. Example:
     * pending id 5 with no location keyed 5 stays pending and is retried when the locations
     * arrive.
     */
    private fun tryApplySpinnerSelection() {
        pendingToStorageLocationId?.let { id ->
            val toSelect = storageLocations.find { it.key == id }
            if (toSelect != null) {
                (binding.sendToSpinner as CustomSpinner<ResponseForLookUps>).setSelection(toSelect)
                selectedStorageLocation = toSelect
                pendingToStorageLocationId = null
            }
        }
    }

    /**
     * Rebuilds the adapter on every call rather than updating it in place. When the screen is not
     * editable, it hides refresh, scan and submit and disables the spinner.
     */
    private fun updateGunnyListUI(displayList: List<DisplayGunnyItem>) {
        binding.apply {
            totalBags.apply {
                visibility = if (displayList.isEmpty()) GONE else VISIBLE
                text = "Total bags: ${displayList.size}"
            }

            // Editable when there are no details or when the status is 1. Any other status, for
            // example 2, makes the screen read-only.
            val editable = gunnyMovDetails?.let {
                it.acknowledgementStatusType == 1
            } ?: true

            gunnyMovList.apply {
                visibility = if (displayList.isEmpty()) GONE else VISIBLE
                layoutManager = LinearLayoutManager(requireContext())
                adapter = ScannedGunnyMovAdapter(displayList.toMutableList())
            }

            sendToSpinner.apply {
                isEnabled = editable
            }

            with(editable) {
                btnRefresh.visibility = if (this) VISIBLE else GONE
                confirmationButton.visibility = if (this) VISIBLE else GONE
                submitButton.visibility = if (this) VISIBLE else GONE
            }
        }
    }


    /**
     * onSuccess only clears the overlays and does not render the list itself. A failure shows the
     * error layout with the message text.
     */
    private fun fetchScannedList() {
        showErrorOrLoading(isError = false, isLoading = true)
        gunnyViewModel.apiCallForGetScannedGunnyMovList(
            requireContext(),
            onSuccess = {
                showErrorOrLoading(isError = false, isLoading = false)
            },
            onFailure = {
                showErrorOrLoading(isError = true, isLoading = false)
                binding.errorLayout.errorTxtView.text = it
            }, id = movementId
        )
    }

    private fun launchBarcodeActivity() {
        val intent = Intent(context, BarcodeTestActivity::class.java)
        // Lets the scanner accept a typed code as well as a camera scan.
        intent.putExtra("ALLOW_MANUAL_ENTRY", true)
        barcodeActivityLauncher.launch(intent)
    }

    /**
     * Refreshes the list after a scan without a server round trip. Every local scan is labelled
     * with the response's gunnyName. Previous adapter items whose QR code matches a local scan are
     * dropped. Example: the adapter holds A (server) and B, local scans are B and C, so the result
     * is B and C relabelled plus A.
     */
    private fun updateGunnyListWithoutAPI(gunnyBagScanPost: GunnyBagScanPost) {
        val latestLocalItems = gunnyViewModel.localScannedGunnyList.map { item ->
            DisplayGunnyItem(
                id = 0,
                gunnyName = gunnyBagScanPost.gunnyName,
                gunnyQrCode = item.qrCode,
                timestamp = item.timestamp
            )
        }

        val previousList = (binding.gunnyMovList.adapter as? ScannedGunnyMovAdapter)
            ?.getItems()
            ?.filter { prev ->
                gunnyViewModel.localScannedGunnyList.none {
                    it.qrCode == prev.gunnyQrCode
                }
            } ?: emptyList()

        // Merge: latest local items + not-yet-replaced old items
        val combinedList = (latestLocalItems + previousList)
            .sortedByDescending { it.timestamp }

        updateGunnyListUI(combinedList)
    }

    /**
     * Reloads both sources, because either failure shows the same error layout.
     */
    private fun retryAll() {
        fetchStorageLocation()
        fetchScannedList()
    }

    private fun fetchStorageLocation() {
        showErrorOrLoading(isError = false, isLoading = true)
        // Disabled while the request is in flight to prevent duplicate fetches, and re-enabled in
        // both callbacks.
        binding.errorLayout.btnRetry.isEnabled = false
        gunnyViewModel.apiCallForGetStorageLocation(
            1,
            requireContext(),
            onSuccess = {
                showErrorOrLoading(isError = false, isLoading = false)
                binding.errorLayout.btnRetry.isEnabled = true
            },
            onFailure = {
                showErrorOrLoading(isError = true, isLoading = false)
                binding.errorLayout.errorTxtView.text = it
                binding.errorLayout.btnRetry.isEnabled = true
            }
        )
    }

    /**
     * Only the destination is checked. An error is shown on the spinner when it is missing.
     */
    private fun validateForm(): Boolean {
        var isValid = true
        if (selectedStorageLocation == null) {
            binding.sendToSpinner.displayError("Please select a valid destination")
            isValid = false
        }

        return isValid
    }

    private fun showLoading(isLoading: Boolean) {
        binding.loadingLayout.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * mainLayout is nullable in the binding, so it is toggled only when the inflated layout
     * contains it.
     */
    private fun showError(isError: Boolean) {
        binding.errorLayout.root.visibility = if (isError) View.VISIBLE else View.GONE
        if (binding.mainLayout != null) {
            binding.mainLayout?.visibility = if (isError) View.GONE else View.VISIBLE
        }
    }

    /**
     * Calls showError before showLoading, so a single call can settle both overlays.
     */
    private fun showErrorOrLoading(isError: Boolean, isLoading: Boolean) {
        showError(isError)
        showLoading(isLoading)
    }

    /**
     * labelField names the item property that the spinner displays.
     */
    private fun <T> setupCustomSpinner(
        spinner: CustomSpinner<T>,
        data: List<T>,
        labelField: String,
        placeHolder: String,
        onItemSelected: (T) -> Unit
    ) {

        spinner.setData(
            data, { itemView, idx, selectedItem ->
                onItemSelected(selectedItem)
            }, labelField
        )
        // The placeholder is shown only when nothing is selected, so a restored selection is not
        // overwritten.
        if (selectedStorageLocation == null)
            spinner.setText(placeHolder)
    }

}
