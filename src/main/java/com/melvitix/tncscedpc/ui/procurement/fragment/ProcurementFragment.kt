/*
 * Runs the procurement entry screen for one token, using a ProcurementViewModel shared with
 * ProcurementActivity: it loads token details, then sort and specification lookups, and observes
 * LiveData to show a stored procurement read-only or to let the user pick sort, variety, incentive
 * and specification. Moisture, foreign matter and spillage values each sit in a Slider paired with
 * a text field, kept in step by listeners guarded by isUpdatingFromSlider and
 * isUpdatingFromEditText. Slider ranges and notes come from configs filtered by the sort's key.
 * Submitting range-checks every value, stores a RequestStoreProcurement and navigates to the gunny
 * list with the returned id.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.LocationUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.request.RequestStoreProcurement
import com.melvitix.tncscedpc.data.remote.model.response.ConfigDataRes
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementForeignMatterConfig
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfTokenDetails
import com.melvitix.tncscedpc.databinding.FragmentProcurementBinding
import com.melvitix.tncscedpc.enums.LandOwnerTypeEnum
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.procurement.ProcurementActivity
import com.melvitix.tncscedpc.ui.procurement.viewmodel.ProcurementViewModel
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProcurementFragment : Fragment() {

    private val TAG = "ProcurementFragment"
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, which is why several posted and delayed callbacks below check isAdded or view before
     * touching it.
     */
    private var _binding: FragmentProcurementBinding? = null
    private val binding get() = _binding!!

    /**
     * Set in onAttach and used as the context for view-model calls, location lookups and toasts.
     */
    internal lateinit var mActivity: Activity
    /**
     * Obtained from the host ProcurementActivity, so token details, lookup lists and procureData
     * are shared with whatever else uses that activity's view model.
     */
    internal lateinit var procurementViewModel: ProcurementViewModel

    /**
     * Crop/sort, variety and specification dropdowns use the filtering LookupArrayAdapter defined
     * below; the incentive dropdown holds the fixed list "Yes", "No".
     */
    private lateinit var cropAdapter: LookupArrayAdapter
    private lateinit var varietyAdapter: LookupArrayAdapter
    private lateinit var specificationAdapter: LookupArrayAdapter
    private lateinit var incentiveAdapter: ArrayAdapter<String>

    /**
     * Latest token details delivered to the tokenDetails observer.
     */
    private var currentTokenDetails: ResponseOfTokenDetails? = null
    /**
     * Read from the "token_id" argument in onCreate; apiCallInitialize fetches token details only
     * when it is non-null.
     */
    private var tokenId: Int? = null

    /**
     * Set by setUIData when a stored procurement is shown; the procurement button then navigates
     * to the gunny list instead of validating and generating.
     */
    private var isAlreadyGenerated: Boolean = false // Default to false for new procurement
    private var isClearedAll: Boolean = false
    /**
     * Tri-state: null means eligibility is not yet known or was reset by enableIncentiveField.
     * validateAllFields rejects null, and the request sends false for it.
     */
    private var isIncentiveEligible: Boolean? = null
    /**
     * The three selections read by validation, slider setup and the request; a selectedSort key of
     * 3 is treated as Ragi throughout this class.
     */
    private var selectedVariety: ResponseForLookUps? = null
    private var selectedSpec: ResponseForLookUps? = null
    private var selectedSort: ResponseForLookUps? = null
    /**
     * Either flag set stops setAdapterSort and the sortList observer from auto-selecting the
     * token's product; clearUIData clears both so auto-selection can run again.
     */
    private var isCropAutoSelected: Boolean = false
    private var isUserManuallySelectedCrop: Boolean = false // Track if user manually selected crop
    /**
     * The pending delayed callback of the moisture overlay; removed before a new one is posted and
     * in onDestroyView, because it writes to binding.
     */
    private var moistureRunnable: Runnable? = null

    // Slider configurations from validation config
    private var validationConfig: List<ProcurementForeignMatterConfig> = emptyList()
    /**
     * Snapshot of the view model's bag config taken in setUpCall, searched by the keys
     * "PaddySpillage", "RaggiSpillage", "PaddyWeightPerBag" and "RaggiWeightPerBag".
     */
    private var validationOfSpillage: List<ConfigDataRes> = emptyList()

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var locationUtils: LocationUtils
    /**
     * Both stay 0.0 until the location callback fires; the request sends whatever values are
     * current when it is built.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    /**
     * Re-entrancy guards for the slider/text pairs: isUpdatingFromSlider is held while code writes
     * a text field so its watcher does not push the text back into the slider, and
     * isUpdatingFromEditText is held while the watcher moves a slider so the slider listener does
     * not rewrite the text being typed.
     */
    internal var isUpdatingFromSlider = false
    internal var isUpdatingFromEditText = false

    /**
     * Set by setUIData and consumed by the next setAdapterVariety call, which selects the matching
     * variety once the variety list arrives.
     */
    private var pendingVarietyId: Int? = null

    /**
     * All three must be true before checkAndEnableFields enables the measurement fields;
     * resetForeignBindings clears them when the crop changes.
     */
    private var isVarietySelected = false
    private var isIncentiveSelected = false
    private var isSpecificationSelected = false

    /**
     * Set back to true by apiCallInitialize; the first enforceIncentiveEligibility afterwards
     * clears it and takes the two-attempt path for writing the incentive text.
     */
    private var isInitialLoad = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment works only inside an Activity host; any other context fails fast here
        // instead of later at a cast.
        if (context is Activity) {
            mActivity = context
        } else {
            throw IllegalStateException("Attachment context is not an Activity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casting to ProcurementActivity ties the view model to that activity; hosting this
        // fragment in another activity throws a ClassCastException here.
        procurementViewModel = ViewModelProvider(requireActivity() as ProcurementActivity)[ProcurementViewModel::class.java]
        // Bundle.getInt returns 0 for an absent key, so tokenId is null only when the fragment has
        // no arguments at all; a missing "token_id" key yields 0.
        tokenId = arguments?.getInt("token_id")

        if (tokenId == null) {
            PopupUtils(requireContext()).showErrorPopupWithCallback("Token Id is missing...") {
                findNavController().popBackStack()
            }
            // The return only ends onCreate; the view is still created and onViewCreated still
            // runs, with apiCallInitialize skipping the token fetch because tokenId is null.
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProcurementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers attached in setUpCall receive values only after the view lifecycle reaches
        // STARTED, which is after this method returns, so the adapters created last by
        // setupAutoCompleteTextViews already exist when any observer uses them.
        setUpCall()
        setupSliderListeners()
        setupEditTextListeners()
        setupAutoCompleteTextViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The moisture runnable writes to binding, so it is removed before the binding is
        // released.
        moistureRunnable?.let { handler.removeCallbacks(it) }
        _binding = null
    }

    private fun setUpCall() {
        // Observers are attached before apiCallInitialize starts the requests, so each result
        // reaching the view model is seen by this fragment.
        observerSetUp()
        apiCallInitialize()
        setOnclickEvents()
        initLocationCall()
        // Read once here; later slider setups and notes use this snapshot, not fresh view-model
        // data.
        validationOfSpillage = procurementViewModel.getBagConfig()
    }

    private fun setupAutoCompleteTextViews() {
        cropAdapter = LookupArrayAdapter(requireContext(), emptyList())
        varietyAdapter = LookupArrayAdapter(requireContext(), emptyList())
        specificationAdapter = LookupArrayAdapter(requireContext(), emptyList())
        // Incentive choices are plain strings, and the item listener maps them back to a boolean
        // by exact text.
        incentiveAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, listOf("Yes", "No"))

        binding.selectCrop.setAdapter(cropAdapter)
        binding.selectVariety.setAdapter(varietyAdapter)
        binding.selectSpecification.setAdapter(specificationAdapter)
        binding.selectIncentiveEligiblity.setAdapter(incentiveAdapter)
        // Marks required fields: the labels and hints end with a red asterisk built by the two
        // helpers below.
        setRedAsteriskLabel(binding.labelMoisture, "Moisture (%)")
        setRedAsteriskLabel(binding.labelSpillage, "Spillage Quantity")
        setRedAsterisk(binding.cropInputLayout, "Commodity/Sort Type")
        setRedAsterisk(binding.varietyInputLayout, "Variety")
        setRedAsterisk(binding.incentiveInputLayout, "Incentive Eligibility")
        setRedAsterisk(binding.specificationInputLayout, "Specification")
        // A threshold of 1 lets each dropdown start filtering after one typed character.
        binding.selectCrop.threshold = 1
        binding.selectVariety.threshold = 1
        binding.selectSpecification.threshold = 1
        binding.selectIncentiveEligiblity.threshold = 1
        // Information popup for Incentive & Specification
        binding.cropSelectionInfo.setOnClickListener {
            showInfoDialog(
                title = "Incentive & Specification Info",
                message = """
                • There is no incentive provided for Temple or Trust or Government land.
                
                • Specification:
                  - FAQ: Fair Average Quality
                  - URS: Under Reduced Specifications
                """.trimIndent()
            )
        }

        setupAutoCompleteListeners()
    }

    private fun showInfoDialog(title: String, message: String) {
        try {
            // Any failure while building or showing the dialog is logged and swallowed, so the
            // info icon cannot bring down the screen.
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } catch (e: Exception) {
            Log.e(TAG, "showInfoDialog failed", e)
        }
    }

    /**
     * Colors only the last character of the hint. For "Variety" the text is "Variety *", length 9,
     * so the span covers index 8 to 9, which is the asterisk.
     */
    private fun setRedAsterisk(label: TextInputLayout, text: String) {
        val fullText = "$text *"
        val spannable = SpannableString(fullText)
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.light_red)
            ),
            fullText.length - 1,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        label.hint = spannable
    }

    /**
     * Same asterisk styling as setRedAsterisk, but written as the text of a plain TextView instead
     * of a TextInputLayout hint.
     */
    private fun setRedAsteriskLabel(textView: TextView, label: String) {
        val fullText = "$label *"
        val spannable = SpannableString(fullText)
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_red
                )
            ),
            fullText.length - 1,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    }

    private fun setupAutoCompleteListeners() {
        // Crop selection listener with proper tracking
        binding.selectCrop.setOnItemClickListener { _, _, position, _ ->
            val selectedCrop = cropAdapter.getItem(position)
            // getItem reads the adapter's filtered list, so position refers to the row actually
            // shown after typing narrowed the dropdown.
            selectedCrop?.let {
                // Mark that user has manually selected
                isUserManuallySelectedCrop = true
                // Setting the auto-selected flag too stops a later sort list or setAdapterSort
                // call from replacing the user's choice with the token's product.
                isCropAutoSelected = true
                // setSelectedSort refilters validationConfig for the new sort before
                // resetForeignBindings rebuilds the sliders and notes from it.
                setSelectedSort(it)
                binding.selectCrop.setText(it.value, false)
                selectedVariety = null
                selectedSpec = null
                binding.selectVariety.text?.clear()
                binding.selectSpecification.text?.clear()
                // Clears the selection flags and resets sliders, so the entry fields turn disabled
                // until variety and specification are picked again for the new crop.
                resetForeignBindings()
                // Variety choices depend on the sort, so the variety list is cleared and fetched
                // again for each crop pick.
                apiCallForVariety(it)
                checkAndEnableFields()
            }
        }

        binding.selectVariety.setOnItemClickListener { _, _, position, _ ->
            val selectedVar = varietyAdapter.getItem(position)
            selectedVar?.let {
                // Only the variety flag and value change; slider ranges do not depend on variety.
                selectedVariety = it
                isVarietySelected = true
                binding.selectVariety.setText(it.value, false)
                checkAndEnableFields()
            }
        }

        binding.selectSpecification.setOnItemClickListener { _, _, position, _ ->
            val selectedSpec = specificationAdapter.getItem(position)
            selectedSpec?.let {
                this.selectedSpec = it
                isSpecificationSelected = true
                binding.selectSpecification.setText(it.value, false)
                // The moisture range needs both sort and specification, so it is rebuilt here;
                // setupSliders also resets the foreign-matter sliders to their minimums and the
                // sample quantity to 0.0.
                setupMoistureSlider()
                setupSliders()
                selectedSort?.let {
                    // The moisture note depends on the specification for non-Ragi sorts, so it is
                    // refreshed once a sort exists.
                    fetchingMoistureNote()
                }
                checkAndEnableFields()
            }
        }

        // The picked item is read from the shown (possibly filtered) list: "Yes" or "No".
        binding.selectIncentiveEligiblity.setOnItemClickListener { _, _, position, _ ->
            isIncentiveEligible = when (incentiveAdapter.getItem(position)) {
                "Yes" -> true
                "No" -> false
                else -> null
            }
            // Marked selected for any pick; a null mapping is caught separately by
            // validateAllFields.
            isIncentiveSelected = true
            checkAndEnableFields()

        }
    }

    /**
     * Computes enablement from the flags. Example: Ragi (key 3) with all three selections made
     * enables moisture and sample quantity while the foreign-matter sliders stay disabled and
     * reset to their minimums.
     */
    private fun checkAndEnableFields() {
        // Enable fields only when required selections are made
        val shouldEnable = isVarietySelected && isIncentiveSelected && isSpecificationSelected
        // Foreign matter is entered only for non-Ragi sorts; a null selectedSort counts as
        // non-Ragi here.
        val isEnableForeignMatter = selectedSort?.key != 3 && shouldEnable

        // moistureImage is nullable in the binding, hence the safe call; the other views in this
        // list are always present.
        listOf(binding.selectMoisture, binding.tvMoistureValue, binding.sampleQty, binding.tvSampleQtyValue, binding.moistureImage)
            .forEach { it?.isEnabled = shouldEnable }

        listOf(
            binding.selectOrganic, binding.tvOrganicValue,
            binding.selectInOrganic, binding.tvInOrganicValue,
            binding.selectDd, binding.tvDdValue,
            binding.selectIss, binding.tvIssValue,
            binding.selectAdmixture, binding.tvAdmixtureValue
        ).forEach {
            it.isEnabled = isEnableForeignMatter
        }

        // Reset slider values when disabling (if Ragi or fields not enabled)
        if (!isEnableForeignMatter) {
            // Runs on every call while foreign matter is disabled, so a disabled slider never
            // keeps an earlier value.
            resetForeignMatterFieldsToDefault()
        }

    }

    private fun resetForeignMatterFieldsToDefault() {
        val sliders = listOf(
            binding.selectOrganic, binding.selectInOrganic,
            binding.selectDd, binding.selectIss, binding.selectAdmixture
        )

        // Each slider goes to its own valueFrom, which comes from setupSliders (config minimum or
        // 0.0).
        sliders.forEach { slider ->
            val minValue = slider.valueFrom
            // Setting the value fires the slider listener, which already writes the text; the
            // explicit setText below writes the same formatted value and keeps the text correct
            // even when the value did not change and no listener fired.
            slider.value = minValue
            isUpdatingFromSlider = true

            // Update corresponding text view
            when (slider) {
                binding.selectOrganic -> binding.tvOrganicValue.setText(
                    String.format(Locale.getDefault(), "%.1f", minValue)
                )
                binding.selectInOrganic -> binding.tvInOrganicValue.setText(
                    String.format(Locale.getDefault(), "%.1f", minValue)
                )
                binding.selectDd -> binding.tvDdValue.setText(
                    String.format(Locale.getDefault(), "%.1f", minValue)
                )
                binding.selectIss -> binding.tvIssValue.setText(
                    String.format(Locale.getDefault(), "%.1f", minValue)
                )
                binding.selectAdmixture -> binding.tvAdmixtureValue.setText(
                    String.format(Locale.getDefault(), "%.1f", minValue)
                )
            }

            isUpdatingFromSlider = false
        }
    }

    /**
     * Puts every slider at its valueFrom while each text is written as the literal "0.0"; the
     * guard keeps each watcher from pushing that text back into its slider.
     */
    private fun resetFieldsToDefault() {
        binding.selectMoisture.value = binding.selectMoisture.valueFrom
        isUpdatingFromSlider = true
        binding.tvMoistureValue.setText("0.0")
        isUpdatingFromSlider = false

        binding.selectOrganic.value = binding.selectOrganic.valueFrom
        isUpdatingFromSlider = true
        binding.tvOrganicValue.setText("0.0")
        isUpdatingFromSlider = false

        binding.selectInOrganic.value = binding.selectInOrganic.valueFrom
        isUpdatingFromSlider = true
        binding.tvInOrganicValue.setText("0.0")
        isUpdatingFromSlider = false

        binding.selectDd.value = binding.selectDd.valueFrom
        isUpdatingFromSlider = true
        binding.tvDdValue.setText("0.0")
        isUpdatingFromSlider = false

        binding.selectIss.value = binding.selectIss.valueFrom
        isUpdatingFromSlider = true
        binding.tvIssValue.setText("0.0")
        isUpdatingFromSlider = false

        binding.selectAdmixture.value = binding.selectAdmixture.valueFrom
        isUpdatingFromSlider = true
        binding.tvAdmixtureValue.setText("0.0")
        isUpdatingFromSlider = false

        binding.sampleQty.value = binding.sampleQty.valueFrom
        isUpdatingFromSlider = true
        binding.tvSampleQtyValue.setText("0.0")
        isUpdatingFromSlider = false
    }

    /**
     * Called on every crop pick: clears variety and specification state, rebuilds ranges and notes
     * for the new sort, then recomputes which fields are enabled.
     */
    private fun resetForeignBindings(){
        isVarietySelected = false
        // A locked incentive field keeps its derived value, since it cannot be chosen again.
        isIncentiveSelected = isIncentiveEligible != null && !binding.selectIncentiveEligiblity.isEnabled
        isSpecificationSelected = false

        // Rebuilds ranges for the new sort; the moisture range is left unchanged here, because
        // setupMoistureSlider needs a specification and this method runs after the specification
        // was cleared.
        setupSliders()
        // Reset moisture field to default state
        binding.selectMoisture.value = binding.selectMoisture.valueFrom
        isUpdatingFromSlider = true
        binding.tvMoistureValue.setText("0.0")
        isUpdatingFromSlider = false
        // Refreshes the notes so they show the ranges of the newly chosen sort before a
        // specification is picked.
        fetchingMoistureNote()
        fetchingNotesForForeignMatters()// Show default range

        // Disable all fields since selections are reset
        checkAndEnableFields()
    }

    /**
     * Slider to text direction; the reverse direction is set up in setupEditTextListeners, and the
     * two guard flags keep them from feeding each other.
     */
    private fun setupSliderListeners() {
        // Generic setup for all sliders to reduce code duplication
        fun setupSlider(slider: Slider, editText: TextInputEditText) {
            slider.addOnChangeListener { _, value, _ ->
                if (!isUpdatingFromEditText) {
                    isUpdatingFromSlider = true
                    // Formatting uses the default locale, so the decimal separator may be a comma;
                    // every parser in this class replaces ',' with '.' before converting.
                    editText.setText(String.format(Locale.getDefault(), "%.1f", value))
                    isUpdatingFromSlider = false
                }
            }
        }

        // Setup all sliders
        setupSlider(binding.selectOrganic, binding.tvOrganicValue)
        setupSlider(binding.selectInOrganic, binding.tvInOrganicValue)
        setupSlider(binding.selectDd, binding.tvDdValue)
        setupSlider(binding.selectIss, binding.tvIssValue)
        setupSlider(binding.selectAdmixture, binding.tvAdmixtureValue)
        setupSlider(binding.selectMoisture, binding.tvMoistureValue)
        setupSlider(binding.sampleQty, binding.tvSampleQtyValue)
    }

    /**
     * Text to slider direction with three hooks: the watcher moves the slider while typing, the
     * Done key clears focus, and focus loss snaps the text to a valid stepped value.
     */
    private fun setupEditTextListeners() {
        // Generic setup for EditText to Slider binding
        fun setupEditText(editText: TextInputEditText, slider: Slider) {
            // Add text watcher
            editText.doAfterTextChanged { s ->
                if (!isUpdatingFromSlider && !isUpdatingFromEditText && s != null) {
                    // Runs only for user typing: writes made by code hold one of the guard flags,
                    // so those edits are ignored here.
                    val text = s.toString()
                    if (text.isNotEmpty() && text.isNotBlank()) {
                        try {
                            // Example: "12,5" becomes "12.5" and parses to 12.5f; text that is not
                            // a number throws and is left alone until focus is lost.
                            val typed = text.replace(',', '.').toFloat()
                            // A value below the range may be a partial entry ("1" on the way to
                            // "13") and is left for the focus-loss handler. More digits cannot
                            // bring a value above the range back, so that one is clamped at once.
                            if (typed >= slider.valueFrom) {
                                // Example with range 0.0 to 5.0 and step 0.1: typed "7" is clamped
                                // to 5.0, giving 50 steps and a slider value of 5.0.
                                val value = typed.coerceAtMost(slider.valueTo)
                                val steppedValue = if (slider.stepSize > 0) {
                                    // Snaps to the step grid measured from valueFrom; typed "2.34"
                                    // gives round(23.4) = 23 steps, so the slider shows 2.3 while
                                    // the text keeps "2.34".
                                    val steps = ((value - slider.valueFrom) / slider.stepSize).roundToInt()
                                    slider.valueFrom + (steps * slider.stepSize)
                                } else {
                                    value
                                }

                                // While the flag is set, the slider listener skips, so the text
                                // being typed is not rewritten.
                                isUpdatingFromEditText = true
                                slider.value = steppedValue
                                // The text is rewritten only when the typed value was above the
                                // range, so in-range typing is never disturbed mid-entry.
                                if (typed > slider.valueTo) {
                                    editText.setText(String.format(Locale.getDefault(), "%.1f", steppedValue))
                                }
                                isUpdatingFromEditText = false
                            }
                        } catch (e: NumberFormatException) {
                            // Partial input such as "." is left for the focus-loss handler.
                        }
                    } else {
                        // An emptied field resets its slider to valueFrom and shows that value;
                        // the guard makes the nested watcher call return at once.
                        isUpdatingFromEditText = true
                        slider.value = slider.valueFrom
                        editText.setText(String.format(Locale.getDefault(), "%.1f", slider.valueFrom))
                        isUpdatingFromEditText = false
                    }
                }
            }

            // Handle Done action
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Clearing focus fires the focus-loss handler below, which finalises the typed
                    // value.
                    editText.clearFocus()
                    true
                } else {
                    false
                }
            }

            // Handle focus loss
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val text = editText.text.toString()
                    if (text.isNotEmpty()) {
                        try {
                            val value = text.replace(',', '.').toFloat().coerceIn(slider.valueFrom, slider.valueTo)
                            val steppedValue = if (slider.stepSize > 0) {
                                val steps = ((value - slider.valueFrom) / slider.stepSize).roundToInt()
                                slider.valueFrom + (steps * slider.stepSize)
                            } else {
                                value
                            }
                            slider.value = steppedValue
                            editText.setText(String.format(Locale.getDefault(), "%.1f", steppedValue))
                        } catch (e: NumberFormatException) {
                            // Unparseable text such as "." falls back to the slider's minimum.
                            slider.value = slider.valueFrom
                            editText.setText(String.format(Locale.getDefault(), "%.1f", slider.valueFrom))
                        }
                    } else {
                        slider.value = slider.valueFrom
                        editText.setText(String.format(Locale.getDefault(), "%.1f", slider.valueFrom))
                    }
                }
            }
        }

        // Setup all EditText-Slider pairs
        setupEditText(binding.tvMoistureValue, binding.selectMoisture)
        setupEditText(binding.tvOrganicValue, binding.selectOrganic)
        setupEditText(binding.tvInOrganicValue, binding.selectInOrganic)
        setupEditText(binding.tvDdValue, binding.selectDd)
        setupEditText(binding.tvIssValue, binding.selectIss)
        setupEditText(binding.tvAdmixtureValue, binding.selectAdmixture)
        setupEditText(binding.tvSampleQtyValue, binding.sampleQty)
    }

    private fun setOnclickEvents() {
        // The moisture overlay needs a sort and a specification, because its range check depends
        // on both.
        binding.moistureImage?.setOnClickListener {
            if (selectedSort == null) {
                PopupUtils(requireContext()).showErrorPopupWithCallback(
                    "Please select Sort"
                )
                return@setOnClickListener
            }

            if (selectedSpec == null) {
                PopupUtils(requireContext()).showErrorPopupWithCallback(
                    "Please select Specification"
                )
                return@setOnClickListener
            }
            // Confirming opens the moisture overlay, which starts its loading state through
            // showOrHideMoisture.
            PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
                title = "Confirmation",
                message = "Would you like to measure the moisture content?",
                okClickListener = { showOrHideMoisture(true) },
                cancelClickListener = { }
            )
        }


        binding.procurementBtn.setOnClickListener {
            // A stored procurement only moves on to its gunny list; when token details are null
            // the click does nothing.
            if(isAlreadyGenerated){
                procurementViewModel.getTokenDetailsValue()?.let {
                    // A procurementTokenId of 0 is treated as no stored procurement, so there is
                    // nothing to navigate to.
                    if(it.procurementTokenId  != 0) {
                        navigateToGunnyList(it.procurementTokenId)
                    } else {
                        PopupUtils(requireContext()).showErrorPopupWithCallback("Invalid procurement token ID")
                    }
                }
            } else {
                // Validate all fields before calling API
                if (validateAllFields()) {
                    PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
                        title = "Confirmation",
                        message = "Please confirm you want to initiate procurement",
                        okClickListener = { generateProcurement() },
                        cancelClickListener = { }
                    )
                }
            }
        }

        binding.errorLayout.btnRetry.setOnClickListener {
            // Retry reruns the whole initial load: token details first, then the sort and
            // specification lookups.
            apiCallInitialize()
        }

        onclickEventsForMoisture()
    }

    private fun navigateToGunnyList(procurementId: Int) {
        val bundle = Bundle().apply {
            // The gunny list reads this id under the key "procurement_id".
            putInt("procurement_id", procurementId)
        }
        findNavController().navigate(R.id.action_fragmentProcurement_to_fragmentGunnyList, bundle)
    }

    private fun setAdapterSpecification(listOfSpecs: List<ResponseForLookUps>) {
        // Loads the new specification list, then re-selects the stored specification when a stored
        // procurement names one.
        specificationAdapter.updateData(listOfSpecs)
        procurementViewModel.procureData.value?.let { procureData ->
            if (procureData.moistureSpecificationType != 0) {
                val matchingSpec = listOfSpecs.firstOrNull { it.key == procureData.moistureSpecificationType }
                matchingSpec?.let {
                    // Deferred to a later main-thread message, after the adapter update;
                    // isLoadingExistingData keeps setupSliders from overwriting the stored values
                    // with defaults.
                    binding.selectSpecification.post {
                        binding.selectSpecification.setText(it.value, false)
                        selectedSpec = it
                        setupMoistureSlider() // Setup moisture slider for the selected specification
                        setupSliders(isLoadingExistingData = true)
                    }
                }
            }
        }
    }

    private fun setAdapterVariety(listOfVarieties: List<ResponseForLookUps>) {
        varietyAdapter.updateData(listOfVarieties)

        // Auto-select variety if we have a pending variety ID
        pendingVarietyId?.let { varietyId ->
            val matchingVariety = listOfVarieties.firstOrNull { it.key == varietyId }
            matchingVariety?.let {
                binding.selectVariety.post {
                    binding.selectVariety.setText(it.value, false)
                    selectedVariety = it
                }
            }
            // Cleared even when no variety matched, so only the first list after setUIData is
            // searched for the stored variety.
            pendingVarietyId = null // Clear the pending ID
        }

        val existingProcureData = procurementViewModel.procureData.value
        val tokenData = procurementViewModel.getTokenDetailsValue()

        // With neither a stored procurement nor token details there is nothing to restore, so any
        // stale variety text is cleared.
        if (existingProcureData == null && tokenData == null) {
            binding.selectVariety.text?.clear()
        }
    }

    private fun setAdapterSort(listOfSorts: List<ResponseForLookUps>) {
        cropAdapter.updateData(listOfSorts)
        // Auto-selection happens at most once per crop choice; either flag means a sort is already
        // chosen.
        if (!isCropAutoSelected && !isUserManuallySelectedCrop) {
            procurementViewModel.getTokenDetailsValue()?.let { tokenDetails ->
                val matchingSort = listOfSorts.firstOrNull { it.key == tokenDetails.productId }
                matchingSort?.let {
                    binding.selectCrop.post {
                        binding.selectCrop.setText(it.value, false)
                        selectedSort = it
                        setSelectedSort(it)
                        lifecycleScope.launch { delayedApiCallForVariety(it) }
                        // The flag is set only inside the posted block, so sortList emissions
                        // arriving before it runs still pass the observer's check.
                        isCropAutoSelected = true
                    }
                }
            }
        }
    }

    internal fun apiCallForVariety(sort: ResponseForLookUps) {
        // Clear variety list before fetching new ones
        procurementViewModel.clearVarietyList()
        // Call variety fetch when sort is selected
        lifecycleScope.launch {
            try {
                // Shows the loading layout before the request; on failure the catch hides it and
                // shows the error message.
                showErrorOrLoading(false,true)
                val varietyJob = async { apiCallForVarietyDeferred(sort) }
                varietyJob.await()
            } catch (e: Exception) {
                showErrorOrLoading(false, false)
                Log.e(TAG, "Exception fetching varieties", e)
                PopupUtils(requireContext()).showErrorPopupWithCallback(
                    "Error loading varieties: ${e.message ?: "Unknown error"}"
                )
            }
        }
    }

    private fun setSelectedSort(selectedLookUp: ResponseForLookUps?) {
        // Update the selected sort
        selectedSort = selectedLookUp
        // Find validation config that matches the selected sort
        validationConfig = procurementViewModel.getForeignMatterConfig().filter { config ->
            // Match by productId
            selectedLookUp != null && config.productId == selectedLookUp.key
        }
        // Only a real sort rebuilds the sliders and notes from the new config.
        if (selectedLookUp != null) {
            setupSliders()
            fetchingNotesForForeignMatters()
        }
    }

    /**
     * Clears the incentive text and flag, then derives the value again from the token's lands.
     */
    private fun setAdapterIncentiveEligibility(tokenDetails: ResponseOfTokenDetails) {
        // Clear previous selection
        binding.selectIncentiveEligiblity.text?.clear()
        isIncentiveSelected = false
        // Enforce incentive eligibility based on token details
        enforceIncentiveEligibility(tokenDetails)
    }

    private fun enforceIncentiveEligibility(tokenDetails: ResponseOfTokenDetails) {
        // Any exception while deriving eligibility falls back to enableIncentiveField, which lets
        // the user choose by hand.
        try {
            // Add null safety checks
            if (!isAdded || activity == null) {
                Log.w(TAG, "Fragment not attached, skipping incentive eligibility enforcement")
                return
            }

            // Check incentive eligibility based on Land entities
            val landEntities = tokenDetails.landViewModel

            // Add safety check for empty land list
            if (landEntities.isEmpty()) {
                Log.w(TAG, "No land details available")
                enableIncentiveField()
                return
            }


            // Example: lands of types private and temple give true, so eligibility is "No"; a null
            // landType converts to null and matches none of the three ids.
            val isGovTempleTrust = landEntities.any { land ->
                val landTypeId = land.landType?.toShort()
                landTypeId in setOf(
                    LandOwnerTypeEnum.GOVT.id,
                    LandOwnerTypeEnum.TEMPLE.id,
                    LandOwnerTypeEnum.TRUST.id
                )
            }

            // Incentive is eligible only if not Gov/Temple/Trust
            val isIncentiveEligible = !isGovTempleTrust
            val incentiveText = if (isIncentiveEligible) "Yes" else "No"

            Log.d(TAG, "Incentive eligibility determined: $isIncentiveEligible ($incentiveText)")
            Log.d(TAG, "Land types: ${landEntities.map { it.landTypeName }}")

            // The fragment's fields are set before the text appears, so validation already sees
            // the derived value.
            this@ProcurementFragment.isIncentiveEligible = isIncentiveEligible
            isIncentiveSelected = true

            // The first load tries twice with the same arguments: once on the next main-thread
            // message and once after 300 ms, each guarded by an attachment check.
            if (isInitialLoad) {
                isInitialLoad = false
                // For initial load, use a delay and an additional state check
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isAdded && view != null) {
                        setIncentiveTextSafely(incentiveText, landEntities.size == 1)
                    }
                }, 300)

                // Also try immediate approach as backup
                binding.root.post {
                    if (isAdded) {
                        setIncentiveTextSafely(incentiveText, landEntities.size == 1)
                    }
                }
            } else {
                // For non-initial loads, set the text on the UI thread
                requireActivity().runOnUiThread {
                    if (isAdded && view != null) {
                        setIncentiveTextSafely(incentiveText, landEntities.size == 1)
                    }
                }
            }

        } catch (e: Exception) {
            Log.e(TAG, "Error in enforceIncentiveEligibility", e)
            // Fallback: enable the field without auto-selection
            enableIncentiveField()
        }
    }

    // Sets the incentive text and locks the field for a single land
    private fun setIncentiveTextSafely(incentiveText: String, isSingleLand: Boolean) {
        // Writes the derived "Yes" or "No" and locks the field when there is exactly one land; any
        // exception falls back to the manual field.
        try {
            // Add extra safety check for adapter existence
            if (binding.selectIncentiveEligiblity.adapter == null) {
                // setText with filtering disabled needs no adapter, but the dropdown must still
                // offer "Yes"/"No" when the field is enabled later.
                binding.selectIncentiveEligiblity.setAdapter(incentiveAdapter)
            }
            binding.selectIncentiveEligiblity.setText(incentiveText, false)
            // Verify the text was actually set
            if (binding.selectIncentiveEligiblity.text.toString() != incentiveText) {
                Log.d(TAG, "Direct text set failed, trying filtered approach")
                // Try setting it through the adapter safely
                val adapter = binding.selectIncentiveEligiblity.adapter
                if (adapter is ArrayAdapter<*>) {
                    for (i in 0 until adapter.count) {
                        val item = adapter.getItem(i)
                        if (item == incentiveText) {
                            binding.selectIncentiveEligiblity.setText(item.toString(), false)
                            break
                        }
                    }
                }
            }
            // Example: one land of type trust shows "No" and the field cannot be opened or
            // changed; two lands show the derived value, keep the field editable and warn the user
            // to check it.
            if (isSingleLand) {
                // If there's only one land, disable the incentive field
                binding.selectIncentiveEligiblity.isEnabled = false
                binding.incentiveInputLayout.isEnabled = false
                binding.selectIncentiveEligiblity.isClickable = false
                binding.selectIncentiveEligiblity.isFocusable = false
                binding.selectIncentiveEligiblity.isFocusableInTouchMode = false
                // Raise threshold to prevent filtering
                binding.selectIncentiveEligiblity.threshold = Integer.MAX_VALUE
            } else {
                // If there are multiple lands, enable the incentive field
                binding.selectIncentiveEligiblity.isEnabled = true
                binding.incentiveInputLayout.isEnabled = true
                binding.selectIncentiveEligiblity.isClickable = true
                binding.selectIncentiveEligiblity.isFocusable = true
                binding.selectIncentiveEligiblity.isFocusableInTouchMode = true
                // Set threshold back to normal for user interaction
                binding.selectIncentiveEligiblity.threshold = 1

                // Show message to user for multiple lands
                Toast.makeText(requireContext(), "Multiple lands detected. Please verify incentive eligibility.", Toast.LENGTH_LONG).show()
            }
            // Clears any earlier error on the field now that it holds a value.
            binding.selectIncentiveEligiblity.error = null
            // Posted so enablement is recomputed after the current message, once the text and
            // enabled state above are in place.
            Handler(Looper.getMainLooper()).post {
                checkAndEnableFields()
            }
            Log.d(TAG, "Incentive field set to: $incentiveText, enabled: ${binding.selectIncentiveEligiblity.isEnabled}")
        } catch (e: Exception) {
            Log.e(TAG, "Error in setIncentiveTextSafely", e)
            // Don't let this crash the app
            enableIncentiveField()
        }
    }

    // Fallback: let the user choose incentive eligibility manually
    private fun enableIncentiveField() {
        // Check fragment state before proceeding
        if (!isAdded || activity == null) {
            return
        }
        // The work is posted and the attachment is checked again inside, because the fragment may
        // detach before the message runs.
        Handler(Looper.getMainLooper()).post {
            if (isAdded && view != null) { // Double-check in the posted block
                try {
                    binding.selectIncentiveEligiblity.isEnabled = true
                    binding.incentiveInputLayout.isEnabled = true
                    binding.selectIncentiveEligiblity.isClickable = true
                    binding.selectIncentiveEligiblity.isFocusable = true
                    binding.selectIncentiveEligiblity.isFocusableInTouchMode = true
                    binding.selectIncentiveEligiblity.threshold = 1
                    binding.selectIncentiveEligiblity.text?.clear()

                    // Reattaching the adapter restores the "Yes"/"No" dropdown after a failed
                    // automatic fill.
                    binding.selectIncentiveEligiblity.setAdapter(incentiveAdapter)
                    // Clearing the value forces validateAllFields to demand a manual choice before
                    // generation.
                    isIncentiveEligible = null
                    isIncentiveSelected = false
                    checkAndEnableFields()
                    Toast.makeText(requireContext(), "Please select incentive eligibility", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Log.e(TAG, "Error enabling incentive field", e)
                }
            }
        }
    }

    /**
     * Rebuilds all ranges from validationConfig. With isLoadingExistingData false every
     * foreign-matter slider goes to its minimum and sample quantity to 0.0; with true the current
     * values are kept for setSliderValuesFromProcureData.
     */
    private fun setupSliders(isLoadingExistingData: Boolean = false) {
        val typeOfSort = selectedSort?.key
        val typeOfSpectOfSort = selectedSpec?.key

        Log.d(TAG, "setupSliders called: isLoadingExistingData=$isLoadingExistingData, selectedSort=$typeOfSort, selectedSpec=$typeOfSpectOfSort")
        Log.d(TAG, "validationConfig size: ${validationConfig.size}")
        Log.d(TAG, "validationConfig: $validationConfig")
        // Ragi uses no foreign-matter entries, so those sliders are disabled.
        val isRagi = selectedSort?.key == 3

        // Setup moisture slider first
        setupMoistureSlider()

        // Setup foreign matter sliders (excluding moisture which is handled by setupMoistureSlider)
        val slidersList = listOf(
            Triple(binding.selectOrganic, 4, binding.tvOrganicValue),
            Triple(binding.selectInOrganic, 5, binding.tvInOrganicValue),
            Triple(binding.selectDd, 2, binding.tvDdValue),
            Triple(binding.selectIss, 3, binding.tvIssValue),
            Triple(binding.selectAdmixture, 11, binding.tvAdmixtureValue)
        )

        // The type ids in the list above must match procurementPriceCutTypeId, which validation
        // and notes use to find the same configs.
        slidersList.forEach { (slider, typeId, valueView) ->
            // Find matching config for the specific foreign matter type
            val config = validationConfig.firstOrNull {
                it.procurementPriceCutType == typeId
            }

            // Missing config gives 0.0 to 5.0; with step 0.1 that range has 50 steps.
            val min = config?.minRange ?: 0.0
            val max = config?.maxRange ?: 5.0

            Log.d(TAG, "Setting slider typeId=$typeId, config=$config, min=$min, max=$max")

            // The step is set before the range so the range is read on the 0.1 grid used by the
            // text parsers.
            slider.stepSize = 0.1f
            slider.valueFrom = min.toFloat()
            slider.valueTo = max.toFloat()
            slider.isEnabled = !isRagi
            valueView.isEnabled = !isRagi

            // Only set default values when NOT loading existing data
            if (!isLoadingExistingData) {
                slider.value = slider.valueFrom
                isUpdatingFromSlider = true
                valueView.setText(String.format(Locale.getDefault(), "%.1f", slider.value))
                isUpdatingFromSlider = false
            }

            Log.d(TAG, "Slider $typeId range set to: ${slider.valueFrom} - ${slider.valueTo}")
        }

        // Setup sample quantity slider separately
        val isShow = selectedSort!=null && selectedSort?.key == 3

        val dataKey = when (isShow) {
            true -> "RaggiSpillage"
            false -> "PaddySpillage"
        }

        // The config value is a string; a missing or non-numeric entry gives a maximum of 0.0.
        // Example: value "2.5" gives a slider range of 0.0 to 2.5.
        val sampleQtyMax = validationOfSpillage.firstOrNull { it.key == dataKey }?.value?.toDoubleOrNull() ?: 0.0

        Log.d(TAG, "setupSliders: SampleQty max=$sampleQtyMax")

        binding.sampleQty.apply {
            stepSize = 0.1f
            valueFrom = 0.0f
            valueTo = sampleQtyMax.toFloat()
            // Sample quantity cannot be edited when a stored procurement is shown.
            isEnabled = !isLoadingExistingData
        }

        // ONLY set these values when NOT loading existing data
        if (!isLoadingExistingData) {
            binding.sampleQty.value = 0.0f
            isUpdatingFromSlider = true
            binding.tvSampleQtyValue.setText("0.0")
            isUpdatingFromSlider = false
        }
    }

    /**
     * Needs both a sort and a specification; otherwise the moisture range is left unchanged and
     * only a log line is written.
     */
    private fun setupMoistureSlider() {
        val selectedSpec = selectedSpec
        val selectedCrop = selectedSort

        if (selectedSpec != null && selectedCrop != null) {
            // Get moisture-specific configs (procurementPriceCutType = 1)
            val moistureConfigs = validationConfig.filter { it.procurementPriceCutType == 1 }

            Log.d(TAG, "setupMoistureSlider: moistureConfigs found=${moistureConfigs.size}")
            Log.d(TAG, "setupMoistureSlider: selectedSpec.key=${selectedSpec.key}")
            Log.d(TAG, "setupMoistureSlider: selectedSort.key=${selectedCrop.key}")

            // For raggi (typeOfSort = 3), select any config regardless of specification
            // For others, match the specification
            val matchingConfig = if (selectedCrop.key == 3) {
                // For raggi, just get the first moisture config
                moistureConfigs.firstOrNull().also {
                    Log.d(TAG, "setupMoistureSlider: Found config for Ragi: $it")
                }
            } else {
                // For non-raggi, match the specification
                moistureConfigs.firstOrNull { it.moistureSpecificationType == selectedSpec.key }.also {
                    Log.d(TAG, "setupMoistureSlider: Found config for spec ${selectedSpec.key}: $it")
                }
            }

            val minRange = matchingConfig?.minRange?.toFloat() ?: 0f
            // Without a matching entry the range falls back to a maximum of 14.0.
            val maxRange = matchingConfig?.maxRange?.toFloat() ?: 14f

            Log.d(TAG, "setupMoistureSlider: Setting moisture range min=$minRange, max=$maxRange")

            binding.selectMoisture.apply {
                // Set moisture-specific range
                valueFrom = if (selectedCrop.key!=3) 12f else minRange
                valueTo = maxRange

                stepSize = 0.1f
                isEnabled = true
            }

            Log.d(TAG, "setupMoistureSlider: Final slider range from=${binding.selectMoisture.valueFrom}, to=${binding.selectMoisture.valueTo}")

            // Clamp current value to new range
            val currentValue = binding.selectMoisture.value
            // Example: a value of 0.0 with range 12.0 to 17.0 gives round(-120) steps, so 0.0,
            // which coerceIn lifts to 12.0.
            val clampedValue = clampValueToSlider(binding.selectMoisture, currentValue)
            if (currentValue != clampedValue) {
                binding.selectMoisture.value = clampedValue
            }

            // Update text field with proper precision
            isUpdatingFromSlider = true
            binding.tvMoistureValue.setText(String.format(Locale.getDefault(), "%.1f", binding.selectMoisture.value))
            isUpdatingFromSlider = false
        } else {
            Log.d(TAG, "setupMoistureSlider: selectedSpec=$selectedSpec, selectedSort=$selectedCrop")
        }
    }

    /**
     * Snaps a value onto the slider's grid, then clamps it; needs a non-zero stepSize. Example:
     * 13.26 with valueFrom 12 and step 0.1 gives round(12.6) = 13 steps, so 13.3.
     */
    private fun clampValueToSlider(slider: Slider, value: Float): Float {
        // Ensure value respects step size and slider range
        val stepSize = slider.stepSize
        val valueFrom = slider.valueFrom
        val valueTo = slider.valueTo

        // Round to nearest step
        val steps = ((value - valueFrom) / stepSize).roundToInt()
        val steppedValue = valueFrom + (steps * stepSize)

        // Clamp within range
        return steppedValue.coerceIn(valueFrom, valueTo)
    }

    /**
     * Shows a stored procurement read-only: it sets the selection flags, locks the crop, restores
     * incentive, specification and slider values, and switches the button to navigation.
     */
    private fun setUIData(procureData: RequestStoreProcurement) {
        // Set basic flags first
        isVarietySelected = procureData.varietyId != 0
        // The stored record always carries a boolean, so incentive counts as selected.
        isIncentiveSelected = true
        isSpecificationSelected = procureData.moistureSpecificationType != 0

        // 1. Set variety (this may trigger adapter update)
        pendingVarietyId = procureData.varietyId

        // 2. Lock the crop selection (no changes allowed)
        binding.selectCrop.isEnabled = false
        binding.cropInputLayout.isEnabled = false

        // 3. Set incentive text
        val incentiveText = if (procureData.isIncentiveEligible) "Yes" else "No"
        binding.selectIncentiveEligiblity.post {
            binding.selectIncentiveEligiblity.setText(incentiveText, false)
        }

        // 4. Find and set the specification
        val matchingSpec = procurementViewModel.getSpecificationListValue().firstOrNull {
            it.key == procureData.moistureSpecificationType
        }

        if (matchingSpec != null) {
            // Set the spec immediately
            selectedSpec = matchingSpec

            // 5. Setup sliders BEFORE setting values (this creates the ranges)
            binding.selectSpecification.post {
                binding.selectSpecification.setText(matchingSpec.value, false)

                // Setup sliders with the correct configuration
                setupSliders(isLoadingExistingData = true)

                // 6. Now set the actual values (sliders are already configured)
                setSliderValuesFromProcureData(procureData)

                // 7. Update field enablement
                checkAndEnableFields()
            }
        } else {
            // If spec not found, still setup sliders and set values
            setupSliders(isLoadingExistingData = true)
            setSliderValuesFromProcureData(procureData)
            checkAndEnableFields()
        }

        // 8. Lock the selections since data already exists
        isEnableToGenerate(false)
        // From now on the procurement button navigates to the gunny list instead of generating.
        isAlreadyGenerated = true
        isClearedAll = false
    }

    private fun setSliderValuesFromProcureData(procureData: RequestStoreProcurement) {
        // Ensure sliders are fully configured before setting values
        Log.d(TAG, "setSliderValuesFromProcureData: Setting values from stored data")

        // Values are written 300 ms later, after the ranges built by setupSliders are in place.
        binding.root.postDelayed({
            // Use the original moisture value from stored data without rounding
            val storedMoistureValue = procureData.moisturePercentage.toFloat()
            // Set Moisture
            try {
                // Set moisture range to match stored data first
                setupMoistureSlider()

                // Stored values are clamped into the current range, not stepped. Example: a stored
                // 11.5 with a non-Ragi range of 12.0 to 17.0 shows 12.0.
                val validMoistureValue = storedMoistureValue.coerceIn(binding.selectMoisture.valueFrom, binding.selectMoisture.valueTo)

                binding.selectMoisture.value = validMoistureValue
                isUpdatingFromSlider = true
                binding.tvMoistureValue.setText(String.format(Locale.getDefault(), "%.1f", validMoistureValue))
                isUpdatingFromSlider = false

                Log.d(TAG, "Moisture set to: $validMoistureValue (original: $storedMoistureValue), range: ${binding.selectMoisture.valueFrom}-${binding.selectMoisture.valueTo}")
            } catch (e: Exception) {
                Log.e(TAG, "Error setting moisture value", e)
            }

            // Set foreign matter values using map
            val foreignMatterMap = mapOf(
                binding.selectOrganic to procureData.organic.toFloat(),
                binding.selectInOrganic to procureData.inOrganic.toFloat(),
                binding.selectDd to procureData.ddsW.toFloat(),
                binding.selectIss to procureData.iss.toFloat(),
                binding.selectAdmixture to procureData.admix.toFloat(),
                binding.sampleQty to procureData.spillageQty.toFloat()
            )

            val textViewMap = mapOf(
                binding.selectOrganic to binding.tvOrganicValue,
                binding.selectInOrganic to binding.tvInOrganicValue,
                binding.selectDd to binding.tvDdValue,
                binding.selectIss to binding.tvIssValue,
                binding.selectAdmixture to binding.tvAdmixtureValue,
                binding.sampleQty to binding.tvSampleQtyValue
            )

            foreignMatterMap.forEach { (slider, value) ->
                try {
                    // Preserve 1 decimal precision when loading from stored data
                    val textView = textViewMap[slider]
                    // A stored value outside the range is shown at the nearest bound, and a
                    // failure on one slider is logged without stopping the rest.
                    val validValue = value.coerceIn(slider.valueFrom, slider.valueTo)

                    slider.value = validValue
                    isUpdatingFromSlider = true
                    textView?.setText(String.format(Locale.getDefault(), "%.1f", validValue))
                    isUpdatingFromSlider = false

                    Log.d(TAG, "${slider.id} set to: $validValue (original: $value), range: ${slider.valueFrom}-${slider.valueTo}")
                } catch (e: Exception) {
                    Log.e(TAG, "Error setting slider value for ${slider.id}", e)
                }
            }
        }, 300) // Delay to ensure all UI components are ready
    }

    private fun apiCallInitialize(){
        // Resetting the flag makes the incentive text take the first-load path again, including on
        // retry.
        isInitialLoad = true

        lifecycleScope.launch {
            try {
                // Show loading state
                showErrorOrLoading(false, true)

                // Token details are awaited first, because the sort auto-selection matches
                // getTokenDetailsValue().productId. Sort and specification lookups then run in parallel.
                tokenId?.let {
                    // Token details must be in before the lookups, because sort auto-selection
                    // matches against getTokenDetailsValue().productId.
                    async { apiCallForTokenDetailsDeferred(tokenId = it) }.await()
                }
                delay(100)

                // Fetch both lookups in parallel
                val sortJob = async { apiCallForSortLookupDeferred() }
                val specJob = async { apiCallForSpecificationLookupDeferred() }

                // Both awaits finish before the coroutine completes; the first exception thrown by
                // either ends up in the catch below.
                sortJob.await()
                specJob.await()

            } catch (e: Exception) {
                // Failure shows the error layout, whose retry button calls this method again.
                showErrorOrLoading(true, false)
                PopupUtils(requireContext()).showErrorPopupWithCallback(
                    e.message ?: "Unknown error"
                )
            }
        }
    }

    private fun observerSetUp() {

        // Each token emission refreshes the header, derives incentive eligibility and decides
        // between loading stored data and starting empty; a null emission is ignored.
        procurementViewModel.tokenDetails.observe(viewLifecycleOwner) { tokenDetails ->
            if (tokenDetails == null) return@observe

            binding.textOfTokenId.text = tokenDetails.tokenNo
            binding.textOfFarmerName.text = tokenDetails.farmerName
            binding.textOfFarmerCode.text = " (${tokenDetails.farmerCode})"
            binding.textOfMobileNo.text = tokenDetails.mobileNo.toString()

            binding.textOfLandDetails.text = tokenDetails.landViewModel.joinToString(", ") { land ->
                "${land.surveyNo} / ${land.subDivsion}"
            }

            // Calculate total land
            val totalLand = tokenDetails.landViewModel.sumOf { it.landUsage }
            // Sums landUsage over all lands; lands of 0.5 and 1.25 show "1.75".
            binding.textTotalLand.text = String.format("%.2f", totalLand)

            binding.textOfNoOfBags.text = tokenDetails.noofBags.toString()

            // Set incentive eligibility immediately when data is available
            setAdapterIncentiveEligibility(tokenDetails)

            currentTokenDetails = tokenDetails

            // A non-zero procurementTokenId means a procurement was already stored; its data
            // reaches the screen through procureData and procureDataObserver.
            if (tokenDetails.procurementTokenId != 0) {
                // There is existing procurement data
                showErrorOrLoading(false, true) // Show loading
                procurementViewModel.apiGetOfProcurementData(
                    id = tokenDetails.procurementTokenId,
                    context = mActivity,
                    onSuccess = {
                        // Success callback - hide loading
                        showErrorOrLoading(false, false)
                    },
                    onFailure = { error ->
                        // Error callback - hide loading and show error
                        showErrorOrLoading(false, false)
                        PopupUtils(requireContext()).showErrorPopupWithCallback("Failed to load procurement data: $error")
                    }
                )
            } else {
                // No procurement exists, start with unchecked state
                procurementViewModel.setProcureData(null)
            }
        }

        procurementViewModel.specificationList.observe(viewLifecycleOwner) { specList ->
            if(specList.isNotEmpty()) {
                // Empty lists are skipped, so clearing a list in the view model does not wipe the
                // adapter.
                setAdapterSpecification(specList)
            }
        }

        procurementViewModel.sortList.observe(viewLifecycleOwner) { sortList ->
            if(sortList.isNotEmpty() && !isCropAutoSelected && !isUserManuallySelectedCrop) {
                setAdapterSort(sortList)
            }
        }

        procurementViewModel.varietyList.observe(viewLifecycleOwner) { varietyList ->
            if(varietyList.isNotEmpty()) {
                // apiCallForVariety clears the variety list before fetching; that empty emission
                // is skipped here so the adapter keeps its items until new ones arrive.
                setAdapterVariety(varietyList)
            }
        }

        // procureDataObserver is a property initialised when the fragment is constructed, so it
        // already exists when this runs from onViewCreated.
        procurementViewModel.procureData.observe(viewLifecycleOwner, procureDataObserver)

    }

    // Fills the UI from stored procurement data or clears it
    private val procureDataObserver = Observer<RequestStoreProcurement?> { procureData ->
        if (procureData != null) {
            setUIData(procureData)
        } else {
            clearUIData()
        }
    }

    private fun clearUIData() {
        // Clears the selections and both crop flags, so the next sort list can auto-select the
        // token's product again.
        selectedSort = null
        selectedVariety = null
        selectedSpec = null

        binding.selectCrop.text?.clear()
        isCropAutoSelected = false
        isUserManuallySelectedCrop = false
        binding.selectVariety.text?.clear()
        binding.selectSpecification.text?.clear()

        // Disable fields using the new logic
        checkAndEnableFields()
    }

    private fun isEnableToGenerate(isEnable: Boolean) {
        // Toggles the four dropdowns together with the moisture icon, and sets the button label to
        // "Proceed" when enabled and "Next" when not.
        listOf(
            binding.selectCrop,
            binding.selectVariety,
            binding.selectIncentiveEligiblity,
            binding.selectSpecification
        ).forEach {
            it.isEnabled = isEnable
        }

        binding.moistureImage?.isEnabled = isEnable

        binding.procurementBtn.text = if (isEnable) "Proceed" else "Next"
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which focuses its field and shows
     * one popup: sort, variety, incentive, specification, moisture, sample quantity, then foreign
     * matter for non-Ragi sorts only.
     */
    private fun validateAllFields(): Boolean {
        // Validate crop selection
        if (selectedSort == null) {
            binding.selectCrop.requestFocus()
            PopupUtils(requireContext()).showErrorPopupWithCallback("Please select crop/sort")
            return false
        }

        // Validate variety selection
        if (selectedVariety == null) {
            binding.selectVariety.requestFocus()
            PopupUtils(requireContext()).showErrorPopupWithCallback("Please select variety")
            return false
        }

        // Validate incentive eligibility
        if (isIncentiveEligible == null) {
            binding.selectIncentiveEligiblity.requestFocus()
            PopupUtils(requireContext()).showErrorPopupWithCallback("Please select incentive eligibility")
            return false
        }

        // Validate specification selection
        if (selectedSpec == null) {
            binding.selectSpecification.requestFocus()
            PopupUtils(requireContext()).showErrorPopupWithCallback("Please select specification")
            return false
        }

        // Validate moisture
        if (!validateMoisture()) {
            binding.tvMoistureValue.requestFocus()
            return false
        }

        // Validate sample quantity
        if (!validateSampleQty()) {
            binding.tvSampleQtyValue.requestFocus()
            return false
        }

        // Conditional validation based on selected sort (not for Ragi/typeId = 3)
        if (selectedSort!!.key != 3) {
            // Validate each foreign matter component
            val validationChecks = listOf(
                ForeignMatterValidation(ForeignMatterConfig.ORGANIC, binding.selectOrganic, binding.tvOrganicValue, "Organic"),
                ForeignMatterValidation(ForeignMatterConfig.INORGANIC, binding.selectInOrganic, binding.tvInOrganicValue, "Inorganic"),
                ForeignMatterValidation(ForeignMatterConfig.DDS, binding.selectDd, binding.tvDdValue, "Damaged/Discolored"),
                ForeignMatterValidation(ForeignMatterConfig.ISS, binding.selectIss, binding.tvIssValue, "ISS"),
                ForeignMatterValidation(ForeignMatterConfig.ADMIXTURE, binding.selectAdmixture, binding.tvAdmixtureValue, "Admixture")
            )

            // The first failing component stops validation and focuses its text field.
            validationChecks.forEach { (configType, slider, editText, displayName) ->
                if (!validateForeignMatter(configType, slider, editText, displayName)) {
                    editText.requestFocus()
                    return false
                }
            }
        }
        return true
    }

    /**
     * Uses the same range rules as the moisture overlay. Example: a non-Ragi entry with maximum
     * 17.0 accepts "12,5" and rejects 17.2 as too high.
     */
    private fun validateMoisture(): Boolean {
        // Get moisture-specific configs
        val moistureConfigs = validationConfig.filter { it.procurementPriceCutType == 1 }
        val isRagi = selectedSort?.key == 3

        // Get matching config based on sort and specification
        val matchingConfig = when {
            // Ragi takes the first moisture entry regardless of specification.
            isRagi -> moistureConfigs.firstOrNull() // For Ragi, use any config
            selectedSpec != null -> moistureConfigs.firstOrNull { it.moistureSpecificationType == selectedSpec!!.key }
            else -> null
        }

        val minRange: Double
        val maxRange: Double

        if (isRagi) {
            minRange = matchingConfig?.minRange ?: 0.0
            // With no matching entry the maximum is 0.0, so any positive moisture is reported as
            // too high.
            maxRange = matchingConfig?.maxRange ?: 0.0
        } else {
            // For non-Ragi, the minimum is fixed at 12
            minRange = 12.0
            maxRange = matchingConfig?.maxRange ?: 0.0
        }

        val moistureText = binding.tvMoistureValue.text.toString()

        if (moistureText.isBlank()) {
            PopupUtils(requireContext()).showErrorPopupWithCallback("Please enter moisture percentage")
            return false
        }

        // A value that still fails to parse after the comma swap is reported as invalid rather
        // than thrown.
        val moistureValue = try {
            moistureText.replace(',', '.').toDouble()
        } catch (e: NumberFormatException) {
            PopupUtils(requireContext()).showErrorPopupWithCallback("Invalid moisture value")
            return false
        }

        if (moistureValue < minRange) {
            val msg = "Moisture should be between $minRange and $maxRange. Current value ($moistureValue) is too low."
            PopupUtils(requireContext()).showErrorPopupWithCallback(msg)
            return false
        }

        if (moistureValue > maxRange) {
            val msg = "Moisture should be between $minRange and $maxRange. Current value ($moistureValue) is too high."
            PopupUtils(requireContext()).showErrorPopupWithCallback(msg)
            return false
        }

        return true
    }

    /**
     * Range-checks one foreign-matter text field against the config entry with the same price cut
     * type, read from the text rather than the slider.
     */
    private fun validateForeignMatter(
        configType: ForeignMatterConfig,
        slider: Slider,
        editText: TextInputEditText,
        fieldName: String
    ): Boolean {
        // Skip validation if this is Ragi (typeOfSort = 3)
        if (selectedSort?.key == 3) {
            return true
        }

        // Match config by procurementPriceCutType
        val config = validationConfig.firstOrNull {
            it.procurementPriceCutType == procurementPriceCutTypeId(configType)
        }

        Log.d(TAG, "validateForeignMatter: $validationConfig")

        val minRange = config?.minRange ?: 0.0
        // Without an entry both bounds are 0.0, so only 0 passes. Example: an organic entry of 0.0
        // to 3.0 rejects 3.1 as too high.
        val maxRange = config?.maxRange ?: 0.0

        val textValue = editText.text.toString()

        // Check if empty
        if (textValue.isBlank()) {
            PopupUtils(requireContext()).showErrorPopupWithCallback("Please enter $fieldName value")
            return false
        }

        // Check if valid number
        val numericValue = try {
            textValue.replace(',', '.').toDouble()
        } catch (e: NumberFormatException) {
            PopupUtils(requireContext()).showErrorPopupWithCallback("Invalid $fieldName value")
            return false
        }

        // Check range
        if (numericValue < minRange) {
            val msg = "$fieldName should be between $minRange and $maxRange. Current value ($numericValue) is too low."
            PopupUtils(requireContext()).showErrorPopupWithCallback(msg)
            return false
        }

        if (numericValue > maxRange) {
            val msg = "$fieldName should be between $minRange and $maxRange. Current value ($numericValue) is too high."
            PopupUtils(requireContext()).showErrorPopupWithCallback(msg)
            return false
        }

        return true
    }

    /**
     * Checks the sample quantity text against 0.0 and the weight-per-bag value of the selected
     * sort.
     */
    private fun validateSampleQty(): Boolean {
        val sampleQtyText = binding.tvSampleQtyValue.text.toString()

        // Check if empty
        if (sampleQtyText.isBlank()) {
            PopupUtils(requireContext()).showErrorPopupWithCallback("Please enter sample quantity")
            return false
        }

        // Check if valid number
        val sampleQtyValue = try {
            sampleQtyText.replace(',', '.').toDouble()
        } catch (e: NumberFormatException) {
            PopupUtils(requireContext()).showErrorPopupWithCallback("Invalid sample quantity value")
            return false
        }

        // Check range
        val isPaddy = selectedSort?.key != 3 // true if Paddy, false if Ragi (typeOfSort == 3)
        val config = getBagConfig(isPaddy)
        // A missing or non-numeric entry gives a maximum of 0.0, so only 0 passes.
        val maxSpillageQty = config?.value?.toDoubleOrNull() ?: 0.0
        val minSpillageQty = 0.0

        if (sampleQtyValue < minSpillageQty) {
            val msg = "Sample quantity should be greater than $minSpillageQty. Current value is $sampleQtyValue."
            PopupUtils(requireContext()).showErrorPopupWithCallback(msg)
            return false
        }

        if (sampleQtyValue > maxSpillageQty) {
            val msg = "Sample quantity should be less than $maxSpillageQty. Current value ($sampleQtyValue) is too high."
            PopupUtils(requireContext()).showErrorPopupWithCallback(msg)
            return false
        }

        return true
    }

    private fun generateProcurement() {
        // Loading stays visible until one of the two callbacks below runs.
        showErrorOrLoading(false, true)

        val request = getRequestDataOfPerformProcurement()

        // On success the id returned by the store call is passed to the gunny list; on failure the
        // error text is shown.
        procurementViewModel.apiCallToStoreProcurement(
            request,
            mActivity,
            onSuccess = { procurementId ->
                showErrorOrLoading(false, false)
                navigateToGunnyList(procurementId)
            },
            onFailure = { error ->
                showErrorOrLoading(false, false)
                PopupUtils(requireContext()).showErrorPopupWithCallback(error)
            }
        )
    }

    /**
     * Builds the request from the current UI state. Each text must parse as a number; on the
     * confirm path validateAllFields has checked moisture, sample quantity and, for non-Ragi
     * sorts, the foreign-matter fields first.
     */
    private fun getRequestDataOfPerformProcurement(): RequestStoreProcurement {
        val tokenData = procurementViewModel.getTokenDetailsValue()
        val authenticatedUser = procurementViewModel.getAuthenticatedUserValue()
        val relationValue = procurementViewModel.getSelectedRelationValue()

        // Parsed from the text fields, not the sliders, after the same comma-to-dot swap as the
        // validators.
        val moistureValue = binding.tvMoistureValue.text.toString().replace(',', '.').toDouble()
        val organicValue = binding.tvOrganicValue.text.toString().replace(',', '.').toDouble()
        val inorganicValue = binding.tvInOrganicValue.text.toString().replace(',', '.').toDouble()
        val damagedValue = binding.tvDdValue.text.toString().replace(',', '.').toDouble()
        val issValue = binding.tvIssValue.text.toString().replace(',', '.').toDouble()
        val admixtureValue = binding.tvAdmixtureValue.text.toString().replace(',', '.').toDouble()
        val sampleQtyValue = binding.tvSampleQtyValue.text.toString().replace(',', '.').toDouble()

        //Save date
        val currentDate = DateUtils.getCurrentDateString()

        // GetDeviceId
        val deviceId = LocalStore.getDpcDeviceId(requireContext())

        // Besides token ids, device id, timestamp, location, selections, measured values and the
        // authenticated person's details, every amount, cut, count and rate field here is sent as
        // 0 or 0.0 and purchaseTxnRefNo as an empty string.
        return RequestStoreProcurement(
            purchaseTxnRefNo = "",
            purchaseTs = currentDate,
            totalQty = 0,
            mspAmount = 0,
            incentiveAmount = 0,
            rateCutAmount = 0,
            paymentAmount = 0,
            id = 0,
            dpcDeviceId = deviceId,
            dpcId = tokenData?.dpcId ?: 0,
            farmerId = tokenData?.farmerId ?: 0,
            seasonId = tokenData?.seasonId ?: 0,
            procurementTokenId = tokenData?.id ?: 0,
            authTxnType = 0,
            lotNo = 0,
            isIncentiveEligible = isIncentiveEligible ?: false,
            spillageQty = sampleQtyValue,//slider
            latitude = latitude,
            longitude = longitude,
            moisturePercentage = moistureValue,//slider

            amountPerQtl = 0.0,
            moistureCut = 0.0,
            noOfBags = 0,
            productId = selectedSort?.key ?: 0,
            varietyId = selectedVariety?.key ?: 0,
            organic = organicValue,//slider
            inOrganic = inorganicValue,//slider
            ddsW = damagedValue,//slider
            iss = issValue,//slider
            admix = admixtureValue,//slider
            procurementRateId = 0,
            organicCut = 0.0,
            inorganicCut = 0.0,
            ddswCut = 0.0,
            issCut = 0.0,
            moistureSpecificationType = selectedSpec?.key ?: 0,
            procurementByUuid = authenticatedUser?.aadhaarResponse?.uUid ?: "",
            procurementByName = authenticatedUser?.aadhaarResponse?.name ?: "--",
            procurementByRelationship = relationValue?.familyRelationship ?: "--",
        )
    }

    /**
     * Fetches location at once when permission exists; otherwise it asks for it, and a grant
     * delivered to this fragment is handled in onRequestPermissionsResult.
     */
    private fun initLocationCall() {
        locationUtils = LocationUtils(mActivity)
        if (locationUtils.hasLocationPermission()) {
            getLocation()
        } else {
            locationUtils.requestLocationPermissionWithPopup()
        }
    }

    /**
     * The callback stores latitude and longitude for the request; errors and a revoked permission
     * are shown as toasts.
     */
    private fun getLocation() {
        try {
            if (locationUtils.hasLocationPermission()) {
                locationUtils.getCurrentLocation(
                    onLocationReceived = { lat, lon ->
                        latitude = lat
                        longitude = lon
                    },
                    onError = { errorMessage ->
                        Toast.makeText(mActivity, errorMessage, Toast.LENGTH_LONG).show()
                    }
                )
            } else {
                locationUtils.requestLocationPermissionWithPopup()
            }
        } catch (e: SecurityException) {
            Toast.makeText(mActivity, "Location permission denied or revoked", Toast.LENGTH_LONG).show()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the location request is acted on, and location is fetched only when every requested
        // permission was granted. An empty result array counts as denied.
        if (requestCode == LocationUtils.LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty()&& grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                getLocation()
            } else {
                Toast.makeText(mActivity, "Permission denied. Cannot fetch location.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Example: (false, true) shows only the loading layout; (false, false) hides both and shows
     * the body.
     */
    internal fun showErrorOrLoading(showError: Boolean, showLoading: Boolean) {
        binding.errorLayout.root.visibility = if (showError) View.VISIBLE else View.GONE
        binding.loadingLayout.root.visibility = if (showLoading) View.VISIBLE else View.GONE
        // Hide main content when error or loading
        binding.bodyOfLayout?.visibility = if (showError || showLoading) View.GONE else View.VISIBLE
    }

    // Custom Adapter for LookupEntity
    inner class LookupArrayAdapter(
        context: Context,
        items: List<ResponseForLookUps>,
    ) : ArrayAdapter<ResponseForLookUps>(context, android.R.layout.simple_dropdown_item_1line, items.toMutableList()) {

        /**
         * originalItems holds the full list and filteredItems what the dropdown shows; getCount,
         * getItem and the views read filteredItems, so filtering never touches the full list.
         */
        internal val originalItems = items.toMutableList()
        internal var filteredItems = originalItems.toMutableList()
        /**
         * Case-insensitive substring match on value; an empty constraint returns the whole list.
         * Example: "am" matches a value "Sample".
         */
        private val lookupFilter = object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val matches = if (constraint.isNullOrEmpty()) {
                    originalItems.toList()
                } else {
                    originalItems.filter { it.value.contains(constraint, ignoreCase = true) }
                }
                val results = FilterResults()
                results.values = matches
                results.count = matches.size
                return results
            }

            // Replaces the shown list with the filter result; a null or wrongly typed result shows
            // an empty list.
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                filteredItems = (results?.values as? List<ResponseForLookUps>)?.toMutableList() ?: mutableListOf()
                notifyDataSetChanged()
            }

            // The text written into the field after a pick is the item's value.
            override fun convertResultToString(resultValue: Any?): CharSequence =
                (resultValue as? ResponseForLookUps)?.value ?: ""
        }

        /**
         * Replaces the full list, resets the shown list to all items and refills the superclass
         * list before redrawing.
         */
        fun updateData(newItems: List<ResponseForLookUps>) {
            originalItems.clear()
            originalItems.addAll(newItems)
            filteredItems = originalItems.toMutableList()
            clear()
            addAll(filteredItems)
            notifyDataSetChanged()
        }

        override fun getCount(): Int = filteredItems.size

        /**
         * Returns null for a position outside the shown list, which the item listeners handle with
         * their safe calls.
         */
        override fun getItem(position: Int): ResponseForLookUps? = filteredItems.getOrNull(position)

        /**
         * Uses the lookup key as the row id, falling back to the position when there is no item.
         */
        override fun getItemId(position: Int): Long = filteredItems.getOrNull(position)?.key?.toLong() ?: position.toLong()

        override fun getView(position: Int, convertView: View?, parent: android.view.ViewGroup): View {
            val view = super.getView(position, convertView, parent) as TextView
            // Shows the item's value rather than the superclass's toString text.
            view.text = getItem(position)?.value ?: ""
            return view
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: android.view.ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent) as TextView
            view.text = getItem(position)?.value ?: ""
            return view
        }

        override fun toString(): String = if (filteredItems.isNotEmpty()) filteredItems[0].value else ""

        /**
         * Returning the custom filter makes the AutoCompleteTextView filter through originalItems
         * and filteredItems instead of the superclass list.
         */
        override fun getFilter(): Filter = lookupFilter
    }

    // Maps a foreign matter type to its procurementPriceCutType id
    private fun procurementPriceCutTypeId(config: ForeignMatterConfig): Int {
        // These ids must match the Triple list in setupSliders and the literal 1 used for moisture
        // in setupMoistureSlider and validateMoisture.
        return when (config) {
            ForeignMatterConfig.ORGANIC -> 4
            ForeignMatterConfig.INORGANIC -> 5
            ForeignMatterConfig.DDS -> 2
            ForeignMatterConfig.ISS -> 3
            ForeignMatterConfig.ADMIXTURE -> 11
            ForeignMatterConfig.MOISTURE -> 1
        }
    }

    /**
     * Returns the weight-per-bag entry for the sort, or null when the snapshot has none.
     */
    private fun getBagConfig(isPaddy: Boolean): ConfigDataRes? {
        return validationOfSpillage.firstOrNull {
            if (isPaddy) it.key == "PaddyWeightPerBag" else it.key == "RaggiWeightPerBag"
        }
    }

    private fun onclickEventsForMoisture() {

        // Setup button click listeners
        binding.includeMoisture.retryButton.setOnClickListener {
            // Retry the loading process
            startMoistureDetection()
        }

        binding.includeMoisture.submitButton.setOnClickListener {
            val moistureText = binding.includeMoisture.moistureEditText.text.toString().trim()
            // The overlay accepts 0 to 100 first, then applies the same sort and specification
            // range as validateMoisture.
            if (moistureText.isBlank()) {
                binding.includeMoisture.moistureEditText.error = "Please enter moisture percentage"
                return@setOnClickListener
            }

            try {
                // Unlike the other parsers no comma swap is done, so "12,5" is rejected as an
                // invalid number format.
                val value = moistureText.toDouble()
                if (value < 0.0 || value > 100.0) {
                    binding.includeMoisture.moistureEditText.error = "Value must be between 0-100"
                    return@setOnClickListener
                }

                // Get moisture-specific configs
                val moistureConfigs = validationConfig.filter { it.procurementPriceCutType == procurementPriceCutTypeId(ForeignMatterConfig.MOISTURE) }
                val isRagi = selectedSort?.key == 3

                // Get matching config based on sort and specification
                val matchingConfig = when {
                    isRagi -> moistureConfigs.firstOrNull()
                    selectedSpec != null -> moistureConfigs.firstOrNull { it.moistureSpecificationType == selectedSpec!!.key }
                    else -> null
                }

                val minRange: Double
                val maxRange: Double

                if (isRagi) {
                    minRange = matchingConfig?.minRange ?: 0.0
                    maxRange = matchingConfig?.maxRange ?: 0.0
                } else {
                    // For non-Ragi, the minimum is fixed at 12
                    minRange = 12.0
                    maxRange = matchingConfig?.maxRange ?: 0.0
                }

                // The range is closed: with a non-Ragi maximum of 17.0, 17.0 passes and 11.9
                // fails.
                if (value !in minRange..maxRange) {
                    PopupUtils(requireContext()).showErrorPopupWithCallback(
                        "Moisture must be between $minRange and $maxRange"
                    )
                    // Emptying the main field fires its watcher's empty branch, which moves the
                    // slider to valueFrom and writes that value back into the text.
                    binding.tvMoistureValue.setText("")
                    return@setOnClickListener
                }

                // Update the moisture value text box and move the slider
                val moistureValue = value.toFloat()

                // Clamp the value to slider range to ensure it's valid
                val clampedValue = clampValueToSlider(binding.selectMoisture, moistureValue)

                // Update the slider first
                binding.selectMoisture.value = clampedValue

                // Then update the text view with proper format
                isUpdatingFromSlider = true
                binding.tvMoistureValue.setText(String.format(Locale.getDefault(), "%.1f", clampedValue))
                isUpdatingFromSlider = false

                // Hide the moisture popup
                showOrHideMoisture(false)

            } catch (e: NumberFormatException) {
                binding.includeMoisture.moistureEditText.error = "Invalid number format"
            }
        }
    }

    private fun startMoistureDetection() {

        // Each start clears the input and cancels a pending callback, so repeated retries never
        // stack reveals.
        binding.includeMoisture.moistureEditText.text?.clear()
        // Cancel any existing callback
        moistureRunnable?.let {
            handler.removeCallbacks(it)
        }

        // Show loading state
        binding.includeMoisture.loadingContainer.visibility = View.VISIBLE
        binding.includeMoisture.manualInputContainer.visibility = View.GONE

        // Simulate loading for 3 seconds
        moistureRunnable = Runnable {
            // Update UI after 3 seconds
            binding.includeMoisture.loadingContainer.visibility = View.GONE
            binding.includeMoisture.manualInputContainer.visibility = View.VISIBLE
        }

        // The stored runnable is the one onDestroyView removes.
        handler.postDelayed(moistureRunnable!!, 3000) // 3 seconds delay
    }

    private fun showOrHideMoisture(isShow: Boolean) {
        // The overlay and the body are never shown together.
        binding.includeMoisture.root.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.bodyOfLayout.visibility = if (isShow) View.GONE else View.VISIBLE

        // Reset the moisture detection state when showing the popup
        if (isShow) {
            startMoistureDetection()
        } else {
            binding.includeMoisture.moistureEditText.text?.clear()
        }
    }

    /**
     * Writes the moisture range into both the main note and the overlay's note from the same
     * formatted text.
     */
    private fun fetchingMoistureNote() {
        // Get moisture-specific configs
        val moistureConfigs = validationConfig.filter { config ->
            config.procurementPriceCutType == procurementPriceCutTypeId(ForeignMatterConfig.MOISTURE)
        }

        // Get matching config based on selected sort and specification
        val matchingConfig = when {
            // Ragi takes the first moisture entry; other sorts match the specification, so no
            // match is found before one is picked.
            selectedSort?.key == 3 -> moistureConfigs.firstOrNull() // For Ragi, use any config
            else -> moistureConfigs.firstOrNull { it.moistureSpecificationType == selectedSpec?.key } // For others, match the specification
        }

        binding.noteOfMoisture.visibility = View.VISIBLE

        // Use matching config or defaults
        val minRange = matchingConfig?.minRange ?: 0.0
        // Without a match both bounds show "0.0".
        val maxRange = matchingConfig?.maxRange ?: 0.0

        val formattedMin = String.format(Locale.getDefault(), "%.1f", minRange)
        val formattedMax = String.format(Locale.getDefault(), "%.1f", maxRange)
        val text = getString(R.string.procurement_foreign_matter, formattedMin, formattedMax)

        binding.noteOfMoisture.text = text
        binding.includeMoisture.moistureRangeAtPopup.text = text
    }

    /**
     * Refreshes every range note: moisture, then each foreign-matter type, then sample quantity.
     */
    private fun fetchingNotesForForeignMatters() {
        // Always show the moisture note
        fetchingMoistureNote()

        val selectedSort = selectedSort

        // Ragi records no foreign matter, so those notes are blanked.
        if (selectedSort?.key == 3) {
            // For Ragi (typeOfSort == 3), show empty strings instead of foreign matter ranges
            binding.noteOfOrganic.text = ""
            binding.noteOfInOrganic.text = ""
            binding.noteOfDd.text = ""
            binding.noteOfIss.text = ""
            binding.noteOfAdmixture.text = ""
        } else {
            // For non-Ragi, show normal foreign matter ranges
            val foreignMatterConfigs = mapOf(
                ForeignMatterConfig.ORGANIC to binding.noteOfOrganic,
                ForeignMatterConfig.INORGANIC to binding.noteOfInOrganic,
                ForeignMatterConfig.DDS to binding.noteOfDd,
                ForeignMatterConfig.ISS to binding.noteOfIss,
                ForeignMatterConfig.ADMIXTURE to binding.noteOfAdmixture
            )

            foreignMatterConfigs.forEach { (configType, textView) ->
                // Use procurementPriceCutType instead of productId
                val config = validationConfig.firstOrNull {
                    it.procurementPriceCutType == procurementPriceCutTypeId(configType)
                }
                val minRange = config?.minRange ?: 0.0
                val maxRange = config?.maxRange ?: 0.0

                val formattedMin = String.format(Locale.getDefault(), "%.1f", minRange)
                val formattedMax = String.format(Locale.getDefault(), "%.1f", maxRange)
                textView.text = getString(R.string.procurement_foreign_matter, formattedMin, formattedMax)
            }
        }

        // Sample quantity note
        val isShow = selectedSort != null && selectedSort?.key == 3
        val dataKey = if (isShow) "RaggiSpillage" else "PaddySpillage"

        // Uses the same spillage key as the sample slider's maximum. Example: a "PaddySpillage"
        // value of "2.5" gives a note range of 0.0 to 2.5.
        val maxSpillageQty = validationOfSpillage.firstOrNull { it.key == dataKey }?.value?.toDoubleOrNull() ?: 0.0

        val minSpillageQty = 0.0
        val formattedMin = String.format(Locale.getDefault(), "%.1f", minSpillageQty)
        val formattedMax = String.format(Locale.getDefault(), "%.1f", maxSpillageQty)
        binding.noteOfSampleQty.text = getString(R.string.procurement_foreign_matter, formattedMin, formattedMax)
    }
}
