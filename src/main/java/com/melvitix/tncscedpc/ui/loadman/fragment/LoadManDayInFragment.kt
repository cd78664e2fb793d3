/*
 * Collects an Aadhaar number for the loadman day-in step and passes it to the hosting
 * LoadmanActivity once it is 12 characters long and passes AppUtils.verhoeffCheck. Each time the
 * view is created, it also fetches the terms and conditions and shows them in a popup. Closing
 * that popup, a failed response or an exception finishes the activity. An activity-scoped
 * LoadmanViewModel carries the isReloadTheData flag, which makes this screen clear its input.
 */
package com.melvitix.tncscedpc.ui.loadman.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.databinding.FragmentLoadManDayInBinding
import com.melvitix.tncscedpc.ui.loadman.view.LoadmanActivity
import com.melvitix.tncscedpc.ui.loadman.viewmodel.LoadmanViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class LoadManDayInFragment : Fragment() {

    private lateinit var mActivity: Activity
    private lateinit var binding: FragmentLoadManDayInBinding
    private lateinit var viewModel: LoadmanViewModel


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept as the ViewModel owner and as the Context for popups and the service builder; the
        // cast fails if the host is not an Activity.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the activity as owner, this returns the same LoadmanViewModel instance the activity
        // holds, so flags it sets reach this fragment. onAttach has already run, so mActivity is
        // set.
        viewModel = ViewModelProvider(mActivity as LoadmanActivity).get(LoadmanViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentLoadManDayInBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.submitAadhaar.setOnClickListener {
            val aadhaarNumber = binding.inputOfAadhaarNumber.text.toString()
            validateAadhaarNumber(aadhaarNumber)
        }
        termsAndConditionApi()
        setObserver()
    }

    private fun validateAadhaarNumber(aadhaarNumber: String) {
        // Only exactly 12 characters go on to the checksum. An 11-digit or empty entry gets the
        // "Please enter" message, and a 12-digit entry that fails verhoeffCheck gets the "valid"
        // message. Both cases clear the field.
        if (aadhaarNumber.length == 12) {
            if (AppUtils.verhoeffCheck(aadhaarNumber)) {
                (requireActivity() as LoadmanActivity).launchAuthenticateForDayInActivity(
                    aadhaarNumber
                )
            } else {
                PopupUtils(requireContext()).showErrorPopupWithCallback("Please enter valid Aadhaar number...")
                binding.inputOfAadhaarNumber.text?.clear()
            }
        } else {
            PopupUtils(requireContext()).showErrorPopupWithCallback("Please enter Aadhaar number...")
            binding.inputOfAadhaarNumber.text?.clear()
        }
    }


    private fun termsAndConditionApi() {
        lifecycleScope.launch {
            try {
                val apiService =
                    ServiceBuilder(mActivity).buildServiceWithAuthToken().create(ApiService::class.java)
                val response = apiService.getLoadmanAadhaarTermsAndCondition()
                if (response.isSuccessful && response.body() != null) {
                    val terms = response.body()!!
                    // The two texts are joined with a blank line, so "A" and "B" give "A\n\nB".
                    val combinedDescription = "${terms.value}\n\n${terms.defaultValue}"

                    PopupUtils(mActivity).showCustomTermsPopup(
                        title = terms.description,
                        content = combinedDescription,
                        acceptButtonText = "I Accept",
                        onAccept = {
                            // Nothing to do on accept
                        },
                        onClose = {
                            // Handle Cancel click - exit the activity
                            requireActivity().finish()
                        }
                    )
                } else {
                    PopupUtils(mActivity).showErrorPopupWithCallback("Failed to load terms and conditions") {
                        requireActivity().finish() // Auto-exit on error
                    }
                }
            } catch (e: CancellationException) {
                // Rethrowing lets coroutine cancellation end the coroutine, instead of being
                // caught below as a network error that finishes the activity.
                throw e
            } catch (e: Exception) {
                PopupUtils(mActivity).showErrorPopupWithCallback(
                    "Network error: ${e.message}"
                ) {
                    requireActivity().finish() // Auto-exit on error
                }
            }
        }
    }

    private fun setObserver() {
        viewModel.isReloadTheData.observe(viewLifecycleOwner, Observer {
            // The false posted below also comes back through this observer and is ignored.
            if (it) {
                viewModel.setAadhaarDetails(null)
                binding.inputOfAadhaarNumber.setText("")
                // LiveData gives its latest value to each new observer, so a true left in place
                // would wipe the input again when the view is recreated.
                viewModel.isReloadTheData.postValue(false)
            }
        })
    }
}
