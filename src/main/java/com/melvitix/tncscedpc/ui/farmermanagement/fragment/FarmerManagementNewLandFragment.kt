/*
 * Drives a screen for adding or editing one land record of a farmer. All form state lives in a
 * FarmerManagementViewModel scoped to the activity. Startup reads farmerId and landId from the
 * arguments, then loads regions, then land types, and in edit mode chains region, taluk and
 * village lookups to refill the location dropdowns. Verifying the survey fields makes the view
 * model choose a LandEntryScenario, and the landFormState observer swaps layouts and detail cards
 * to match it. Saving validates the current scenario, merges the land into the farmer's land list,
 * checks every land and posts the whole farmer to the store API, while three boolean flags keep
 * programmatic text changes from echoing back into the view model.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.CropData
import com.melvitix.tncscedpc.data.remote.model.response.CropSurveyResModel
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementFarmerDetails
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.TamilNilamResModel
import com.melvitix.tncscedpc.databinding.FragmentFarmerManagementNewLandBinding
import com.melvitix.tncscedpc.databinding.MultiCropCardBinding
import com.melvitix.tncscedpc.databinding.TamilNilamCardBinding
import com.melvitix.tncscedpc.ui.farmermanagement.viewmodel.FarmerManagementViewModel
import com.melvitix.tncscedpc.ui.farmermanagement.viewmodel.LandEntryScenario
import com.melvitix.tncscedpc.ui.farmermanagement.viewmodel.LandFormState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Relies on the activity-scoped view model already holding currentFarmerDetails. When it is null,
 * farmerName stays empty, edit data is not loaded, and saving stops with the "add at least one
 * land" popup.
 */
