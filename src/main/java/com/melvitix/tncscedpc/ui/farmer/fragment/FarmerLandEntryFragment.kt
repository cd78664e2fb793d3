/*
 * Collects one land parcel for a farmer being registered: a region, taluk and village chosen from
 * lookup lists, survey and subdivision numbers, a verify step, and then one of several entry
 * layouts picked by the current scenario in the land ViewModel's form state. Saving adds the built
 * land to, or replaces it in, the activity-scoped register ViewModel and then navigates up. User
 * edits flow into updateField through text watchers and item click listeners, and the form-state
 * observer writes the state back into the views; isUpdatingFromViewModel,
 * isSettingTextProgrammatically and isSettingSpinnerProgrammatically stop those writes from
 * echoing back. Lookups must load before the dropdowns are built, and only then is an edited land
 * restored, one step at a time: region, then taluks, then village. Land photos go through a camera
 * permission check, a FileProvider temp file and an activity-result launcher.
 */
package com.melvitix.tncscedpc.ui.farmer.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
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
import androidx.activity.result.ActivityResultLauncher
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
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.TamilNilamResModel
import com.melvitix.tncscedpc.databinding.FragmentFarmerLandEntryBinding
import com.melvitix.tncscedpc.databinding.MultiCropCardBinding
import com.melvitix.tncscedpc.databinding.TamilNilamCardBinding
import com.melvitix.tncscedpc.ui.farmer.FarmerActivity
import com.melvitix.tncscedpc.ui.farmer.viewmodel.FarmerDetailsInViewModel
import com.melvitix.tncscedpc.ui.farmer.viewmodel.LandEntryScenario
import com.melvitix.tncscedpc.ui.farmer.viewmodel.LandFormState
import com.melvitix.tncscedpc.ui.farmer.viewmodel.NewFarmerLandRegisterViewModel
import com.melvitix.tncscedpc.ui.farmer.viewmodel.NewFarmerRegisterViewModel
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
 * Both ViewModels come from the hosting activity's store, so their state outlives a single
 * instance of this fragment and is shared with any other fragment using the same owner.
 */
class FarmerLandEntryFragment : Fragment() {

    /**
     * Captured in onAttach and passed to loadTaluks and loadVillages, so those calls need no
     * requireContext at call time.
     */
    private lateinit var mContext: Context
    private lateinit var binding: FragmentFarmerLandEntryBinding
    private lateinit var newFarmerRegisterViewModel: NewFarmerRegisterViewModel
    /**
     * Holds the form state for the parcel being entered; every field change ends up in it through
     * updateField, and the UI is redrawn from its formState LiveData.
     */
    lateinit var newFarmerLandRegisterViewModel: NewFarmerLandRegisterViewModel

    // Field to store original survey number for edit mode
    private var originalSurveyNumber: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to FarmerActivity throws if the fragment is hosted by any other activity.
        // farmerName is read once here and is later used both to auto-fill the owner name and to
        // build the land in saveLandDetails.
        newFarmerRegisterViewModel =
            ViewModelProvider(requireActivity() as FarmerActivity)[NewFarmerRegisterViewModel::class.java]
        newFarmerLandRegisterViewModel =
            ViewModelProvider(requireActivity() as FarmerActivity)[NewFarmerLandRegisterViewModel::class.java]

        // Get farmer name from main register ViewModel
        farmerName = newFarmerRegisterViewModel.getFarmerName()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFarmerLandEntryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check for edit mode
        isEditMode = arguments?.getBoolean("isEditMode", false) ?: false
        // In edit mode the survey number also serves as the lookup key in getAlreadyEnterData, and
        // the copy kept in originalSurveyNumber tells updateLandDetails which stored land to
        // replace, even if the user edits the survey number field.
        val surveyNumber = arguments?.getString("survey_number")
        Log.d("FarmerLandEntry", "Edit mode: $isEditMode, Survey number: $surveyNumber")
        // The land ViewModel is activity-scoped, so without the reset a new entry could open
        // showing the values left by the previous entry.
        if (isEditMode) {
            originalSurveyNumber = surveyNumber
        } else {
            // New entry - reset values
            newFarmerLandRegisterViewModel.resetAllValues()
        }

        // setupUI has to run first because it assigns the lateinit region, taluk and village
        // references that the click listeners and the lookup callbacks read.
        setupUI()
        setupObservers()
        setupClickListeners()
        setupTextWatchers()

        // Lookup loading reports back through a callback; setRegionAutoComplete then reads
        // formState.region for new entries, which is how a location prefilled by
        // prefillFromPreviousLands reaches the dropdowns.
        initialCallApi()
        disableAutofillForProblematicFields()

