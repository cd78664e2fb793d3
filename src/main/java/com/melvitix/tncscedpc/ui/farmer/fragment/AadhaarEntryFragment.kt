/*
 * Reads an Aadhaar number from a text field and, when submit is pressed, checks it in stages
 * before passing the number, with whitespace removed, to the hosting FarmerActivity. The fragment
 * must be hosted by FarmerActivity, because both the view model lookup and the hand-off cast to
 * it.
 */
package com.melvitix.tncscedpc.ui.farmer.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.databinding.FragmentAadhaarEntryBinding
import com.melvitix.tncscedpc.ui.farmer.FarmerActivity
import com.melvitix.tncscedpc.ui.farmer.viewmodel.FarmerViewModel

class AadhaarEntryFragment : Fragment() {

    private lateinit var mContext: Context
    private lateinit var binding: FragmentAadhaarEntryBinding
    private lateinit var viewModel: FarmerViewModel
    private var isFormatting = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the host activity, so this fragment shares it with that
        // activity rather than owning its own. mContext is already set here because onAttach runs
        // before onCreate.
        viewModel = ViewModelProvider(mContext as FarmerActivity)[FarmerViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAadhaarEntryBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.submitAadhaar.setOnClickListener {
            validateAadhaarNumber(binding.inputOfAadhaarNumber.text.toString())
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty, then length, then
     * AppUtils.verhoeffCheck. For example, "1234 5678 9012" becomes "123456789012", passes the
     * 12-character test and only then reaches the checksum.
     */
    fun validateAadhaarNumber(number: String) {
        // Strip all whitespace before validating
        val newAadhaarNumber = number.replace("\\s".toRegex(), "")
        if (newAadhaarNumber.isEmpty()) {
            PopupUtils(requireContext()).showErrorPopupWithCallback("Please enter Aadhaar number...")
            binding.inputOfAadhaarNumber.requestFocus()
        } else if (newAadhaarNumber.length != 12) {
            PopupUtils(requireContext()).showErrorPopupWithCallback("Aadhaar number must be 12 digits...")
            binding.inputOfAadhaarNumber.requestFocus()
            // Selecting all the text lets the user type over a wrong-length entry directly.
            binding.inputOfAadhaarNumber.selectAll()
        } else if (!AppUtils.verhoeffCheck(newAadhaarNumber)) {
            PopupUtils(requireContext()).showErrorPopupWithCallback("Please enter valid Aadhaar number...")
            binding.inputOfAadhaarNumber.requestFocus()
            binding.inputOfAadhaarNumber.selectAll()
        } else {
            (requireActivity() as FarmerActivity).launchAuthenticateActivity(newAadhaarNumber)
        }
    }
}
