/*
 * Lets the user build a list of gunny types with bag counts and submit them as a movement to
 * another storage location, with no scanning. When the view is created it requests storage
 * locations and gunny lookup types through GunnyViewModel. The locations fill the send-to spinner,
 * with the current location filtered out, and the lookup types fill the add dialog. Items are held
 * in the view model's gunnyItems list; the adapter, the add dialog and the remove callback all
 * change that list in place, then call the matching notify method and update submit visibility.
 * Submitting builds a GunnyMovementRequest, and the movement state flow then drives the loader and
 * the result popups.
 */
package com.melvitix.tncscedpc.ui.gunnyinventory.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvitix.searchspinner.CustomSpinner
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.GunnyWithoutScanAdapter
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.response.GunnyItem
import com.melvitix.tncscedpc.data.remote.model.response.GunnyMovementRequest
import com.melvitix.tncscedpc.data.remote.model.response.GunnyMovementWithoutScanDetail
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.databinding.FragmentGunnyMovementWithoutScanBinding
import com.melvitix.tncscedpc.databinding.PopupAddGunnyWithoutScanBinding
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.gunnyinventory.viewmodel.GunnyViewModel
import com.melvitix.tncscedpc.ui.inventory.view.InventoryActivity
import kotlinx.coroutines.launch

class GunnyMovementWithoutScanFragment : Fragment() {

    private lateinit var binding: FragmentGunnyMovementWithoutScanBinding

    private val gunnyViewModel: GunnyViewModel by viewModels()

    private lateinit var gunnyAdapter: GunnyWithoutScanAdapter

    /**
     * Reads the view model's current gunnyItems value on every access, falling back to an empty
     * list when it is null. The adapter, the dialog and onSubmit therefore all work on the list
     * object the view model holds.
     */
    private val gunnyList: MutableList<GunnyItem>
        get() = gunnyViewModel.gunnyItems.value ?: mutableListOf()

    /**
     * Spinner options with the current location removed. This stays empty until
     * storageLocationLiveData first emits, and onViewCreated uses that emptiness to decide whether
     * to fetch.
     */
    private var storageLocations: List<ResponseForLookUps> = emptyList()
    /**
     * Filled only when the lookup state reaches Success. showAddGunnyPopup will not open while
     * this is null or empty.
     */
    var gunnyLookupData: List<ResponseForLookUps>? = null

    /**
     * Set by the spinner callback. Both adding an item and submitting are refused while this is
     * null.
     */
    private var selectedStorageLocation: ResponseForLookUps? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentGunnyMovementWithoutScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast means toolbar title and back handling are skipped when the fragment is
        // hosted by any other activity.
        val activity = activity as? InventoryActivity
        activity?.setToolbarTitle("Gunny Movement")

