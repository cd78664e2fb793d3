/*
 * Runs the farmer details screen of a new farmer registration: personal details, address lookups,
 * contact numbers, bank details and a list of land cards, ending in one submission. Fields are
 * filled from two activity-scoped view models: Aadhaar data from FarmerViewModel, or earlier
 * farmer details from NewFarmerRegisterViewModel, which wins and blocks later Aadhaar fills.
 * Region, taluk and village form a cascade: picking a region fetches taluks and clears taluk and
 * village, and picking a taluk fetches villages. On confirm, every field is checked in a fixed
 * order, the details go into the view model, and after the user confirms a store call runs. Its
 * token yields the user id passed to the success screen.
 */
package com.melvitix.tncscedpc.ui.farmer.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.melvitix.kca.utils.JWTUtils
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.NewRegFarmerLandCardAdapter
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.UserToken
import com.melvitix.tncscedpc.databinding.FragmentFarmerDetailsEntryBinding
import com.melvitix.tncscedpc.ui.farmer.FarmerActivity
import com.melvitix.tncscedpc.ui.farmer.viewmodel.FarmerDetailsInViewModel
import com.melvitix.tncscedpc.ui.farmer.viewmodel.FarmerDetailsInViewModel.FarmerLandDetailsInViewModel
import com.melvitix.tncscedpc.ui.farmer.viewmodel.FarmerViewModel
import com.melvitix.tncscedpc.ui.farmer.viewmodel.NewFarmerRegisterViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class FarmerDetailsEntryFragment : Fragment() {

    /**
     * Millis of the last date confirmed in the picker. It preselects that date when the picker
     * reopens; while null the picker opens on the latest allowed date.
     */
    private var lastSelectedDate: Long? = null
    /**
     * Assigned in onCreateView, so every method that touches the binding must run after the view
     * exists.
     */
    private lateinit var binding: FragmentFarmerDetailsEntryBinding
    private lateinit var context: Context
    private lateinit var activity: Activity
    private lateinit var farmerViewModel: FarmerViewModel
    private lateinit var newRegViewModel: NewFarmerRegisterViewModel
    private var selectedGender: String? = null
    /**
     * The chosen lookup objects, not just their texts. Validation checks them by membership in the
     * view model's current lists, so a typed text that was never picked or matched leaves them
     * null.
     */
    private var selectedCategory: ResponseForLookUps? = null
    private var selectedRegion: ResponseForLookUps? = null
    private var selectedTaluk: ResponseForLookUps? = null
    private var selectedVillage: ResponseForLookUps? = null
    /**
     * Held so the list observers can refill the cascade adapters. Each is replaced whenever its
     * setup method builds a new one.
     */
    private var regionAdapter: ArrayAdapter<String>? = null
    private var talukAdapter: ArrayAdapter<String>? = null
    private var villageAdapter: ArrayAdapter<String>? = null
    /**
     * Starts true and becomes false once earlier farmer details arrive or Aadhaar data has been
     * applied once. After that, Aadhaar emissions no longer overwrite the form.
     */
    private var shouldAllowAadhaarUpdates = true

    //Bank fields
    private var bankAccNumber = ""
    /**
     * Kept in step with the bank inputs by the text watchers, so the bank validators read these
     * fields rather than the views.
     */
    private var confirmBankAccNumber = ""
    private var ifscCode = ""
    private var bankName = ""



    /**
     * Keeps the host as an Activity. onCreate casts it to FarmerActivity to scope the view models,
     * so this must run first, as the fragment lifecycle ensures.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        this.activity = context as Activity
    }

    /**
     * Scoping to the activity means both view models outlive this fragment's view. Lists, selected
     * date and land details therefore survive navigating to land entry and back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-scoped view models
        farmerViewModel =
            ViewModelProvider(activity as FarmerActivity)[FarmerViewModel::class.java]
        newRegViewModel =
            ViewModelProvider(activity as FarmerActivity)[NewFarmerRegisterViewModel::class.java]
    }

    /**
     * Inflates a fresh binding each time the view is created, replacing the one from any earlier
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFarmerDetailsEntryBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        private const val TAG = "FarmerDetailsEntryFragment"
        private const val DATE_PICKER_TAG = "DATE_PICKER_TAG"
    }

    /**
     * Order matters here. The date picker restores the saved date first, and setupInitialUI
     * installs an empty land adapter. The landDetails observer then only updates that adapter,
     * because LiveData delivers to a view-lifecycle observer after the view is started, not during
     * this call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDatePicker()
        setupClickListeners()
        setupEditTextActions()
        setupObservers()
        loadInitialData()
        setupInitialUI()
        setupBankFields()
        setupSameAsAboveButton()

    }

    /**
     * Guards against adding a second set of observers. Duplicate observers would fill the form and
     * rebuild the dropdowns twice for each emission.
     */
    override fun onResume() {
        super.onResume()
        // Register observers on resume only when none are registered
        if (!newRegViewModel.farmerDetails.hasObservers()) setupObservers()
    }

    /**
     * An adapter must exist before the landDetails observer runs, so it can call updateList
     * instead of building a new adapter.
     */
    private fun setupInitialUI() {
        // Set up initial state with empty list
        setupLandAdapter(emptyList())
    }

    /**
     * Connects every view-model stream to the form. Farmer details refill all fields, Aadhaar data
     * fills only while allowed, land details drive the card list and confirm button, and each
     * lookup list rebuilds its dropdown.
     */
    private fun setupObservers() {
        // Observe farmer details - skip Aadhaar data if farmer details exist
        newRegViewModel.farmerDetails.observe(viewLifecycleOwner) { farmerDetails ->
            farmerDetails!! // setFarmerDetails posts only non-null details
            // Set before any field is written, so an Aadhaar emission handled after this cannot
            // replace the stored details.
            shouldAllowAadhaarUpdates = false // Disable Aadhaar updates when farmer details are loaded
            binding.inputOfName.apply {
                setText(farmerDetails.farmer_name ?: "")
                isEnabled = false // Make non-editable
            }

            binding.inputOfFatherName.apply {
                setText(farmerDetails.father_name ?: "")
                isEnabled = false // Make non-editable
            }

            // A date of birth already in the field, such as one picked or restored, is kept. Only
            // an empty field takes the stored date and is then locked.
            if (binding.inputOfDateOfBirth.text.isNullOrEmpty()) {
                binding.inputOfDateOfBirth.apply {
                    setText(farmerDetails.date_of_birth ?: "")
                    isEnabled = false // Make non-editable
                }
            }

            // Set category from farmer details
            farmerDetails.category?.let {
                // The lookup object itself becomes the selection, so validateRequiredFields finds
                // it in categoryList only if it equals an item of that list.
                binding.inputOfCategory.setText(it.value ?: "")
                selectedCategory = it
            }

            // Region, taluk and village are set directly without fetching their lists.
            // validateRegion, validateTaluk and validateVillage still need them to be members of
            // the current lists.
            binding.inputOfPostalCode.setText(farmerDetails.postal_code ?: "")

            // Set region, taluk, and village from farmer details
            selectedRegion = farmerDetails.region
            selectedTaluk = farmerDetails.taluk
            selectedVillage = farmerDetails.village

            // setText here goes through the normal AutoCompleteTextView path, which may filter and
            // show suggestions for the new text.
            farmerDetails.region?.value?.let { binding.inputOfRegion.setText(it) }
            farmerDetails.taluk?.value?.let { binding.inputOfTaluk.setText(it) }
            farmerDetails.village?.value?.let { binding.inputOfVillage.setText(it) }

            binding.inputOfMobileNo.setText(farmerDetails.mobile_no ?: "")
            binding.inputOfAlternativeMobileNo.setText(farmerDetails.altr_mobile_no ?: "")

            farmerDetails.gender?.let {
                binding.inputOfGender.setText(it)
                selectedGender = it
            }

            binding.inputOfPresentAddress.setText(farmerDetails.present_address ?: "")
            binding.inputOfPermanentAddress.setText(farmerDetails.permanent_address ?: "")

            // Writing the bank inputs also fires their text watchers. Those watchers overwrite
            // these fields with trimmed text and set or clear the layout errors.
            farmerDetails.bankAccNo?.let {
                binding.inputOfBankAccNo.setText(it)
                bankAccNumber = it
            }

            farmerDetails.ifscCode?.let {
                binding.inputOfIfscCode.setText(it)
                ifscCode = it
            }

            farmerDetails.bankName?.let {
                binding.inputOfBankName.setText(it)
                bankName = it
            }

        }

        // Observe Aadhaar details - only if no farmer details exist
        farmerViewModel.aadhaarDetails.observe(viewLifecycleOwner) {
            // The observer still fires for every Aadhaar value, but once the flag is false the
            // form keeps whatever the user or the stored details put there.
            if (shouldAllowAadhaarUpdates) {
                setAadhaarData()
            }
        }

        // Fires with the current list whenever land cards are added or deleted. An empty list
        // disables the confirm button, and validateAndSaveFarmerDetails repeats that check on
        // click.
        newRegViewModel.landDetails.observe(viewLifecycleOwner) { landDetailsList ->
            // Ensure adapter is set up
            if (binding.recyclerviewLandCard.adapter == null) {
                // Taken only if the adapter is missing, for example when the observer fires before
                // setupInitialUI.
                setupLandAdapter(landDetailsList)
            } else {
                (binding.recyclerviewLandCard.adapter as? NewRegFarmerLandCardAdapter)?.updateList(
                    landDetailsList
                )
            }
            // Enable/disable confirmation button based on land details
            binding.confirmationButton.isEnabled = landDetailsList.isNotEmpty()
        }

        // A null list is skipped, so dropdowns keep their previous contents until a real list
        // arrives.
        newRegViewModel.genderList.observe(viewLifecycleOwner) { genderList ->
            genderList?.let {
                setupGenderDropdown(it)
            }
        }
        newRegViewModel.categoryList.observe(viewLifecycleOwner) { categoryList ->
            categoryList?.let {
                setupCategoryDropdown(it)
            }
        }

        // Each region emission rebuilds the dropdown with a new adapter and item listeners bound
        // to this list. The lines below then load the same values into the stored adapter.
        newRegViewModel.regionList.observe(viewLifecycleOwner) { regionList ->
            regionList?.let {
                setupRegionDropdown(it)
                // Keep adapter in sync with view model data
                val regionStrings = it.map { region -> region.value ?: "" }
                // Clearing before addAll leaves exactly the new values, with no leftovers from an
                // older list.
                regionAdapter?.clear()
                regionAdapter?.addAll(regionStrings)
                regionAdapter?.notifyDataSetChanged()
            }
        }

        newRegViewModel.talukList.observe(viewLifecycleOwner) { talukList ->
            talukList?.let {
                setupTalukDropdown(it)
                // Keep adapter in sync with view model data
                val talukStrings = it.map { taluk -> taluk.value ?: "" }
                talukAdapter?.clear()
                talukAdapter?.addAll(talukStrings)
                talukAdapter?.notifyDataSetChanged()
            }
        }

        newRegViewModel.villageList.observe(viewLifecycleOwner) { villageList ->
            villageList?.let {
                setupVillageDropdown(it)
                // Keep adapter in sync with view model data
                val villageStrings = it.map { village -> village.value ?: "" }
                villageAdapter?.clear()
                villageAdapter?.addAll(villageStrings)
                villageAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Each watcher mirrors its trimmed input into a field and validates it at once, so errors show
     * while typing. The editor actions chain focus through the bank inputs.
     */
    private fun setupBankFields() {
        // Bank Account Number
        binding.inputOfBankAccNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Trimming means " 1234" and "1234" count as the same number in the length check
                // and the confirm match.
                bankAccNumber = s.toString().trim()
                validateBankAccNumber()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Confirm Account Number
        binding.inputOfConfirmBankAccNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                confirmBankAccNumber = s.toString().trim()
                validateBankAccMatch()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // IFSC Code
        binding.inputOfIfscCode.addTextChangedListener(object : TextWatcher {
            // setText below fires this watcher again. The flag makes that nested call return at
            // once instead of looping.
            private var isUpdating = false
            override fun afterTextChanged(s: Editable?) {
                if (isUpdating) return
                isUpdating = true
                val text = s?.toString() ?: ""
                val upperCaseText = text.uppercase()
                // Only rewrites when case differs. Typing "sbin0" becomes "SBIN0" with the cursor
                // moved to the end, and text already in uppercase is left as is.
                if (text != upperCaseText) {
                    binding.inputOfIfscCode.setText(upperCaseText)
                    binding.inputOfIfscCode.setSelection(upperCaseText.length)
                }
                // Stores the uppercased, trimmed code, so validateIFSC never has to deal with
                // lowercase letters.
                ifscCode = upperCaseText.trim()
                validateIFSC()
                isUpdating = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Bank Name
        binding.inputOfBankName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                bankName = s.toString().trim()
                validateBankName()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Move focus to the next bank field on the IME next action
        binding.inputOfBankAccNo.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Returning true consumes the action, so the default next-field handling does not
                // run as well.
                binding.inputOfConfirmBankAccNo.requestFocus()
                true
            } else false
        }

        binding.inputOfConfirmBankAccNo.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.inputOfIfscCode.requestFocus()
                true
            } else false
        }

        binding.inputOfIfscCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.inputOfBankName.requestFocus()
                true
            } else false
        }
    }

    /**
     * The date field is not focusable, so the date is set through the picker or restored data rather
     * than typed. A non-blank date saved in the view model is put back when the view is recreated.
     */
    private fun setupDatePicker() {
        // Without focus the keyboard never opens, so a tap only opens the picker.
        binding.inputOfDateOfBirth.isFocusable = false
        // Set click listener for the date field
        binding.inputOfDateOfBirth.setOnClickListener {
            showDatePicker()
        }

        // Restore selected date from ViewModel
        newRegViewModel.selectedDate?.let { savedDate ->
            if (savedDate.isNotBlank()) {
                binding.inputOfDateOfBirth.setText(savedDate)
            }
        }
    }

    /**
     * Offers only dates at least 18 years back. The same limit is checked again by is18YearsOld
     * when saving.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"))
        // Today minus 18 years is the newest date allowed. Opened on 15-06-2024, the picker allows
        // dates up to 15-06-2006.
        calendar.add(Calendar.YEAR, -18)
        val maxDate = calendar.timeInMillis
        val dateInMillis = lastSelectedDate ?: maxDate
        // setEnd limits the months shown, and the validator disables days after maxDate within the
        // visible months.
        val constraints = CalendarConstraints.Builder().setEnd(maxDate)
            .setValidator(DateValidatorPointBackward.before(maxDate)).build()
        val datePicker = MaterialDatePicker.Builder.datePicker().setTitleText("Select date")
            .setSelection(dateInMillis).setCalendarConstraints(constraints).build()

        // The selection is a millis value. It is formatted as dd-MM-yyyy, the same pattern
        // is18YearsOld parses, and stored in the view model so it survives view recreation.
        datePicker.addOnPositiveButtonClickListener { selection ->
            lastSelectedDate = selection
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"))
            calendar.timeInMillis = selection
            // The formatter runs in the default time zone, while the calendar above uses
            // Asia/Kolkata.
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val formattedDate = sdf.format(calendar.time)
            binding.inputOfDateOfBirth.setText(formattedDate)
            newRegViewModel.selectedDate = formattedDate
        }

        datePicker.show(childFragmentManager, DATE_PICKER_TAG)
    }

    /**
     * Before leaving for land entry, the current date text goes into the view model so
     * setupDatePicker can restore it when this view is rebuilt.
     */
    private fun setupClickListeners() {
        binding.addLandBtn.setOnClickListener {
            showLoading(true)
            newRegViewModel.selectedDate = binding.inputOfDateOfBirth.text?.toString() ?: ""
            navigateToLandEntry()
        }

        binding.confirmationButton.setOnClickListener {
            validateAndSaveFarmerDetails()
        }
        // Retry reruns all three lookup calls, including any that succeeded before.
        binding.errorLayout.btnRetry.setOnClickListener {
            loadInitialData()
        }
    }

    private fun setupEditTextActions() {
        // IME next steps focus from postal code to mobile number and then to the alternative
        // number, where done hides the keyboard.
        binding.inputOfPostalCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.inputOfMobileNo.requestFocus();
                true;
            } else {
                false;
            }
        }
        binding.inputOfMobileNo.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.inputOfAlternativeMobileNo.requestFocus();
                true;
            } else {
                false;
            }
        }
        // Only the done action is consumed. Any other action returns false and keeps its default
        // handling.
        binding.inputOfAlternativeMobileNo.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                //Done Button is called clicked when it is IME_ACTION_DONE
                EditorInfo.IME_ACTION_DONE -> {
                    // Close the soft keyboard
                    val imm =
                        this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        binding.inputOfAlternativeMobileNo.windowToken, 0
                    )
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Strips relation prefixes from the Aadhaar care-of text and returns the remaining name. Blank
     * input returns an empty string.
     */
    private fun extractNameFromCoField(co: String): String {
        if (co.isBlank()) return ""
        // Removes a leading S, D, W or C followed by optional slash, colon, dash or spaces and
        // then O, in any case. "S/O: ABC KUMAR" and "w/o- ABC" both lose the prefix.
        val withoutPrefix = co.replace(
            Regex("^\\s*(?:S|D|W|C)\\s*[/:\\-\\s]*O\\s*[:\\-\\s]*", RegexOption.IGNORE_CASE), ""
        )
        // A second pass removes a leading "Co" or "Care of" with separators. "Care of: ABC"
        // becomes "ABC", and text with no prefix is only trimmed.
        val cleaned = withoutPrefix.replace(
            Regex("^\\s*(?:Co|Care\\s*of)\\s*[:\\-\\s]*", RegexOption.IGNORE_CASE), ""
        )
        return cleaned.trim()
    }

    /**
     * Copies the current Aadhaar value into the form. If no value is present, nothing changes and
     * the updates flag stays true.
     */
    private fun setAadhaarData() {
        farmerViewModel.aadhaarDetails.value?.let { aadhaar ->
            binding.inputOfName.setText(aadhaar.name ?: "")
            binding.inputOfFatherName.setText(extractNameFromCoField(aadhaar.co ?: ""))
            val genderCode = aadhaar.gender?.uppercase() ?: ""
            // Only "M" and "F", after uppercasing, map to Male and Female. Any other code,
            // including a missing one (empty string), becomes "Transgender".
            val genderFullName = when (genderCode) {
                "M" -> "Male"
                "F" -> "Female"
                else -> "Transgender"
            }
            binding.inputOfGender.setText(genderFullName)
            selectedGender = genderFullName

            // If the date cannot be converted, the error is logged and the date field and saved
            // date are left as they were.
            aadhaar.dob?.let {
                try {
                    val formattedDob = DateUtils.formatFromyyyyMMddToddMMyyyy(it)
                    binding.inputOfDateOfBirth.setText(formattedDob)
                    newRegViewModel.selectedDate = formattedDob
                } catch (e: Exception) {
                    Log.e(TAG, "Error formatting date: ${e.message}")
                }
            }
            binding.inputOfPostalCode.setText(aadhaar.pc ?: "")
            
            // Cleared after one successful fill, so later Aadhaar emissions cannot overwrite user
            // edits.
            shouldAllowAadhaarUpdates = false
        }
    }

    /**
     * Builds the gender suggestions from the lookup values. A picked item sets the selection, and
     * leaving the field or pressing done checks the typed text against the list.
     */
    private fun setupGenderDropdown(listOfGender: List<ResponseForLookUps>) {
        // This disables the surrounding layout. The inner input still gets the adapter and
        // listeners below.
        binding.genderInputLayout.isEnabled = false
        val genderAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            listOfGender.map { it.value ?: "" }
        )
        binding.inputOfGender.setAdapter(genderAdapter)
        binding.inputOfGender.setOnItemClickListener { _, _, position, _ ->
            selectedGender = listOfGender.getOrNull(position)?.value
        }
        val handleValidation = {
            validateAndSetGender(listOfGender)
        }
        binding.inputOfGender.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                handleValidation()
            }
        }
        binding.inputOfGender.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                handleValidation()
                true
            } else {
                false
            }
        }
        // A threshold of 0 lets the suggestion list open with no characters typed.
        binding.inputOfGender.threshold = 0
    }


    /**
     * Text that AppUtils.validateMaterialTextData does not accept is erased and the selection
     * cleared. Accepted text becomes the selected gender.
     */
    private fun validateAndSetGender(listOfGender: List<ResponseForLookUps>) {
        val gender = binding.inputOfGender.text?.toString() ?: ""
        if (!AppUtils.validateMaterialTextData(listOfGender, "value", gender) { it.value }) {
            binding.inputOfGender.setText("")
            selectedGender = null
        } else {
            selectedGender = gender
        }
    }

    /**
     * Same pattern as gender, but the selection is the whole lookup object. Validation against the
     * list happens on focus loss or done.
     */
    private fun setupCategoryDropdown(listOfCat: List<ResponseForLookUps>) {
        val categoryAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            listOfCat.map { it.value ?: "" }
        )
        binding.inputOfCategory.setAdapter(categoryAdapter)
        binding.inputOfCategory.setOnItemClickListener { _, _, position, _ ->
            selectedCategory = listOfCat.getOrNull(position)
        }
        val handleValidation = {
            validateAndSetCategory(listOfCat)
        }
        binding.inputOfCategory.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                handleValidation()
            }
        }
        binding.inputOfCategory.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                handleValidation()
                true
            } else {
                false
            }
        }
        binding.inputOfCategory.threshold = 0
    }


    /**
     * Needs an exact, case-sensitive match on value. "general" does not match "General", so the
     * field is cleared.
     */
    private fun validateAndSetCategory(listOfCat: List<ResponseForLookUps>) {
        val category = binding.inputOfCategory.text?.toString() ?: ""
        val validCategory = listOfCat.find { it.value == category }
        if (validCategory == null) {
            binding.inputOfCategory.setText("")
            selectedCategory = null
        } else {
            selectedCategory = validCategory
        }
    }

    /**
     * Builds the region suggestions, keeps the adapter for the observers, and ties a pick to the
     * taluk fetch.
     */
    private fun setupRegionDropdown(listOfRegion: List<ResponseForLookUps>) {
        val regionAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            listOfRegion.map { it.value ?: "" }
        )
        this.regionAdapter = regionAdapter

        binding.inputOfRegion.apply {
            setAdapter(regionAdapter)
            threshold = 1

            // The position is looked up through the adapter, so it refers to the filtered
            // suggestions. The lookup object is then found by its displayed text.
            setOnItemClickListener { _, _, position, _ ->
                showLoading(true)
                val picked = regionAdapter.getItem(position)
                selectedRegion = listOfRegion.find { (it.value ?: "") == picked }
                // Only a matched region triggers the taluk fetch. Until the call returns, the
                // loading overlay stays up and the old taluk and village stay on screen.
                selectedRegion?.let { region ->
                    newRegViewModel.apiCallForGetTaluk(region.value ?: "", context, {
                        showLoading(false)
                        // Clear taluk and village when region changes
                        binding.inputOfTaluk.setText("")
                        selectedTaluk = null
                        binding.inputOfVillage.setText("")
                        selectedVillage = null
                        newRegViewModel.clearSearchValue(3)
                    }) {
                        showLoading(false)
                        showErrorPopup(it)
                    }
                }
            }

            // Text typed but never matching a region exactly is erased when the field loses focus.
            // Because a match is not stored here, the selection then comes only from a pick or
            // from restored details.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val value = text?.toString()
                    val valid = listOfRegion.any { it.value == value }
                    if (!valid) {
                        setText("")
                        selectedRegion = null
                    }
                }
            }

            // Passing false for filter puts back the current selection without popping up the
            // suggestion list.
            selectedRegion?.value?.let { setText(it, false) }
        }
    }

    /**
     * Copies the present address into the permanent field, puts the cursor at the end, and
     * confirms with a toast.
     */
    private fun setupSameAsAboveButton() {
        binding.btnSameAsAbove.setOnClickListener {
            val presentAddress = binding.inputOfPresentAddress.text?.toString() ?: ""
            binding.inputOfPermanentAddress.setText(presentAddress)
            binding.inputOfPermanentAddress.setSelection(presentAddress.length)
            Toast.makeText(requireContext(), "Address copied to permanent address", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Mirrors the region dropdown one level down: a picked taluk fetches its villages, and on
     * success the village input and selection are cleared.
     */
    private fun setupTalukDropdown(listOfTaluk: List<ResponseForLookUps>) {
        val talukAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            listOfTaluk.map { it.value ?: "" })
        this.talukAdapter = talukAdapter
        binding.inputOfTaluk.apply {
            setAdapter(talukAdapter)
            threshold = 1
            // Matching by displayed text keeps the pick right when the suggestions are filtered.
            setOnItemClickListener { _, _, position, _ ->
                showLoading(true)
                val picked = talukAdapter.getItem(position)
                selectedTaluk = listOfTaluk.find { (it.value ?: "") == picked }
                // clearSearchValue(2) is called only after the village fetch succeeds. On failure
                // the popup shows and the old village stays.
                selectedTaluk?.let { taluk ->
                    newRegViewModel.apiCallForGetVillage(taluk.value ?: "", context, {
                        showLoading(false)
                        // Clear village when taluk changes
                        binding.inputOfVillage.setText("")
                        selectedVillage = null
                        newRegViewModel.clearSearchValue(2)
                    }) {
                        showLoading(false)
                        showErrorPopup(it)

                    }
                }
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val value = text?.toString()
                    val valid = listOfTaluk.any { it.value == value }
                    if (!valid) {
                        setText("")
                        selectedTaluk = null
                    }
                }
            }
            selectedTaluk?.value?.let { setText(it, false) }
        }
    }

    /**
     * Village values are trimmed both in the list and in every comparison, so stray spaces in
     * lookup data do not block a match.
     */
    private fun setupVillageDropdown(listOfVillage: List<ResponseForLookUps>) {
        val villageAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            listOfVillage.map { it.value?.trim() ?: "" })
        this.villageAdapter = villageAdapter

        binding.inputOfVillage.apply {
            setAdapter(villageAdapter)
            threshold = 1
            // Picking a village starts no fetch; it only records the matched object.
            setOnItemClickListener { _, _, position, _ ->
                val picked = villageAdapter.getItem(position)
                selectedVillage = listOfVillage.find { (it.value?.trim() ?: "") == picked }
            }
            // Unlike region and taluk, a typed text that matches is accepted here. The input is
            // rewritten trimmed and the selection set, so typing a village in full works without
            // picking it.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val input = text?.toString()?.trim() ?: ""
                    val matched = listOfVillage.find { it.value?.trim() == input }
                    if (matched == null) {
                        setText("")
                        selectedVillage = null
                    } else {
                        setText(input, false)
                        selectedVillage = matched
                    }
                }
            }
            selectedVillage?.value?.let { setText(it.trim(), false) }
        }
    }

    /**
     * All required fields must pass and at least one land card must exist. Only then is the
     * details object stored and the confirmation popup shown.
     */
    private fun validateAndSaveFarmerDetails() {
        when {
            validateRequiredFields().not() -> return
            newRegViewModel.landDetails.value.isNullOrEmpty() -> {
                showErrorPopup("Please enter land details...")
                return
            }

            else -> {
                if (setFarmerDetailToViewModel()) {
                    // Show confirmation popup before API submission
                    showConfirmationPopup()
                } else {
                    Toast.makeText(requireContext(), "Failed to save fields", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Checks run top to bottom and stop at the first failure, which shows its message. So the user
     * sees one problem at a time, in form order, with the bank section last.
     */
    private fun validateRequiredFields(): Boolean {
        when {
            binding.inputOfName.text.isNullOrEmpty() -> {
                showErrorPopup("Please enter Farmer Name...")
                binding.inputOfName.requestFocus();
                return false
            }

            binding.inputOfFatherName.text.isNullOrEmpty() -> {
                showErrorPopup("Please enter Father Name...")
                binding.inputOfFatherName.requestFocus();
                return false
            }

            selectedGender == null -> {
                showErrorPopup("Please select Gender...")
                binding.inputOfGender.requestFocus();
                return false
            }

            binding.inputOfDateOfBirth.text.isNullOrEmpty() -> {
                showErrorPopup("Please select Date of birth...")
                binding.inputOfDateOfBirth.requestFocus();
                return false
            }

            // Reached only when the date field is non-empty. The age test repeats the picker's
            // limit for dates that came from Aadhaar or stored details.
            !is18YearsOld(binding.inputOfDateOfBirth.text?.toString() ?: "") -> {
                showErrorPopup("Date of birth should be 18 years before.")
                return false
            }

            selectedCategory == null -> {
                showErrorPopup("Please select Category...")
                binding.inputOfCategory.requestFocus();
                return false
            }

            // Assumes the category list has loaded. Validation compares the selection by equality
            // with the current list items.
            !newRegViewModel.categoryList.value!!.contains(selectedCategory) -> {
                showErrorPopup("Please select valid Category...")
                return false
            }

            !validatePostalCode() -> return false
            !validateRegion() -> return false
            !validateTaluk() -> return false
            !validateVillage() -> return false
            !validateMobileNumber() -> return false
            !validateAlternativeMobileNumber() -> return false
            // Bank errors appear on the fields, not in a popup. Posting the scroll waits for
            // layout so the bank section's top position is current.
            !validateBankDetails() -> {
                binding.bodyOfLayout.post { binding.bodyOfLayout.smoothScrollTo(0, binding.bankAccInputLayout.top) }
                return false
            }
        }
        return true
    }

    /**
     * Order: empty, then not a number, then length. "60001" passes the number check but fails on
     * length.
     */
    private fun validatePostalCode(): Boolean {
        val postalCode = binding.inputOfPostalCode.text?.toString() ?: ""
        when {
            postalCode.isEmpty() -> {
                binding.inputOfPostalCode.requestFocus()
                showErrorPopup("Please enter postal code...")
                return false
            }

            // Only the number check is shown here; the length check below still has to pass.
            postalCode.toIntOrNull() == null -> {
                showErrorPopup("Postal Code should be number...")
                return false
            }

            postalCode.length != 6 -> {
                showErrorPopup("Postal Code should be 6 numbers...")
                return false
            }

            else -> return true
        }
    }

    /**
     * A non-null region must be an element of the latest region list, compared with equals. A
     * region kept from an earlier list that no longer contains it fails here.
     */
    private fun validateRegion(): Boolean {
        when (selectedRegion) {
            null -> {
                binding.inputOfRegion.requestFocus()
                showErrorPopup("Please select region...")
                return false
            }

            // Force-unwraps the region list, which must already be loaded.
            !in newRegViewModel.regionList.value!! -> {
                showErrorPopup("Please select valid Region...")
                return false
            }
        }
        return true
    }

    private fun validateTaluk(): Boolean {
        when (selectedTaluk) {
            null -> {
                binding.inputOfTaluk.requestFocus()
                showErrorPopup("Please select Taluk...")
                return false
            }

            !in newRegViewModel.talukList.value!! -> {
                showErrorPopup("Please select valid Taluk...")
                return false
            }
        }
        return true
    }

    private fun validateVillage(): Boolean {
        when (selectedVillage) {
            null -> {
                binding.inputOfVillage.requestFocus()
                showErrorPopup("Please select Village...")
                return false
            }

            !in newRegViewModel.villageList.value!! -> {
                showErrorPopup("Please select valid Village...")
                return false
            }
        }
        return true
    }

    /**
     * The number is trimmed and must be exactly 10 digits. "98765 43210" fails the digit check
     * because of the inner space.
     */
    private fun validateMobileNumber(): Boolean {
        val mobileNumber = binding.inputOfMobileNo.text?.toString()?.trim() ?: ""
        when {
            mobileNumber.isEmpty() -> {
                binding.inputOfMobileNo.requestFocus()
                showErrorPopup("Please enter Mobile No...")
                return false
            }

            !TextUtils.isDigitsOnly(mobileNumber) -> {
                showErrorPopup("Mobile No. should be number...")
                return false
            }

            mobileNumber.length != 10 -> {
                showErrorPopup("Mobile No. should be 10 digits...")
                return false
            }

            else -> return true
        }
    }

    /**
     * Optional: an empty value passes. A non-empty one must meet the same 10-digit rule as the
     * main number.
     */
    private fun validateAlternativeMobileNumber(): Boolean {
        val altMobileNumber = binding.inputOfAlternativeMobileNo.text?.toString()?.trim() ?: ""
        return when {
            altMobileNumber.isEmpty() -> true
            !TextUtils.isDigitsOnly(altMobileNumber) -> {
                showErrorPopup("Alternative Mobile No. should be number...")
                false
            }

            altMobileNumber.length != 10 -> {
                showErrorPopup("Alternative Mobile No. should be 10 digits...")
                false
            }

            else -> true
        }
    }

    /**
     * Shows its message on the layout and returns the result, so it serves both live feedback and
     * the final check.
     */
    private fun validateBankAccNumber(): Boolean {
        return when {
            bankAccNumber.isEmpty() -> {
                binding.bankAccInputLayout.error = getString(R.string.error_bank_acc_required)
                false
            }

            // Only length is checked, 9 to 20 characters inclusive. An 8-character entry shows the
            // invalid error.
            bankAccNumber.length in 9..20 -> {
                binding.bankAccInputLayout.error = null; true
            }

            else -> {
                binding.bankAccInputLayout.error = getString(R.string.error_bank_acc_invalid)
                false
            }
        }
    }

    /**
     * Compares with the mirrored account number, so editing the first field alone does not refresh
     * this error until the confirm field changes or the final check runs.
     */
    private fun validateBankAccMatch(): Boolean {
        return when {
            confirmBankAccNumber.isEmpty() -> {
                binding.confirmBankAccInputLayout.error =
                    getString(R.string.error_bank_acc_confirm_required)
                false
            }

            bankAccNumber != confirmBankAccNumber -> {
                binding.confirmBankAccInputLayout.error =
                    getString(R.string.error_bank_acc_mismatch)
                false
            }

            else -> {
                binding.confirmBankAccInputLayout.error = null; true
            }
        }
    }

    /**
     * Works on the uppercased code kept by the IFSC watcher.
     */
    private fun validateIFSC(): Boolean {
        // Eleven characters: four uppercase letters, a literal 0, then six uppercase letters or
        // digits. "SBIN0001234" matches and "SBIN1001234" does not.
        val ifscRegex = Regex("^[A-Z]{4}0[A-Z0-9]{6}$")
        return when {
            ifscCode.isEmpty() -> {
                binding.ifscInputLayout.error = getString(R.string.error_ifsc_required)
                false
            }

            !ifscRegex.matches(ifscCode) -> {
                binding.ifscInputLayout.error = getString(R.string.error_ifsc_invalid)
                false
            }

            else -> {
                binding.ifscInputLayout.error = null; true
            }
        }
    }

    /**
     * All four validators are called before combining, so every bank field shows its error at
     * once. Chaining them with && would stop at the first failure.
     */
    private fun validateBankDetails(): Boolean {
        val accOk = validateBankAccNumber()
        val confirmOk = validateBankAccMatch()
        val ifscOk = validateIFSC()
        val nameOk = validateBankName()
        return accOk && confirmOk && ifscOk && nameOk
    }

    /**
     * Reads the input directly instead of relying on the watcher's copy. Under 3 characters after
     * trimming counts as invalid.
     */
    private fun validateBankName(): Boolean {
        bankName = binding.inputOfBankName.text?.toString()?.trim() ?: ""
        return when {
            bankName.isEmpty() -> {
                binding.bankNameInputLayout.error = getString(R.string.error_bank_name_required)
                false
            }

            bankName.length < 3 -> {
                binding.bankNameInputLayout.error = getString(R.string.error_bank_name_invalid)
                false
            }

            else -> {
                binding.bankNameInputLayout.error = null; true
            }
        }
    }

    /**
     * Fires the gender, category and region calls at once. The loading overlay clears only after
     * all three succeed, and any failure switches to the error layout.
     */
    private fun loadInitialData() {
        showErrorOrLoading(false, true)
        // Example: gender and region succeed, so the count reaches 2, while category fails; the
        // error layout shows and the count never reaches 3.
        val totalApis = 3
        var successCount = 0
        newRegViewModel.apiCallForGetGender(context, {
            successCount++
            if (successCount == totalApis) {
                showErrorOrLoading(false, false)
            }
        }) {
            showErrorOrLoading(true, false)
            showErrorPopup(it)
        }
        newRegViewModel.apiCallForGetCategory(context, {
            successCount++
            if (successCount == totalApis) {
                showErrorOrLoading(false, false)
            }
        }) {
            showErrorOrLoading(true, false)
            showErrorPopup(it)
        }
        newRegViewModel.apiCallForGetRegion(context, {
            successCount++
            if (successCount == totalApis) {
                showErrorOrLoading(false, false)
            }
        }) {
            showErrorOrLoading(true, false)
            showErrorPopup(it)
        }
    }

    /**
     * Builds the card list from the given land details. Delete goes to the view model, which
     * triggers the landDetails observer, and edit reopens land entry with that card's survey
     * number.
     */
    private fun setupLandAdapter(listOfCardDetails: List<FarmerLandDetailsInViewModel>) {
        // Two columns on tablets, one otherwise
        val spanCount = if (AppUtils.isTablet(requireContext())) 2 else 1
        val layoutManager = StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        binding.recyclerviewLandCard.apply {
            this.layoutManager = layoutManager
            // Each call creates a new adapter; later list changes go through updateList in the
            // landDetails observer.
            adapter = NewRegFarmerLandCardAdapter(
                listOfCardDetails, { landCardDetailsInViewModel ->
                    newRegViewModel.deleteLandDetails(landCardDetailsInViewModel)
                }, { landCardDetailsInViewModel ->
                    navigateToLandEntry(landCardDetailsInViewModel.survey_number.toString())
                })
        }
    }

    /**
     * Each popup uses a new PopupUtils built on the current context, so this needs the fragment to
     * be attached.
     */
    private fun showErrorPopup(message: String) {
        PopupUtils(requireContext()).showErrorPopupWithCallback(message)
    }

    /**
     * Submission runs only after the user accepts. Cancel does nothing and leaves the form as it
     * is.
     */
    private fun showConfirmationPopup() {
        PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback("Confirmation", "Please confirm to save the farmer & land details", {
            // User confirmed, proceed with API submission
            showLoading(true)
            // On success, the user id is read from the returned access token. On failure the
            // loading overlay is hidden and the message shown.
            newRegViewModel.apiCallForStoreData(context, {
                showLoading(false)
                // Extract user id from access token
                Log.d(TAG, "showConfirmationPopup: store data success")
                // A missing token becomes an empty string. Splitting it gives one part, so no
                // parsing is tried and the id falls back to 0.
                val accessToken = it.value?.responseData?.accessToken ?: ""
                var userTokenObj: UserToken? = null
                try {
                    // A token is dot-separated and the second part is the payload. That part goes
                    // to JWTUtils.getJson, and Gson maps the resulting JSON onto UserToken.
                    val parts = accessToken.split(".")
                    if (parts.size >= 2) {
                        val payload = parts[1]
                        val json = JWTUtils.getJson(payload)
                        userTokenObj = Gson().fromJson(json, UserToken::class.java)
                    }
                } catch (e: Exception) {
                    // ignore
                }
                // Any parse error, a missing userId or a missing token all lead to id 0, and
                // navigation to the success screen happens anyway.
                val id = userTokenObj?.userId ?: 0
                navigateToSuccessFragment(id)
            }, { error ->
                showLoading(false)
                showErrorPopup(error)
            })
        }, {
            // User cancelled, do nothing
        })
    }

    /**
     * Returns true after handing the details to the view model. Any exception while building or
     * storing is logged and reported as false.
     */
    private fun setFarmerDetailToViewModel(): Boolean {
        return try {
            // Arguments are positional, so their order must match the FarmerDetailsInViewModel
            // constructor. Aadhaar id and uUid are empty strings when no Aadhaar data exists.
            val farmerDetails = FarmerDetailsInViewModel(
                farmerViewModel.aadhaarDetails.value?.aadhaarId ?: "",
                farmerViewModel.aadhaarDetails.value?.uUid ?: "",
                binding.inputOfName.text?.toString() ?: "",
                binding.inputOfFatherName.text?.toString() ?: "",
                selectedGender,
                binding.inputOfDateOfBirth.text?.toString() ?: "",
                selectedCategory,
                binding.inputOfPresentAddress.text?.toString() ?: "",
                binding.inputOfPermanentAddress.text?.toString() ?: "",
                binding.inputOfPostalCode.text?.toString() ?: "",
                selectedRegion,
                selectedTaluk,
                selectedVillage,
                binding.inputOfMobileNo.text?.toString() ?: "",
                binding.inputOfAlternativeMobileNo.text?.toString() ?: "",
                bankAccNumber,
                ifscCode,
                bankName
            )

            newRegViewModel.setFarmerDetails(farmerDetails)
            true
        } catch (e: Exception) {
            Log.e(TAG, "Error setting farmer details", e)
            false
        }
    }

    /**
     * Parses dd-MM-yyyy, adds 18 years and passes when that date is not after now. 10-05-2000
     * becomes 10-05-2018, so it passes.
     */
    private fun is18YearsOld(date: String): Boolean {
        if (date.isEmpty()) return false
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        // Strict parsing rejects dates such as 31-02-2000 instead of rolling them into March; the
        // exception is caught below and returns false.
        dateFormat.isLenient = false
        return try {
            val parsedDate = dateFormat.parse(date)
            val calendar = Calendar.getInstance()
            calendar.time = parsedDate!!
            calendar.add(Calendar.YEAR, 18)
            // The 18th birthday falling on today counts as old enough, since only a later date
            // fails.
            !calendar.after(Calendar.getInstance())
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing date", e)
            false
        }
    }

    /**
     * Only toggles the overlay; the form underneath stays visible.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.loadingLayout.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun showError(isError: Boolean) {
        binding.errorLayout.root.visibility = if (isError) View.VISIBLE else View.GONE
        binding.bodyOfLayout.visibility = if (isError) View.GONE else View.VISIBLE
    }

    /**
     * Error wins over loading: with both true, the error layout shows and the overlay hides. With
     * both false, the form shows with no overlay.
     */
    private fun showErrorOrLoading(isError: Boolean, isLoading: Boolean) {
        if (isError) {
            showError(true)
            showLoading(false)
        } else if (isLoading) {
            showError(false)
            showLoading(true)
        } else {
            showError(false)
            showLoading(false)
        }
    }

    private fun clearSearchData(clearLevel: Int) {
        when (clearLevel) {
            1 -> {
                binding.inputOfVillage.setText("")
                selectedVillage = null
                villageAdapter?.clear()
                villageAdapter?.notifyDataSetChanged()
            }
            2 -> {
                binding.inputOfVillage.setText("")
                selectedVillage = null
                villageAdapter?.clear()
                villageAdapter?.notifyDataSetChanged()
            }
            3 -> {
                binding.inputOfTaluk.setText("")
                selectedTaluk = null
                talukAdapter?.clear()
                talukAdapter?.notifyDataSetChanged()
                
                binding.inputOfVillage.setText("")
                selectedVillage = null
                villageAdapter?.clear()
                villageAdapter?.notifyDataSetChanged()
            }
        }

        newRegViewModel.clearSearchValue(clearLevel)
    }

    /**
     * A survey number opens land entry in edit mode for that card. Without one it opens in add
     * mode.
     */
    private fun navigateToLandEntry(surveyNumber: String? = null) {
        val bundle = Bundle()
        if (surveyNumber != null) {
            bundle.putString("survey_number", surveyNumber)
            bundle.putBoolean("isEditMode", true)
        } else {
            bundle.putBoolean("isEditMode", false)
        }
        
        findNavController().navigate(
            R.id.action_farmerDetailsEntryFragment_to_farmerLandEntryFragment,
            bundle
        )
    }

    /**
     * The user id taken from the token, or 0 when it could not be read, goes to the success screen
     * under the key "userId".
     */
    private fun navigateToSuccessFragment(userId: Int) {
        val bundle = Bundle()
        bundle.putInt("userId", userId)
        findNavController().navigate(
            R.id.action_farmerDetailsEntryFragment_to_successFarmerFragment,
            bundle
        )
    }
}