        if (!isEditMode) prefillFromPreviousLands()
    }

    /**
     * Auto-fill location from the most recently added land (only for new entries)
     */
    private fun prefillFromPreviousLands() {
        // A null land list counts as empty, and then nothing is prefilled. The last element is
        // used, so the prefill comes from whatever land sits at the end of the register list.
        val previousLands = newFarmerRegisterViewModel.landDetails.value ?: emptyList()
        if (previousLands.isNotEmpty()) {
            val lastLand = previousLands.last()
            // The prefill happens only when all three location parts are present; a land with,
            // say, region and taluk but no village copies nothing.
            if (lastLand.region != null && lastLand.taluk != null && lastLand.village != null) {
                newFarmerLandRegisterViewModel.prefillLocationFromPreviousLand(lastLand)
            }
        }
    }

    private fun disableAutofillForProblematicFields() {
        // The importantForAutofill attribute exists only from API 26, so on older devices this
        // method does nothing. The fields listed are ones whose watchers push text straight into
        // the form state, so any autofilled text would reach it too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.scenario2CultivatedLand.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO
            // Disable autofill for other problematic fields
            binding.manualLandOwnerName.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO
            binding.manualTotalLand.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            binding.manualCultivatedLand.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            binding.surveyNoInput.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            binding.subDivisionNoInput.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
    }

    private fun setupUI() {
        // The safe call means this view is optional in the binding; when the inflated layout lacks
        // it, the line is skipped.
        binding.alwaysVisibleSection?.visibility = View.VISIBLE
        binding.apply {
            verifyButton.visibility = View.VISIBLE

            // Hide all scenario layouts initially
            scenario1Layout.visibility = View.GONE
            scenario2Layout.visibility = View.GONE
            scenario3Layout.visibility = View.GONE
            manualEntryLayout.visibility = View.GONE
            verificationPendingLayout.visibility = View.GONE
        }
        regionAutoComplete = binding.regionAutoComplete
        talukAutoComplete = binding.talukAutoComplete
        villageAutoComplete = binding.villageAutoComplete
        // Runs here because a prefill may already be in the form state before any observer
        // emission reaches updateUIFromFormState.
        updateClearPrefillButton()
    }

    private fun updateClearPrefillButton() {
        // A null form state counts as not prefilled. The button stays hidden in edit mode even
        // when the location came from a prefill.
        val hasPrefill = newFarmerLandRegisterViewModel.formState.value?.isLocationPrefilled == true
        binding.clearPrefillButton.visibility = if (hasPrefill && !isEditMode) View.VISIBLE else View.GONE
    }

    /**
     * Two observers are attached to formState. The first redraws the UI. The second calls
     * autoFillLandOwnerName on every emission in which a land owner type is set, not only when the
     * type changes.
     */
    private fun setupObservers() {
        // Observe form state
        newFarmerLandRegisterViewModel.formState.observe(viewLifecycleOwner) { formState ->
            formState?.let { updateUIFromFormState(it) }
        }

        // Add error observation
        newFarmerLandRegisterViewModel.apiError.observe(viewLifecycleOwner) { error ->
            error?.let {
                // An error is written into the scenario 3 text only while that scenario is
                // current; errors arriving in any other scenario are not shown by this observer.
                if (newFarmerLandRegisterViewModel.formState.value?.currentScenario == LandEntryScenario.SCENARIO_3_API_ERROR) {
                    binding.scenario3ErrorText.text = it
                }
            }
        }
        newFarmerLandRegisterViewModel.formState.observe(viewLifecycleOwner) { state ->
            if (state?.landOwnerType != null) {
                newFarmerLandRegisterViewModel.autoFillLandOwnerName(farmerName)
            }
        }
    }

    private fun updateUIFromFormState(formState: LandFormState) {
        // Setting text on the views fires their watchers, and those watchers check this flag and
        // skip updateField. The guard also stops a nested redraw if a ViewModel update emits
        // synchronously during this one. The finally block clears the flag even when a view write
        // throws.
        if (isUpdatingFromViewModel) return  // Prevent recursion

        isUpdatingFromViewModel = true
        try {
            binding.apply {
                showLoading(formState.isLoading)
                showScenario(formState.currentScenario)

                // Survey and subdivision numbers are synced in every scenario; going through
                // updateTextIfChanged keeps the cursor where the user left it when the text is
                // already equal.
                updateTextIfChanged(binding.surveyNoInput, formState.surveyNo)
                updateTextIfChanged(binding.subDivisionNoInput, formState.subDivisionNo)

                // The manual owner, area, land type and photo fields are filled from state only in
                // the manual and edit scenarios, the two that showScenario maps to
                // manualEntryLayout.
                if (formState.currentScenario == LandEntryScenario.EDIT_MODE
                    || formState.currentScenario == LandEntryScenario.MANUAL_ENTRY
                ) {
                    updateTextIfChanged(manualLandOwnerName, formState.landOwnerName)
                    updateTextIfChanged(manualTotalLand, formState.totalLand)
                    updateTextIfChanged(manualCultivatedLand, formState.cultivatedLand)

                    // The saved type is matched by key against landTypeList, and its label is set
                    // with filtering turned off so the dropdown does not pop open. If no key
                    // matches, the field keeps its current text.
                    formState.landOwnerType?.let { landType ->
                        val item = newFarmerLandRegisterViewModel.landTypeList.find { it.key == landType.key }
                        if (item != null) {
                            manualLandType.setText(item.value, false)
                        }
                    }

                    // Show the saved land document photo
                    formState.landDocumentPhotoPath?.takeIf { it.isNotEmpty() }?.let {
                        // Each emission with a stored path starts a fresh background decode of the
                        // photo into the manual layout's image view.
                        loadAndDisplayImage(it, binding.manualImgShowLandDocument)
                    }
                }

                // Clear the card containers before they are refilled
                clearCardContainers(formState.currentScenario)

                // Cards are rebuilt from scratch on every emission; clearing the containers first
                // stops repeated emissions from stacking duplicate cards.
                when (formState.currentScenario) {
                    LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS -> {
                        formState.tamilNilamData?.let { tnData ->
                            showTamilNilamCard(tnData, tamilNilamCardContainer)
                        }
                        formState.cropSurveyData?.let { csData ->
                            showCropSurveyCards(csData, cropSurveyContainer)
                        }
                    }

                    LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM -> {
                        formState.tamilNilamData?.let { tnData ->
                            showTamilNilamCard(tnData, scenario2TamilNilamContainer)
                        }
                    }

                    else -> {}
                }

                // Called on every redraw so the button follows isLocationPrefilled, for example
                // after clearPrefilledData.
                updateClearPrefillButton()

                // Sync UI fields directly from FormState when needed
                binding.root.post {
                    // The posted block runs after the finally above, when isUpdatingFromViewModel
                    // is false again. The decimal watcher on scenario2CultivatedLand checks only
                    // that flag, so this write reaches it and pushes the same cultivatedLand value
                    // back through updateField.
                    when (formState.currentScenario) {
                        LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM -> {
                            updateTextIfChanged(scenario2CultivatedLand, formState.cultivatedLand)
                        }

                        else -> {}
                    }
                }
            }
        } finally {
            isUpdatingFromViewModel = false
        }
    }

    /**
     * Scenarios 1 and 2 clear only their own containers, so the other layout's cards stay in place
     * while it is hidden. Any other scenario empties all three containers.
     */
    private fun clearCardContainers(currentScenario: LandEntryScenario) {
        when (currentScenario) {
            LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS -> {
                // For Scenario 1, clear the scenario1 containers
                binding.tamilNilamCardContainer.removeAllViews()
                binding.cropSurveyContainer.removeAllViews()
            }

            LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM -> {
                // For Scenario 2, clear the scenario2 container
                binding.scenario2TamilNilamContainer.removeAllViews()
            }

            else -> {
                // For other scenarios, clear all containers
                binding.tamilNilamCardContainer.removeAllViews()
                binding.cropSurveyContainer.removeAllViews()
                binding.scenario2TamilNilamContainer.removeAllViews()
            }
        }
    }

    /**
     * A null field text counts as "", so a null newText is always treated as a change and
     * setText(null) runs again, which leaves the field empty. The cursor is then moved to the end.
     * The flag is raised around setText so the plain text watchers ignore the write; the decimal
     * watchers do not check it.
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
     * All five layouts are hidden first, so at most one is visible afterwards. The verify button
     * is shown only for INITIAL and is hidden for every other scenario listed.
     */
    private fun showScenario(scenario: LandEntryScenario) {
        Log.d("ScenarioDebug", "Showing scenario: $scenario")
        binding.apply {
            // Hide all first
            scenario1Layout.visibility = View.GONE
            scenario2Layout.visibility = View.GONE
            scenario3Layout.visibility = View.GONE
            manualEntryLayout.visibility = View.GONE
            verificationPendingLayout.visibility = View.GONE

            // Show only current
            when (scenario) {
                LandEntryScenario.INITIAL -> {
                    verifyButton.visibility = View.VISIBLE
                }

                LandEntryScenario.VERIFICATION_PENDING -> {
                    verifyButton.visibility = View.GONE
                    verificationPendingLayout.visibility = View.VISIBLE
                }

                LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS -> {
                    verifyButton.visibility = View.GONE
                    scenario1Layout.visibility = View.VISIBLE
                }

                LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM -> {
                    verifyButton.visibility = View.GONE
                    scenario2Layout.visibility = View.VISIBLE
                }

                LandEntryScenario.SCENARIO_3_API_ERROR -> {
                    verifyButton.visibility = View.GONE
                    scenario3Layout.visibility = View.VISIBLE
                }

                LandEntryScenario.MANUAL_ENTRY, LandEntryScenario.EDIT_MODE -> {
                    verifyButton.visibility = View.GONE
                    manualEntryLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            verifyButton.setOnClickListener { verifyLandDetails() }
            clearPrefillButton.setOnClickListener {
                // Clearing the region text also fires the region watcher, which empties taluk and
                // village as well; the explicit clears make sure both are empty either way before
                // the ViewModel drops the prefilled data.
                regionAutoComplete.text?.clear()
                talukAutoComplete.text?.clear()
                villageAutoComplete.text?.clear()
                newFarmerLandRegisterViewModel.clearPrefilledData()
            }
            // Retry runs exactly the same path as the first verify, including the check that the
            // required fields are filled.
            retryTamilNilamButton.setOnClickListener { verifyLandDetails() }
            showManualFormButton.setOnClickListener {
                // The scenario is set before the manual-form flag, so the observer switches to the
                // manual layout even if the flag's own emission arrives afterwards.
                newFarmerLandRegisterViewModel.setCurrentScenario(LandEntryScenario.MANUAL_ENTRY)
                newFarmerLandRegisterViewModel.setShouldShowManualForm(true)
            }

            scenario1SaveButton.setOnClickListener {
                saveLandDetails(LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS)
            }
            scenario2SaveButton.setOnClickListener {
                saveLandDetails(LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM)
            }
            manualSaveButton.setOnClickListener {
                saveLandDetails(LandEntryScenario.MANUAL_ENTRY)
            }
        }

        setupCameraButtons()
        setupLandTypeListeners()
    }

    /**
     * All three buttons set the same photo type and share one pending file path; the image view
     * that receives the photo depends on the current scenario, through getCurrentAdangalImageView.
     */
    private fun setupCameraButtons() {
        binding.apply {
            scenario1OpenCameraLand.setOnClickListener {
                currentPhotoType = "adangal"
                checkCameraPermissionAndDispatch()
            }
            scenario2OpenCameraLand.setOnClickListener {
                currentPhotoType = "adangal"
                checkCameraPermissionAndDispatch()
            }
            manualOpenCameraLand.setOnClickListener {
                currentPhotoType = "adangal"
                checkCameraPermissionAndDispatch()
            }
        }
    }

    /**
     * Each listener indexes landTypeList by the clicked position. setupSpinners later calls
     * setLandType on the same three views, and because setOnItemClickListener keeps only one
     * listener, these are replaced once the lookups have loaded.
     */
    private fun setupLandTypeListeners() {
        binding.scenario1LandType.setOnItemClickListener { _, _, position, _ ->
            newFarmerLandRegisterViewModel.landTypeList.getOrNull(position)?.let {
                newFarmerLandRegisterViewModel.updateField("landOwnerType", it)
            }
        }
        binding.scenario2LandType.setOnItemClickListener { _, _, position, _ ->
            newFarmerLandRegisterViewModel.landTypeList.getOrNull(position)?.let {
                newFarmerLandRegisterViewModel.updateField("landOwnerType", it)
            }
        }
        binding.manualLandType.setOnItemClickListener { _, _, position, _ ->
            newFarmerLandRegisterViewModel.landTypeList.getOrNull(position)?.let {
                newFarmerLandRegisterViewModel.updateField("landOwnerType", it)
            }
        }
    }

    /**
     * Free-text fields use the plain watcher and area fields use the decimal one. cultivatedLand
     * is fed from two views, the scenario 2 field and the manual field, and both write the same
     * key.
     */
    private fun setupTextWatchers() {
        binding.apply {
            surveyNoInput.addTextChangedListener(createTextWatcher("surveyNo"))
            subDivisionNoInput.addTextChangedListener(createTextWatcher("subDivisionNo"))
            scenario2CultivatedLand.addTextChangedListener(createDecimalTextWatcher("cultivatedLand"))
            manualLandOwnerName.addTextChangedListener(createTextWatcher("landOwnerName"))
            manualTotalLand.addTextChangedListener(createDecimalTextWatcher("totalLand"))
            manualCultivatedLand.addTextChangedListener(
                createDecimalTextWatcher(
                    "cultivatedLand"
                )
            )
        }
    }

    /**
     * Blank input sends "" to the form state. Otherwise the text must be digits with at most one
     * dot: "12.5", "12.", ".5" and "." pass, while "1.2.3" or "12a" are left in the field but not
     * sent, so the form state keeps its last accepted value.
     */
    private fun createDecimalTextWatcher(fieldName: String): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (isUpdatingFromViewModel) return  // Ignore changes during update

                // The text is trimmed before checking, so " 3.5 " is stored as "3.5" even though
                // the field still shows the spaces.
                val text = s?.toString()?.trim() ?: ""
                if (text.isEmpty()) {
                    newFarmerLandRegisterViewModel.updateField(fieldName, "")
                    return
                }

                // Only allow numbers and one decimal point
                if (text.matches(Regex("^\\d*(\\.\\d*)?$"))) {
                    newFarmerLandRegisterViewModel.updateField(fieldName, text)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
    }

    private fun createTextWatcher(fieldName: String): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is sent untrimmed. Writes from code made under either flag are dropped
                // here, so values the ViewModel already holds are not echoed back.
                if (!isSettingTextProgrammatically && !isUpdatingFromViewModel) {
                    newFarmerLandRegisterViewModel.updateField(fieldName, s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
    }

    /**
     * Loads lookup data, then sets up the dropdowns and any land being edited.
     */
    private fun initialCallApi() {
        // The isAdded check stops the dropdowns from being built on a fragment that was detached
        // while the lookups were loading. On failure only a popup is shown, with no dropdowns and
        // no edit data.
        newFarmerLandRegisterViewModel.loadLookupData(requireContext()) { success ->
            if (!isAdded) return@loadLookupData
            if (success) {
                setupSpinners()
                // Runs after setupSpinners because the edit-mode restore matches saved values
                // against the region list that has just been loaded.
                getAlreadyEnterData()
            } else {
                PopupUtils(requireContext()).showErrorPopupWithCallback("Failed to load lookup data")
            }
        }
    }

    private fun getAlreadyEnterData() {
        if (isEditMode) {
            val surveyNumber = arguments?.getString("survey_number")
            if (surveyNumber != null) {
                Log.d("EditDebug", "Looking for survey number: $surveyNumber")

                // The survey number is compared as a string, and find returns the first match, so
                // if two lands share a survey number the earlier one in the list is edited.
                val existingLand = newFarmerRegisterViewModel.landDetails.value?.find {
                    it.survey_number.toString() == surveyNumber
                }

                if (existingLand != null) {
                    Log.d("EditDebug", "Found land details: $existingLand")

                    // Update ViewModel FIRST
                    newFarmerLandRegisterViewModel.updateField("isEditMode", true)
                    newFarmerLandRegisterViewModel.loadEditModeData(existingLand)

                    // Then update UI
                    binding.root.postDelayed({
                        // Survey number and subdivision
                        binding.surveyNoInput.setText(existingLand.survey_number.toString())
                        // These writes run 300 ms later, outside isSettingTextProgrammatically, so
                        // the text watchers also fire; the explicit updateField calls below store
                        // the same values again either way. The location restore then starts from
                        // the region.
                        binding.subDivisionNoInput.setText(existingLand.sub_division_no ?: "")

                        newFarmerLandRegisterViewModel.updateField(
                            "surveyNo",
                            existingLand.survey_number.toString()
                        )
                        newFarmerLandRegisterViewModel.updateField(
                            "subDivisionNo",
                            existingLand.sub_division_no ?: ""
                        )

                        // Setup location spinners with saved data
                        setupLocationSpinnersForEditMode(existingLand)
                    }, 300)
                } else {
                    Log.e("EditDebug", "No land found with survey number: $surveyNumber")
                }
            }
        } else {
            Log.d("EditDebug", "Not in edit mode")
        }
    }

    /**
     * Each location part falls back to the form state when the stored land lacks it. With no
     * region at all, nothing is restored and the taluk and village steps never run.
     */
    private fun setupLocationSpinnersForEditMode(existingLand: FarmerDetailsInViewModel.FarmerLandDetailsInViewModel) {
        // Get location data from landDetails, falling back to the form state
        val formState = newFarmerLandRegisterViewModel.formState.value
        val savedRegion = existingLand.region ?: formState?.region
        val savedTaluk = existingLand.taluk ?: formState?.taluk
        val savedVillage = existingLand.village ?: formState?.village

        Log.d(
            "EditDebug",
            "Setting up AutoCompleteTextViews from landDetails - Region: $savedRegion, Taluk: $savedTaluk, Village: $savedVillage"
        )

        if (savedRegion != null) {
            // Find and set region
            Log.d(
                "EditDebug",
                "Looking for region in list: key=${savedRegion.key}, value=${savedRegion.value}"
            )
            Log.d("EditDebug", "Region list size: ${newFarmerLandRegisterViewModel.regionList.size}")

            // A region matches on key or on case-insensitive name, and the first hit in list order
            // wins. A miss logs every available region and stops the restore.
            val matchingRegion = newFarmerLandRegisterViewModel.regionList.find {
                it.key == savedRegion.key || it.value.equals(savedRegion.value, ignoreCase = true)
            }

            if (matchingRegion != null) {
                Log.d("EditDebug", "Found region: ${matchingRegion.value}")

                // The write from code is wrapped in the spinner flag so the region text watcher
                // does not clear taluk and village. The region is then stored, and taluk loading
                // carries the saved taluk and village into the next step of the restore.
                binding.root.post {
                    isSettingSpinnerProgrammatically = true
                    regionAutoComplete.setText(matchingRegion.value, false)
                    isSettingSpinnerProgrammatically = false
                    Log.d("EditDebug", "Region AutoComplete set to: ${matchingRegion.value}")

                    // Update the form state with the found region
                    newFarmerLandRegisterViewModel.updateField("region", matchingRegion)

                    loadTaluksForEditMode(matchingRegion.key, savedTaluk, savedVillage)
                }
            } else {
                Log.e("EditDebug", "Region not found in list. Available regions:")
                newFarmerLandRegisterViewModel.regionList.forEach {
                    Log.e("EditDebug", "  - key=${it.key}, value=${it.value}")
                }
            }
        }
    }

    /**
     * Used both for restoring a land and when the user picks a new region in edit mode; in that
     * second case the saved values are null, so only the taluk adapter and listener are set up.
     * The success callback reads talukList from the ViewModel after loading and posts the setup
     * only while the fragment is attached.
     */
    private fun loadTaluksForEditMode(
        regionId: Int,
        savedTaluk: ResponseForLookUps?,
        savedVillage: ResponseForLookUps?
    ) {
        Log.d("EditDebug", "Loading taluks for regionId: $regionId")

        newFarmerLandRegisterViewModel.loadTaluks(regionId, mContext,
            onSuccess = {
                Log.d(
                    "EditDebug",
                    "Taluks loaded: ${newFarmerLandRegisterViewModel.talukList.size}"
                )
                if (isAdded) binding.root.post {
                    setTalukForEditMode(
                        binding.talukAutoComplete,
                        newFarmerLandRegisterViewModel.talukList,
                        savedTaluk,
                        savedVillage
                    )
                }
            },
            onFailure = { error ->
                if (isAdded) Toast.makeText(
                    requireContext(),
                    "Failed to load taluks: $error",
                    Toast.LENGTH_SHORT
                ).show()
                Log.e("EditDebug", "Failed to load taluks: $error")
            }
        )
    }

    /**
     * Installs the taluk adapter for edit mode and, when a saved taluk matches by key or
     * case-insensitive name, selects it and moves on to the villages.
     */
    private fun setTalukForEditMode(
        autoComplete: MaterialAutoCompleteTextView,
        taluks: List<ResponseForLookUps>,
        savedTaluk: ResponseForLookUps?,
        savedVillage: ResponseForLookUps?
    ) {
        Log.d(
            "EditDebug",
            "Setting taluk AutoComplete. Taluks available: ${taluks.size}, Selected taluk: $savedTaluk"
        )

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            taluks.map { it.value ?: "" }
        )
        autoComplete.setAdapter(adapter)

        // A click is resolved by the displayed label rather than by position, so it still finds
        // the right taluk when the list is filtered; when two taluks share a label, the first one
        // wins. A user pick loads villages with nothing preselected.
        autoComplete.setOnItemClickListener { _, _, position, _ ->
            if (!isSettingSpinnerProgrammatically) {
                val selectedTaluk = taluks.firstOrNull { (it.value ?: "") == adapter.getItem(position) } ?: return@setOnItemClickListener
                newFarmerLandRegisterViewModel.updateField("taluk", selectedTaluk)
                loadVillagesForEditMode(selectedTaluk.key, null)
            }
        }

        // Set the selected taluk
        if (savedTaluk != null) {
            Log.d("EditDebug", "Looking for taluk: key=${savedTaluk.key}, value=${savedTaluk.value}")

            val matchingTaluk = taluks.find {
                it.key == savedTaluk.key || it.value.equals(savedTaluk.value, ignoreCase = true)
            }

            if (matchingTaluk != null) {
                Log.d("EditDebug", "Found taluk: ${matchingTaluk.value}")

                // Posted like the region step, and wrapped in the same flag, so a write from code
                // is not taken for a user pick.
                binding.root.post {
                    isSettingSpinnerProgrammatically = true
                    autoComplete.setText(matchingTaluk.value, false)
                    isSettingSpinnerProgrammatically = false
                    Log.d("EditDebug", "Taluk AutoComplete set to: ${matchingTaluk.value}")

                    // Update the form state with the found taluk
                    newFarmerLandRegisterViewModel.updateField("taluk", matchingTaluk)

                    // Load villages for this taluk
                    loadVillagesForEditMode(matchingTaluk.key, savedVillage)
                }
            } else {
                Log.e("EditDebug", "Taluk not found in list. Available taluks:")
                taluks.forEach { Log.e("EditDebug", "  - key=${it.key}, value=${it.value}") }
            }
        } else {
            Log.d("EditDebug", "No taluk selected for edit mode")
        }
    }

    /**
     * Unlike the taluk step, the success callback calls setVillageForEditMode directly rather than
     * posting it, and failures are only shown as a toast, not logged.
     */
    private fun loadVillagesForEditMode(
        talukId: Int,
        savedVillage: ResponseForLookUps?
    ) {
        newFarmerLandRegisterViewModel.loadVillages(talukId, mContext,
            onSuccess = {
                Log.d(
                    "EditDebug",
                    "Villages loaded: ${newFarmerLandRegisterViewModel.villageList.size}"
                )
                if (isAdded) setVillageForEditMode(
                    binding.villageAutoComplete,
                    newFarmerLandRegisterViewModel.villageList,
                    savedVillage
                )
            },
            onFailure = { error ->
                if (isAdded) Toast.makeText(
                    requireContext(),
                    "Failed to load villages: $error",
                    Toast.LENGTH_SHORT
                ).show()
            }
        )
    }

    /**
     * Installs the village adapter and listener for edit mode and preselects the saved village if
     * one is present.
     */
    private fun setVillageForEditMode(
        autoComplete: MaterialAutoCompleteTextView,
        villages: List<ResponseForLookUps>,
        savedVillage: ResponseForLookUps?
    ) {
        // Set up the adapter
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            villages.map { it.value ?: "" }
        )
        autoComplete.setAdapter(adapter)

        // Set the selection listener
        autoComplete.setOnItemClickListener { _, _, position, _ ->
            if (!isSettingSpinnerProgrammatically) {
                val selectedVillage = villages.firstOrNull { (it.value ?: "") == adapter.getItem(position) } ?: return@setOnItemClickListener
                newFarmerLandRegisterViewModel.updateField("village", selectedVillage)
            }
        }

        // Find and set the village that matches the saved value
        if (savedVillage != null) {
            // Villages match on key only, whereas regions and taluks also accept a
            // case-insensitive name match, so a village whose key changed is not restored.
            val matchingVillage = villages.find { it.key == savedVillage.key }
            if (matchingVillage != null) {
                Log.d("EditDebug", "Setting village AutoComplete to: ${matchingVillage.value}")
                isSettingSpinnerProgrammatically = true
                autoComplete.setText(matchingVillage.value, false)
                isSettingSpinnerProgrammatically = false

                // Update the form state with the found village
                newFarmerLandRegisterViewModel.updateField("village", matchingVillage)
            } else {
                Log.e("EditDebug", "Village not found in list: key=${savedVillage.key}")
            }
        }
    }

    /**
     * Only the region and land type adapters are built here; the taluk and village adapters appear
     * only after a region or taluk has been loaded.
     */
    private fun setupSpinners() {
        setRegionAutoComplete(regionAutoComplete, newFarmerLandRegisterViewModel.regionList)
        setLandType(binding.scenario1LandType, newFarmerLandRegisterViewModel.landTypeList)
        setLandType(binding.scenario2LandType, newFarmerLandRegisterViewModel.landTypeList)
        setLandType(binding.manualLandType, newFarmerLandRegisterViewModel.landTypeList)
    }

    /**
     * Binds the region list and its listeners. In new-entry mode it also restores a region already
     * held in the form state and starts the taluk and village cascade.
     */
    private fun setRegionAutoComplete(
        autoComplete: MaterialAutoCompleteTextView,
        regions: List<ResponseForLookUps>
    ) {
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            regions.map { it.value ?: "" }
        )
        autoComplete.setAdapter(adapter)

        // In edit mode, picks from this list reload taluks through the edit mode loader.
        autoComplete.setOnItemClickListener { _, _, position, _ ->
            if (!isSettingSpinnerProgrammatically) {
                // A pick stores the region and clears taluk and village before loading taluks for
                // the new region, so children from the old region do not remain; the edit-mode
                // loader is used while editing so its adapters and listeners take effect.
                val selectedRegion = regions.firstOrNull { (it.value ?: "") == adapter.getItem(position) } ?: return@setOnItemClickListener
                newFarmerLandRegisterViewModel.updateField("region", selectedRegion)

                talukAutoComplete.text?.clear()
                villageAutoComplete.text?.clear()

                if (isEditMode) loadTaluksForEditMode(selectedRegion.key, null, null)
                else loadTaluks(selectedRegion.key)
            }
        }

        autoComplete.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // If the user empties the region, taluk and village texts are cleared too. Writes from
            // code are ignored so a programmatic restore cannot wipe them. Only the texts are
            // cleared here; the form state's taluk and village stay as they were.
            override fun afterTextChanged(s: android.text.Editable?) {
                if (!isSettingSpinnerProgrammatically) {
                    if (s == null || s.isEmpty() || s.toString().trim().isEmpty()) {
                        talukAutoComplete.text?.clear()
                        villageAutoComplete.text?.clear()
                    }
                }
            }
        })

        val formState = newFarmerLandRegisterViewModel.formState.value
        // For a new entry with a saved region, for example one prefilled from the previous land,
        // the region is selected and taluks are loaded; setTalukAutoComplete and
        // setVillageAutoComplete then restore the saved taluk and village the same way. Edit mode
        // skips this because setupLocationSpinnersForEditMode handles it.
        if (!isEditMode && formState?.region != null) {
            val savedRegion = regions.find { it.key == formState.region!!.key }
            savedRegion?.let {
                isSettingSpinnerProgrammatically = true
                autoComplete.setText(it.value, false)
                isSettingSpinnerProgrammatically = false
                loadTaluks(it.key)
            }
        }
    }

    /**
     * The success callback fills the taluk dropdown only in new-entry mode; a failure shows the
     * raw error text as a toast while the fragment is attached.
     */
    private fun loadTaluks(regionId: Int) {
        newFarmerLandRegisterViewModel.loadTaluks(regionId, mContext,
            onSuccess = {
                if (isAdded && !isEditMode) {
                    setTalukAutoComplete(talukAutoComplete, newFarmerLandRegisterViewModel.talukList)
                }
            },
            onFailure = { error -> if (isAdded) Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show() }
        )
    }

    private fun setTalukAutoComplete(
        autoComplete: MaterialAutoCompleteTextView,
        taluks: List<ResponseForLookUps>
    ) {
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            taluks.map { it.value ?: "" }
        )
        autoComplete.setAdapter(adapter)

        autoComplete.setOnItemClickListener { _, _, position, _ ->
            if (!isSettingSpinnerProgrammatically && !isEditMode) {
                val selectedTaluk = taluks.firstOrNull { (it.value ?: "") == adapter.getItem(position) } ?: return@setOnItemClickListener
                newFarmerLandRegisterViewModel.updateField("taluk", selectedTaluk)
                loadVillages(selectedTaluk.key)
            }
        }

        val formState = newFarmerLandRegisterViewModel.formState.value
        // Restores the saved taluk from the form state and loads its villages, continuing the
        // cascade started in setRegionAutoComplete.
        if (!isEditMode && formState?.taluk != null) {
            val savedTaluk = taluks.find { it.key == formState.taluk!!.key }
            savedTaluk?.let {
                isSettingSpinnerProgrammatically = true
                autoComplete.setText(it.value, false)
                isSettingSpinnerProgrammatically = false
                loadVillages(it.key)
            }
        }
    }

    /**
     * Fills the village dropdown on success only in new-entry mode and only while attached;
     * failures show a toast.
     */
    private fun loadVillages(talukId: Int) {
        newFarmerLandRegisterViewModel.loadVillages(talukId, mContext,
            onSuccess = {
                if (isAdded && !isEditMode) {
                    setVillageAutoComplete(
                        villageAutoComplete,
                        newFarmerLandRegisterViewModel.villageList
                    )
                }
            },
            onFailure = { error -> if (isAdded) Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show() }
        )
    }

    private fun setVillageAutoComplete(
        autoComplete: MaterialAutoCompleteTextView,
        villages: List<ResponseForLookUps>
    ) {
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            villages.map { it.value ?: "" }
        )
        autoComplete.setAdapter(adapter)

        autoComplete.setOnItemClickListener { _, _, position, _ ->
            if (!isSettingSpinnerProgrammatically && !isEditMode) {
                val selectedVillage = villages.firstOrNull { (it.value ?: "") == adapter.getItem(position) } ?: return@setOnItemClickListener
                newFarmerLandRegisterViewModel.updateField("village", selectedVillage)
            }
        }

        val formState = newFarmerLandRegisterViewModel.formState.value
        // The saved village is restored by key match. When no village in the list matches, the
        // field stays empty.
        if (!isEditMode && formState?.village != null) {
            val savedVillage = villages.find { it.key == formState.village!!.key }
            savedVillage?.let {
                isSettingSpinnerProgrammatically = true
                autoComplete.setText(it.value, false)
                isSettingSpinnerProgrammatically = false
            }
        }
    }

    private fun setLandType(
        autoComplete: MaterialAutoCompleteTextView,
        landTypes: List<ResponseForLookUps>
    ) {
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            landTypes.map { it.value ?: "" }
        )
        autoComplete.setAdapter(adapter)

        // Unlike the location dropdowns, this listener indexes landTypes by the clicked position,
        // so it relies on the list being shown unfiltered.
        autoComplete.setOnItemClickListener { _, _, position, _ ->
            landTypes.getOrNull(position)?.let {
                newFarmerLandRegisterViewModel.updateField("landOwnerType", it)
            }
        }

        val formState = newFarmerLandRegisterViewModel.formState.value
        val currentLandType = formState?.landOwnerType

        // For edit mode, show the saved value once the view is laid out
        if (isEditMode && currentLandType != null) {
            val matchingType = landTypes.find { it.key == currentLandType.key }
            matchingType?.let {
                binding.root.post {
                    autoComplete.setText(it.value, false)
                    Log.d("EditDebug", "Setting land type to: ${it.value}")
                }
            }
        } else if (!isEditMode && currentLandType != null) {
            val matchingType = landTypes.find { it.key == currentLandType.key }
            matchingType?.let {
                autoComplete.setText(it.value, false)
            }
        }
    }

    /**
     * Checks only the trimmed texts of the three location fields and the survey number; the
     * subdivision number is optional. The verify result comes back through the formState observer,
     * which switches the layout.
     */
    private fun verifyLandDetails() {
        val region = regionAutoComplete.text?.toString()?.trim()
        val taluk = talukAutoComplete.text?.toString()?.trim()
        val village = villageAutoComplete.text?.toString()?.trim()
        val surveyNo = binding.surveyNoInput.text?.toString()?.trim()

        if (region.isNullOrEmpty() ||
            taluk.isNullOrEmpty() ||
            village.isNullOrEmpty() ||
            surveyNo.isNullOrEmpty()
        ) {
            validationPopUp("Please fill all initial fields (District, Taluk, Village, Survey No)")
            return
        }

        newFarmerLandRegisterViewModel.verifyLandDetails(requireContext())
    }

    private fun saveLandDetails(scenario: LandEntryScenario) {

        // Every validation message is joined with newlines into a single popup, and nothing is
        // saved while any error remains.
        val errors = newFarmerLandRegisterViewModel.validateCurrentScenario()
        if (errors.isNotEmpty()) {
            showFormErrors(errors)
            return
        }

        val existingLandDetails = newFarmerRegisterViewModel.landDetails.value ?: emptyList()
        // The duplicate check runs only for new entries, because the land being edited is itself
        // in this list.
        if (!isEditMode && newFarmerLandRegisterViewModel.checkDuplicateLand(existingLandDetails)) {
            validationPopUp("This Survey No and Subdivision already exists in the selected village.")
            return
        }

        if (!isEditMode) {
            showLoading(true)
            // The land is built and added inside the lifecycle coroutine. A null build or any
            // exception hides the loader and shows a popup, while success navigates back.
            lifecycleScope.launch {
                try {
                    val farmerLand =
                        newFarmerLandRegisterViewModel.buildLandDetails(farmerName)
                    if (farmerLand != null) {
                        newFarmerRegisterViewModel.addNewLandDetails(farmerLand)
                        showLoading(false)
                        findNavController().navigateUp()
                    } else {
                        showLoading(false)
                        validationPopUp("Failed to build land details")
                    }
                } catch (e: Exception) {
                    showLoading(false)
                    validationPopUp("Error saving land details: ${e.message}")
                }
            }
        } else {
            // Edit mode: replace the land stored under the original survey number
            val updatedLand = newFarmerLandRegisterViewModel.buildLandDetails(farmerName)
            if (updatedLand != null) {
                showLoading(true)
                lifecycleScope.launch {
                    try {
                        newFarmerRegisterViewModel.updateLandDetails(
                            originalSurveyNumber,
                            updatedLand
                        )
                        showLoading(false)
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                        showLoading(false)
                        validationPopUp("Error updating land details: ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * The container is emptied and hidden first, so every early return leaves it empty and hidden.
     * Inside this method the local binding refers to the card and shadows the fragment's own
     * binding.
     */
    private fun showTamilNilamCard(tamilNilam: TamilNilamResModel, container: LinearLayout) {
        Log.d("showTamilNilamCard", "Called with container visibility: ${container.visibility}")
        Log.d("showTamilNilamCard", "tamilNilam: $tamilNilam")

        container.removeAllViews()
        container.visibility = View.GONE

        val resModel = tamilNilam.aReg ?: run {
            Log.w("showTamilNilamCard", "aReg is null, not showing card")
            return
        }

        if (resModel.surveyNo?.trim().isNullOrEmpty()) {
            Log.w("showTamilNilamCard", "Survey number is empty")
            return
        }

        // Inflated without a parent, so the card root does not keep its XML layout params, and
        // addView gives it the container's defaults.
        val binding = TamilNilamCardBinding.inflate(layoutInflater)

        binding.surveyNoValue.text = resModel.surveyNo?.trim() ?: "-"
        binding.subdivisionNoValue.text = resModel.subdivNo?.trim() ?: "-"
        val areInAcre = newFarmerLandRegisterViewModel.areToAcre(resModel.extAres)
        // The area is converted by areToAcre and formatted to two decimals in the default locale,
        // since String.format without a locale uses Locale.getDefault().
        binding.totalLandValue.text = String.format("%.2f acres", areInAcre)

        // Owner names are trimmed, blanks are dropped and the rest are joined with ", ": [" Owner1
        // ", null, " ", "Owner2"] gives "Owner1, Owner2". An empty result hides the owner row.
        val ownerNames = tamilNilam.chittaList
            ?.mapNotNull { it.owner?.trim() }
            ?.filter { it.isNotEmpty() }
            ?.joinToString(", ") ?: ""

        val landType = resModel.landTypeEng
        if (!landType.isNullOrBlank()) {
            binding.landTypeRow.visibility = View.VISIBLE
            binding.landTypeValue.text = landType.trim()
        } else {
            binding.landTypeRow.visibility = View.GONE
        }

        if (ownerNames.isNotEmpty()) {
            binding.landOwnerRow.visibility = View.VISIBLE
            binding.landOwnerValue.text = ownerNames
        } else {
            binding.landOwnerRow.visibility = View.GONE
        }

        // The patta number is shown through its string form; the row is hidden only when that
        // string is blank.
        val pattaNoRaw = resModel.pattaNo.toString()
        if (pattaNoRaw.isNotBlank()) {
            binding.pattaNoRow.visibility = View.VISIBLE
            binding.pattaNoValue.text = pattaNoRaw
        } else {
            binding.pattaNoRow.visibility = View.GONE
        }

        container.addView(binding.root)
        container.visibility = View.VISIBLE
        Log.d("showTamilNilamCard", "Card displayed successfully. Container now visible")
    }

    private fun showCropSurveyCards(cropSurvey: CropSurveyResModel, container: LinearLayout) {
        // Uses the same clear-and-hide-first pattern as showTamilNilamCard, so an early return
        // leaves nothing visible.
        container.removeAllViews()
        container.visibility = View.GONE

        val cropDataList = cropSurvey.data
        if (cropDataList.isNullOrEmpty()) {
            Log.w("showCropSurveyCards", "No crop survey data available")
            return
        }

        // Only rows whose crop_id is "58" or "45" are kept; everything else is dropped before
        // merging.
        val filteredCropData = cropDataList.filter { it.crop_id == "58" || it.crop_id == "45" }
        if (filteredCropData.isEmpty()) {
            Log.w("showCropSurveyCards", "No valid crop data after filtering")
            return
        }

        val mergedCropData = mergeCropSurveyData(filteredCropData)
        if (mergedCropData.isEmpty()) {
            Log.w("showCropSurveyCards", "No merged crop data after filtering")
            return
        }

        // One card is added per merged entry, in the order each crop, survey and subdivision
        // combination first appeared, with the acre total formatted to two decimals.
        mergedCropData.forEach { crop ->
            val binding = MultiCropCardBinding.inflate(layoutInflater)
            binding.surveyNoValue.text = crop.surveyNumber ?: "-"
            binding.subdivisionNoValue.text = crop.subDivisionNumber ?: "-"
            binding.cropTypeValue.text = crop.crop_name ?: "-"
            binding.totalLandValue.text = String.format(Locale.getDefault(), "%.2f acres", crop.crop_extent_acre)
            container.addView(binding.root)
        }

        container.visibility = View.VISIBLE
    }

    /**
     * A merged crop row. crop_extent holds the summed raw extent as a Double string, and
     * crop_extent_acre holds the sum of its hectareToAcre conversions.
     */
    data class CropDataMerged(
        val crop_id: String?,
        val crop_name: String?,
        val crop_extent: String,
        val crop_extent_acre: Double,
        val surveyNumber: String?,
        val subDivisionNumber: String?
    )

    /**
     * Combines rows that share crop_id, survey number and subdivision number into one entry and
     * returns the entries in first-seen order.
     */
    private fun mergeCropSurveyData(cropDataList: List<CropData>): List<CropDataMerged> {
        val cropMap = mutableMapOf<String, CropDataMerged>()

        val filteredList = cropDataList.filter({ it.crop_id == "58" || it.crop_id == "45" })
        filteredList.forEach { crop ->
            val key = "${crop.crop_id}_${crop.surveyNumber}_${crop.subDivisionNumber}"

            // A missing or unparseable extent counts as 0.0, so the row still yields an entry or
            // adds nothing to one.
            val extentValue = crop.crop_extent?.toDoubleOrNull() ?: 0.0
            val acreValue = newFarmerLandRegisterViewModel.hectareToAcre(extentValue)

            // Example: two rows with id "58", survey "12", sub "1A" and extents "0.5" and "0.25"
            // merge into a single entry with crop_extent "0.75" and hectareToAcre(0.5) +
            // hectareToAcre(0.25) acres. The name comes from the first row.
            if (cropMap.containsKey(key)) {
                val existing = cropMap[key]!!
                cropMap[key] = existing.copy(
                    crop_extent = (existing.crop_extent.toDouble() + extentValue).toString(),
                    crop_extent_acre = existing.crop_extent_acre + acreValue
                )
            } else {
                cropMap[key] = CropDataMerged(
                    crop.crop_id,
                    crop.crop_name,
                    extentValue.toString(),
                    acreValue,
                    crop.surveyNumber,
                    crop.subDivisionNumber
                )
            }
        }
        /**
         * mutableMapOf keeps insertion order, so the returned list follows the order in which each
         * key first appeared.
         */
        return cropMap.values.toList()
    }

    // Shared photo helpers
    var currentPhotoType = ""
    /**
     * Set by createImageFile to the latest file created for the camera, and deleted in
     * onDestroyView.
     */
    var currentPhotoPath: String? = null

    fun getCurrentAdangalImageView(): ImageView {
        // Maps the current scenario to the image view of its photo section; no state counts as
        // INITIAL, and every scenario not named falls back to scenario 1's view.
        val currentScenario = newFarmerLandRegisterViewModel.formState.value?.currentScenario
            ?: LandEntryScenario.INITIAL
        return when (currentScenario) {
            LandEntryScenario.SCENARIO_1_BOTH_APIS_SUCCESS -> binding.scenario1ImgShowLandDocument
            LandEntryScenario.SCENARIO_2_ONLY_TAMIL_NILAM -> binding.scenario2ImgShowLandDocument
            LandEntryScenario.MANUAL_ENTRY, LandEntryScenario.EDIT_MODE -> binding.manualImgShowLandDocument
            else -> binding.scenario1ImgShowLandDocument
        }
    }

    // Set while text is written from code, so the text watchers ignore it
    private var isSettingTextProgrammatically = false

    // for Edit Mode
    private var isEditMode = false
    /**
     * Request code for the camera permission request, matched in onRequestPermissionsResult.
     */
    private val REQUEST_IMAGE_CAPTURE = 1

    // AutoCompleteTextView references for easy access
    private lateinit var regionAutoComplete: MaterialAutoCompleteTextView
    private lateinit var talukAutoComplete: MaterialAutoCompleteTextView
    private lateinit var villageAutoComplete: MaterialAutoCompleteTextView
    /**
     * Raised around dropdown writes from code so the region text watcher and the item listeners
     * treat them as not coming from the user.
     */
    private var isSettingSpinnerProgrammatically = false
    /**
     * Raised for the length of updateUIFromFormState; the text watchers check it so the redraw's
     * own writes do not go back to the ViewModel.
     */
    private var isUpdatingFromViewModel = false

    private fun checkCameraPermissionAndDispatch() {
        // With permission already granted the camera starts at once; otherwise the request result
        // comes back in onRequestPermissionsResult, which starts the camera only when it is
        // granted.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            )
            == PackageManager.PERMISSION_GRANTED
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
        val takePictureIntent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile: File?
        try {
            // The target file must exist before the intent is built; if it cannot be created, a
            // toast is shown and the camera is not launched.
            photoFile = createImageFile()
        } catch (ex: IOException) {
            Toast.makeText(requireContext(), "Error creating file", Toast.LENGTH_SHORT).show()
            return
        }
        // FileProvider throws unless a provider with the authority packageName + ".fileprovider"
        // is declared. The grant flags let the camera app write the picture to that URI.
        val photoUri: Uri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".fileprovider",
            photoFile
        )
        takePictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoUri)
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        takePictureLauncher.launch(takePictureIntent)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // With no locale given, the date pattern uses the default locale. createTempFile adds a
        // unique suffix, so two captures in the same second still get separate files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            "ADANGAL_${timeStamp}_", ".jpg", storageDir
        )
        // Records the path as a side effect, replacing any earlier capture's path; the result
        // callback relies on this value.
        currentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the fragment is created. A result other than RESULT_OK does nothing, and the empty
     * file stays on disk until onDestroyView.
     */
    private val takePictureLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                // Compress the captured photo, store it in the form and show it
                handleCapturedPhoto(this@FarmerLandEntryFragment)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // An empty grantResults array means the request was interrupted, and it is treated the
            // same way as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dispatchTakePictureIntent()
            } else {
                Toast.makeText(requireContext(), "Camera permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Filled in onCreate from the register ViewModel; it stays "" if that returns nothing more.
     */
    private var farmerName = ""

    /**
     * Writes a JPEG copy at quality 80 into the cache directory and returns its path, so the
     * original that onDestroyView deletes is not the stored photo. If the file cannot be decoded,
     * it returns the path unchanged and writes nothing.
     */
    suspend fun compressImage(imagePath: String): String {
        // Runs on the IO dispatcher. The decode only checks that the file is readable, and the
        // bitmap is recycled at once; the work that produces the returned path is left to
        // compressPhoto.
        return withContext(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(imagePath) ?: return@withContext imagePath
            bitmap.recycle()
            compressPhoto(imagePath, this@FarmerLandEntryFragment)
        }
    }

    fun loadAndDisplayImage(imagePath: String, imageView: ImageView) {
        // The full-size file is decoded on the IO dispatcher and set on the main thread; if
        // decoding fails, for example because the file is missing, the image view keeps what it
        // showed before.
        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(imagePath) }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
            }
        }
    }

    private fun showLoading(show: Boolean) {
        // The loader is an included layout, so its root view is toggled.
        binding.loadingLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showFormErrors(errors: List<String>) {
        // Each message goes on its own line in one popup.
        val errorMessage = errors.joinToString("\n")
        PopupUtils(requireContext()).showErrorPopupWithCallback(errorMessage)
    }

    private fun validationPopUp(errorString: String) {
        PopupUtils(requireContext()).showErrorPopupWithCallback(errorString)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the last path recorded by createImageFile is deleted; files from earlier captures
        // in the same view lifetime are left alone. The exists check makes a repeated call do
        // nothing.
        currentPhotoPath?.let { path ->
            File(path).takeIf { it.exists() }?.delete()
        }
    }
}
