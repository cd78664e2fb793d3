/*
 * Shows the payment entries for one bill, whose id comes from the fragment arguments under
 * "bill_id", with a header of loadman details. It takes LoadmanPaymentStatusViewModel from the
 * hosting LoadmanActivity, so the API call result and the selected loadman details come from that
 * activity-scoped instance. onViewCreated first installs an empty adapter, then starts observing
 * the details LiveData, then fires the request, and finally fills the header. A loading overlay is
 * shown before the request and hidden on success, on failure, or when no bill id exists.
 */
package com.melvitix.tncscedpc.ui.loadman.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.melvitix.tncscedpc.adapters.LoadManPaymentDetailsListAdapter
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.databinding.FragmentLoadmanPaymentDetailsBinding
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManPaymentDetails
import com.melvitix.tncscedpc.ui.loadman.view.LoadmanActivity
import com.melvitix.tncscedpc.ui.loadman.viewmodel.LoadmanPaymentStatusViewModel

class LoadmanPaymentDetailsFragment : Fragment() {

    private lateinit var binding: FragmentLoadmanPaymentDetailsBinding
    private lateinit var adapter: LoadManPaymentDetailsListAdapter
    private lateinit var mActivity: Activity
    private lateinit var viewModel: LoadmanPaymentStatusViewModel
    private var billId: Long? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity; onAttach runs before
        // onCreate, so mActivity is set by the time the ViewModel is fetched.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity rather than the fragment, so this fragment reads whatever state
        // other users of the same activity put into this ViewModel; hosting it outside
        // LoadmanActivity fails on the cast.
        viewModel = ViewModelProvider(mActivity as LoadmanActivity)[LoadmanPaymentStatusViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bundle.getLong returns 0 for a missing key, so billId is null only when there are no
        // arguments at all; a bundle without "bill_id" yields 0.
        billId = arguments?.getLong("bill_id")

        binding = FragmentLoadmanPaymentDetailsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter field is lateinit and updateAdapter uses it, so it must exist before the
        // observer can deliver data.
        setAdapter(emptyList())
        setObserver()
        initiateApiCall()
        uiBinding()
    }

    private fun uiBinding() {
        // With no bill id, or no matching details from the ViewModel, the header fields are left
        // as the layout defines them.
        billId?.let { id ->
            // Using safe call and run if the details are found
            viewModel.getSelectedLoadManDetails(id)?.run {
                binding.textOfLoadManName.text = loadmanName
                binding.textOfLoadManCode.text = loadmanCode
                binding.textOfMobileNo.text = mobileNo
                binding.textOfBillNumber.text = refNo
            }
        }
    }

    private fun initiateApiCall() {
        showLoading(true)
        billId?.let {
            viewModel.apiCallForGettingPaymentDetails(
                it,
                mActivity,
                onSuccess = {
                    showLoading(false)
                },
                onFailure = {
                    PopupUtils(requireContext()).showErrorPopupWithCallback(it)
                    showLoading(false)
                })
        } ?: run {
            // Reached only when billId is null, so no request is made and the overlay is hidden
            // here.
            PopupUtils(requireContext()).showErrorPopupWithCallback("Unable to fetch data")
            showLoading(false)
        }
    }

    private fun setObserver() {
        // Bound to the view lifecycle so the observer is dropped when the view is destroyed; null
        // values are ignored and keep the current list.
        viewModel.getDetailsData().observe(this.viewLifecycleOwner) {
            it?.let { updateAdapter(it) }
        }
    }

    private fun setAdapter(list: List<ResponseOfLoadManPaymentDetails>) {
        binding.recyclerViewForPaymentList.let {
            adapter = LoadManPaymentDetailsListAdapter(list)
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
    }

    private fun updateAdapter(list: List<ResponseOfLoadManPaymentDetails>) =
        adapter.updateList(list)

    private fun showLoading(isNeedToShow: Boolean) {
        binding.loadingLayout.root.isVisible = isNeedToShow
    }
}
