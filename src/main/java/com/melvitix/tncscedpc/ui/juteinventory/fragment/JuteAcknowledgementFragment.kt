/*
 * Shows one jute transfer for acknowledgement, lets the user pick a receiving vehicle and enter
 * the received quantity, and submits the acknowledgement through JuteViewModel. onViewCreated
 * reads the "jute_item" parcelable, builds the form, starts collecting the vehicle list state and
 * only then asks the view model to fetch vehicles for the stored region. Fetched lookups are kept
 * in vehicleMap so that validateAndSubmit can turn the chosen dropdown text back into a key. A
 * quantity below the item's total reveals a remarks field that becomes mandatory, and a quantity
 * above it is rejected.
 */
package com.melvitix.tncscedpc.ui.juteinventory.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.request.JuteAcknowledgementReq
import com.melvitix.tncscedpc.data.remote.model.response.JuteInventoryRes
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.databinding.FragmentJuteAcknowledgementBinding
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.inventory.view.InventoryActivity
import com.melvitix.tncscedpc.ui.juteinventory.viewmodel.JuteViewModel
import kotlinx.coroutines.launch

class JuteAcknowledgementFragment : Fragment() {
    lateinit var binding: FragmentJuteAcknowledgementBinding
    private val juteViewModel: JuteViewModel by viewModels()
    private lateinit var juteItem: JuteInventoryRes
    /**
     * Holds the lookups from the last successful fetch and stays null until then, so any submit
     * before that fails the vehicle check.
     */
    var vehicleMap: List<ResponseForLookUps>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentJuteAcknowledgementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // If the arguments are missing or hold no "jute_item", this returns early and leaves
            // the view with no listeners, no back handling and no vehicle fetch.
            juteItem = it.getParcelable("jute_item") ?: return
            setupUI()
            observeVehicleList()
            juteViewModel.fetchVehicleList(
                requireContext(),
                LocalStore.getRegionId(requireContext())
            )
        }
    }

    private fun setupUI() {

        (activity as? InventoryActivity)?.apply {
            setToolbarTitle("Jute Acknowledgement")
            // Toolbar back arrow belongs to the hosting activity's binding
            binding?.includeToolbar?.toolbar?.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

        }
        // The callback is bound to viewLifecycleOwner, so it is removed with the view. System
        // back, and the toolbar arrow that goes through the same dispatcher, both navigate up in
        // the nav graph.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        binding.dpcName.setText(juteItem.toStorageLocationName)
        binding.receivedFrom.setText(juteItem.fromStorageLocationName)
        val requiredQty = juteItem.totalQty
        // The field starts at the full required total, so the remarks field starts hidden and the
        // user only edits when less was received.
        binding.totalQuantity.setText(requiredQty.toString())

        // Initial check
        val initialQty = binding.totalQuantity.text.toString().toDoubleOrNull() ?: 0.0
        toggleRemarks(initialQty, requiredQty)

        // Live check
        binding.totalQuantity.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text counts as 0.0, which is always short and so shows
                // remarks.
                val qty = s.toString().toDoubleOrNull() ?: 0.0
                toggleRemarks(qty, requiredQty)

                if (qty > requiredQty) {
                    binding.totalQuantity.error =
                        "Quantity cannot exceed required: $requiredQty"
                } else {
                    binding.totalQuantity.error = null
                }
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        binding.submitButton.setOnClickListener {
            validateAndSubmit()
        }
    }

    private fun toggleRemarks(qty: Number, requiredQty: Int) {
        // The quantity is truncated first: with a required quantity of 10, an entry of 9.5 becomes
        // 9 and shows remarks, while 10.5 becomes 10 and hides them.
        if (qty.toInt() < requiredQty) {
            binding.remarksLayout.visibility = View.VISIBLE
        } else {
            binding.remarksLayout.visibility = View.GONE
        }
    }

    private fun observeVehicleList() {
        viewLifecycleOwner.lifecycleScope.launch {
            juteViewModel.vehicleListState.collect { state ->
                when (state) {
                    is UiState.Loading -> {
                        showLoading()
                    }

                    is UiState.Success -> {
                        hideLoading()
                        vehicleMap = state.data
                        // The dropdown shows only the values, and the keys are recovered later
                        // from vehicleMap.
                        val vehicleList = state.data.map { it.value }


                        val adapter = ArrayAdapter(
                            requireContext(),
                            android.R.layout.simple_dropdown_item_1line,
                            vehicleList
                        )
                        binding.selectVehicle.setAdapter(adapter)
                    }

                    is UiState.Error -> {
                        hideLoading()
                        // A blank error message is replaced by the fallback text.
                        showError(
                            state.message.takeIf { it.isNotBlank() }
                                ?: "Unable to load vehicle list. Please try again."
                        )
                    }
                }
            }
        }
    }

    private fun validateAndSubmit() {
        val qty = binding.totalQuantity.text.toString().toDoubleOrNull() ?: 0.0
        val vehicleName = binding.selectVehicle.text.toString()
        // The exact typed text is matched and the first match wins. The fallback of 0 is never
        // sent, because the check below rejects any text that matches no value.
        val vehicleId = vehicleMap?.firstOrNull { it.value == vehicleName }?.key ?: 0
        val remarks = binding.remarks.text.toString()
        // A short quantity is a double comparison, so 8.0 against a total of 10 counts as short.
        val isShortQty = qty < juteItem.totalQty

        if (vehicleName.isBlank() || vehicleMap?.any { it.value == vehicleName } != true) {
            showError("Please select a vehicle.")
            return
        }
        if (qty > juteItem.totalQty) {
            showError("Quantity cannot exceed required: ${juteItem.totalQty}")
            return
        }
        if (isShortQty && remarks.isBlank()) {
            showError("Please provide remarks for short quantity.")
            return
        }

        // The quantity is truncated to Int, so 9.7 is sent as 9. Remarks are sent only for a short
        // quantity and are otherwise replaced with an empty string.
        val request = JuteAcknowledgementReq(
            qty.toInt(),
            vehicleId,
            if (isShortQty) remarks else "",
            juteItem.id
        )

        // The overlay stays visible until the success or failure callback hides it.
        showLoading()
        juteViewModel.apiCallForJuteAcknowledgement(
            requireContext(),
            request,
            {
                hideLoading()
                // Navigation up happens only through the popup's callback, not straight after
                // success.
                PopupUtils(requireContext()).showSuccessPopupWithCallback("Jute Acknowledged Successfully") {
                    findNavController().navigateUp()
                }

            },
            {
                hideLoading()
                showError(it)
            }
        )
    }

    fun showLoading() {
        binding.loadingLayout.root.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.loadingLayout.root.visibility = View.GONE
    }

    fun showError(message: String) {
        PopupUtils(requireContext()).showErrorPopupWithCallback(message) {
        }
    }
}