        // Toolbar back button click
        activity?.binding?.includeToolbar?.toolbar?.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, false
        ) {
            findNavController().navigateUp()
        }

        binding.dpc.text =
            "${LocalStore.getDpcName(requireContext())} (${LocalStore.getDpcCode(requireContext())})"

        // This field belongs to the fragment rather than the view, so it survives view recreation
        // on the back stack. A repeat fetch happens only when no locations are held yet.
        if (storageLocations.isEmpty()) {
            fetchStorageLocation()
        }

        // Unlike storage locations, the lookup types are requested on every view creation.
        gunnyViewModel.fetchGunnyLookup(requireContext())

        setupRecycler()
        observeViewModel()
        observeGunnyLookup()
        observePostGunnyResponse()

        binding.errorLayout.btnRetry.setOnClickListener {
            retryAll()
        }

        // The destination must be chosen before any item can be added.
        binding.addGunnyButton.setOnClickListener {
            if (selectedStorageLocation == null) {
                Toast.makeText(
                    requireContext(), "Please select Send to location", Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            showAddGunnyPopup()
        }

        binding.confirmationButton.setOnClickListener {
            onSubmit()
        }
        // Applies the initial state: the submit area stays hidden until the list holds at least
        // one item.
        updateSubmitVisibility()
    }

    /**
     * Collects the movement state for the lifetime of the view. Loading swaps the confirm button
     * for a loader, and both Success and Error swap them back. On Success, navigation goes up only
     * from inside the popup's callback.
     */
    private fun observePostGunnyResponse() {
        viewLifecycleOwner.lifecycleScope.launch {

            gunnyViewModel.gunnyMovementState.collect { state ->

                when (state) {

                    is UiState.Loading -> {
                        binding.confirmationButton.visibility = View.GONE
                        binding.submitLoader.visibility = View.VISIBLE
                    }

                    is UiState.Success -> {
                        binding.confirmationButton.visibility =
                            View.VISIBLE
                        binding.submitLoader.visibility = View.GONE

                        val popupUtils = PopupUtils(requireContext())
                        popupUtils.showSuccessPopupWithCallback(
                            description = "Gunny Movement Submitted Successfully"
                        ) {
                            findNavController().navigateUp()
                        }
                    }

                    is UiState.Error -> {
                        binding.confirmationButton.visibility =
                            View.VISIBLE
                        binding.submitLoader.visibility = View.GONE

                        val popupUtils = PopupUtils(requireContext())
                        popupUtils.showErrorPopupWithCallback(state.message)
                    }

                    // A null state, before any submit, leaves the UI unchanged.
                    null -> {}
                }
            }
        }
    }

    private fun setupRecycler() {

        // The remove callback bounds-checks the position: anything outside 0 until size is logged
        // and ignored instead of throwing. Valid removals notify the adapter and may hide the
        // submit area once the list empties.
        gunnyAdapter = GunnyWithoutScanAdapter(gunnyList) { position ->
            if (position >= 0 && position < gunnyList.size) {
                gunnyList.removeAt(position)
                gunnyAdapter.notifyItemRemoved(position)
                updateSubmitVisibility()
            } else {
                Log.e("GunnyList", "Invalid remove position: $position for list size: ${gunnyList.size}")
            }
        }

        binding.gunnyListRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = gunnyAdapter
        }
    }

    /**
     * Opens a dialog that either adds a new row or merges into an existing row of the same type.
     * It returns early with a toast when lookup types have not loaded.
     */
    private fun showAddGunnyPopup() {

        val gunnyTypes = gunnyLookupData

        if (gunnyTypes.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "Gunny types not loaded yet", Toast.LENGTH_SHORT).show()
            return
        }

        val dialogBinding = PopupAddGunnyWithoutScanBinding.inflate(layoutInflater)

        // Lookup values are shown as plain strings. The choice is mapped back to its lookup entry
        // by comparing text, so if values repeat, the first match wins.
        val displayList = gunnyTypes.map { it.value }

        dialogBinding.typeAutocomplete.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                displayList
            )
        )

        // The positive button gets a null listener here and is rewired in the show listener. The
        // usual automatic dismiss is skipped, so invalid input keeps the dialog open with an error
        // shown.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Add Gunny")
            .setView(dialogBinding.root)
            .setPositiveButton("Add", null)
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .create()

        dialog.setOnShowListener {

            val addButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

            addButton.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.primary)
            )

            cancelButton.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.red)
            )

            addButton.setOnClickListener {

                val selectedValue = dialogBinding.typeAutocomplete.text.toString()
                // Typed text that matches no lookup value exactly yields null and the type error.
                val selectedType = gunnyTypes.firstOrNull { it.value == selectedValue }
                // Empty or non-numeric text gives null. Zero or negative numbers are rejected by
                // the next check.
                val count = dialogBinding.countInput.text.toString().toIntOrNull()

                when {
                    selectedType == null -> {
                        dialogBinding.typeInputLayout.error = "Select a valid gunny type"
                    }

                    count == null || count <= 0 -> {
                        dialogBinding.countInput.error = "Enter valid count"
                    }

                    else -> {

                        // Rows are merged by type. The new item's id is the lookup key, so adding
                        // 5 and then 3 of the same type leaves one row with a count of 8.
                        val existingIndex =
                            gunnyList.indexOfFirst { it.id == selectedType.key }

                        if (existingIndex != -1) {

                            val existingItem = gunnyList[existingIndex]

                            val updatedItem = existingItem.copy(
                                count = existingItem.count + count
                            )

                            gunnyList[existingIndex] = updatedItem

                            gunnyAdapter.notifyItemChanged(existingIndex)

                        } else {

                            // The lookup key is passed as the id that the merge check and the
                            // payload details read.
                            gunnyList.add(
                                GunnyItem(
                                    selectedType.value,
                                    count,
                                    null,
                                    null,
                                    selectedType.key
                                )
                            )

                            // The item was appended, so its index is the last one, size - 1.
                            gunnyAdapter.notifyItemInserted(gunnyList.size - 1)
                        }

                        updateSubmitVisibility()
                        dialog.dismiss()
                    }
                }
            }
        }

        dialog.show()
    }

    private fun onSubmit() {
        // Repeats the destination check from the add button, because submit is a separate entry
        // point.
        if (selectedStorageLocation == null) {
            Toast.makeText(
                requireContext(),
                "Please select Send to location",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (gunnyList.isEmpty()) {
            Toast.makeText(
                requireContext(),
                "Please add at least one gunny item",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The total is the sum of all row counts; for example, rows of 8 and 4 give 12. Each row
        // with an id also becomes one detail entry.
        val payload = GunnyMovementRequest(
            LocalStore.getStorageLocationId(requireContext()),

            selectedStorageLocation!!.key,

            gunnyList.sumOf { it.count },

            0,

            gunnyList.mapNotNull {
                // Rows whose id is null are left out of the details but still count toward the
                // total above.
                it.id?.let { id ->
                    GunnyMovementWithoutScanDetail(
                        gunnyTypeDetailId = id,
                        noOfBags = it.count
                    )
                }
            }
        )

        // The outcome comes back through gunnyMovementState, which observePostGunnyResponse
        // handles.
        gunnyViewModel.postGunnyMovement(requireContext(), payload)
    }

    /**
     * On Success this stores the lookup types for the dialog. On Error it shows the error layout,
     * and a null or blank message falls back to a generic text.
     */
    private fun observeGunnyLookup() {
        viewLifecycleOwner.lifecycleScope.launch {

            gunnyViewModel.gunnyLookupListState.collect { state ->

                when(state) {

                    is UiState.Loading -> {
                        showLoading(true)
                        showError(false)
                    }

                    is UiState.Success -> {
                        gunnyLookupData = state.data
                        showLoading(false)
                        showError(false)
                    }

                    is UiState.Error -> {
                        showLoading(false)
                        showError(true)

                        val msg = state.message
                        binding.errorLayout.errorTxtView.text =
                            if (msg.isNullOrBlank()) "Unable to load data. Please try again."
                            else msg
                    }
                }
            }
        }
    }

    private fun observeViewModel() {

        // The current location is read once per view, then used to drop that location from every
        // emitted list.
        val currentStorageLocationId = LocalStore.getStorageLocationId(requireContext())

        gunnyViewModel.storageLocationLiveData.observe(viewLifecycleOwner) { list ->

            list?.let {
                storageLocations = it.filter { location ->
                    location.key != currentStorageLocationId
                }

                // The sendToSpinner view is cast unchecked to a spinner of lookup entries. Its
                // labelField names the property that is displayed.
                @Suppress("UNCHECKED_CAST")
                setupCustomSpinner(
                    spinner = binding.sendToSpinner as CustomSpinner<ResponseForLookUps>,
                    data = storageLocations,
                    labelField = "value",
                    hint = "Select Storage Location"
                ) { selected ->
                    selectedStorageLocation = selected
                }
            }
        }
    }

    /** RETRY **/
    private fun retryAll() {
        // Both requests are re-sent, whichever of them failed.
        fetchStorageLocation()
        gunnyViewModel.fetchGunnyLookup(requireContext())
    }

    /** API CALL **/
    private fun fetchStorageLocation() {
        // This request and the lookup share the same loading and error layouts, so whichever
        // callback arrives last decides what is shown. Retry is disabled while the request runs
        // and is re-enabled in both callbacks.
        showLoading(true)
        binding.errorLayout.btnRetry.isEnabled = false
        gunnyViewModel.apiCallForGetStorageLocation(1, requireContext(),
            onSuccess = {
                showLoading(false)
                showError(false)
                binding.errorLayout.btnRetry.isEnabled = true
            },
            onFailure = { error ->
                showLoading(false)
                showError(true)
                binding.errorLayout.errorTxtView.text = error
                binding.errorLayout.btnRetry.isEnabled = true
            })
    }

    /** LOADING STATE **/
    fun showLoading(isVisible: Boolean) {
        binding.loadingLayout.root.isVisible = isVisible
    }

    /** ERROR STATE **/
    fun showError(isVisible: Boolean) {
        binding.errorLayout.root.isVisible = isVisible
        // firstLayout is nullable in the binding; when it is present, the main content is hidden
        // whenever the error layout shows.
        binding.firstLayout?.isVisible = !isVisible
    }

    private fun updateSubmitVisibility() {
        if (gunnyList.isNotEmpty()) {
            binding.submitLayout.visibility = View.VISIBLE
        } else {
            binding.submitLayout.visibility = View.GONE
        }
    }

    /**
     * Hands the data and label property name to the spinner, passing only the selected item to the
     * caller and ignoring the other two callback arguments. The hint text is set after the data.
     */
    private fun <T> setupCustomSpinner(
        spinner: CustomSpinner<T>,
        data: List<T>,
        labelField: String,
        hint: String,
        onItemSelected: (T) -> Unit
    ) {
        spinner.setData(data, { _, _, item -> onItemSelected(item) },
            labelField
        )
        spinner.setText(hint)
    }
}