class FarmerManagementNewLandFragment : Fragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView. Asynchronous API callbacks check
     * it for null before touching any view, because the binding getter below throws once it has
     * been cleared.
     */
    private var _binding: FragmentFarmerManagementNewLandBinding? = null
    /**
     * Taken from the activity's ViewModelProvider, so its state outlives this fragment and is
     * shared with other fragments of the same activity. That is why a fresh entry must reset the
     * land values first.
     */
    lateinit var viewModel: FarmerManagementViewModel
    /**
     * Not-null view of _binding. Calling it after onDestroyView throws a NullPointerException, so
     * it may only be used while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Read once in onCreate from currentFarmerDetails. The land-owner-type observer passes it to
     * autoFillLandOwnerName.
     */
    var farmerName:String =""
    var farmerId = 0
    /**
     * Null means a new land. onCreate maps a missing or 0 "landId" argument to null, so an id of 0
     * can never be opened for editing.
     */
    private var landId: Int? = null
    /**
     * Fixed once in onCreate. It decides reset versus load, location prefill, the clear-prefill
     * button, the duplicate check, whether dependent dropdowns are cleared, and whether saving
     * stamps an id on the land.
     */
    private var isEditMode = false

    private var mContext: Context? = null

    // Camera-related state
    private val REQUEST_IMAGE_CAPTURE = 1
    /**
     * Set by createImageFile just before the camera is launched. The result callback reads it, and
     * onDestroyView deletes that file. It is lateinit, so onDestroyView checks isInitialized
     * before using it.
     */
    lateinit var currentPhotoPath: String
    /**
     * Every camera button sets this to "adangal" before asking for permission. The capture
     * callback stores and shows the photo only when the value matches.
     */
    var currentPhotoType: String = ""

    private lateinit var regionAutoComplete: MaterialAutoCompleteTextView
    private lateinit var talukAutoComplete: MaterialAutoCompleteTextView
    private lateinit var villageAutoComplete: MaterialAutoCompleteTextView

    /**
     * True from the moment a delayed location setText is scheduled until its runnable finishes.
     * While it is true, item clicks and the empty-text watchers on region and taluk are ignored,
     * so user picks within that 100–200 ms window do nothing.
     */
    private var isSettingAutoCompleteProgrammatically = false
    /**
     * Raised by updateTextIfChanged around each setText, so the plain text watchers do not send
     * the same value back to the view model. The decimal watchers do not read this flag.
     */
    private var isSettingTextProgrammatically = false
    /**
     * True for the whole of updateUIFromFormState. A nested call returns at once, and both kinds
     * of text watcher skip their view-model update while it is set.
     */
    private var isUpdatingFromViewModel = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using requireActivity() as the owner returns the same instance every time this screen is
        // opened within the activity. That is why onViewCreated must reset or reload the land
        // state.
        viewModel = ViewModelProvider(requireActivity())[FarmerManagementViewModel::class.java]


        // With no arguments bundle, farmerId stays 0, landId stays null and the screen opens as a
        // new land.
        arguments?.let {
            farmerId = it.getInt("farmerId", 0)
            // takeIf turns the default 0 into null, so "landId absent" and "landId 0" both mean a
            // new land.
            landId = it.getInt("landId", 0).takeIf { id -> id != 0 }
            isEditMode = landId != null
        }

        val farmerDetails = viewModel.currentFarmerDetails
        farmerName = farmerDetails?.farmerName ?: ""

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentFarmerManagementNewLandBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("FarmerManagementLand", "Edit mode: $isEditMode, Farmer ID: $farmerId, Land ID: $landId")

        // Runs before setupObservers attaches. Because LiveData hands a new observer its latest
        // value, the first state drawn already reflects either the reset or the loaded land.
        if (!isEditMode) {
            // Fresh entry, so reset all land data in the ViewModel
            viewModel.resetAllLandValues()
        } else {
            // Load existing land data for editing
            loadExistingLandData()
        }

        // Initialize AutoCompleteTextViews
        regionAutoComplete = binding.regionAutoComplete
        talukAutoComplete = binding.talukAutoComplete
        villageAutoComplete = binding.villageAutoComplete

        // Order matters. setupUI hides every scenario layout first, then the observers show
        // whichever scenario the current form state names, and only then are listeners and
        // watchers attached.
        setupUI()
        setupObservers()
        setupClickListeners()
        setupTextWatchers()
        // Starts the load chain: regions, then land types, then, in edit mode only, the
        // region→taluk→village refill. A failure at any step shows a popup and stops the rest.
        initialCallApi()

        disableAutofillForProblematicFields()
        // Prefill location from previous lands when not in edit mode
        if (!isEditMode) {
            // Runs last, after the observers exist, so the prefilled location goes through
            // updateUIFromFormState. That pass also shows the clear-prefill button.
            prefillFromPreviousLands()
        }
    }

    /**
     * Finds the land whose id equals landId in the farmer's land list and hands it to
     * loadEditModeData. If there is no match or no farmer details, nothing is loaded into the view
     * model.
     */
    private fun loadExistingLandData() {
        val farmerDetails = viewModel.currentFarmerDetails
        val id = landId
        if (id != null && farmerDetails != null) {
            farmerDetails.landViewModel?.find { it.id == id }?.let { landData ->
                viewModel.loadEditModeData(landData)
            }
        }
    }

    /**
     * Prefill Region, Taluk, Village from the latest previous land if available.
     * Only used when adding a new land, not in edit mode.
     */
    private fun prefillFromPreviousLands() {
        val farmer = viewModel.currentFarmerDetails
        val previousLands = farmer?.landViewModel ?: emptyList()
        if (previousLands.isNotEmpty()) {
            // last() is treated as the latest land, so the order of landViewModel decides whose
            // region, taluk and village are copied. With an empty list nothing is prefilled.
            val latestLand = previousLands.last()
            val regionId = latestLand.regionId ?: 0
            val talukId = latestLand.talukId ?: 0
            val villageId = latestLand.villageId ?: 0
            // Prefill only Region, Taluk, Village
            viewModel.prefillLocationFromPreviousLand(latestLand)
        }
    }

    /**
     * importantForAutofill exists only from API 26, hence the version check. On older devices
     * these fields are left as they are.
     */
    private fun disableAutofillForProblematicFields() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Disable autofill for scenario input fields
            binding.scenario2CultivatedLand.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO

            // Disable autofill for manual entry fields
            binding.manualLandOwnerName.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO
            binding.manualTotalLand.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO
            binding.manualCultivatedLand.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO

            // Also disable for common fields that might trigger autofill
            binding.surveyNoInput.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO
            binding.subDivisionNoInput.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO

            // Disable for AutoCompleteTextViews as well
            regionAutoComplete.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            talukAutoComplete.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            villageAutoComplete.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
    }

    /**
     * Only the base section and the verify button start visible. Each scenario layout stays hidden
     * until showScenario picks one.
     */
    private fun setupUI() {
        // Always show these elements
        binding.alwaysVisibleSection.visibility = View.VISIBLE
        binding.verifyButton.visibility = View.VISIBLE

        // Hide all scenario containers initially
        binding.scenario1Layout.visibility = View.GONE
        binding.scenario2Layout.visibility = View.GONE
        binding.scenario3Layout.visibility = View.GONE
        binding.manualEntryLayout.visibility = View.GONE
        binding.verificationPendingLayout.visibility = View.GONE

        // Show clear button if location is prefilled
        updateClearPrefillButton()
    }

    /**
     * Save farmer details and lands through the API
     */
    private fun saveFarmerAndLands() {

        // Called only after the edited land has been merged into currentFarmerDetails. It checks
        // every land in the list, not just the current one, before posting the whole farmer.
        val farmerDetails = viewModel.currentFarmerDetails
        if (farmerDetails == null || farmerDetails.landViewModel.isEmpty()) {
            showLoading(false)
            validationPopUp("Please add at least one land before saving")
            return
        }

        // Validate all lands
        val allErrors = mutableListOf<String>()
        // Each land's errors are prefixed with its survey number. For example, a land with
        // surveyNo 12 and areaOfLand 0 adds "Land 12: Total land must be greater than 0". All
        // messages are shown together in one popup.
        farmerDetails.landViewModel.forEach { landDetail ->
            val landErrors = this@FarmerManagementNewLandFragment.validateLandForSaving(landDetail)
            if (landErrors.isNotEmpty()) {
                allErrors.addAll(landErrors.map { "Land ${landDetail.surveyNo}: $it" })
            }
        }

        if (allErrors.isNotEmpty()) {
            showLoading(false)
            showFormErrors(allErrors)
            return
        }

        // Loading is usually already on from saveLandDetails. Setting it again keeps the spinner
        // up while the store request runs.
        showLoading(true)

        // Both callbacks return early if the view is gone. On success the view model is reset
        // before popping back, so the next visit starts with an empty form rather than this land.
        viewModel.apiCallForStoreData(requireContext(), onSuccess = { response ->
            if (_binding == null) return@apiCallForStoreData
            showLoading(false)
            if (response.isSuccess) {
                Toast.makeText(requireContext(), "Farmer details saved successfully!", Toast.LENGTH_SHORT).show()
                viewModel.resetAllLandValues() // Reset all ViewModel data
                findNavController().popBackStack()
            } else {
                // Uses the server's formatted failure text when it is present, and a fixed message
                // otherwise.
                validationPopUp(response.htmlFormattedFailures ?: "Failed to save farmer details")
            }
        }, onFailure = { errorMessage ->
            if (_binding == null) return@apiCallForStoreData
            showLoading(false)
            validationPopUp("Failed to save: $errorMessage")
        })
    }


    /**
     * Validate a land detail entry before saving
     */
    private fun validateLandForSaving(landDetail: ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails): List<String> {
        // Returns the messages for one land, and an empty list means it passes. Survey number 0, a
        // non-positive total or cultivated area, and cultivated area above the total each add one
        // message.
        val errors = mutableListOf<String>()

        if (landDetail.surveyNo == 0) {
            errors.add("Survey number is required")
        }

        if (landDetail.villageId == 0) {
        }

        if (landDetail.areaOfLand <= 0) {
            errors.add("Total land must be greater than 0")
        }

        if (landDetail.landUsage <= 0) {
            errors.add("Cultivated land must be greater than 0")
        }

        // Checked on its own after the positivity checks. With areaOfLand 2.0 and landUsage 3.0,
        // only this message is added. With both at 0, the two "greater than 0" messages are added
        // but not this one, because 0 > 0 is false.
        if (landDetail.landUsage > landDetail.areaOfLand) {
            errors.add("Cultivated land cannot exceed total land")
        }

        if (landDetail.landType == 0) {
        }

        return errors
    }

    /**
     * The button shows only when the form state says the location was prefilled and this is a new
     * land. A null form state hides it.
     */
    private fun updateClearPrefillButton() {
        val formState = viewModel.landFormState.value

        val shouldShowButton = formState?.isLocationPrefilled == true && !isEditMode
        binding.clearPrefillButton.visibility = if (shouldShowButton) View.VISIBLE else View.GONE
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops at onDestroyView and is attached
     * again if the view is recreated.
     */
    private fun setupObservers() {
        // Main form state observer
        viewModel.landFormState.observe(viewLifecycleOwner){ formState ->
            formState?.let { updateUIFromFormState(formState) }
        }

        // Location data observers
        viewModel.regionList.observe(viewLifecycleOwner) { regions ->
            regions?.let { setupRegionAutoComplete(it) }
        }

        // Each new taluk list rebuilds the taluk adapter and its listeners. An empty list clears
        // the taluk text and removes the adapter.
        viewModel.talukList.observe(viewLifecycleOwner) { taluks ->
            taluks?.let { setupTalukAutoComplete(it) }
        }

        // Each new village list rebuilds the village adapter. In edit mode it also schedules the
        // saved village text.
        viewModel.villageList.observe(viewLifecycleOwner) { villages ->
            villages?.let { setupVillageAutoComplete(it) }
        }

        // Land type observer
        viewModel.landTypeList.observe(viewLifecycleOwner) { landTypes ->
            landTypes?.let {
                // A reload of land types rebuilds all three land-type adapters. In edit mode it
                // also schedules the saved type to be written back.
                Log.d("AutoCompleteDebug", "Land types loaded: ${it.size} items")
                setupLandTypeAutoCompleteTextViews()
            }
        }

        // Error observers
        viewModel.landVerificationError.observe(viewLifecycleOwner) { error ->
            error?.let {
                // Error text is shown only while the scenario is SCENARIO_3_API_ERROR. Errors that
                // arrive in any other scenario are dropped.
                val currentScenario = viewModel.landFormState.value?.currentScenario
                if (currentScenario == LandEntryScenario.SCENARIO_3_API_ERROR) {
                    binding.scenario3ErrorText.text = it
                }
            }
        }

        // Observe land owner type for auto-fill
        viewModel.landFormState.observe(viewLifecycleOwner) { formState ->
            if (formState?.landOwnerType != null) {
                // Auto-fill land owner name when land owner type is selected
                viewModel.autoFillLandOwnerName(farmerName)
            }
        }

        initialCallApi()
    }

    /**
     * Pushes one form-state snapshot onto every view. The guard flag makes a nested call from a
     * view-model emission return without redrawing.
     */
    private fun updateUIFromFormState(formState: LandFormState) {
        if (isUpdatingFromViewModel) return

        // The flag is set before any setText, so watchers fired by these refreshes do not write
        // back. finally clears it even if a view call throws.
        isUpdatingFromViewModel = true

        try {
            // Show/hide loading
            showLoading(formState.isLoading)

            // Show appropriate scenario
            showScenario(formState.currentScenario)

            // Update text fields safely
            updateTextIfChanged(binding.surveyNoInput, formState.surveyNo)
            updateTextIfChanged(binding.subDivisionNoInput, formState.subDivisionNo)

            // Handle land type updates with proper context
            formState.landOwnerType?.let { selectedLandType ->
                viewModel.landTypeList.value?.find { it.key == selectedLandType.key }?.let { item ->
                    when (formState.currentScenario) {
                        // The land type text goes only into the dropdown of the active scenario.
                        // It is looked up by key in landTypeList, so nothing is set until land
                        // types have loaded. The false argument keeps the dropdown from filtering
                        // and opening.
                        LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS -> {
                            binding.scenario1LandType.setText(item.value, false)
                        }
                        LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM -> {
                            binding.scenario2LandType.setText(item.value, false)
                        }
                        LandEntryScenario.MANUAL_ENTRY, LandEntryScenario.EDIT_MODE -> {
                            binding.manualLandType.setText(item.value, false)
                        }
                        else -> {}
                    }
                }
            }

            // Update manual entry fields
            if (formState.currentScenario == LandEntryScenario.MANUAL_ENTRY ||
                formState.currentScenario == LandEntryScenario.EDIT_MODE) {
                // Manual fields are refreshed only in MANUAL_ENTRY and EDIT_MODE, since their
                // layout is hidden in every other scenario.
                updateTextIfChanged(binding.manualLandOwnerName, formState.landOwnerName)
                updateTextIfChanged(binding.manualTotalLand, formState.totalLand)
                updateTextIfChanged(binding.manualCultivatedLand, formState.cultivatedLand)

                // Load existing document photo if available
                if (!formState.landDocumentPhotoPath.isNullOrEmpty()) {
                    // The saved photo is decoded again on each emission that has a non-empty path.
                    // Decoding runs off the main thread in loadAndDisplayImage.
                    loadAndDisplayImage(
                        formState.landDocumentPhotoPath,
                        binding.manualImgShowLandDocument
                    )
                }
            }

            // Scenario-specific data display
            clearCardContainers(formState.currentScenario)
            // The containers were emptied just above, so each emission draws its cards afresh
            // instead of appending to earlier ones. Null tamilNilamData or cropSurveyData leaves
            // its container empty.
            when (formState.currentScenario) {
                LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS -> {
                    // Show cards for both APIs
                    formState.tamilNilamData?.let { tamilNilam ->
                        showTamilNilamCard(tamilNilam, binding.tamilNilamCardContainer)
                    }
                    formState.cropSurveyData?.let { cropSurvey ->
                        showCropSurveyCards(cropSurvey, binding.cropSurveyContainer)
                    }
                }
                LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM -> {
                    // Show only Tamil Nilam card
                    formState.tamilNilamData?.let { tamilNilam ->

                        showTamilNilamCard(tamilNilam, binding.scenario2TamilNilamContainer)
                    }
                }
                else -> {
                    // No cards to show
                }
            }

            // Toggle clear prefill button visibility
            updateClearPrefillButton()

            // Force text field refresh when scenario changes
            binding.root.post {
                // Posted to run after the current layout pass. By then isUpdatingFromViewModel is
                // false again, and updateTextIfChanged skips the write when the text already
                // matches.
                when (formState.currentScenario) {
                    LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM -> {
                        updateTextIfChanged(binding.scenario2CultivatedLand, formState.cultivatedLand)
                    }
                    else -> {}
                }
            }

        } finally {
            // Always cleared, so one failed refresh cannot leave the watchers silenced for good.
            isUpdatingFromViewModel = false
        }
    }

    /**
     * Clear card containers to prevent duplicates
     */
    private fun clearCardContainers(currentScenario: LandEntryScenario) {
        // Scenario 1 clears its two containers, scenario 2 clears its one, and every other
        // scenario clears all three, so no stale card survives a scenario change.
        when (currentScenario) {
            LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS -> {
                binding.tamilNilamCardContainer.removeAllViews()
                binding.cropSurveyContainer.removeAllViews()
            }
            LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM -> {
                binding.scenario2TamilNilamContainer.removeAllViews()
            }
            else -> {
                // Clear all containers
                binding.tamilNilamCardContainer.removeAllViews()
                binding.cropSurveyContainer.removeAllViews()
                binding.scenario2TamilNilamContainer.removeAllViews()
            }
        }
    }

    /**
     * Writes only when the text differs, which avoids moving the cursor while the user types. For
     * example, current "12" and new "12" does nothing, while current "1" and new "12" replaces the
     * text and puts the cursor at the end.
     */
    private fun updateTextIfChanged(editText: EditText, newText: String?) {
        val currentText = editText.text?.toString() ?: ""
        if (currentText != newText) {
            isSettingTextProgrammatically = true
            editText.setText(newText)
            editText.setSelection(editText.text.length)
            isSettingTextProgrammatically = false
        }
    }

    /**
     * Hides all five scenario layouts and then shows at most one. The verify button is visible
     * only in INITIAL, and INITIAL shows no scenario layout at all.
     */
    private fun showScenario(scenario: LandEntryScenario) {
        // Hide all scenarios first
        Log.d("ScenarioDebug", "Showing scenario: $scenario")
        binding.scenario1Layout.visibility = View.GONE
        binding.scenario2Layout.visibility = View.GONE
        binding.scenario3Layout.visibility = View.GONE
        binding.manualEntryLayout.visibility = View.GONE
        binding.verificationPendingLayout.visibility = View.GONE

        // Show appropriate scenario
        when (scenario) {
            LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS -> {
                binding.verifyButton.visibility = View.GONE
                binding.scenario1Layout.visibility = View.VISIBLE
            }
            LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM -> {
                binding.verifyButton.visibility = View.GONE
                binding.scenario2Layout.visibility = View.VISIBLE
            }
            LandEntryScenario.SCENARIO_3_API_ERROR -> {
                binding.verifyButton.visibility = View.GONE
                binding.scenario3Layout.visibility = View.VISIBLE
            }
            LandEntryScenario.MANUAL_ENTRY, LandEntryScenario.EDIT_MODE -> {
                binding.verifyButton.visibility = View.GONE
                binding.manualEntryLayout.visibility = View.VISIBLE
                // Update button text based on mode
                binding.manualSaveButton.text = if (scenario == LandEntryScenario.EDIT_MODE) "Update Land Details" else "Save Land Details"

            }
            LandEntryScenario.VERIFICATION_PENDING -> {
                binding.verifyButton.visibility = View.GONE
                binding.verificationPendingLayout.visibility = View.VISIBLE
            }
            LandEntryScenario.INITIAL -> {
                binding.verifyButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Verify and retry run the same field check and view-model verification.
     */
    private fun setupClickListeners() {
        // Verify button
        binding.verifyButton.setOnClickListener {
            verifyLandDetails()
        }


        // Clear prefill button
        binding.clearPrefillButton.setOnClickListener {
            // In new-land mode, clearing the region text fires its watcher, which also clears
            // taluk and village. clearPrefilledData then resets the view-model side.
            regionAutoComplete.text?.clear()
            talukAutoComplete.text?.clear()
            villageAutoComplete.text?.clear()
            viewModel.clearPrefilledData()
        }

        // Retry button
        binding.retryTamilNilamButton.setOnClickListener {
            verifyLandDetails()
        }

        // Show manual form button
        binding.showManualFormButton.setOnClickListener {
            // Switching to manual entry happens in the view model, and the landFormState observer
            // then shows manualEntryLayout.
            viewModel.setLandCurrentScenario(LandEntryScenario.MANUAL_ENTRY)
            viewModel.setShouldShowManualForm(true)
        }

        // Save buttons for different scenarios
        binding.scenario1SaveButton.setOnClickListener {
            saveLandDetails(LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS)
        }

        binding.scenario2SaveButton.setOnClickListener {
            saveLandDetails(LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM)
        }

        binding.manualSaveButton.setOnClickListener {
            saveLandDetails(LandEntryScenario.MANUAL_ENTRY)
        }

        // Camera buttons for ALL scenarios
        setupCameraButtons()

        // Land type listeners
        setupLandTypeListeners()
    }

    /**
     * All three buttons tag the photo as "adangal". Which ImageView gets the result is decided
     * later from the current scenario, not from the button pressed.
     */
    private fun setupCameraButtons() {
        binding.scenario1OpenCameraLand.setOnClickListener {
            currentPhotoType = "adangal"
            checkCameraPermissionAndDispatch()
        }

        binding.scenario2OpenCameraLand.setOnClickListener {
            currentPhotoType = "adangal"
            checkCameraPermissionAndDispatch()
        }

        binding.manualOpenCameraLand.setOnClickListener {
            currentPhotoType = "adangal"
            checkCameraPermissionAndDispatch()
        }
    }

    /**
     * Maps the picked position into landTypeList. Once land types load,
     * setupLandTypeAutoCompleteListeners sets new listeners on the same three views, and these are
     * replaced.
     */
    private fun setupLandTypeListeners() {
        binding.scenario1LandType.setOnItemClickListener { _, _, position, _ ->
            viewModel.landTypeList.value?.getOrNull(position)?.let { landType ->
                viewModel.updateLandFormField("landOwnerType", landType)
            }
        }

        binding.scenario2LandType.setOnItemClickListener { _, _, position, _ ->
            viewModel.landTypeList.value?.getOrNull(position)?.let { landType ->
                viewModel.updateLandFormField("landOwnerType", landType)
            }
        }

        binding.manualLandType.setOnItemClickListener { _, _, position, _ ->
            viewModel.landTypeList.value?.getOrNull(position)?.let { landType ->
                viewModel.updateLandFormField("landOwnerType", landType)
            }
        }
    }

    /**
     * Survey, subdivision and owner name use the plain watcher. Area fields use the decimal
     * watcher, which drops malformed input.
     */
    private fun setupTextWatchers() {
        // Text watchers for survey fields
        binding.surveyNoInput.addTextChangedListener(createTextWatcher("surveyNo"))
        binding.subDivisionNoInput.addTextChangedListener(createTextWatcher("subDivisionNo"))


        // Add decimal text watchers for numeric fields
        binding.scenario2CultivatedLand.addTextChangedListener(createDecimalTextWatcher("cultivatedLand"))

        // Text watchers for manual entry
        binding.manualLandOwnerName.addTextChangedListener(createTextWatcher("landOwnerName"))
        binding.manualTotalLand.addTextChangedListener(createDecimalTextWatcher("totalLand"))
        binding.manualCultivatedLand.addTextChangedListener(createDecimalTextWatcher("cultivatedLand"))
    }


    /**
     * Accepts an empty field or digits with at most one dot, such as "12", "12.", ".5" or "1.25",
     * after trimming. Input like "1.2.3", "-1" or "abc" is not sent, so the view model keeps the
     * last accepted value. A lone "." also matches and is sent as it is.
     */
    private fun createDecimalTextWatcher(fieldName: String): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!isUpdatingFromViewModel) {
                    val input = s?.toString()?.trim() ?: ""

                    // Allow empty string or a valid decimal number; other input is ignored
                    if (input.isEmpty()) {
                        viewModel.updateLandFormField(fieldName, "")
                    } else if (input.matches(Regex("^\\d*(\\.\\d*)?$"))) {
                        viewModel.updateLandFormField(fieldName, input)
                    }
                }
            }
        }
    }

    /**
     * Sends the raw text without trimming. Updates are suppressed both while updateTextIfChanged
     * writes and while a form-state refresh runs.
     */
    private fun createTextWatcher(fieldName: String): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only update ViewModel if not setting programmatically or from ViewModel
                if (!isSettingTextProgrammatically && !isUpdatingFromViewModel) {
                    viewModel.updateLandFormField(fieldName, s.toString())
                }
            }
        }
    }

    /**
     * Loading stays on through both lookup calls and is hidden only when land types finish or
     * either call fails. A region failure stops the chain before land types are requested.
     */
    private fun initialCallApi(){
        showLoading(true)
        viewModel.apiCallForGetRegion(
            context = requireContext(),
            onSuccess = {
                if (_binding == null) return@apiCallForGetRegion
                // API 1 completed - regions loaded
                val regions = viewModel.regionList.value ?: emptyList()
                if (regions.isNotEmpty()) {
                    setupRegionAutoComplete(regions)
                }

                // Call API 2 - Get Land Types
                loadLandTypeData()
            },
            onFailure = { errorMessage ->
                if (_binding == null) return@apiCallForGetRegion
                showLoading(false)
                PopupUtils(requireContext()).showErrorPopupWithCallback("Failed to load region data: $errorMessage")
            }
        )
    }

    /**
     * API 2 Implementation - Get Land Type
     */
    private fun loadLandTypeData() {
        // Edit-mode location refill starts only here, after both regions and land types have
        // loaded. The region name must be in regionList before its taluks can be requested.
        viewModel.apiCallForGetLandType(
            context = requireContext(),
            onSuccess = {
                if (_binding == null) return@apiCallForGetLandType
                val landTypes = viewModel.landTypeList.value ?: emptyList()
                Log.d("LoadLandType", "Land types loaded: ${landTypes.size}")
                setupLandTypeAutoCompleteTextViews()
                if (isEditMode) getAlreadyEnterData()
                showLoading(false)
            },
            onFailure = { errorMessage ->
                if (_binding == null) return@apiCallForGetLandType
                showLoading(false)
                PopupUtils(requireContext()).showErrorPopupWithCallback("Failed to load land type data: $errorMessage")
            }
        )
    }

    private fun setupAllAutoCompleteTextViews() {
        setupLandTypeAutoCompleteTextViews()
    }

    /**
     * Dropdown entries are the region values, with null shown as "". A tap is mapped back by
     * matching the chosen text with first(). Since the adapter is built from this same list a
     * match always exists, and regions with the same name resolve to the first one.
     */
    private fun setupRegionAutoComplete(regions: List<ResponseForLookUps>) {
        Log.d("AutoCompleteDebug", "Setting up region AutoComplete with ${regions.size} items")

        if (regions.isEmpty()) {
            Log.w("AutoCompleteDebug", "Region list is empty")
            return
        }

        val regionNames = regions.map { it.value ?: "" }
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, regionNames)
        regionAutoComplete.setAdapter(adapter)

        // The listener captures this regions list, and each new list sets a fresh listener in
        // place of the old one.
        regionAutoComplete.setOnItemClickListener { _, _, position, _ ->
            if (!isSettingAutoCompleteProgrammatically) {
                val selectedRegion = regions.first { (it.value ?: "") == adapter.getItem(position) }
                Log.d("AutoCompleteDebug", "Region selected: ${selectedRegion.value} (${selectedRegion.key})")

                viewModel.updateLandFormField("region", selectedRegion)

                if (!isEditMode) {
                    // Clear dependent fields only in non-edit mode
                    talukAutoComplete.text?.clear()
                    villageAutoComplete.text?.clear()
                }

                // Only the key is passed on. loadTaluks turns it back into the region name the API
                // expects.
                loadTaluks(selectedRegion.key)
            }
        }

        // Handle text clearing for new land mode only
        regionAutoComplete.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only in new-land mode: when the region text becomes empty, taluk and village are
            // cleared too, so no child stays picked under a missing parent.
            override fun afterTextChanged(s: Editable?) {
                if (!isSettingAutoCompleteProgrammatically && !isEditMode) {
                    if (s.isNullOrEmpty()) {
                        talukAutoComplete.text?.clear()
                        villageAutoComplete.text?.clear()
                    }
                }
            }
        })

        // Edit mode: set selected region
        if (isEditMode) {
            // Restores the saved region by key once the list is available. The flag goes up now
            // and comes down only when the delayed runnable ends.
            val currentState = viewModel.landFormState.value
            currentState?.region?.let { selectedRegion ->
                val matchingRegion = regions.find { it.key == selectedRegion.key }
                matchingRegion?.let { region ->
                    isSettingAutoCompleteProgrammatically = true
                    // The 100 ms delay lets the adapter attach before the text is set. finally
                    // lowers the flag even if setText throws.
                    binding.root.postDelayed({
                        try {
                            regionAutoComplete.setText(region.value, false)
                            Log.d("AutoCompleteDebug", "Setting region to: ${region.value}")
                        } catch (e: Exception) {
                            Log.e("AutoCompleteDebug", "Error setting region", e)
                        } finally {
                            isSettingAutoCompleteProgrammatically = false
                        }
                    }, 100)
                }
            }
        }
    }

    /**
     * The taluk API takes the region's name, not its key. An unknown key sends an empty name.
     * Results reach the screen through the talukList observer, not onSuccess.
     */
    private fun loadTaluks(regionId: Int) {
        val regionList = viewModel.regionList.value ?: emptyList()
        val selectedRegion = regionList.find { it.key == regionId }
        val regionName = selectedRegion?.value ?: ""

        Log.d(
            "AutoCompleteDebug",
            "Loading taluks for region: $regionName ($regionId)"
        )

        viewModel.apiCallForGetTaluk(

            selectedRegion = regionName,
            context = requireContext(),
            onSuccess = {
                Log.d(
                    "AutoCompleteDebug",
                    "Taluks loaded"
                )
                // Edit mode prefilling is handled in the observer
            },
            onFailure = { errorMessage ->
                Log.e("AutoCompleteDebug", "Failed to load taluks: $errorMessage")
                if (_binding == null) return@apiCallForGetTaluk
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * An empty list also clears the text and detaches the adapter, so a taluk from an earlier
     * region cannot stay visible.
     */
    private fun setupTalukAutoComplete(taluks: List<ResponseForLookUps>) {
        Log.d("AutoCompleteDebug", "Setting up taluk AutoComplete with ${taluks.size} items")

        if (taluks.isEmpty()) {
            Log.w("AutoCompleteDebug", "Taluk list is empty")
            talukAutoComplete.text?.clear()
            talukAutoComplete.setAdapter(null)
            return
        }

        val talukNames = taluks.map { it.value ?: "" }
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, talukNames)
        talukAutoComplete.setAdapter(adapter)

        // Picking a taluk stores it, clears the village in new-land mode and requests villages for
        // its key.
        talukAutoComplete.setOnItemClickListener { _, _, position, _ ->
            if (!isSettingAutoCompleteProgrammatically) {
                val selectedTaluk = taluks.first { (it.value ?: "") == adapter.getItem(position) }
                Log.d("AutoCompleteDebug", "Taluk selected: ${selectedTaluk.value} (${selectedTaluk.key})")

                viewModel.updateLandFormField("taluk", selectedTaluk)

                if (!isEditMode) {
                    villageAutoComplete.text?.clear()
                }

                loadVillages(selectedTaluk.key)
            }
        }

        // Handle text clearing for new land mode only
        talukAutoComplete.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!isSettingAutoCompleteProgrammatically && !isEditMode) {
                    if (s.isNullOrEmpty()) {
                        villageAutoComplete.text?.clear()
                    }
                }
            }
        })

        // Edit mode: set selected taluk
        if (isEditMode) {
            val currentState = viewModel.landFormState.value
            currentState?.taluk?.let { selectedTaluk ->
                val matchingTaluk = taluks.find { it.key == selectedTaluk.key }
                matchingTaluk?.let { taluk ->
                    isSettingAutoCompleteProgrammatically = true
                    binding.root.postDelayed({
                        try {
                            talukAutoComplete.setText(taluk.value, false)
                            Log.d("AutoCompleteDebug", "Setting taluk to: ${taluk.value}")
                        } catch (e: Exception) {
                            Log.e("AutoCompleteDebug", "Error setting taluk", e)
                        } finally {
                            isSettingAutoCompleteProgrammatically = false
                        }
                    }, 100)
                }
            }
        }
    }

    /**
     * Sends the taluk's name as selectedBlock. An unknown taluk key sends an empty name. The
     * village list arrives through the villageList observer.
     */
    private fun loadVillages(talukId: Int) {
        val talukList = viewModel.talukList.value ?: emptyList()
        val selectedTaluk = talukList.find { it.key == talukId }
        val talukName = selectedTaluk?.value ?: ""

        Log.d(
            "AutoCompleteDebug",
            "Loading villages for taluk: $talukName ($talukId)"
        )

        viewModel.apiCallForGetVillage(
            selectedBlock = talukName,
            context = requireContext(),
            onSuccess = {
                Log.d(
                    "AutoCompleteDebug",
                    "Villages loaded"
                )
                // Edit mode prefilling is handled in the observer
            },
            onFailure = { errorMessage ->
                Log.e("AutoCompleteDebug", "Failed to load villages: $errorMessage")
                if (_binding == null) return@apiCallForGetVillage
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Villages are the last level, so unlike region and taluk no text watcher clears anything
     * below them.
     */
    private fun setupVillageAutoComplete(villages: List<ResponseForLookUps>) {
        Log.d(
            "AutoCompleteDebug",
            "Setting up village AutoComplete with ${villages.size} items"
        )

        if (villages.isEmpty()) {
            Log.w("AutoCompleteDebug", "Village list is empty")
            villageAutoComplete.text?.clear()
            villageAutoComplete.setAdapter(null)
            return
        }

        val villageNames = villages.map { it.value ?: "" }
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, villageNames)
        villageAutoComplete.setAdapter(adapter)

        villageAutoComplete.setOnItemClickListener { _, _, position, _ ->
            if (!isSettingAutoCompleteProgrammatically) {
                val selectedVillage = villages.first { (it.value ?: "") == adapter.getItem(position) }
                Log.d(
                    "AutoCompleteDebug",
                    "Village selected: ${selectedVillage.value} (${selectedVillage.key})"
                )

                viewModel.updateLandFormField("village", selectedVillage)
            }
        }

        // Edit mode: set selected village
        if (isEditMode) {
            val currentState = viewModel.landFormState.value
            currentState?.village?.let { selectedVillage ->
                val matchingVillage = villages.find { it.key == selectedVillage.key }
                matchingVillage?.let { village ->
                    isSettingAutoCompleteProgrammatically = true
                    binding.root.postDelayed({
                        try {
                            villageAutoComplete.setText(village.value, false)
                            Log.d(
                                "AutoCompleteDebug",
                                "Setting village to: ${village.value}"
                            )
                        } catch (e: Exception) {
                            Log.e("AutoCompleteDebug", "Error setting village", e)
                        } finally {
                            isSettingAutoCompleteProgrammatically = false
                        }
                    }, 100)
                }
            }
        }
    }

    /**
     * One adapter is shared by all three land-type dropdowns, so they always offer the same items
     * in the same order.
     */
    private fun setupLandTypeAutoCompleteTextViews() {
        val landTypes = viewModel.landTypeList.value ?: emptyList()
        Log.d("AutoCompleteDebug", "Setting up land type AutoComplete with ${landTypes.size} items")

        if (landTypes.isEmpty()) {
            Log.w("AutoCompleteDebug", "Land type list is empty")
            return
        }

        val landTypeNames = landTypes.map { it.value ?: "" }
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, landTypeNames)

        binding.scenario1LandType.setAdapter(adapter)
        binding.scenario2LandType.setAdapter(adapter)
        binding.manualLandType.setAdapter(adapter)

        // Set up item click listeners for each AutoCompleteTextView
        setupLandTypeAutoCompleteListeners(landTypes)

        // Pre-fill if in edit mode
        if (isEditMode) {
            val currentState = viewModel.landFormState.value
            currentState?.landOwnerType?.let { selectedLandType ->
                val matchingType = landTypes.find { it.key == selectedLandType.key }
                matchingType?.let { landType ->
                    binding.root.postDelayed({
                        try {
                            // Set land type text in all AutoCompleteTextViews
                            binding.scenario1LandType.setText(landType.value, false)
                            binding.scenario2LandType.setText(landType.value, false)
                            binding.manualLandType.setText(landType.value, false)

                            // Update ViewModel
                            viewModel.updateLandFormField("landOwnerType", landType)
                            Log.d("AutoCompleteDebug", "Set land type to: ${landType.value} (${landType.key})")
                        } catch (e: Exception) {
                            Log.e("AutoCompleteDebug", "Error setting land type", e)
                        }
                    }, 200)
                }
            }
        }
    }

    /**
     * Positions index into the landTypes list the adapter was built from. An out-of-range position
     * is ignored through getOrNull.
     */
    private fun setupLandTypeAutoCompleteListeners(landTypes: List<ResponseForLookUps>) {
        binding.scenario1LandType.setOnItemClickListener { _, _, position, _ ->
            landTypes.getOrNull(position)?.let { landType ->
                viewModel.updateLandFormField("landOwnerType", landType)
            }
        }

        binding.scenario2LandType.setOnItemClickListener { _, _, position, _ ->
            landTypes.getOrNull(position)?.let { landType ->
                viewModel.updateLandFormField("landOwnerType", landType)
            }
        }

        binding.manualLandType.setOnItemClickListener { _, _, position, _ ->
            landTypes.getOrNull(position)?.let { landType ->
                viewModel.updateLandFormField("landOwnerType", landType)
            }
        }
    }

    /**
     * Has effect only in edit mode, where it starts the region→taluk→village refill.
     */
    private fun getAlreadyEnterData() {
        if (isEditMode) {
            Log.d("EditModeDebug", "Loading existing data for edit mode")
            setupLocationAutoCompleteForEditMode()
        }
    }

    /**
     * Each level is filled only after the one above it: region text, then the taluk API, then the
     * village API. If the saved region is missing from regionList, the chain stops and taluk and
     * village stay empty.
     */
    private fun setupLocationAutoCompleteForEditMode() {
        val currentState = viewModel.landFormState.value
        currentState?.let { state ->
            Log.d("EditModeDebug", "Setting up AutoCompleteTextViews for edit mode")

            // Setup Region
            state.region?.let { region ->
                val regionList = viewModel.regionList.value ?: emptyList()
                val matchingRegion = regionList.find { it.key == region.key }
                matchingRegion?.let { selectedRegion ->
                    isSettingAutoCompleteProgrammatically = true
                    binding.root.postDelayed({
                        try {
                            regionAutoComplete.setText(selectedRegion.value, false)
                            Log.d("EditModeDebug", "Set region to: ${selectedRegion.value}")
                        } catch (e: Exception) {
                            Log.e("EditModeDebug", "Error setting region", e)
                        } finally {
                            isSettingAutoCompleteProgrammatically = false
                        }
                    }, 200)

                    // Load Taluks for this region
                    loadTaluksForEditMode(region.key, state.taluk)
                }
            }
        }
    }

    /**
     * On success it matches the saved taluk by key, sets its text after 200 ms and then loads
     * villages. In edit mode the talukList observer also sets the same taluk after 100 ms. A
     * failure is only logged, so the dropdowns below stay empty.
     */
    private fun loadTaluksForEditMode(regionId: Int, selectedTaluk: ResponseForLookUps?) {
        val regionList = viewModel.regionList.value ?: emptyList()
        val selectedRegion = regionList.find { it.key == regionId }
        val regionName = selectedRegion?.value ?: ""

        Log.d("EditModeDebug", "Loading taluks for edit mode, region: $regionName ($regionId)")

        viewModel.apiCallForGetTaluk(
            selectedRegion = regionName,
            context = requireContext(),
            onSuccess = {
                if (_binding == null) return@apiCallForGetTaluk
                // After taluks are loaded, set selected taluk
                selectedTaluk?.let { taluk ->
                    val talukList = viewModel.talukList.value ?: emptyList()
                    val matchingTaluk = talukList.find { it.key == taluk.key }
                    matchingTaluk?.let { selectedTaluk ->
                        isSettingAutoCompleteProgrammatically = true
                        binding.root.postDelayed({
                            try {
                                talukAutoComplete.setText(selectedTaluk.value, false)
                                Log.d(
                                    "EditModeDebug",
                                    "Set taluk to: ${selectedTaluk.value}"
                                )
                            } catch (e: Exception) {
                                Log.e("EditModeDebug", "Error setting taluk", e)
                            } finally {
                                isSettingAutoCompleteProgrammatically = false
                            }
                        }, 200)

                        // Load Villages for this taluk
                        loadVillagesForEditMode(taluk.key, viewModel.landFormState.value?.village)
                    }
                }
            },
            onFailure = { errorMessage ->
                Log.e("EditModeDebug", "Failed to load taluks: $errorMessage")
            }
        )
    }

    /**
     * The village to restore is passed in from the form state as read when taluks finished
     * loading. A failure is only logged.
     */
    private fun loadVillagesForEditMode(talukId: Int, selectedVillage: ResponseForLookUps?) {
        val talukList = viewModel.talukList.value ?: emptyList()
        val selectedTaluk = talukList.find { it.key == talukId }
        val talukName = selectedTaluk?.value ?: ""

        Log.d(
            "EditModeDebug",
            "Loading villages for edit mode, taluk: $talukName ($talukId)"
        )

        viewModel.apiCallForGetVillage(
            selectedBlock = talukName,
            context = requireContext(),
            onSuccess = {
                if (_binding == null) return@apiCallForGetVillage
                // After villages are loaded, set selected village
                selectedVillage?.let { village ->
                    val villageList = viewModel.villageList.value ?: emptyList()
                    val matchingVillage = villageList.find { it.key == village.key }
                    matchingVillage?.let { selectedVillage ->
                        isSettingAutoCompleteProgrammatically = true
                        binding.root.postDelayed({
                            try {
                                villageAutoComplete.setText(selectedVillage.value, false)
                                Log.d(
                                    "EditModeDebug",
                                    "Set village to: ${selectedVillage.value}"
                                )
                            } catch (e: Exception) {
                                Log.e("EditModeDebug", "Error setting village", e)
                            } finally {
                                isSettingAutoCompleteProgrammatically = false
                            }
                        }, 200)
                    }
                }
            },
            onFailure = { errorMessage ->
                Log.e("EditModeDebug", "Failed to load villages: $errorMessage")
            }
        )
    }

    /**
     * Checks the visible text of the dropdowns and survey field, not the view-model state, and
     * text that is only whitespace counts as empty. If the check passes, the view model runs
     * verification and chooses the next scenario.
     */
    private fun verifyLandDetails() {
        // Validate that location selection is complete before proceeding
        val selectedRegion = regionAutoComplete.text?.toString()?.trim()
        val selectedTaluk = talukAutoComplete.text?.toString()?.trim()
        val selectedVillage = villageAutoComplete.text?.toString()?.trim()
        val selectedSurveyNo = binding.surveyNoInput.text?.toString()?.trim()

        if (selectedRegion.isNullOrEmpty() ||
            selectedTaluk.isNullOrEmpty() ||
            selectedVillage.isNullOrEmpty() ||
            selectedSurveyNo.isNullOrEmpty()) {
            validationPopUp("Please fill all initial fields (District, Taluk, Village, Survey No)")

            return
        }

        viewModel.verifyLandDetails(requireContext())
    }

    /**
     * The order is scenario validation, then the duplicate check (new lands only), then merging
     * into the farmer, then the full save. Any failed step shows a popup and stops the steps after
     * it.
     */
    private fun saveLandDetails(scenario: LandEntryScenario) {
        val errors = viewModel.validateCurrentLandScenario()
        if (errors.isNotEmpty()) {
            showFormErrors(errors)
            return
        }

        // Check for duplicates
        if (!isEditMode) {
            val existingLands = viewModel.currentFarmerDetails?.landViewModel ?: emptyList()
            if (viewModel.checkDuplicateLand(existingLands)) {
                validationPopUp("This Survey No and Subdivision already exists in the selected village.")
                return
            }
        }

        showLoading(true)
        // Runs in lifecycleScope. A thrown exception is turned into a popup carrying its message,
        // and the loading overlay is hidden.
        lifecycleScope.launch {
            try {
                // Build the land details from the current form off the main thread
                val landDetail = buildLandDetails()

                // Set ID for edit mode
                if (isEditMode) {
                    // In edit mode the built land carries the id being edited. A new land keeps
                    // whatever id buildLandDetails gave it.
                    landId?.let { landDetail.id = it }
                }

                // Update ViewModel with the land details
                val success = viewModel.updateSelectedLandDetails(landDetail)

                // When the merge succeeds, loading stays on and saveFarmerAndLands takes over: it
                // checks every land and posts the farmer.
                if (success) {
                    saveFarmerAndLands()
                } else {
                    showLoading(false)
                    validationPopUp("Failed to save land details")
                }

            } catch (e: Exception) {
                showLoading(false)
                validationPopUp("Error saving land details: ${e.message}")
            }
        }
    }

    /**
     * The container is cleared and hidden first, so it stays hidden unless aReg exists with a
     * non-blank survey number. Area arrives in ares and is shown in acres through areToAcre.
     */
    private fun showTamilNilamCard(tamilNilam: TamilNilamResModel, container: LinearLayout) {
        container.removeAllViews()
        container.visibility = View.GONE

        val aReg = tamilNilam.aReg
        if (aReg == null || aReg.surveyNo == null || aReg.surveyNo.trim().isEmpty()) {
            return
        }

        val cardBinding = TamilNilamCardBinding.inflate(layoutInflater)

        // Bind main data
        cardBinding.surveyNoValue.text = aReg.surveyNo.trim()
        cardBinding.subdivisionNoValue.text = aReg.subdivNo?.trim() ?: "-"
        val totalAcres = viewModel.areToAcre(are = aReg.extAres)

        // Now use acres instead of ares in UI
        cardBinding.totalLandValue.text =
            String.format("%.2f acres", totalAcres)

        // Extract land owner names
        val landOwners = tamilNilam.chittaList?.mapNotNull { it.owner?.trim() }
            .orEmpty().filter { it.isNotEmpty() }.joinToString(", ")

        // Show Land Type
        val landType = aReg.landTypeEng
        if (!landType.isNullOrBlank()) {
            cardBinding.landTypeRow.visibility = View.VISIBLE
            cardBinding.landTypeValue.text = landType.trim()
        } else {
            cardBinding.landTypeRow.visibility = View.GONE
        }
        // Show Landowner Name
        if (landOwners.isNotEmpty()) {
            cardBinding.landOwnerRow.visibility = View.VISIBLE
            cardBinding.landOwnerValue.text = landOwners
        } else {
            cardBinding.landOwnerRow.visibility = View.GONE
        }
        // Show Patta Number
        val pattaNo = aReg.pattaNo.toString()
        if (pattaNo.isNotBlank()) {
            cardBinding.pattaNoRow.visibility = View.VISIBLE
            cardBinding.pattaNoValue.text = pattaNo
        } else {
            cardBinding.pattaNoRow.visibility = View.GONE
        }
        container.addView(cardBinding.root)
        container.visibility = View.VISIBLE
    }

    /**
     * Only records whose crop_id is "58" or "45" are kept. They are merged by crop, survey and
     * subdivision, and each merged entry gets one card. With no matching records the container
     * stays cleared and hidden.
     */
    private fun showCropSurveyCards(cropSurvey: CropSurveyResModel, container: LinearLayout) {
        // Clear previous views
        container.removeAllViews()
        container.visibility = View.GONE

        if (cropSurvey.data != null && cropSurvey.data.isNotEmpty()) {
            // Filter only crop_id "58" and "45"

            val filteredData = cropSurvey.data.filter {
                it.crop_id == "58" || it.crop_id == "45"
            }

            if (filteredData.isNotEmpty()) {
                val mergedData = mergeCropSurveyData(filteredData)

                mergedData.forEach { cropData ->
                    val cardBinding = MultiCropCardBinding.inflate(layoutInflater)
                    cardBinding.surveyNoValue.text = cropData.surveyNumber ?: "-"
                    cardBinding.subdivisionNoValue.text = cropData.subDivisionNumber ?: "-"
                    cardBinding.cropTypeValue.text = cropData.crop_name ?: "-"

                    // Now show as acres, with 2 decimal places
                    cardBinding.totalLandValue.text = String.format(
                        Locale.getDefault(),
                        "%.2f acres",
                        cropData.crop_extent_acre
                    )
                    container.addView(cardBinding.root)
                }
                container.visibility = View.VISIBLE
            } else {
                // Keep container hidden if no valid crop data (crop_id 58 or 45)
            }
        } else {
            // Keep container hidden if no crop data
        }
    }

    /**
     * One card's worth of crop data after merging. crop_extent keeps the hectare total as text,
     * and crop_extent_acre keeps the acre total summed from each record's conversion.
     */
    data class CropDataMerged(
        val crop_id: String?,
        val crop_name: String?,
        val crop_extent: String, // hectares as string (API)
        val crop_extent_acre: Double, // acres as double, local use
        val surveyNumber: String?,
        val subDivisionNumber: String?
    )

    /**
     * Groups by "cropId_survey_subdivision". For example, two crop-58 records for survey 10,
     * subdivision 2, with extents "0.5" and "0.25", become one entry with crop_extent "0.75" and
     * the sum of both acre values. A non-numeric extent counts as 0.0, and a null survey becomes
     * "null" in the key, so such records merge together.
     */
    private fun mergeCropSurveyData(cropDataList: List<CropData>): List<CropDataMerged> {
        val mergedMap = mutableMapOf<String, CropDataMerged>()

        // Filter to only include crop IDs 58 and 45
        val filteredCropList = cropDataList.filter {
            it.crop_id == "58" || it.crop_id == "45"
        }

        for (data in filteredCropList) {
            val key = "${data.crop_id}_${data.surveyNumber}_${data.subDivisionNumber}"

            val ha = data.crop_extent?.toDoubleOrNull() ?: 0.0
            val ac = viewModel.hectareToAcre(ha)

            if (mergedMap.containsKey(key)) {
                val existing = mergedMap[key]!!
                val newHa = (existing.crop_extent.toDoubleOrNull() ?: 0.0) + ha
                val newAc = existing.crop_extent_acre + ac
                mergedMap[key] = existing.copy(
                    crop_extent = newHa.toString(),
                    crop_extent_acre = newAc
                )
            } else {
                mergedMap[key] = CropDataMerged(
                    crop_id = data.crop_id,
                    crop_name = data.crop_name,
                    crop_extent = ha.toString(),
                    crop_extent_acre = ac,
                    surveyNumber = data.surveyNumber,
                    subDivisionNumber = data.subDivisionNumber
                )
            }
        }
        /**
         * mutableMapOf keeps insertion order, so cards appear in the order each key first
         * appeared.
         */
        return mergedMap.values.toList()
    }

    /**
     * Picks the document ImageView of the visible scenario. Any other scenario, or a null state,
     * falls back to the scenario 1 view.
     */
    fun getCurrentAdangalImageView(): ImageView {
        return when (viewModel.landFormState.value?.currentScenario ?: LandEntryScenario.INITIAL) {
            LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS -> binding.scenario1ImgShowLandDocument
            LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM -> binding.scenario2ImgShowLandDocument
            LandEntryScenario.MANUAL_ENTRY, LandEntryScenario.EDIT_MODE -> binding.manualImgShowLandDocument
            else -> binding.scenario1ImgShowLandDocument
        }
    }

    /**
     * Launches the camera at once if permission is granted. Otherwise it asks, and
     * onRequestPermissionsResult continues with the same request code.
     */
    private fun checkCameraPermissionAndDispatch() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            dispatchTakePictureIntent()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_IMAGE_CAPTURE
            )
        }
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If the file cannot be created, a toast is shown and the camera is never launched.
        val photoFile: File? = try {
            createImageFile()
        } catch (ex: IOException) {
            Toast.makeText(requireContext(), "Error creating file", Toast.LENGTH_SHORT).show()
            null
        }

        photoFile?.also {
            // The authority must equal the FileProvider declared in the app manifest, or
            // getUriForFile throws. The URI lets the camera app write the full-size image into the
            // file.
            val photoURI = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                it
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            takePictureLauncher.launch(takePictureIntent)
        }
    }

    /**
     * Writes into the app-specific external Pictures folder with the prefix
     * "ADANGAL_yyyyMMdd_HHmmss_" plus a random suffix from createTempFile. As a side effect it
     * records the path in currentPhotoPath.
     */
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        val file = File.createTempFile(
            "ADANGAL_${timeStamp}_",
            ".jpg",
            storageDir
        )
        currentPhotoPath = file.absolutePath
        return file
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the camera request code is handled. An empty result, as when the request is
        // interrupted, is treated as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dispatchTakePictureIntent()
            } else {
                Toast.makeText(requireContext(), "Camera permission denied", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is created,
     * as registerForActivityResult requires. A cancelled capture does nothing and leaves the empty
     * file for onDestroyView to delete.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch {
                    // Compress the captured photo and show it in the current scenario
                    val compressedPath = compressImage(currentPhotoPath)
                    if (currentPhotoType == "adangal") {
                        viewModel.updateLandFormField("landDocumentPhotoPath", compressedPath)
                        loadAndDisplayImage(compressedPath, getCurrentAdangalImageView())
                    }
                }
            }
        }

    /**
     * Decodes and rewrites the photo as JPEG at quality 80 into "compressed_<name>" in the same
     * folder, on the IO dispatcher. If decoding fails, the original path is returned unchanged.
     * The raw file is kept.
     */
    suspend fun compressImage(inputPath: String): String {
        return withContext(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(inputPath) ?: return@withContext inputPath
            val outputFile = File(File(inputPath).parentFile, "compressed_${File(inputPath).name}")
            FileOutputStream(outputFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            }
            outputFile.absolutePath
        }
    }

    /**
     * Decodes on the IO dispatcher and sets the bitmap on the main thread. If decoding returns
     * null, the ImageView keeps its current image.
     */
    fun loadAndDisplayImage(imagePath: String, imageView: ImageView) {
        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(imagePath) }
            bitmap?.let { imageView.setImageBitmap(it) }
        }
    }
    /**
     * Toggles only the overlay's visibility, so repeated calls with the same value do nothing
     * harmful.
     */
    private fun showLoading(isLoading: Boolean) {
        val loadingBinding = binding.loadingLayout
        loadingBinding.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * All messages go into one popup, one per line.
     */
    private fun showFormErrors(errors: List<String>) {
        val message = errors.joinToString("\n")
        PopupUtils(requireContext()).showErrorPopupWithCallback(message)
    }

    private fun validationPopUp(message: String) {
        PopupUtils(requireContext()).showErrorPopupWithCallback(message)
    }

    /**
     * Deletes only the raw capture at currentPhotoPath. The compressed copy stays because its path
     * is held in the form state. _binding is cleared last, after which async callbacks return
     * early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clean up temporary files if any
        if (::currentPhotoPath.isInitialized) {
            val file = File(currentPhotoPath)
            if (file.exists()) {
                file.delete()
            }
        }
        _binding = null
    }
}
