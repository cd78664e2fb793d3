/*
 * Drives a loadman registration form: it loads gender and loadman-type lookups through a
 * LoadmanViewModel shared with the hosting LoadmanActivity, fills dropdowns from them, and
 * pre-fills name, date of birth and gender from the view model's Aadhaar details. onViewCreated
 * wires watchers and click listeners, starts both lookup calls, then starts collectors that switch
 * between the loading panel, the error panel and the form's scroll view. The submit button runs
 * validateInputs and asks for confirmation. submitFormData then maps the chosen labels back to
 * lookup keys, builds a LoadmanRequestModel and posts it. On success it flags isReloadTheData and
 * navigates up.
 */
package com.melvitix.tncscedpc.ui.loadman.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.request.LoadmanRequestModel
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.databinding.FragmentLoadmanRegistrationBinding
import com.melvitix.tncscedpc.enums.RequestedTypeEnum
import com.melvitix.tncscedpc.ui.loadman.view.LoadmanActivity
import com.melvitix.tncscedpc.ui.loadman.viewmodel.LoadmanViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

class LoadmanRegistrationFragment : Fragment() {
    /**
     * Set in onAttach from the Context, so it is ready before onCreate reads it; a Context that is
     * not an Activity throws a ClassCastException there.
     */
    private lateinit var mActivity: Activity
    lateinit var viewModel: LoadmanViewModel
    lateinit var binding: FragmentLoadmanRegistrationBinding
    /**
     * Shared by every opening of the date picker, so the last picked or parsed date becomes the
     * starting point the next time the picker opens.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Holds the latest lookup results, which submitFormData searches to turn a shown label back
     * into its key, so submission only succeeds once the matching list has loaded.
     */
    var genderList = listOf<ResponseForLookUps>()
    var loadmanTypeList = listOf<ResponseForLookUps>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, not the fragment, so this fragment sees the same aadhaarDetails
        // and isReloadTheData as the activity's other screens; the cast fails if any other
        // activity hosts it.
        viewModel = ViewModelProvider(mActivity as LoadmanActivity).get(LoadmanViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoadmanRegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fetches start before the collectors, which then receive whatever state the view
        // model holds once the fragment reaches STARTED.
        setupTextWatchers()
        setListeners()
        fetchGenderData()
        fetchLoadmanTypesData()
        observeGenderData()
        observeLoadmanTypesData()
        prepopulateData()
    }

