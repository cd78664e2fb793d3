/*
 * Shows a farmer's grain and land details from the FarmerViewModel held by the hosting
 * FarmerActivity, then registers that farmer when the user confirms. Once the view exists,
 * setObservers listens to grainDetails. The first row fills the header fields, and every row
 * becomes a land card in the RecyclerView. Confirming checks the optional alternative number and
 * then calls apiCallForStoreFarmerGrainDetails. Success navigates to the success screen with the
 * new userId, and failure shows an error popup. The loading overlay stays up while rows are
 * rendered and while the request is running.
 */
package com.melvitix.tncscedpc.ui.farmer.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.melvitix.kca.utils.JWTUtils
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.FarmerLandCardAdapter
import com.melvitix.tncscedpc.adapters.LandDetails
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.UserToken
import com.melvitix.tncscedpc.databinding.FragmentDetailsFarmerBinding
import com.melvitix.tncscedpc.ui.farmer.FarmerActivity
import com.melvitix.tncscedpc.ui.farmer.viewmodel.FarmerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetailsFarmerFragment : Fragment() {

    /**
     * Scoped to the hosting FarmerActivity in onCreate, so the same instance outlives this
     * fragment's view.
     */
    private lateinit var viewModel: FarmerViewModel
    private lateinit var binding: FragmentDetailsFarmerBinding
    /**
     * Set in onAttach. The cast in onCreate needs it to be a FarmerActivity, or a
     * ClassCastException is thrown.
     */
    lateinit var mContext: Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            viewModel = ViewModelProvider(mContext as FarmerActivity)[FarmerViewModel::class.java]

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Called again whenever the view is recreated, and each time it replaces the binding that
        // every other method reads.
        binding = FragmentDetailsFarmerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        binding.confirmationButton.setOnClickListener {
            // Only OK starts the registration, and the cancel callback does nothing.
            PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback("Confirmation","Are you sure want to register this farmer?",{triggerAPICall()},{})
        }
    }

    private fun triggerAPICall(){
        if(validateAltrMobNo()){
            // Whichever of the two callbacks below runs is the one that hides the overlay.
            showLoading(true)
            viewModel.apiCallForStoreFarmerGrainDetails(binding.textOfAlternativeMobileNo.text.toString(), mContext, { response ->
                lifecycleScope.launch(Dispatchers.Main){
                    showLoading(false)
                    // The new farmer's id is the access token's USER_ID, as on the manual path (0 if unreadable)
                    val userId = runCatching { Gson().fromJson(JWTUtils.getJson(response.value!!.responseData!!.accessToken.split(".")[1]), UserToken::class.java).userId }.getOrNull() ?: 0
                    findNavController().navigate(R.id.action_detailsFarmerFragment_to_successFarmerFragment, bundleOf("userId" to userId))
                }
            },{
                lifecycleScope.launch(Dispatchers.Main){
                    showLoading(false)
                    PopupUtils(mContext).showErrorPopupWithCallback(it)
                }
            })
        }
    }

    // The alternative mobile number is optional; when given it must be 10 digits.
    private fun validateAltrMobNo(): Boolean {
        val customAltrMobNo = binding.textOfAlternativeMobileNo.text.toString()
        if(customAltrMobNo.trim().isNotEmpty()){
            // "9876543210" passes, while "98765 4321" or "+919876543210" fail and focus the field.
            // Length is checked on the untrimmed text, so a whitespace-only entry counts as
            // absent.
            return if(customAltrMobNo.length == 10 && customAltrMobNo.toLongOrNull() != null){
                true
            }else{
                binding.textOfAlternativeMobileNo.requestFocus()
                false
            }
        }
        return true
    }

    private fun setAdapter(listOfCardDetails: List<LandDetails>) {

        // Tablets get two staggered columns and phones get one.
        val columnCount = if (AppUtils.isTablet(requireContext())) {
            2
        } else {
            1
        }
        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
        // Lets the manager move cards of unequal height between columns to close gaps.
        staggeredGridLayoutManager.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS

        binding.recyclerviewLandCard.apply {
            layoutManager = staggeredGridLayoutManager
            adapter = FarmerLandCardAdapter(listOfCardDetails)
        }
        // Hides the overlay that setObservers turned on before building the cards.
        showLoading(false)
    }


    private fun setObservers(){
        // Tied to viewLifecycleOwner so the observer goes away with the view. A null value is
        // skipped and leaves the fields unchanged.
        viewModel.grainDetails.observe(viewLifecycleOwner){ listOfGrainDetails->
            listOfGrainDetails?.let { list->
                showLoading(true)
                // Each row is one land parcel of the same farmer, so the personal fields come from
                // the first row only.
                val firstElement = list.first()
                binding.textOfGrainId.setText(firstElement.grains_id)
                binding.textOfFirstName.setText(firstElement.farmer_name)
                binding.textOfGender.setText(firstElement.gender)
                binding.textOfMake.setText(firstElement.social_status)
                binding.textOfVillageName.setText(firstElement.village_name)
                binding.textOfDistrict.setText(firstElement.district_name)
                binding.textOfTaluk.setText(firstElement.taluk_name)
                binding.textOfDateOfBirth.setText(firstElement.date_of_birth)
                // The mobile number arrives base64-encoded and is decoded before it is shown.
                binding.textOfMobileNo.setText(AppUtils.base64Decode(firstElement.mobile_number))
                val listOfLand = arrayListOf<LandDetails>()
                // One card per row, so a farmer with three rows shows three cards.
                list.forEach { eachLand->
                    listOfLand.add(LandDetails(eachLand.survey_number,
                                               eachLand.sub_division_number,
                                               eachLand.subdivision_count,
                                               eachLand.ownership_type,
                                               eachLand.district_name,
                                               eachLand.taluk_name,
                                               eachLand.village_name,
                                               eachLand.land_extent_in_hect))
                }
                setAdapter(listOfLand)
            }
        }
    }

    fun showLoading(isNeedToShow: Boolean){
        // GONE rather than INVISIBLE, so a hidden overlay takes up no layout space.
        binding.loadingLayout.root.visibility = if(isNeedToShow) View.VISIBLE else View.GONE
    }


}
