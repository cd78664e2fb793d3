/*
 * Shows the screen after a farmer is registered: it reads a farmer id from its arguments, asks the
 * activity-scoped view model to fetch that farmer's details, and displays the farmer code. The
 * code text comes from observing selectedFarmerDetails, not from the request callbacks, which only
 * switch the loading and error layouts. The host must be a FarmerActivity, because the view model
 * is obtained by casting to it. Long-pressing the code copies it to the clipboard, and the back
 * button finishes the host activity.
 */
package com.melvitix.tncscedpc.ui.farmer.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.databinding.FragmentSuccessFarmerBinding
import com.melvitix.tncscedpc.ui.farmer.FarmerActivity
import com.melvitix.tncscedpc.ui.farmer.viewmodel.NewFarmerRegisterViewModel

class SuccessFarmerFragment : Fragment() {
    private lateinit var binding: FragmentSuccessFarmerBinding
    private lateinit var mActivity: Activity
    private lateinit var viewModel: NewFarmerRegisterViewModel

    private var farmerId: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Stored here because onCreate uses it before any view exists; the cast throws if the host
        // is not an Activity.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initializing viewModel
        viewModel =
            ViewModelProvider(mActivity as FarmerActivity)[NewFarmerRegisterViewModel::class.java]


        // A missing argument leaves the id at 0, which apiCallForGetData treats as invalid and
        // answers by showing the error layout without making a request.
        farmerId = arguments?.getInt("userId") ?: 0

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentSuccessFarmerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting observer
        setObserver()

        // Making api call
        apiCallForGetData()

        binding.backToHome.setOnClickListener {
            // Finishes the host activity rather than popping this fragment.
            requireActivity().finish()
        }

        binding.textOfFarmerCode.setOnLongClickListener {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Farmer Code", binding.textOfFarmerCode.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), "Text copied!", Toast.LENGTH_SHORT).show()
            // Returning true consumes the long press so no further long-click handling runs.
            true
        }


    }

    // Function to make api call
    private fun apiCallForGetData() {
        if (farmerId == 0) {
            // Hiding loading & showing error UI
            showErrorOrLoading(isError = true, isLoading = false)
            return
        }

        // Hiding error UI & showing loading UI
        showErrorOrLoading(isError = false, isLoading = true)

        // Making api call
        viewModel.apiCallForGetFarmerDetails(
            context = mActivity,
            id = farmerId,
            onSuccess = {
                // Hiding error UI & loading UI
                showErrorOrLoading(isError = false, isLoading = false)

            },
            onFailure = { errMsg ->

                // Hiding loading & showing error UI
                showErrorOrLoading(isError = true, isLoading = false)

                // Popup
                PopupUtils(requireContext()).showErrorPopupWithCallback(errMsg)
            }
        )
    }

    // Function to set observer
    private fun setObserver() {
        // Observing farmer details
        viewModel.selectedFarmerDetails.observe(viewLifecycleOwner) {
            // A null details value clears the code text.
            binding.textOfFarmerCode.text = it?.farmerCode ?: ""
        }
    }

    // Function to show loading screen
    private fun showLoading(isNeedToShow: Boolean) {
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }

    // Function to show error screen
    private fun showError(isNeedToShow: Boolean) {
        binding.errorLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
        // The body is hidden only while the error layout is shown, so during loading the overlay
        // appears with the body still visible.
        binding.bodyOfLayout.visibility = if (isNeedToShow) View.GONE else View.VISIBLE
    }

    // Function to show loading & error UI
    private fun showErrorOrLoading(isError: Boolean, isLoading: Boolean) {
        // The two flags are independent; every caller here passes at most one of them as true.
        showError(isError)
        showLoading(isLoading)
    }
}
