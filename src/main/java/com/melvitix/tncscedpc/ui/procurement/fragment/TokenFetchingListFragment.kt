/*
 * Shows the procurement tokens for one selected day and lets the user step or pick dates up to
 * seven days ahead, search or scan a token, start farmer or relative authentication, or move a
 * token with an OTP. The chosen day lives in selectedCalendar, and every change to it calls
 * apiCallForFetching, which asks the activity-scoped TokenFetchingListViewModel to load that day.
 * The loaded list comes back through the showingTokenLists observer, which counts statuses, sorts
 * the rows and passes them to TokenFetchAdapter. Scan results and authentication success also come
 * back as view-model LiveData. selectedItems keeps the token picked for authentication so later
 * navigation can pass its id.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.TokenFetchAdapter
import com.melvitix.tncscedpc.apputils.Base64Utils
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.request.AuthPinRequest
import com.melvitix.tncscedpc.data.remote.model.request.MobileOtpReqModel
import com.melvitix.tncscedpc.data.remote.model.request.VerifyFarmerMo
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfListOfAvailableToken
import com.melvitix.tncscedpc.databinding.FragmentTokenFetchingListBinding
import com.melvitix.tncscedpc.enums.ProcurementStatusTypeEnum
import com.melvitix.tncscedpc.ui.procurement.ProcurementActivity
import com.melvitix.tncscedpc.ui.procurement.viewmodel.TokenFetchingListViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Fragment that owns the date selection and the token list screen, and hands authentication and
 * barcode scanning to ProcurementActivity.
 */
class TokenFetchingListFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; after that, binding throws, which is why
     * async callbacks check _binding first.
     */
    private var _binding: FragmentTokenFetchingListBinding? = null
    private val binding: FragmentTokenFetchingListBinding
        get() = _binding ?: throw IllegalStateException("Binding is null")
    private lateinit var tokenFetchingListViewModel: TokenFetchingListViewModel
    private lateinit var adapter: TokenFetchAdapter
    /**
     * Set by launchAuthentication and read later by the isAuthenticated observer and
     * navigateToFamilyScreen to get the token id.
     */
    private var selectedItems: ResponseOfListOfAvailableToken? = null
    private val gson = Gson()
    /**
     * Captured once when the fragment is created, including the time of day, and never refreshed;
     * every seven-day limit is measured from this instant.
     */
    private val today = Calendar.getInstance()
    /**
     * Starts at the current instant, so the screen opens on today; only its date part matters for
     * the API string.
     */
    private val selectedCalendar = Calendar.getInstance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, not the fragment, so its LiveData outlives this fragment's view
        // and can carry results posted through the activity.
        tokenFetchingListViewModel =
            ViewModelProvider(requireActivity())[TokenFetchingListViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTokenFetchingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupSwipeRefresh()
        setupClickListeners()
        setupObservers()
        updateDateDisplay()
        apiCallForFetching()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupRecyclerView() {
        // The first callback starts authentication for a row, the second starts the OTP flow that
        // moves a token, and the third does nothing.
        adapter = TokenFetchAdapter(emptyList(), true,
            { token -> launchAuthentication(token) },
            { token -> verifyMobileForOtp(token) },
            { }
        )
        binding.recyclerViewForList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TokenFetchingListFragment.adapter
        }
    }

    /**
     * Newest tokenDate first, and on the same date the higher id first. A date that fails to parse
     * becomes null, which compareValues ranks below any date, so after the descending sort those
     * rows go last.
     */
    private fun sortTokenList(list: List<ResponseOfListOfAvailableToken>): List<ResponseOfListOfAvailableToken> {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return list.sortedWith(
            compareByDescending<ResponseOfListOfAvailableToken> {
                try {
                    format.parse(it.tokenDate)
                } catch (e: Exception) {
                    null
                }
            }.thenByDescending { it.id }
        )
    }

    private fun setupClickListeners() {
        binding.btnNextDate.setOnClickListener {
            gotoDates(true)
        }

        binding.btnPreviousDate.setOnClickListener {
            gotoDates(false)
        }

        binding.tvSelectedDate.setOnClickListener {
            openDatePicker()
        }

        binding.searchBtn.setOnClickListener {
            val searchValue = binding.inputOfSearch.text.toString().trim()
            // An empty search box puts back the full view-model list instead of a filtered one.
            if (searchValue.isNotEmpty()) {
                searchValue(searchValue)
            } else {
                tokenFetchingListViewModel.showingTokenLists.value?.let {
                    adapter.updateList(it, isTodaySelected())
                }
            }
        }

        binding.scanQrBtn.setOnClickListener {
            launchBarcode()
        }

        binding.errorLayout.btnRetry.setOnClickListener {
            apiCallForFetching()
        }
    }

    /**
     * A pull refetches the selected day and clears the search text so the new list is not shown
     * through an old filter.
     */
    private fun setupSwipeRefresh() = binding.apply {
        swipeRefreshLayout.setOnRefreshListener {
            apiCallForFetching()
            inputOfSearch.text.clear()
        }
    }

    /**
     * Works on a copy so selectedCalendar changes only if the new day is accepted.
     */
    private fun gotoDates(isNext: Boolean) {
        val newDate = Calendar.getInstance().apply {
            time = selectedCalendar.time
            if (isNext) {
                add(Calendar.DATE, 1)
                // Check if it exceeds 7 days from today
                if (daysBetween(today, this) > 7) {
                    Toast.makeText(
                        requireContext(), R.string.no_more_dates, Toast.LENGTH_SHORT
                    ).show()
                    // apply is inline, so this return leaves gotoDates itself and no fetch or
                    // display update happens.
                    return
                }
            } else {
                // Going back has no lower limit.
                add(Calendar.DATE, -1)
            }
        }

        selectedCalendar.time = newDate.time
        apiCallForFetching()
        updateDateDisplay()
    }

    /**
     * Whole days by integer division of milliseconds, truncated toward zero: 6 days 23 hours gives
     * 6, and minus 1.5 days gives -1. Time of day therefore affects the result.
     */
    private fun daysBetween(start: Calendar, end: Calendar): Int {
        val diff = end.timeInMillis - start.timeInMillis
        return (diff / (24 * 60 * 60 * 1000)).toInt()
    }

    private fun openDatePicker() {
        val picker = DatePickerDialog(
            requireContext(), { _, year, month, dayOfMonth ->
                val chosen = Calendar.getInstance().apply {
                    set(year, month, dayOfMonth)
                }
                // Restrict to max 7 days ahead
                val daysDiff = daysBetween(today, chosen)
                // chosen keeps the current time of day, so picking the date seven days after today
                // gives a difference of 7 and is accepted. This check backs up the picker's
                // maxDate.
                if (daysDiff > 7) {
                    Toast.makeText(
                        requireContext(),
                        "Cannot select beyond 7 days ahead",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Leaves only the listener lambda, keeping the previous selection.
                    return@DatePickerDialog
                }
                selectedCalendar.time = chosen.time
                apiCallForFetching()
                updateDateDisplay()
            },
            selectedCalendar.get(Calendar.YEAR),
            selectedCalendar.get(Calendar.MONTH),
            selectedCalendar.get(Calendar.DAY_OF_MONTH)
        )

        // Limits the picker to seven days after now, matching the limit enforced in the callback
        // and in gotoDates.
        picker.datePicker.maxDate = Calendar.getInstance().apply {
            add(Calendar.DATE, 7)
        }.timeInMillis

        picker.show()
    }

    /**
     * Called after every change to selectedCalendar so the label and the Next button follow the
     * selection.
     */
    private fun updateDateDisplay() {
        binding.tvSelectedDate.text = formatDateForDisplay(selectedCalendar.time)
        updateButtonStates()
    }

    private fun formatDateForDisplay(date: Date): String {
        return try {
            SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(date)
        } catch (_: Exception) {
            // Fallback if the pattern format throws. It uses the Date's toString text, or that
            // text itself if DateUtils returns null.
            DateUtils.getDateWithoutTimeFormat2(date.toString()) ?: date.toString()
        }
    }

    /**
     * yyyy-MM-dd string that is sent to the API and also used for same-day comparison.
     */
    private fun formatDateForAPI(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }

    private fun updateButtonStates() {
        val daysDiff = daysBetween(today, selectedCalendar)
        // Next turns off once the selection is seven or more days ahead of today, so the buttons
        // alone cannot reach an eighth day. Previous is always on.
        binding.btnNextDate.isEnabled = daysDiff < 7
        binding.btnPreviousDate.isEnabled = true
    }

    /**
     * Compares calendar-day strings, so differing times of day on the same date still count as
     * today.
     */
    private fun isTodaySelected(): Boolean {
        val todayStr = formatDateForAPI(today.time)
        val selectedStr = formatDateForAPI(selectedCalendar.time)
        return todayStr == selectedStr
    }


    private fun apiCallForFetching() {
        // Shows the loading layout and hides any earlier error before the request.
        showErrorOrLoading(isError = false, isLoading = true)
        val dateToSend = formatDateForAPI(selectedCalendar.time)
        // The callback gets a success flag and a message. The list itself arrives through the
        // showingTokenLists observer.
        tokenFetchingListViewModel.apiCallForFetchingTokenData(
            requireContext(), dateToSend, isTodaySelected()
        ) { bool, s ->
            // The view may be gone by the time the result arrives.
            if (_binding == null || !isAdded) return@apiCallForFetchingTokenData
            // On failure an error popup shows and the error layout replaces the body. On success
            // the search text is cleared because the list was replaced.
            if (!bool) {
                PopupUtils(requireContext()).showErrorPopupWithCallback(s)
            } else {
                binding.inputOfSearch.text.clear()
            }
            // Loading is hidden and the swipe spinner stopped in both outcomes.
            showErrorOrLoading(!bool, false)
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun setupObservers() = binding.apply {
        // Runs for every new list: it fills the total and per-status counters, then sorts and
        // shows the rows.
        tokenFetchingListViewModel.showingTokenLists.observe(viewLifecycleOwner) { tokenList ->
            valueOfTotalToken.text = "${tokenList.size}"

            val activeToken = tokenList.count {
                it.procurementStatusType == ProcurementStatusTypeEnum.Active.value
            }
            valueOfActiveToken.text = "$activeToken"

            val completedToken = tokenList.count {
                it.procurementStatusType == ProcurementStatusTypeEnum.Procured.value
            }
            valueOfCompletedToken.text = "$completedToken"

            val expiredToken = tokenList.count {
                it.procurementStatusType == ProcurementStatusTypeEnum.Expired.value
            }
            valueOfExpiredToken.text = "$expiredToken"

            // Counts use the unsorted list. Order does not change them.
            val sortedTokenList = sortTokenList(tokenList)
            adapter.updateList(sortedTokenList, isTodaySelected())

            recyclerViewForList.visibility = View.VISIBLE
            errorLayout.root.visibility = View.GONE
        }

        // Blank values are skipped. validateBarcodeData resets the value to blank, so the same
        // scan is not handled twice when the observer fires again.
        tokenFetchingListViewModel.barcodeData.observe(viewLifecycleOwner) { barcodeData ->
            if (barcodeData.isNotBlank()) {
                validateBarcodeData(barcodeData)
            }
        }

        // After authentication succeeds, opens the procurement screen for the remembered token and
        // resets the flag so the navigation does not repeat when the observer fires again.
        tokenFetchingListViewModel.isAuthenticated.observe(viewLifecycleOwner) { isAuthenticated ->
            if (isAuthenticated) {
                selectedItems?.let { navigateToFetchScreen(it.id) }
                tokenFetchingListViewModel.setIsAuthenticated(false)
            }
        }

    }

    // ===== OTP PROCESS =====
    private fun verifyMobileForOtp(token: ResponseOfListOfAvailableToken) {
        // The user must confirm the move before an OTP is requested.
        PopupUtils(requireActivity()).showWarningAlertPopupWithCallback(
            getString(R.string.alert), getString(R.string.move_token_confirmation)
        ) {
            // Only the mobile number is filled in. The success response's value is kept and later
            // sent with the entered OTP.
            tokenFetchingListViewModel.verifyMobileNo(
                requireActivity(),
                VerifyFarmerMo(token.mobileNo, "", "", ""),
                { response ->
                    Toast.makeText(
                        requireContext(), R.string.otp_sent_successfully, Toast.LENGTH_SHORT
                    ).show()
                    showOtpPopup(
                        getString(R.string.move_token),
                        getString(R.string.enter_otp),
                        token.mobileNo
                    ) { otp ->
                        moveTokenToPreviousDay(token, otp, response.value)
                    }
                },
                { errorMessage ->
                    PopupUtils(requireActivity()).showErrorPopupWithCallback(errorMessage)
                })
        }
    }

    /**
     * Wraps the response value and OTP as JSON, encrypts it with Base64Utils.pinEncryption, and
     * sends it with the token id. On success the list is reloaded after the user dismisses the
     * popup.
     */
    private fun moveTokenToPreviousDay(
        token: ResponseOfListOfAvailableToken, otp: String, value: Int
    ) {
        val otpString = gson.toJson(MobileOtpReqModel(value, otp))
        tokenFetchingListViewModel.verifyAuthPin(
            requireActivity(),
            AuthPinRequest(Base64Utils.pinEncryption(otpString), token.id),
            {
                PopupUtils(requireActivity()).showSuccessPopupWithCallback(
                    getString(R.string.token_moved_successfully)
                ) {
                    // Shows the swipe spinner; apiCallForFetching's callback turns it off.
                    binding.swipeRefreshLayout.isRefreshing = true
                    apiCallForFetching()
                    binding.inputOfSearch.text.clear()
                }
            }, { msg ->
                PopupUtils(requireActivity()).showErrorPopupWithCallback(msg)
            })
    }

    private fun showOtpPopup(
        title: String, message: String, mobileNo: String, onSuccess: (String) -> Unit
    ) {
        // The popup's resend action asks for a new OTP for the same mobile number.
        PopupUtils(requireActivity()).showOtpPopupWithTimer(title, message, onSuccess = onSuccess) {
            resendOtp(mobileNo)
        }
    }

    private fun resendOtp(mobileNo: String) {
        tokenFetchingListViewModel.verifyMobileNo(requireActivity(),
            VerifyFarmerMo(mobileNo, "", "", ""),
            { Toast.makeText(requireContext(), R.string.otp_sent_successfully, Toast.LENGTH_SHORT).show() },
            { errorMessage ->
                PopupUtils(requireActivity()).showErrorPopupWithCallback(errorMessage)
            })
    }

    private fun validateBarcodeData(barcodeData: String) {
        // Only tokens in getActiveTokenLists() count as valid scans, and the match must equal tokenNo
        // exactly.
        val matchingToken =
            tokenFetchingListViewModel.getActiveTokenLists().firstOrNull { it.tokenNo == barcodeData }

        if (matchingToken != null) {
            PopupUtils(requireActivity()).showWarningAlertPopupWithOkAndCancelCallback(
                getString(R.string.confirmation),
                getString(R.string.do_you_want_to_proceed_with_this_token, barcodeData),
                {
                    launchAuthentication(matchingToken)
                },
                {
                })
        } else {
            PopupUtils(requireActivity()).showErrorPopupWithCallback(
                getString(R.string.invalid_token_for_today)
            )
        }
        // Cleared whatever the outcome, so the observer ignores the value from now on.
        tokenFetchingListViewModel.setBarcodeData("")
    }

    private fun launchBarcode() {
        (requireActivity() as ProcurementActivity).launchBarcodeActivity("token")
    }

    private fun launchAuthentication(token: ResponseOfListOfAvailableToken) {
        // Stored before the popup so the later authentication result or the family screen can read
        // this token's id.
        selectedItems = token
        PopupUtils(requireContext()).showFarmerOrRelativePopup("Alert",
            "Who has come for procurement?",
            onFarmerClick = {
                (requireActivity() as ProcurementActivity).launchAuthenticateActivity(token.uuid)
            },
            onRelativeClick = {
                navigateToFamilyScreen(token.uuid)
            })
    }

    /**
     * Passes the token uuid, plus the id of selectedItems when one has been chosen.
     */
    fun navigateToFamilyScreen(uuid: String) {
        val bundle = Bundle().apply {
            putString("token_uuid", uuid)
            selectedItems?.let { putInt("token_id", it.id) }
        }
        findNavController().navigate(R.id.action_fragmentTokenFetchingList_to_familyRelationListFragment, bundle)
    }

    private fun navigateToFetchScreen(idToken: Int) {
        val bundle = Bundle()
        bundle.putInt("token_id", idToken)
        findNavController().navigate(
            R.id.action_fragmentTokenFetchingList_to_fragmentProcurement,
            bundle
        )
    }

    private fun showLoading(isNeedToShow: Boolean) = binding.apply {
        loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }

    private fun showError(isNeedToShow: Boolean) = binding.apply {
        errorLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
        // bodyOfLayout is nullable in the binding, so the layout has a variant without it, and the
        // safe call skips it there.
        bodyOfLayout?.visibility = if (isNeedToShow) View.GONE else View.VISIBLE

    }

    /**
     * Both flags are applied every time, so each call fully sets the error and loading layouts.
     */
    private fun showErrorOrLoading(isError: Boolean, isLoading: Boolean) {
        showError(isError)
        showLoading(isLoading)
    }

    /**
     * Case-insensitive substring match on token number, farmer code or mobile number. A missing
     * list yields an empty result, and matches are sorted like the observer's list.
     */
    private fun searchValue(searchValue: String) {
        val searchList =
            tokenFetchingListViewModel.showingTokenLists.value?.filter { token ->
                token.tokenNo.contains(searchValue, ignoreCase = true) ||
                        token.farmerCode.contains(searchValue, ignoreCase = true) ||
                        token.mobileNo.contains(searchValue, ignoreCase = true)
            }.let {
                sortTokenList(it ?: emptyList())
            }
        adapter.updateList(searchList, isTodaySelected())
    }
}