    private fun setupTextWatchers() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // One watcher serves all six fields, so editing any field clears every field's error,
            // and text set by prepopulateData or the date picker does the same.
            override fun afterTextChanged(s: Editable?) {
                clearErrors()
            }
        }

        binding.inputOfName.addTextChangedListener(watcher)
        binding.inputOfMobileNum.addTextChangedListener(watcher)
        binding.inputOfGender.addTextChangedListener(watcher)
        binding.inputOfLoadtype.addTextChangedListener(watcher)
        binding.dob.addTextChangedListener(watcher)
        binding.inputOfAddress.addTextChangedListener(watcher)
    }

    private fun clearErrors() {
        binding.nameInputLayout.error = null
        binding.mobileInputLayout.error = null
        binding.genderInputLayout.error = null
        binding.loadtypeInputLayout.error = null
        binding.dobInputLayout.error = null
        binding.addressInputLayout.error = null
    }

    private fun fetchGenderData() {
        viewModel.apiCallForGetGender(context = requireContext())
    }

    private fun fetchLoadmanTypesData() {
        viewModel.apiCallForGetLoadmanTypes(context = requireContext())
    }

    private fun observeGenderData() {
        // launchWhenStarted suspends collection while the fragment is below STARTED, and
        // collectLatest cancels handling of a result once a newer one arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.genderListState.collectLatest { result ->
                when (result) {
                    is UiState.Success -> {
                        genderList = result.data
                        val genderValues = genderList.map { it.value }

                        // Setup adapter
                        binding.inputOfGender.setAdapter(
                            ArrayAdapter(
                                requireContext(),
                                android.R.layout.simple_list_item_1,
                                genderValues
                            )
                        )

                        // Pre-populate gender from Aadhaar details
                        viewModel.aadhaarDetails.value?.let { aadhaarResponse ->
                            val genderCode = aadhaarResponse.gender
                            // Any code other than "M" or "F", null included, maps to
                            // "Transgender". The label is applied only if the loaded list contains
                            // it, so a label missing from the list leaves the field empty.
                            val genderValue = when (genderCode) {
                                "M" -> "Male"
                                "F" -> "Female"
                                else -> "Transgender"
                            }

                            if (genderValues.contains(genderValue)) {
                                // Passing false for filter stops AutoCompleteTextView from
                                // filtering and popping up the dropdown when the text is set from
                                // code.
                                binding.inputOfGender.setText(genderValue, false)
                            }
                        }
                    }

                    is UiState.Error -> {
                        // Gender has no loading case, but its error path still hides the loading
                        // panel that the loadman types request may have shown.
                        hideLoading()
                        showError(result.message ?: "Failed to load gender")
                    }

                    UiState.Loading -> {
                    }
                }
            }
        }
    }

    private fun observeLoadmanTypesData() {
        lifecycleScope.launchWhenStarted {
            viewModel.loadmanTypeListState.collectLatest { result ->
                when (result) {
                    is UiState.Success -> {
                        // Only the loadman types request shows the loading panel. Either request
                        // can show the error panel on failure.
                        hideLoading()
                        loadmanTypeList = result.data
                        val loadmanTypeValues = loadmanTypeList.map { it.value }

                        // Setup adapter
                        binding.inputOfLoadtype.setAdapter(
                            ArrayAdapter(
                                requireContext(),
                                android.R.layout.simple_list_item_1,
                                loadmanTypeValues
                            )
                        )
                    }

                    is UiState.Error -> {
                        hideLoading()
                        showError(result.message ?: "Failed to load loadman types")
                    }

                    UiState.Loading -> {
                        showLoading()
                    }
                }
            }
        }
    }

    private fun prepopulateData() {
        // Observed with the view lifecycle, so the observer goes away with the view, and a newly
        // created view receives the current value again.
        viewModel.aadhaarDetails.observe(viewLifecycleOwner) { aadhaarResponse ->
            aadhaarResponse?.let {
                // ✅ Pre-populate name
                if (binding.inputOfName.text.isNullOrEmpty()) {
                    binding.inputOfName.setText(it.name)
                }

                // ✅ Pre-populate DOB
                if (binding.dob.text.isNullOrEmpty()) {
                    it.dob?.let { dobStr ->
                        val formattedDob = DateUtils.formatFromyyyyMMddToddMMyyyy(dobStr)
                        binding.dob.setText(formattedDob)
                    }
                }
            }
        }
    }

    private fun setListeners() {
        // Date picker
        binding.dob.setOnClickListener {
            showDatePicker()
        }

        // Gender dropdown
        binding.inputOfGender.setOnClickListener {
            binding.inputOfGender.showDropDown()
        }

        // Loadman type dropdown
        binding.inputOfLoadtype.setOnClickListener {
            binding.inputOfLoadtype.showDropDown()
        }

        // Submit button
        binding.submitButton.setOnClickListener {
            // The confirmation appears only after validation passes. Cancel does nothing, and OK
            // runs submitFormData, which can still stop on an unknown gender or type label.
            if (validateInputs()) {
                PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
                    "Confirm",
                    "Are you sure want to proceed Loadman registration?",
                    {
                        submitFormData()
                    },
                    {})
            }
        }
    }

    private fun showDatePicker() {
        // Max date: 18 years ago
        val maxDate = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }

        // Min date for maximum age: 100 years ago
        val minDate = Calendar.getInstance().apply { add(Calendar.YEAR, -100) }

        // Saved so a parse failure can restore the previous selection instead of leaving calendar
        // partly changed.
        val previousYear = calendar.get(Calendar.YEAR)
        val previousMonth = calendar.get(Calendar.MONTH)
        val previousDay = calendar.get(Calendar.DAY_OF_MONTH)

        // Parse current DOB if exists
        val currentDobStr = binding.dob.text.toString()
        if (currentDobStr.isNotEmpty()) {
            try {
                val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                // A null result from parse leaves calendar unchanged, while text that cannot be
                // parsed throws and triggers the fallback below.
                sdf.parse(currentDobStr)?.let { calendar.time = it }
            } catch (e: Exception) {
                // Keep the previously selected date as fallback
                calendar.set(previousYear, previousMonth, previousDay)
            }
        }

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                // Writes back in the same dd-MM-yyyy pattern that is parsed above and in
                // validateInputs, so the two stay compatible.
                val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                binding.dob.setText(sdf.format(calendar.time))
                binding.dobInputLayout.error = null
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
        datePickerDialog.datePicker.minDate = minDate.timeInMillis
        datePickerDialog.show()
    }

    fun showLoading() {
        // Showing loading also hides the error panel, so a retry that re-enters Loading replaces
        // the error view.
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
    }

    fun hideLoading() {
        // Leaves the error panel as it is, which is why showError hides the scroll view itself
        // when it runs after this.
        binding.loadingLayout.root.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
    }

    fun showError(message: String) {
        binding.errorLayout.apply {
            root.visibility = View.VISIBLE
            errorTxtView.text = message
            btnRetry.visibility = View.VISIBLE
            btnRetry.setOnClickListener {
                // Retry refetches both lookups, since a failure of either can show this panel.
                hideError()
                fetchGenderData()
                fetchLoadmanTypesData()
            }
        }

        // The form is hidden after the panel is set, so an error shown right after hideLoading
        // still covers the form.
        binding.scrollView.visibility = View.GONE
    }

    private fun hideError() {
        binding.errorLayout.root.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
    }

    /**
     * The name, mobile and gender checks return false at the first failure. From loadman type on,
     * every failing field gets its own error and the result is false.
     */
    private fun validateInputs(): Boolean {
        val name = binding.inputOfName.text.toString().trim()
        val mobileNumber = binding.inputOfMobileNum.text.toString().trim()
        val gender = binding.inputOfGender.text.toString().trim()
        val loadmanType = binding.inputOfLoadtype.text.toString().trim()
        val dob = binding.dob.text.toString().trim()
        val address = binding.inputOfAddress.text.toString().trim()

        var isValid = true

        // Name validation
        if (name.isEmpty()) {
            binding.inputOfName.error = "Please enter name"
            return false
        }

        // Mobile validation
        if (mobileNumber.isEmpty() || mobileNumber.length != 10) {
            binding.mobileInputLayout.error = "Enter valid 10-digit mobile number"
            return false
        }

        // Gender validation
        if (gender.isEmpty()) {
            binding.genderInputLayout.error = "Please select gender"
            return false
        }

        // Loadman type validation
        if (loadmanType.isEmpty()) {
            binding.loadtypeInputLayout.error = "Please select loadman type"
            isValid = false
        }

        // DOB validation with 18+ age check
        if (dob.isEmpty()) {
            binding.dobInputLayout.error = "Please select date of birth"
            isValid = false
        } else {
            try {
                val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val selectedDate = sdf.parse(dob)
                val today = Calendar.getInstance()
                // minBirthDate keeps the current time of day, while the parsed date is at
                // midnight. A birth date exactly 18 years back is therefore before it and passes,
                // and one a day later is after it and is rejected.
                val minBirthDate = Calendar.getInstance().apply {
                    add(Calendar.YEAR, -18)
                }

                if (selectedDate != null) {
                    val selectedCal = Calendar.getInstance().apply {
                        time = selectedDate
                    }

                    // Check if selected date is after 18 years ago
                    if (selectedCal.after(minBirthDate)) {
                        binding.dobInputLayout.error = "You must be at least 18 years old"
                        isValid = false
                    }
                }
            } catch (e: Exception) {
                binding.dobInputLayout.error = "Invalid date format"
                isValid = false
            }
        }

        // Address validation
        if (address.isEmpty()) {
            binding.addressInputLayout.error = "Please enter address"
            isValid = false
        } else if (address.length < 10) {
            binding.addressInputLayout.error = "Address must be at least 10 characters"
            isValid = false
        }

        return isValid
    }

    private fun submitFormData() {
        val name = binding.inputOfName.text.toString().trim()
        val mobileNumber = binding.inputOfMobileNum.text.toString().trim()
        val genderValue = binding.inputOfGender.text.toString().trim()
        val loadmanTypeValue = binding.inputOfLoadtype.text.toString().trim()
        val dob = binding.dob.text.toString().trim()
        val address = binding.inputOfAddress.text.toString().trim()

        // Find gender and loadman type keys
        val genderKey = genderList.find { it.value == genderValue }?.key
        val loadmanTypeKey = loadmanTypeList.find { it.value == loadmanTypeValue }?.key

        var requestedGenderKey: Int? = null
        var requestedLoadManTypeKey: Int? = null

        if (genderKey != null) {
            requestedGenderKey = genderKey
        } else {
            binding.genderInputLayout.error = "Invalid gender selected"
            return
        }

        if (loadmanTypeKey != null) {
            requestedLoadManTypeKey = loadmanTypeKey
        } else {
            binding.loadtypeInputLayout.error = "Invalid loadman type selected"
            return
        }

        // DateUtils converts the picker's dd-MM-yyyy text before it goes into the request.
        val convertedDOB = DateUtils.formatFromddMMyyyyTOyyyyMMdd(dob)
        // The arguments are positional in LoadmanRequestModel's order. The Aadhaar uUid falls back
        // to an empty string when no details are loaded.
        val requestModel = LoadmanRequestModel(
            name,
            address,
            mobileNumber,
            convertedDOB,
            requestedGenderKey,
            viewModel.aadhaarDetails.value?.uUid ?: "",
            RequestedTypeEnum.DPC.value,
            null,
            requestedLoadManTypeKey,
            0
        )

        // The form stays hidden until one of the two callbacks hides the loading panel again.
        showLoading()

        viewModel.postCallForLoadmanRegister(
            requireContext(),
            requestModel,
            {
                hideLoading()

                PopupUtils(requireContext()).showSuccessPopupWithCallback("Loadman Registered Successfully") {
                    // Set before navigating up so the screen returned to can reload; postValue
                    // delivers the change to observers later on the main thread.
                    viewModel.isReloadTheData.postValue(true)
                    findNavController().navigateUp()
                }
            },
            { errorMsg ->
                hideLoading()
                // After a failure the form is visible again with its contents intact, so the user
                // can correct it and resubmit.
                PopupUtils(requireContext()).showErrorPopupWithCallback(errorMsg)
            }
        )
    }
}
