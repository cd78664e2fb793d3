/*
 * Shows one gunny movement passed in the fragment arguments and lets the user confirm the received
 * bag count for each gunny type before submitting. setupData fills the header fields and inflates
 * one row per entry of gunnyMovementDetailsbyDpcViewModel, storing each row binding in
 * gunnyRowBindings in the same order. A text watcher gives live feedback per row, and validateForm
 * rechecks every row when the confirm button is tapped. After the user accepts a confirmation
 * popup, submitAcknowledgement builds one request per row and sends the list through
 * GunnyViewModel. Both later steps pair rows with detail items by index, so the two lists must
 * stay aligned.
 */
package com.melvitix.tncscedpc.ui.gunnyinventory.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.request.GunnyAcknowledgementRequest
import com.melvitix.tncscedpc.data.remote.model.response.GunnyAcknowledgementListResModel
import com.melvitix.tncscedpc.data.remote.model.response.GunnyMovementDetail
import com.melvitix.tncscedpc.databinding.FragmentGunnyAcknowledgementBinding
import com.melvitix.tncscedpc.databinding.ItemGunnyAcknowledgementBinding
import com.melvitix.tncscedpc.ui.gunnyinventory.viewmodel.GunnyViewModel
import com.melvitix.tncscedpc.ui.inventory.view.InventoryActivity

class GunnyAcknowledgementFragment : Fragment() {

