/*
 * Shows the day-out form for the loadman already picked and held in the activity-scoped
 * LoadmanViewModel, loads wage types into a dropdown, and posts the chosen wage key with a bag
 * count. onAttach must run before onCreate, because the ViewModel is fetched through the stored
 * activity. onViewCreated fills the header, starts collecting wage state, then requests the wages.
 * Submit validates, asks for confirmation, posts, and on success flags a reload and navigates
 * back. The same loading and error overlays serve both the wage fetch and the post.
 */
package com.melvitix.tncscedpc.ui.loadman.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.request.LoadmanDayoutRequestModel
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfLoadManDayOutGetListModel
import com.melvitix.tncscedpc.databinding.FragmentLoadmanDayoutBinding
import com.melvitix.tncscedpc.ui.loadman.view.LoadmanActivity
import com.melvitix.tncscedpc.ui.loadman.viewmodel.LoadmanViewModel
import kotlinx.coroutines.launch

class LoadmanDayoutFragment : Fragment() {

    private lateinit var viewModel: LoadmanViewModel
    lateinit var binding: FragmentLoadmanDayoutBinding
    private lateinit var mActivity: Activity
    private var selectedLoadMan: ResponseOfLoadManDayOutGetListModel? = null
    var wagesList = emptyList<ResponseForLookUps>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not an Activity, and onCreate later needs it to be a
        // LoadmanActivity.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the activity, so this screen sees the selection made on
        // another screen and can set isReloadTheData for it.
        viewModel = ViewModelProvider(mActivity as LoadmanActivity).get(LoadmanViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentLoadmanDayoutBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiBindings()
        // The collector is attached before the request below is fired, so the screen reacts to the
        // states that request produces.
        observeLoadmanWages()
        viewModel.apiCallForGetLoadmanWages(mActivity)
        binding.submitButton.setOnClickListener {
            val wage = binding.wages.text.toString()
            val bagsStr = binding.totalBags.text.toString()

            // Maps the shown text back to its lookup key. If an entry's value is "Daily" and the
            // field reads "Daily", wagesType is that entry's key. Empty or free-typed text that
            // matches no value gives null, and with duplicate values the first entry wins.
            val matchedItem = wagesList.firstOrNull { it.value == wage }
            val wagesType = matchedItem?.key

            if (wagesType == null) {
                PopupUtils(requireContext()).showErrorPopupWithCallback("Please select a valid wage type.")
                return@setOnClickListener
            }

            // "12" gives 12, while "", "12a" or a number beyond Int range give null. "0" and "-3"
            // parse but are rejected by the next check.
            val bags = bagsStr.toIntOrNull()
            if (bags == null) {
                PopupUtils(requireContext()).showErrorPopupWithCallback("Please enter a valid number of bags.")
                return@setOnClickListener
            }
            if (bags <= 0) {
                PopupUtils(requireContext()).showErrorPopupWithCallback("Number of bags must be greater than 0.")
                return@setOnClickListener
            }
            // This requires a row to have been selected when the view was created; if
            // selectedLoadMan is still null, the !! throws.
            val body = LoadmanDayoutRequestModel(
                id = selectedLoadMan!!.id,
                loadmanWagesId = wagesType,
                noOfBags = bags
            )

            // Nothing is sent until the user confirms; the post runs only inside this callback.
            PopupUtils(mActivity).showWarningAlertPopupWithCallback("Alert", "Are you sure want to submit"){
                showLoading()
                // The first lambda handles success and the second handles failure, receiving the
                // message that is shown to the user.
                viewModel.postCallForLoadmanDayOut(mActivity,body,{
                    hideLoading()
                    PopupUtils(requireContext()).showSuccessPopupWithCallback("Loadman Dayout Successfully") {
                        viewModel.isReloadTheData.postValue(true)
                        this.findNavController().navigateUp()
                    }
                },{
                    hideLoading()
                    PopupUtils(requireContext()).showErrorPopupWithCallback(it)
                })
            }


        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared selection once this screen is destroyed for good (kept across a
        // configuration change), so the activity-scoped ViewModel no longer holds this row.
        if (!mActivity.isChangingConfigurations) {
            viewModel.selectedDayOutLoadmanDetail=null
        }
    }

    private fun uiBindings() {
        // The selection is read once per view creation, so later changes to the ViewModel field
        // are not seen until the view is recreated.
        selectedLoadMan = viewModel.selectedDayOutLoadmanDetail

        selectedLoadMan?.let {
            binding.loadmanName.text = it.loadmanName
            binding.loadmanCode.text = it.loadmanCode
            binding.loadmanMobileNo.text = it.mobileNo
        }
    }


    private fun observeLoadmanWages() {
        // Collection is tied to the view lifecycle and is cancelled when the view is destroyed, so
        // binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadmanWagesListState.collect { state ->
                when (state) {

                    is UiState.Loading -> {
                        showLoading()
                    }

                    is UiState.Success -> {
                        hideLoading()
                        // The full list is kept because the adapter holds only display values, and
                        // submit needs the keys.
                        wagesList = state.data
                        val wageNames =
                            state.data.map { it.value }
                        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, wageNames)
                        binding.wages.setAdapter(adapter)
                    }

                    is UiState.Error -> {
                        hideLoading()
                        // A blank message is replaced with the fallback text below.
                        showError(
                            state.message.ifBlank {
                                "Unable to load vehicle list. Please try again."
                            }
                        )
                    }
                }
            }
        }
    }

    fun showLoading() {
        // The error overlay is hidden whenever loading starts, so the two overlays never show
        // together.
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.errorLayout.root.visibility = View.GONE
    }

    fun hideLoading() {
        binding.loadingLayout.root.visibility = View.GONE
    }

    private fun hideError() {
        binding.errorLayout.root.visibility = View.GONE
    }

    fun showError(message: String) {
        binding.errorLayout.apply {
            root.visibility = View.VISIBLE
            errorTxtView.text = message
            btnRetry.visibility = View.VISIBLE
            // Retry clears the error and repeats the wage request; the collector then shows
            // loading again.
            btnRetry.setOnClickListener {
                hideError()
                viewModel.apiCallForGetLoadmanWages(mActivity)
            }
        }
    }


}
