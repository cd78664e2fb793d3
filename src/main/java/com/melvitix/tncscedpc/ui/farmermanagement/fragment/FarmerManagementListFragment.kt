/*
 * Shows a searchable, pull-to-refresh list of farmers, using a view model shared with the hosting
 * activity. Once the view exists, the fragment requests the list, and observers drive the screen:
 * the API state switches the loading and error layouts, each farmer list emission rebuilds the
 * adapter, and the authentication result decides whether the details screen opens as editable.
 * Tapping a row's authenticate action stores that row in selectedItem and asks the activity to run
 * authentication. A later AUTHORIZED state reads the stored row, so it must be set before that
 * state arrives. Search filters the view model's full list in memory, without a new request.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.FarmerManagementListAdapter
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementList
import com.melvitix.tncscedpc.databinding.FragmentFarmerManagementListBinding
import com.melvitix.tncscedpc.ui.farmermanagement.FarmerManagementActivity
import com.melvitix.tncscedpc.ui.farmermanagement.viewmodel.AUTHENTICATION
import com.melvitix.tncscedpc.ui.farmermanagement.viewmodel.FarmerManagementViewModel

class FarmerManagementListFragment : Fragment() {
    private val TAG = "FarmerManagementListFragment"
    private lateinit var binding: FragmentFarmerManagementListBinding
    private lateinit var mActivity: Activity
    private lateinit var viewModel: FarmerManagementViewModel
    private lateinit var selectedItem: ResponseForFarmerManagementList

    private var listOfFarmer: List<ResponseForFarmerManagementList> = emptyList()
    private lateinit var adapter: FarmerManagementListAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws a ClassCastException if the context is not an Activity. onCreate reads
        // mActivity, so this must run first.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so its state outlives this fragment's view and
        // is shared with the activity. The cast requires the host to be a
        // FarmerManagementActivity.
        viewModel = ViewModelProvider(mActivity as FarmerManagementActivity)[FarmerManagementViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFarmerManagementListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialApiCalls()
        setObserver()
        setupSwipeRefresh()
        onClickEvent()
    }

    /**
     * Observer for handling operations
     */
    private fun setObserver() {
        // Loading shows the loading layout with the body still visible. Success hides both
        // overlays. Error shows the message and hides the body. The refresh spinner is stopped
        // only on Success or Error.
        viewModel.getAPIResponse.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Loading -> {
                    showErrorOrLoading(
                        isError = false,
                        isLoading = true
                    )
                }

                is UiState.Success -> {
                    showErrorOrLoading(
                        isError = false,
                        isLoading = false
                    )
                    binding.swipeRefreshLayout.isRefreshing = false
                }

                is UiState.Error -> {
                    binding.errorLayout.errorTxtView.text = state.message
                    showErrorOrLoading(
                        isError = true,
                        isLoading = false
                    )
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
        // Every emission builds a new adapter from the full list, so search results on screen are
        // replaced.
        viewModel.originalFarmerList.observe(viewLifecycleOwner) {
            setAdapter(it)
        }
        viewModel.isAuthenticated.observe(viewLifecycleOwner) {
            when (it) {
                AUTHENTICATION.AUTHORIZED -> {
                    // Relies on launchAuthentication having set selectedItem; reading it before
                    // that throws UninitializedPropertyAccessException.
                    navigateToFetchScreen(selectedItem.id, selectedItem.uuid, true)
                    // Resetting to IDLE stops the navigation from running again when the observer
                    // is re-attached to the same stored value, for example after the view is
                    // recreated.
                    viewModel.setIsAuthenticated(AUTHENTICATION.IDLE)
                }

                AUTHENTICATION.UNAUTHORIZED -> {
                    PopupUtils(mActivity)
                        .showWarningAlertPopupWithCallback(
                            title = "Authentication",
                            message = "Authentication Failed!.."
                        ) {
                        }
                    // Reset for the same reason as the authorized case, so the popup is not shown
                    // again on re-observation.
                    viewModel.setIsAuthenticated(AUTHENTICATION.IDLE)
                }

                AUTHENTICATION.IDLE -> {}
            }
        }
    }

    /**
     * Initial api calls for farmer management list screen
     */
    private fun initialApiCalls() {
        viewModel.apiCallForGettingAvailableFarmers(requireContext())
    }

    /**
     * Adding onClick for search button
     */
    private fun onClickEvent() {
        binding.searchBtn.setOnClickListener {
            // An empty query returns early, so the list currently shown stays as it is.
            if (binding.inputOfSearch.text.isEmpty()) return@setOnClickListener
            filteredList(binding.inputOfSearch.text.toString())
        }
    }

    /**
     * Filtering the original list by the searching data
     *
     * @param searchData
     */
    private fun filteredList(searchData: String) {
        // Filters the view model's full list rather than listOfFarmer. A row matches when the
        // query is a case-sensitive substring of mobileNo or farmerCode. For example, "98" matches
        // a mobile number of "9876543210".
        val filteredList = viewModel.listOfOriginalFarmers.filter {
            it.mobileNo.contains(searchData, false) || it.farmerCode.contains(
                searchData,
                false
            )
        }
        updateAdapter(filteredList)
    }

    /**
     * Update an adapter with the new list
     *
     * @param list
     */
    private fun updateAdapter(list: List<ResponseForFarmerManagementList>) {
        // Does nothing until setAdapter has run, since adapter is created only when the farmer list
        // arrives.
        if (!::adapter.isInitialized) return
        // Replaces only the adapter's rows; the full list in the view model is left unchanged.
        adapter.updateList(list)
    }

    /**
     * Set up adapter with the original data
     *
     * @param list
     */
    private fun setAdapter(list: List<ResponseForFarmerManagementList>) {
        listOfFarmer = list
        // Rows have two callbacks: the authenticate action goes through launchAuthentication, and
        // the other opens the details screen with isEditable false.
        adapter = FarmerManagementListAdapter(list, ::launchAuthentication) {
            navigateToFetchScreen(it.id, it.uuid, false)
        }
        binding.recyclerViewForList.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewForList.adapter = adapter
    }

    /**
     * Loading Screen of fragment
     *
     * @param isNeedToShow
     */
    private fun showLoading(isNeedToShow: Boolean) {
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }

    /**
     * showing error layout to handle unwanted scenarios
     *
     * @param isNeedToShow
     */
    private fun showError(isNeedToShow: Boolean) {
        binding.errorLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
        // The body is hidden only while the error layout is shown; the loading layout shows on top
        // of the body.
        binding.bodyOfLayout.visibility = if (isNeedToShow) View.GONE else View.VISIBLE
    }

    /**
     * Combination of two functions
     *
     * @param isError
     * @param isLoading
     */
    private fun showErrorOrLoading(isError: Boolean, isLoading: Boolean) {
        showError(isError)
        showLoading(isLoading)
    }

    /**
     * to Make screen Swipe refreshable
     *
     */
    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The list is fetched again, and the search box is cleared so that the new full list
            // is not left looking filtered.
            initialApiCalls()
            binding.inputOfSearch.text.clear()
        }
    }

    /**
     * for Launching authentication to make Farmer Authenticated
     *
     * @param slctItems
     */
    private fun launchAuthentication(slctItems: ResponseForFarmerManagementList) {
        // The item is stored because the result comes back later through isAuthenticated, not as a
        // return value.
        selectedItem = slctItems
        (requireActivity() as FarmerManagementActivity).launchAuthenticateActivity(
            slctItems.uuid
        )
    }

    /**
     * Common navigation function for changing fragment with bundle data
     *
     * @param id
     * @param uuid
     */
    private fun navigateToFetchScreen(id: Int, uuid: String, isEditable: Boolean) {
        // is_editable is true only on the authenticated path; a plain row tap passes false.
        val bundle = Bundle().apply {
            putInt("farmer_id", id)
            putString("farmer_uuid", uuid)
            putBoolean("is_editable", isEditable)
        }
        findNavController().navigate(
            R.id.action_fragmentFarmerManagementList_to_fragmentFarmerManagementFarmerDetails, bundle
        )
    }
}
