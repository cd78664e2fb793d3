/*
 * Shows the family members linked to a token uuid and lets the user pick one after confirming that
 * member's Aadhaar number. onViewCreated sets up the toolbar, list and swipe-to-refresh, then
 * fetches the list through the activity-scoped ProcurementViewModel. Its callbacks switch between
 * the loading, error and list layouts. Tapping a member stores it with setSelectedRelation and
 * opens a dialog. Only input that is 12 characters long, passes AppUtils.verhoeffCheck and ends in
 * the record's last four digits reaches ProcurementActivity.launchAadhaarAuthenticateActivity.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvitix.tncscedpc.adapters.FamilyRelationListAdapter
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.Base64Utils
import com.melvitix.tncscedpc.data.remote.model.request.FamilyRelationReqViewModel
import com.melvitix.tncscedpc.data.remote.model.response.FamilyRelationListResModel
import com.melvitix.tncscedpc.databinding.FragmentFamilyRelationListBinding
import com.melvitix.tncscedpc.databinding.LayoutAadhaarPopupBinding
import com.melvitix.tncscedpc.ui.procurement.ProcurementActivity
import com.melvitix.tncscedpc.ui.procurement.viewmodel.ProcurementViewModel

class FamilyRelationListFragment : Fragment() {

    private var _binding: FragmentFamilyRelationListBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView, and it throws
     * if read while _binding is null. This is why the asynchronous callbacks read _binding
     * directly instead.
     */
    private val binding get() = _binding!!
    /**
     * Taken from the hosting activity's ViewModelProvider, so the relation selected here is stored
     * in the same instance the activity gets.
     */
    private lateinit var procurementViewModel: ProcurementViewModel

    /**
     * Read from the "token_uuid" argument; if it is absent it stays null and is sent as an empty
     * string through pinEncryption.
     */
    private var uuid: String? = null

    private lateinit var adapter: FamilyRelationListAdapter

    private val TAG = "FamilyRelationListFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFamilyRelationListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // ProcurementActivity.
        val activity = requireActivity() as ProcurementActivity
        procurementViewModel = ViewModelProvider(activity).get(ProcurementViewModel::class.java)

        uuid = arguments?.getString("token_uuid")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // This must run before the fetch, because the success callback calls adapter.updateMembers
        // and adapter is lateinit.
        setupRecyclerView()
        setupSwipeRefresh()

        apiCallForFetchingFamilyList()
    }

    /**
     * Called for the first load, for retry and for swipe refresh; each call resets to the loading
     * state and sends a fresh request.
     */
    private fun apiCallForFetchingFamilyList() {
        //show progress bar
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.errorLayout.root.visibility = View.GONE

        val model = FamilyRelationReqViewModel(Base64Utils.pinEncryption(uuid ?: ""))

        // Both callbacks re-read _binding and return early if the view was destroyed while the
        // request was in flight.
        procurementViewModel.apiCallToGetFamilyData(
            model, requireContext(),
            onSuccess = { familyList: List<FamilyRelationListResModel> ->
                val binding = _binding ?: return@apiCallToGetFamilyData
                //hiding progress bar
                binding.loadingLayout.root.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false
                adapter.updateMembers(familyList)

                if (familyList.isEmpty()) {
                    // Show error layout with "No Data Found"
                    binding.errorLayout.root.visibility = View.VISIBLE
                    binding.errorLayout.errorTxtView.text = "No Data Found"
                    // The retry listener is set again on every empty or failed result, replacing
                    // the previous one.
                    binding.errorLayout.btnRetry.setOnClickListener {
                        apiCallForFetchingFamilyList()
                    }

                    // The adapter was already given the empty list above, so its old rows are
                    // cleared even though the list is hidden.
                    binding.recyclerViewFamilyList.visibility = View.GONE
                } else {
                    //hiding error layout
                    binding.errorLayout.root.visibility = View.GONE
                    binding.recyclerViewFamilyList.visibility = View.VISIBLE
                }
            },
            onFailure = { errorMessage ->
                val binding = _binding ?: return@apiCallToGetFamilyData
                binding.swipeRefreshLayout.isRefreshing = false
                //hiding progress bar
                binding.loadingLayout.root.visibility = View.GONE
                // showing error layout
                binding.errorLayout.root.visibility = View.VISIBLE
                binding.errorLayout.errorTxtView.text = errorMessage
                binding.errorLayout.btnRetry.setOnClickListener {
                    apiCallForFetchingFamilyList()
                }
                //hiding recyclerview
                binding.recyclerViewFamilyList.visibility = View.GONE
            }
        )
    }

    private fun setupRecyclerView() {
        // The member is stored before the dialog opens, so the view model keeps it even if the
        // user then cancels.
        adapter = FamilyRelationListAdapter { selectedMember ->
            procurementViewModel.setSelectedRelation(selectedMember)
            showAadhaarVerificationPopup(selectedMember)
        }

        binding.recyclerViewFamilyList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@FamilyRelationListFragment.adapter
        }
    }

    private fun showAadhaarVerificationPopup(member: FamilyRelationListResModel) {
        // This local binding shadows the fragment's binding and belongs only to the dialog's view.
        val binding = LayoutAadhaarPopupBinding.inflate(layoutInflater)
        // Because the dialog is not cancelable, back and outside touches do nothing; only Cancel
        // or a fully valid submit closes it.
        val dialog = AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setCancelable(false)
            .create()

        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Extract last 4 digits from the stored Aadhaar number
        val lastFourDigits = extractLastFourDigits(member.aadharNumber)
        // For example, a stored "1234 5678 9012" shows "9012". If the stored number is blank, this
        // is empty, and the match check below can never pass, because a 12-character input always
        // yields four characters.
        binding.tvDesc.text = "Please enter the Aadhaar number that ends with $lastFourDigits"

        binding.btnSubmit.setOnClickListener {
            val inputAadhaar = binding.etAadhaar.text.toString().trim()

            // Only the trimmed length is checked here; the checks run in order, and the first one
            // that fails sets its error and stops.
            if (inputAadhaar.length != 12) {
                binding.etAadhaar.error = "Enter valid 12 digit Aadhaar"
                return@setOnClickListener
            }

            val enteredLastFour = inputAadhaar.takeLast(4)
            if (!AppUtils.verhoeffCheck(inputAadhaar)) {
                binding.etAadhaar.error = "Invalid Aadhaar number"
                return@setOnClickListener
            }

            if (enteredLastFour != lastFourDigits) {
                binding.etAadhaar.error = "Aadhaar does not match the record"
                return@setOnClickListener
            }
            // The dialog is dismissed before the activity is asked to launch authentication.
            dialog.dismiss()

            (requireActivity() as ProcurementActivity).launchAadhaarAuthenticateActivity(inputAadhaar)
        }

        dialog.show()
    }

    /**
     * Non-digits are dropped before taking the last four characters. For example, "12-34-56" gives
     * "3456" and "a1b2" gives "12".
     */
    private fun extractLastFourDigits(aadhaar: String?): String {
        if (aadhaar.isNullOrBlank()) return ""

        // Remove all non-digit characters
        val cleanNumber = aadhaar.filter { it.isDigit() }

        // Get last four characters if available
        return if (cleanNumber.length >= 4) {
            cleanNumber.takeLast(4)
        } else {
            cleanNumber // Return whatever we have if less than 4 digits
        }
    }

    private fun setupSwipeRefresh() {
        // The fetch callbacks clear isRefreshing whether the request succeeds or fails.
        binding.swipeRefreshLayout.setOnRefreshListener {
            apiCallForFetchingFamilyList()
        }
    }

    private fun setupToolbar() {
        (activity as? ProcurementActivity)?.binding?.appbarFarmer?.toolbar?.apply {
            setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            setTitle("Family Members")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets late fetch callbacks hit their null check instead of
        // touching a dead view.
        _binding = null
    }
}
