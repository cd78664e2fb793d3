/*
 * Shows one farmer's details, fetched by the id passed in the arguments, and lets an editable
 * screen change the two addresses and the bank details before saving or moving on to land entry.
 * Data flows from apiCallForGetFarmerDetails into the activity-scoped view model's
 * selectedFarmerDetails. Its observer fills the fields, records the original values and builds the
 * land list. Bank fields are validated on every text change and again in full before any save, and
 * edits are written back into the held details object before apiCallForStoreData. A grainsId that
 * is not blank, or a non-editable screen, locks the bank fields and land cards and changes which
 * buttons show, while loading, error and body visibility all go through showErrorOrLoading.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.FarmerManagementLandListAdapter
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementFarmerDetails
import com.melvitix.tncscedpc.databinding.FragmentFarmerManagementFarmerDetailBinding
import com.melvitix.tncscedpc.ui.farmermanagement.FarmerManagementActivity
import com.melvitix.tncscedpc.ui.farmermanagement.viewmodel.FarmerManagementViewModel

class FarmerManagementFarmerDetailFragment : Fragment() {
    private val TAG = FarmerManagementFarmerDetailFragment::class.java.simpleName
    private lateinit var binding: FragmentFarmerManagementFarmerDetailBinding
    private lateinit var adapter: FarmerManagementLandListAdapter
    private lateinit var mActivity: Activity
    private lateinit var viewModel: FarmerManagementViewModel
    /**
     * Read from the "farmer_id" argument in onViewCreated; it stays null only when the fragment
     * has no arguments, since getInt gives 0 for a key missing from a present bundle.
     */
    private var farmerId: Int? = null
    /**
     * True only when the "is_editable" argument is present and true; together with a blank
     * grainsId it decides which fields, cards and buttons can be used.
     */
    private var isEditable: Boolean = false

    // Original values for change detection
    private var originalPresentAddress: String? = null
    private var originalPermanentAddress: String? = null
    private var originalBankAccNo: String? = null
    private var originalIfscCode: String? = null
    private var originalBankName: String? = null

    // Validation flags
    private var isBankAccNoValid = false
    /**
     * Each flag is reset to false at the start of its validator and set true only on the success
     * branch, so it reflects the last text checked.
     */
    private var isConfirmBankAccNoValid = false
    private var isIfscCodeValid = false
    private var isBankNameValid = true // Optional field, valid by default

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored here because onCreate, which runs after onAttach, casts it straight away.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be FarmerManagementActivity or this cast throws; scoping the view model to
        // the activity lets other fragments of that activity share selectedFarmerDetails.
        val activity = mActivity as FarmerManagementActivity
        viewModel = ViewModelProvider(activity)[FarmerManagementViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFarmerManagementFarmerDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        farmerId = arguments?.getInt("farmer_id")
        isEditable = arguments?.getBoolean("is_editable") == true
        // Starting the fetch before registering the observer loses nothing, because an observer
        // added here receives the current value once the view lifecycle becomes active.
        initialApiCall()
        setObserver()
        onClickEvents()
        // The watchers are attached before the observer can deliver, so the setText calls in
        // updateUIFields also run the validators and show any errors on load.
        setupBankFields()
    }

    private fun setupBankFields() {
        // Add real-time validation watchers
        binding.inputOfBankAccountNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on each edit, including text set by updateUIFields, and shows or clears the
                // error on bankAccNoContainer.
                validateBankAccountNo(s.toString())
            }
        })

        binding.inputOfConfirmBankAccountNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only edits to the confirm field re-run this check; a later change to the account
                // field is caught by validateAllBankFields, not here.
                validateConfirmBankAccountNo(s.toString())
            }
        })

        binding.inputOfIfscCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateIfscCode(s.toString())
            }
        })

        binding.inputOfBankName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateBankName(s.toString())
            }
        })
    }

    // VALIDATE BANK ACCOUNT NO
    private fun validateBankAccountNo(accountNo: String): Boolean {
        // Checks run in order and the first failure wins: "12345678" (8 chars) fails the minimum
        // length, while "12345abc9" passes both length checks and then fails the digits-only
        // regex.
        isBankAccNoValid = false
        val errorMessage = when {
            accountNo.isEmpty() -> "Bank account number is required"
            accountNo.length < 9 -> "Account number must be at least 9 digits"
            accountNo.length > 20 -> "Account number cannot exceed 20 digits"
            !accountNo.matches("^[0-9]+$".toRegex()) -> "Account number must contain only digits"
            else -> {
                isBankAccNoValid = true
                null
            }
        }
        // A null message clears the container's error.
        binding.bankAccNoContainer.error = errorMessage
        return isBankAccNoValid
    }

    // VALIDATE CONFIRM BANK ACCOUNT NO
    private fun validateConfirmBankAccountNo(confirmAccountNo: String): Boolean {
        isConfirmBankAccNoValid = false
        // Compare against the account number currently entered in the view
        val accountNoFromContainer = binding.inputOfBankAccountNo.text.toString()

        val errorMessage = when {
            confirmAccountNo.isEmpty() -> "Please confirm account number"
            // Exact comparison with no trimming: account "123456789" and confirm "123456789 " do
            // not match.
            accountNoFromContainer != confirmAccountNo -> "Account numbers do not match"
            else -> {
                isConfirmBankAccNoValid = true
                null
            }
        }
        binding.confirmBankAccNoContainer.error = errorMessage
        return isConfirmBankAccNoValid
    }

    // VALIDATE IFSC CODE
    private fun validateIfscCode(ifscCode: String): Boolean {
        isIfscCodeValid = false
        // Four capital letters, a literal 0, then six capitals or digits: "ABCD0123456" passes,
        // while "ABCD1123456" and lowercase "abcd0123456" fail the format check even though both
        // are 11 characters.
        val ifscRegex = "^[A-Z]{4}0[A-Z0-9]{6}$".toRegex()
        val errorMessage = when {
            ifscCode.isEmpty() -> "IFSC code is required"
            // Length is checked before the regex so a wrong length gets its own message; the regex
            // alone would also reject it.
            ifscCode.length != 11 -> "IFSC code must be 11 characters"
            !ifscCode.matches(ifscRegex) -> "Invalid IFSC code format (e.g., ABCD0123456)"
            else -> {
                isIfscCodeValid = true
                null
            }
        }
        binding.ifscCodeContainer.error = errorMessage
        return isIfscCodeValid
    }

    // VALIDATE BANK NAME (OPTIONAL FIELD)
    private fun validateBankName(bankName: String): Boolean {
        // The text is not inspected: any value, empty included, is accepted and an earlier error
        // is cleared.
        isBankNameValid = true // Optional field
        binding.bankNameContainer.error = null
        return isBankNameValid
    }

    // VALIDATE ALL BANK FIELDS
    private fun validateAllBankFields(): Boolean {
        val accountNo = binding.inputOfBankAccountNo.text.toString()
        val confirmAccountNo = binding.inputOfConfirmBankAccountNo.text.toString()
        val ifscCode = binding.inputOfIfscCode.text.toString()
        val bankName = binding.inputOfBankName.text.toString()

        // Validate all fields
        val isAccNoValid = validateBankAccountNo(accountNo)
        val isConfirmAccNoValid = validateConfirmBankAccountNo(confirmAccountNo)
        val isIfscValid = validateIfscCode(ifscCode)
        val isBankNameValid = validateBankName(bankName)

        return isAccNoValid && isConfirmAccNoValid && isIfscValid && isBankNameValid
    }

    private fun onClickEvents() {
        binding.run {
            addLandBtn.setOnClickListener {
                // Validate bank details first
                if (!validateAllBankFields()) {
                    PopupUtils(requireContext()).showErrorPopupWithCallback("Please fix bank errors")
                    return@setOnClickListener
                }

                // The two addresses and the bank account number, IFSC and bank name are compared.
                if (isFarmerDetailsChanged()) {
                    // Writes the trimmed edits into the details object the view model holds, so
                    // that object carries them when apiCallForStoreData runs.
                    assignUpdatedFarmerValues()
                    viewModel.apiCallForStoreData(requireContext(), {
                        PopupUtils(requireContext()).showSuccessPopupWithCallback("Saved Successfully") {
                            // Navigation to land entry waits for the success popup's callback; a
                            // null farmerId is sent as 0.
                            findNavController().navigate(R.id.action_fragmentFarmerManagementFarmerDetails_to_farmerLandEntryFragment2, bundleOf("farmerId" to (farmerId ?: 0)))
                        }
                    }, {
                        PopupUtils(requireContext()).showErrorPopupWithCallback(it)
                    })
                } else {
                    // With nothing changed, no store call is made and the screen goes straight to
                    // land entry.
                    findNavController().navigate(R.id.action_fragmentFarmerManagementFarmerDetails_to_farmerLandEntryFragment2, bundleOf("farmerId" to (farmerId ?: 0)))
                }
            }

            syncBtn.setOnClickListener {
                PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
                    "Confirmation",
                    "Do you want sync to data from Grains?",
                    {
                        // Loading is shown only after the user confirms, and both callbacks hide
                        // it before showing their popups.
                        showErrorOrLoading(false, true)
                        viewModel.apiCallForSyncWithGrains(mActivity, {
                            showErrorOrLoading(false, false)
                            PopupUtils(requireContext()).showSuccessPopupWithCallback("Saved Successfully") {}
                        }, {
                            showErrorOrLoading(false, false)
                            PopupUtils(requireContext()).showErrorPopupWithCallback(it)
                        })
                    },
                    { /* do nothing */ }
                )
            }

            saveBtn.setOnClickListener {
                // VALIDATE BANK DETAILS BEFORE SAVE
                if (!validateAllBankFields()) {
                    PopupUtils(requireContext()).showErrorPopupWithCallback("Please fix bank errors")
                    return@setOnClickListener
                }

                if (isFarmerDetailsChanged()) {
                    assignUpdatedFarmerValues()
                    // Same store path as addLandBtn, but the screen stays here after the success
                    // popup.
                    viewModel.apiCallForStoreData(requireContext(), {
                        PopupUtils(requireContext()).showSuccessPopupWithCallback("Updated Successfully") {}
                    }, {
                        PopupUtils(requireContext()).showErrorPopupWithCallback(it)
                    })
                } else {
                    // Only a screen with no edits reaches this branch.
                    PopupUtils(requireContext()).showSuccessPopupWithCallback("No changes found")
                }
            }

            // retry button
            errorLayout.btnRetry.setOnClickListener {
                // Reloads the details; a successful load refreshes every field through the
                // observer.
                initialApiCall()
            }
        }
    }

    private fun initialApiCall() {
        apiCallForGetData()
    }

    private fun apiCallForGetData() {
        // Shows loading with the body visible; the error layout stays hidden until a callback or
        // the null-id branch sets it.
        showErrorOrLoading(false, true)
        farmerId?.let { id ->
            viewModel.apiCallForGetFarmerDetails(mActivity, id, {
                showErrorOrLoading(false, false)
            }, {
                // On failure the body is hidden behind the error layout, whose retry button calls
                // initialApiCall again.
                showErrorOrLoading(true, false)
                PopupUtils(requireContext()).showErrorPopupWithCallback(it)
            })
        } ?: run {
            // No farmer id: show the error layout
            showErrorOrLoading(true, false)
        }
    }

    private fun setObserver() {
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed and a
        // recreated view gets the current details again.
        viewModel.selectedFarmerDetails.observe(viewLifecycleOwner) { data ->
            updateUIFields(data)
        }
    }

    private fun updateUIFields(data: ResponseForFarmerManagementFarmerDetails) {
        // Store original values
        originalPresentAddress = data.presentAddress
        // Refreshed on every observed value, so after a reload the comparison baseline is the
        // newly fetched data, not what was first shown.
        originalPermanentAddress = data.permanentAddress
        originalBankAccNo = data.bankAccNo
        originalIfscCode = data.ifscCode
        // A null bank name is stored as "" so that an empty bank name field counts as unchanged;
        // the other originals are kept exactly as received.
        originalBankName = data.bankName ?: ""

        // set views
        binding.inputOfName.setText(data.farmerName)
        binding.inputOfFatherName.setText(data.fathersName)
        binding.inputOfGender.setText(data.genderTypeName)
        binding.inputOfDateOfBirth.setText(data.dateOfBirth)
        binding.inputOfCategory.setText(data.casteName)
        binding.inputOfPostalCode.setText(data.pincode)
        binding.inputOfRegion.setText(data.regionName)
        binding.inputOfTaluk.setText(data.talukName)
        binding.inputOfVillage.setText(data.villageName)
        binding.inputOfMobileNo.setText(data.mobileNo)
        binding.inputOfAlternativeMobileNo.setText(data.alternateMobileNo)
        binding.inputOfPresentAddress.setText(data.presentAddress)
        binding.inputOfPermanentAddress.setText(data.permanentAddress)
        // Setting text fires the bank watchers; the account field is set before the confirm field,
        // so the confirmation compares against the new account number and passes.
        binding.inputOfBankAccountNo.setText(data.bankAccNo ?: "")
        binding.inputOfConfirmBankAccountNo.setText(data.bankAccNo ?: "")
        binding.inputOfIfscCode.setText(data.ifscCode ?: "")
        binding.inputOfBankName.setText(data.bankName ?: "")

        // Bank fields can be edited only when the screen is editable and grainsId is blank; for
        // example, a grainsId of " " trims to empty and counts as blank.
        binding.inputOfBankAccountNo.isEnabled =
            isEditable && data.grainsId.trim().isEmpty()
        binding.inputOfConfirmBankAccountNo.isEnabled =
            isEditable && data.grainsId.trim().isEmpty()
        binding.inputOfIfscCode.isEnabled =
            isEditable && data.grainsId.trim().isEmpty()
        binding.inputOfBankName.isEnabled =
            isEditable && data.grainsId.trim().isEmpty()

        // adapter
        val isAdapterEditable =
            if (data.grainsId.trim().isEmpty() && isEditable) true
            else false
        // The land cards get the same editable rule as the bank fields.
        setAdapter(data.landViewModel, isAdapterEditable)

        // A blank grainsId shows save and add land and hides sync; otherwise only sync shows. The
        // check below then hides all three on a non-editable screen, whatever grainsId is.
        if (data.grainsId.trim().isEmpty()) {
            binding.syncBtn.visibility = View.GONE
            binding.addLandBtn.visibility = View.VISIBLE
            binding.saveBtn.visibility = View.VISIBLE
        } else {
            binding.syncBtn.visibility = View.VISIBLE
            binding.addLandBtn.visibility = View.GONE
            binding.saveBtn.visibility = View.GONE
        }

        if (!isEditable) {
            binding.run {
                syncBtn.visibility = View.GONE
                addLandBtn.visibility = View.GONE
                saveBtn.visibility = View.GONE
            }
        }
    }

    private fun isFarmerDetailsChanged(): Boolean {
        // Current values are trimmed before being compared with the stored originals, and the
        // result is true as soon as any one of the five differs.
        val currentPresentAddress = binding.inputOfPresentAddress.text.toString().trim()
        val currentPermanentAddress = binding.inputOfPermanentAddress.text.toString().trim()
        val currentBankAccNo = binding.inputOfBankAccountNo.text.toString().trim()
        val currentIfscCode = binding.inputOfIfscCode.text.toString().trim()
        val currentBankName = binding.inputOfBankName.text.toString().trim()

        return currentPresentAddress != originalPresentAddress ||
                currentPermanentAddress != originalPermanentAddress ||
                currentBankAccNo != originalBankAccNo ||
                currentIfscCode != originalIfscCode ||
                currentBankName != originalBankName
    }

    private fun assignUpdatedFarmerValues() {
        // Mutates the held object in place without setting a new value, so observers are not
        // called again; it does nothing if no details have been loaded.
        viewModel.selectedFarmerDetails.value?.let { farmerDetails ->
            farmerDetails.presentAddress = binding.inputOfPresentAddress.text.toString().trim()
            farmerDetails.permanentAddress = binding.inputOfPermanentAddress.text.toString().trim()
            farmerDetails.bankAccNo = binding.inputOfBankAccountNo.text.toString().trim()
            farmerDetails.ifscCode = binding.inputOfIfscCode.text.toString().trim()
            farmerDetails.bankName = binding.inputOfBankName.text.toString().trim()
        }
    }

    // COLLECT BANK DETAILS (FOR VALIDATION)
    fun collectBankDetails(): Pair<Boolean, String> {
        // Validate all fields first
        val isValid = validateAllBankFields()

        // Invalid input returns early and leaves the held details untouched.
        if (!isValid) {
            return Pair(false, "Please fix bank field errors")
        }

        // If valid, update the view model with current values
        viewModel.selectedFarmerDetails.value?.let { farmerDetails ->
            farmerDetails.bankAccNo = binding.inputOfBankAccountNo.text.toString()
            farmerDetails.ifscCode = binding.inputOfIfscCode.text.toString()
            farmerDetails.bankName = binding.inputOfBankName.text.toString()
        }

        // The flag and message are left for the caller to act on; only the three bank fields were
        // copied, without trimming, and the addresses are left as they were.
        return Pair(true, "Bank details validated successfully")
    }

    private fun setAdapter(list: List<ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails>, isEditable: Boolean) {
        binding.recyclerviewLandCard.let {
            // The adapter is rebuilt on each observed update, and its editable flag decides what
            // the cards allow; the first callback opens land details, and the second asks whether
            // to send a land for approval.
            adapter = FarmerManagementLandListAdapter(mActivity, isEditable, list, { item ->
                val bundle = Bundle()
                // The land id is passed as a String under "land_id".
                bundle.putString("land_id", item.id.toString())
                findNavController().navigate(R.id.action_fragmentFarmerManagementFarmerDetails_to_fragmentFarmerManagementLandDetails, bundle)
            }, { landDetails ->
                PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
                    "Confirmation",
                    "Do you want to this land for VAO Approval?",
                    {
                        showErrorOrLoading(false, true)
                        viewModel.apiCallForSendForApproval(landDetails.id, mActivity, {
                            showErrorOrLoading(false, false)
                            PopupUtils(requireContext()).showSuccessPopupWithCallback("Sent successfully") {
                                // After the success popup, the details are fetched again so the
                                // land list shows its new state.
                                initialApiCall()
                            }
                        }, {
                            // On failure, loading is only hidden; no error popup is shown.
                            showErrorOrLoading(false, false)
                        })
                    },
                    { /* do nothing */ }
                )
            })
            // Two columns on tablets, one otherwise.
            val spanCount = if (AppUtils.isTablet(requireContext())) 2 else 1
            it.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            // The cast holds because the manager was just set to a StaggeredGridLayoutManager;
            // moving items between spans closes gaps left by cards of unequal height.
            it.layoutManager?.let { lm ->
                (lm as StaggeredGridLayoutManager).gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            it.adapter = adapter
        }
    }

    private fun showLoading(isNeedToShow: Boolean) {
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }

    private fun showError(isNeedToShow: Boolean) {
        binding.errorLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
        // The body and error layout exclude each other: showing the error hides the body, and
        // hiding the error brings the body back.
        binding.bodyOfLayout.visibility = if (isNeedToShow) View.GONE else View.VISIBLE
    }

    /**
     * Error is set before loading: (false, true) shows loading over the body, (false, false) shows
     * only the body, and (true, false) shows only the error layout.
     */
    private fun showErrorOrLoading(isError: Boolean, isLoading: Boolean) {
        showError(isError)
        showLoading(isLoading)
    }
}