    private lateinit var binding: FragmentGunnyAcknowledgementBinding
    /**
     * Assigned only in setupData, and only when the "object" argument is present.
     */
    private lateinit var gunnyAckData: GunnyAcknowledgementListResModel
    private val gunnyViewModel: GunnyViewModel by viewModels()
    /**
     * Index i here matches index i of gunnyMovementDetailsbyDpcViewModel; validateForm and
     * submitAcknowledgement rely on that pairing.
     */
    private val gunnyRowBindings = mutableListOf<ItemGunnyAcknowledgementBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGunnyAcknowledgementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The callback is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        setupBackPress()
        setupData()
        setupClickListeners()
    }

    private fun setupToolbar() {
        (activity as? InventoryActivity)?.apply {
            setToolbarTitle("Gunny Acknowledgement")
            binding.includeToolbar.toolbar.setNavigationOnClickListener {
                // Routing through the dispatcher sends toolbar taps to the callback from
                // setupBackPress, so both paths end in navigateUp.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun setupBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    private fun setupData() {
        // If the argument is missing, an error popup is shown instead, and closing it pops this
        // screen off the back stack.
        arguments?.getParcelable<GunnyAcknowledgementListResModel>("object")?.let {
            gunnyAckData = it
            binding.AccDate.text = DateUtils.getDateWithoutTimeFormat2(it.entryTs)
            binding.dpc.text = it.toStorageLocationName ?: "N/A"
            binding.recievedFrom.text = it.fromStorageLocationName ?: "N/A"
            binding.recGunnyCount.text = it.noOfBags.toString()
            inflateGunnyTypeFields()
        } ?: showError("Invalid data received")
    }

    private fun setupClickListeners() {
        binding.confirmationButton.setOnClickListener {
            if (validateForm()) {
                showConfirmationDialog()
            }
        }
    }

    private fun inflateGunnyTypeFields() {
        // The fragment keeps this list when its view is recreated, so rows and bindings are
        // cleared first to avoid duplicates.
        binding.gunnyTypeContainer.removeAllViews()
        gunnyRowBindings.clear()

        gunnyAckData.gunnyMovementDetailsbyDpcViewModel?.forEach { item ->
            val rowBinding = ItemGunnyAcknowledgementBinding.inflate(
                layoutInflater,
                binding.gunnyTypeContainer,
                false
            ).apply {
                // Set initial data
                gunnyTypeHeader.text = "${item.gunnyTypeName} (${item.gunnyTypeShortName ?: "N/A"})"
                gunnyTypeShortName.text = item.gunnyTypeShortName
                // The count starts at the received value, which is the state where no remarks are
                // needed. The watcher is attached after this call, so it does not run for this
                // value.
                gunnyCount.setText(item.noOfBags.toString())
                clearFieldErrors()

                // Setup listeners
                setupTextWatchers(item)
                setupImeActions()
            }

            gunnyRowBindings.add(rowBinding)
            // The row was inflated with attachToParent false, so it is added here explicitly.
            binding.gunnyTypeContainer.addView(rowBinding.root)
        }
    }

    private fun ItemGunnyAcknowledgementBinding.setupTextWatchers(item: GunnyMovementDetail) {
        gunnyCount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text counts as 0. With noOfBags 50: "" gives the zero
                // error, "60" gives "Cannot exceed 50", "45" shows remarks, and "50" hides and
                // clears them.
                val enteredCount = s.toString().toIntOrNull() ?: 0
                val originalCount = item.noOfBags

                // Errors are reset on each edit, so only the message for the current value shows.
                // The zero and exceed branches leave the remarks visibility unchanged.
                gunnyCountLayout.error = null
                remarksLayout.error = null

                when {
                    enteredCount == 0 -> {
                        gunnyCountLayout.error = "Count cannot be zero"
                    }
                    enteredCount > originalCount -> {
                        gunnyCountLayout.error = "Cannot exceed $originalCount"
                    }
                    enteredCount < originalCount -> {
                        remarksLayout.visibility = View.VISIBLE
                        remarksLayout.hint = "Remarks (required for reduction)"
                    }
                    else -> {
                        remarksLayout.visibility = View.GONE
                        // Clearing the text stops an old remark from being submitted once the
                        // count matches the received value again.
                        remarks.setText("")
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun ItemGunnyAcknowledgementBinding.setupImeActions() {
        gunnyCount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Remarks are visible only while the count is below the received value, so focus
                // skips to the confirm button otherwise. Returning true consumes the action.
                if (remarksLayout.visibility == View.VISIBLE) {
                    remarks.requestFocus()
                } else {
                    // Because the row binding has no property of this name, binding here is the
                    // fragment's own binding.
                    binding.confirmationButton.requestFocus()
                }
                return@setOnEditorActionListener true
            }
            false
        }

        remarks.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.confirmationButton.requestFocus()
                return@setOnEditorActionListener true
            }
            false
        }

    }

    private fun showConfirmationDialog() {
        // Submission happens only on OK. Cancel leaves the form and any errors as they are.
        PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
            title = "Confirm Acknowledgement",
            message = "Are you sure you want to acknowledge the gunny receipt?",
            okClickListener = { submitAcknowledgement() },
            cancelClickListener = {}
        )
    }

    private fun submitAcknowledgement() {
        // Disabling the button keeps repeated taps from sending the request again while the call
        // runs.
        showLoader(true)

        // Update data from UI
        gunnyAckData.gunnyMovementDetailsbyDpcViewModel?.forEachIndexed { index, item ->
            gunnyRowBindings.getOrNull(index)?.apply {
                // The received count stays in noOfBags, which the text watcher and validateForm
                // read on later edits and submits; the entered count is read when the request is
                // built.
                item.remarks = remarks.text.toString().trim()
                item.gunnyTypeShortName = gunnyTypeShortName.text.toString()
            }
        }

        // Each request shares the movement id and the from and to location ids. noOfBags is the
        // row's current text, for example "45" gives 45, and item.noOfBags is used only when no
        // row exists at that index. A null detail list gives an empty request list.
        val requestList = gunnyAckData.gunnyMovementDetailsbyDpcViewModel?.mapIndexed { index, item ->
            GunnyAcknowledgementRequest(
                gunnyMovementId = gunnyAckData.id,
                fromStorageLocationId = gunnyAckData.fromStorageLocationId,
                toStorageLocationId = gunnyAckData.toStorageLocationId,
                gunnyTypeDetailId = item.gunnyTypeDetailId,
                noOfBags = gunnyRowBindings.getOrNull(index)?.let {
                    it.gunnyCount.text.toString().toIntOrNull() ?: 0
                } ?: item.noOfBags,
                remarks = item.remarks ?: "",
                stackNo = item.stackNumber ?: ""
            )
        } ?: emptyList()

        // Both callbacks hide the loader. On success the screen closes after the popup; on failure
        // it stays open so the user can retry.
        gunnyViewModel.apiCallForStoreGunnyAckeData(
            context = requireContext(),
            onSuccess = {
                showLoader(false)
                PopupUtils(requireContext()).showSuccessPopupWithCallback(
                    "Gunny acknowledgement submitted successfully!"
                ) {
                    findNavController().popBackStack()
                }
            },
            onFailure = { error ->
                showLoader(false)
                PopupUtils(requireContext()).showErrorPopupWithCallback(
                    "Submission failed: $error"
                )
            },
            gunnyAckData = requestList
        )
    }

    /**
     * Every row is checked without stopping early, so all invalid rows show their errors together.
     * The result is false if any row fails, and rows without a matching detail item are skipped.
     */
    private fun validateForm(): Boolean {
        var isValid = true

        gunnyRowBindings.forEachIndexed { index, rowBinding ->
            val originalData = gunnyAckData.gunnyMovementDetailsbyDpcViewModel?.getOrNull(index)
                ?: return@forEachIndexed

            rowBinding.apply {
                // Clear previous errors
                clearFieldErrors()

                val enteredCount = gunnyCount.text.toString().toIntOrNull() ?: 0
                // Comparisons use the received count in noOfBags, not the value last entered.
                val originalCount = originalData.noOfBags
                val remark = remarks.text.toString().trim()

                // Count validation
                when {
                    enteredCount == 0 -> {
                        gunnyCountLayout.error = "Count is required"
                        isValid = false
                    }
                    enteredCount > originalCount -> {
                        gunnyCountLayout.error = "Cannot exceed $originalCount"
                        isValid = false
                    }
                }

                // Remarks validation
                if (enteredCount < originalCount && remark.isEmpty()) {
                    remarksLayout.error = "Remarks required when count is reduced"
                    isValid = false
                }
            }
        }
        return isValid
    }

    private fun ItemGunnyAcknowledgementBinding.clearFieldErrors() {
        gunnyCountLayout.error = null
        remarksLayout.error = null
    }

    private fun showLoader(isLoading: Boolean) {
        binding.confirmationButton.apply {
            isEnabled = !isLoading
            alpha = if (isLoading) 0.5f else 1.0f
        }
        // The spinner and the dimmed, disabled button are always toggled together.
        binding.submitLoader.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun showError(message: String) {
        // Used when the arguments cannot be read; the popup closes the screen because there is
        // nothing to acknowledge.
        PopupUtils(requireContext()).showErrorPopupWithCallback(message) {
            findNavController().popBackStack()
        }
    }

}
