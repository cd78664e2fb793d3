/*
 * Collects a six-digit OTP typed one character per field, asks the shared view model to send or
 * verify it, and shows a ten-minute countdown. Which backend calls run depends on the view model's
 * dataSource: resetTimerAndSendOtp chooses a send call and validateOtp chooses a verify call.
 * View-model callbacks are moved onto the main thread through lifecycleScope. Send results go to
 * methods named for each flow, and verify results go to handler classes that receive this
 * fragment. The binding is valid only between onCreateView and onDestroyView, and startCountdown
 * must assign countDownTimer before anything cancels it.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication.fragment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.databinding.FragmentOtpFarmerBinding
import com.melvitix.tncscedpc.enums.DataSourceForAadhaarAuthenticationTypeEnum
import com.melvitix.tncscedpc.ui.aadharauthentication.AadhaarAuthenticationActivity
import com.melvitix.tncscedpc.ui.aadharauthentication.FarmerAuthenticateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtpFarmerFragment : Fragment() {

    private var _binding: FragmentOtpFarmerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view code must stay inside
     * that window.
     */
    private val binding get() = _binding!!


    private val totalTime = 600000L // 10 minutes in milliseconds

    private val interval = 1000L // 1 second in milliseconds

    /**
     * Assigned in onAttach and used as the context for colors, the keyboard service and every
     * view-model call.
     */
    lateinit var mContext: Context

    private lateinit var countDownTimer: CountDownTimer

    lateinit var viewModel: FarmerAuthenticateViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the host activity, so it shares state such as dataSource
        // with that activity. The cast throws ClassCastException if the fragment is hosted by any
        // other activity.
        viewModel = ViewModelProvider(mContext as AadhaarAuthenticationActivity).get(FarmerAuthenticateViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOtpFarmerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.authenticateBtn.setOnClickListener {
            validateOtp()
        }

        binding.resendBtn.setOnClickListener {
            resetTimerAndSendOtp()
        }
        // Must run before resetTimerAndSendOtp, which cancels countDownTimer; cancelling a
        // lateinit timer that was never assigned throws UninitializedPropertyAccessException.
        startCountdown()

        setupTextWatcher()

        resetTimerAndSendOtp()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops onTick from writing to binding after _binding becomes null below.
        countDownTimer.cancel()
        _binding = null
    }

    /**
     * Built on first use and indexed in step with textInputEditTexts; setupTextWatcher loops over
     * these indices to address the edit texts, so both lists must keep six entries in the same
     * order.
     */
    private val textInputLayouts: List<TextInputLayout> by lazy {
        listOf(
            binding.til1, binding.til2, binding.til3,
            binding.til4, binding.til5, binding.til6
        )
    }

    internal val textInputEditTexts: List<TextInputEditText> by lazy {
        listOf(
            binding.et1, binding.et2, binding.et3,
            binding.et4, binding.et5, binding.et6
        )
    }

    // Start the countdown timer
    internal fun startCountdown() {
    countDownTimer = object : CountDownTimer(totalTime, interval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates. For example, 125,400 ms becomes 125 s, which gives 2
            // minutes and 5 seconds.
            val minutes = (millisUntilFinished / 1000) / 60
            val seconds = (millisUntilFinished / 1000) % 60
            binding.otpTimeText.text= getString(R.string.farmer_otp_timer_label, minutes, seconds)
            // The label turns red only in the last ten seconds: 9,800 ms gives 0 min 9 s and is
            // red, while 70,000 ms gives 1 min 10 s and stays black.
            binding.otpTimeText.setTextColor(if(minutes == 0L && seconds <= 10){
                ContextCompat.getColor(
                    mContext,
                    R.color.red
                )
            }else{
                ContextCompat.getColor(
                    mContext,
                    R.color.black
                )
            })

        }

        override fun onFinish() {
            // The last tick can fire with time still left, so finishing writes 00:00 explicitly.
            binding.otpTimeText.text= getString(R.string.farmer_otp_timer_label, 0, 0)

        }
    }.start()
}

    // Set up text watcher for EditTexts to handle OTP input and backspace
    private fun setupTextWatcher() {
        // Each listener captures its own index i, which decides where focus moves and whether this
        // is the last field.
        for (i in textInputLayouts.indices) {
            val currentEditText = textInputEditTexts[i]
            currentEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Move focus to the next EditText after one character is entered
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Focus moves forward as soon as the field holds exactly one character.
                    if (s?.length == 1) {
                        moveFocusToNext(i)
                    }
                }

                // Hide keyboard and clear focus if all OTP fields are filled in
                override fun afterTextChanged(s: Editable?) {
                    // Only the last field checks completion. The keyboard closes once the joined
                    // text of all fields is six characters long, for example after the sixth digit
                    // is typed.
                    if (i == textInputEditTexts.size - 1 && textInputEditTexts.joinToString("") { it.text?.toString() ?: "" }.length == textInputEditTexts.size) {
                        currentEditText.clearFocus()
                        hideKeyboard(currentEditText)
                    }
                }
            })

            // Set up backspace key listener for the current EditText
            if (i != 0) {
                // The first field gets no listener because there is no earlier field to move back
                // to. Returning true consumes the delete key only when this field is already
                // empty; otherwise the normal deletion goes ahead.
                currentEditText.setOnKeyListener { _, keyCode, event ->        
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                        if (currentEditText.text.isNullOrEmpty()) {
                            moveFocusToPreviousAndClear(i)
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
            }
        }
    }

    // Move focus to the next EditText
    private fun moveFocusToNext(index: Int) {
        // The bound check keeps focus on the last field rather than indexing past the list.
        if (index < textInputEditTexts.size - 1) {
            textInputEditTexts[index + 1].requestFocus()
        }
    }

    // Move focus to the previous EditText and clear its text
    private fun moveFocusToPreviousAndClear(index: Int) {
        // Clearing the previous field makes one backspace on an empty field erase the digit before
        // it.
        if (index > 0) {
            textInputEditTexts[index - 1].apply {
                requestFocus()
                text?.clear()
            }
        }
    }

    // Hide the keyboard
    private fun hideKeyboard(view: View) {
            val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

   // Validate the entered OTP
   private fun validateOtp() {
       // Blank fields are dropped before joining. For example, fields "1","2","","4","5","6" join
       // to "12456", which is five long and fails the check.
       val otp = textInputEditTexts
           .mapNotNull { it.text?.toString() }
           .filter { it.isNotBlank() }
           .joinToString("")
       // toIntOrNull rejects text with letters. Any six-digit string is at most 999999, so it fits
       // in an Int.
       if (otp.length == 6 && otp.toIntOrNull() != null) {
           showLoading(true)
           // A null or unlisted dataSource makes no verify call.
           when (viewModel.dataSource.value) {
               DataSourceForAadhaarAuthenticationTypeEnum.FARMER -> callbackToFarmerReg(otp)
               DataSourceForAadhaarAuthenticationTypeEnum.UUID -> callBackToProcurement(otp)
               DataSourceForAadhaarAuthenticationTypeEnum.LOADMAN_DAY_IN -> callbackToLoadmanDayIn(otp)
               DataSourceForAadhaarAuthenticationTypeEnum.LOADMAN_DAY_OUT -> callBackToLoadmanDayOut(otp)
               else -> {
               }
           }
       } else {
           PopupUtils(requireContext()).showErrorPopupWithCallback("Please enter a valid OTP.")
           // A rejected entry wipes all six fields so the user starts again.
           textInputEditTexts.forEach { it.text?.clear() }
       }
   }

    // Reset the timer and send a new OTP
    private fun resetTimerAndSendOtp() {
        showLoading(true)
        // The running countdown is stopped before a new OTP is requested.
        countDownTimer.cancel()
        when (viewModel.dataSource.value) {
            DataSourceForAadhaarAuthenticationTypeEnum.FARMER -> {
                sentOTPToFarmerReg()
            }

            DataSourceForAadhaarAuthenticationTypeEnum.UUID -> {
                sentOTPToProcurement()
            }

            DataSourceForAadhaarAuthenticationTypeEnum.LOADMAN_DAY_IN -> {
                sentOTPToLoadmanDayIn()
            }

            DataSourceForAadhaarAuthenticationTypeEnum.LOADMAN_DAY_OUT -> {
                sentOTPToLoadmanDayout()
            }
            else -> {
            }
        }
    }

    // Show or hide loading indicator
    internal fun showLoading(isNeedToShow: Boolean) {
        // Internal so that the result and error handler classes, which receive this fragment, can
        // toggle the overlay.
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }

    // FARMER REGISTRATION CALLBACKS
    private fun callbackToFarmerReg(otp: String) {
        // The callbacks are relaunched on Dispatchers.Main because the handlers touch views.
        // lifecycleScope ties these coroutines to the fragment's lifecycle.
        viewModel.apiCallForVerifyOtp(
            otp,
            mContext,
            { data ->
                lifecycleScope.launch (Dispatchers.Main) {
                    FarmerRegResultHandler(this@OtpFarmerFragment, data).run()
                }
            },
            { errorMessage ->
                lifecycleScope.launch (Dispatchers.Main) {
                    FarmerRegErrorHandler(this@OtpFarmerFragment, errorMessage).run()
                }
            }
        )
    }

    // LOADMAN DAY IN CALLBACKS
    private fun callbackToLoadmanDayIn(otp: String) {
        // Day-in verification uses its own loadman call, and its failures go to a fragment method
        // instead of a handler class.
        viewModel.apiCallForVerifyOtpLoadman(
            otp,
            mContext,
            { data ->
                lifecycleScope.launch (Dispatchers.Main) {
                    LoadmanDayInResultHandler(this@OtpFarmerFragment, data).run()
                }
            },
            { errorMessage ->
                lifecycleScope.launch (Dispatchers.Main) {
                    callbackToLoadmanDayInFailure(errorMessage)
                }
            }
        )
    }

    // PROCUREMENT CALLBACKS
    private fun callBackToProcurement(otp: String) {
        viewModel.apiCallForVerifyOtpUsingUUID(
            otp,
            mContext,
            { data ->
                lifecycleScope.launch (Dispatchers.Main) {
                    ProcurementResultHandler(this@OtpFarmerFragment, data).run()
                }
            },
            { errorMessage ->
                lifecycleScope.launch (Dispatchers.Main) {
                    ProcurementErrorHandler(this@OtpFarmerFragment, errorMessage).run()
                }
            }
        )
    }

    // LOADMAN DAY OUT CALLBACKS
    private fun callBackToLoadmanDayOut(otp: String) {
        // Day-out verification uses the same UUID verify call as procurement; only the result and
        // error handlers differ.
        viewModel.apiCallForVerifyOtpUsingUUID(
            otp,
            mContext,
            { data ->
                lifecycleScope.launch (Dispatchers.Main) {
                    LoadmanDayOutResultHandler(this@OtpFarmerFragment, data).run()
                }
            },
            { errorMessage ->
                lifecycleScope.launch (Dispatchers.Main) {
                    LoadmanDayOutErrorHandler(this@OtpFarmerFragment, errorMessage).run()
                }
            }
        )
    }

    // FARMER REGISTRATION CALLBACK

    private fun sentOTPToFarmerReg() {
        // The success callback carries no payload, so all follow-up work sits in
        // sentOTPToFarmerRegSuccess.
        viewModel.apiCallForValidateAadhaarNumber(
            mContext,
            {
                lifecycleScope.launch (Dispatchers.Main) {
                sentOTPToFarmerRegSuccess()
            } },
            { errorMessage ->
                lifecycleScope.launch (Dispatchers.Main) {
                sentOTPToFarmerRegFailure(errorMessage)
            } }
        )
    }

    // LOADMAN DAY IN CALLBACKS

    private fun sentOTPToLoadmanDayIn() {
        viewModel.apiCallForValidateLoadmnaAadhaarNumber(
            mContext,
            {
                lifecycleScope.launch (Dispatchers.Main) {
                sentOTPToLoadmanDayInSuccess()
            } },
            { errorMessage ->
                lifecycleScope.launch (Dispatchers.Main) {
                sentOTPToLoadmanDayInFailure(errorMessage )
            } }
        )
    }

    // PROCUREMENT CALLBACKS
    private fun sentOTPToProcurement() {
        // Send failures in the procurement flow appear in OtpErrorPopup rather than in a fragment
        // method.
        viewModel.apiCallForSentOTPUsingUUID(
            mContext,
            {
                lifecycleScope.launch (Dispatchers.Main) {
                sentOTPToProcurementSuccess()
            } },
            { errorMessage ->
                lifecycleScope.launch (Dispatchers.Main) {
                OtpErrorPopup(this@OtpFarmerFragment, errorMessage ).show()
            } }
        )
    }

    // LOADMAN DAY OUT CALLBACKS
    private fun sentOTPToLoadmanDayout() {
        // Uses the loadman-specific UUID send call, with success and failure both routed back on
        // the main thread.
        viewModel.apiCallForSentOTPUsingLoadmanUUID(
            mContext,
            {
                lifecycleScope.launch (Dispatchers.Main) {
                sentOTPToLoadmanDayoutSuccess()
            } },
            { errorMessage ->
                lifecycleScope.launch (Dispatchers.Main) {
                sentOTPToLoadmanDayoutFailure(errorMessage)
            } }
        )
    }
}
