/*
 * Shows the gunny inventory screen hosted in GunnyInventoryActivity and loads the stored DPC's
 * empty gunny bag counts from the API. onCreateView inflates the binding, which every later step
 * uses. onViewCreated sets the toolbar title, wires back handling and the two navigation cards,
 * then starts the fetch. The fetch maps each response entry to a GunnyItem and hands the list to
 * addGunnyCard, which rebuilds the container.
 */
package com.melvitix.tncscedpc.ui.gunnyinventory.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.response.GunnyItem
import com.melvitix.tncscedpc.databinding.FragmentGunnyInventoryBinding
import com.melvitix.tncscedpc.databinding.GunnyListCardBinding
import com.melvitix.tncscedpc.databinding.GunnyListRowBinding
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.gunnyinventory.view.GunnyInventoryActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class GunnyInventoryFragment : Fragment() {

    private lateinit var binding: FragmentGunnyInventoryBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGunnyInventoryBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? GunnyInventoryActivity)?.setToolbarTitle("Gunny Inventory")

        (activity as? GunnyInventoryActivity)?.binding?.includeToolbar?.toolbar
            ?.setNavigationOnClickListener {
                // The toolbar's navigation button goes through the back dispatcher, so it is
                // handled the same way as a system back press.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

        // The callback is registered disabled. While it stays disabled, the dispatcher passes back
        // presses on to other handlers instead of calling finish().
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, false
        ) { requireActivity().finish() }

        navToGunnyAck()
        navToGunnyMov()
        fetchGunnyList()
    }

    /**
     * Runs in the fragment's lifecycleScope. The loading overlay is shown before the request and
     * hidden again on success, on an HTTP error and on an exception.
     */
    private fun fetchGunnyList()= lifecycleScope.launch {

        try {
            binding.loadingLayout.root.visibility = View.VISIBLE

            val retrofitClient = ServiceBuilder(requireContext()).buildServiceWithAuthToken().create(ApiService::class.java)
            val dpcId = LocalStore.getDpcId(requireContext())
            val response = retrofitClient.getEmptyGunnyList(dpcId)
            if (response.isSuccessful){
                binding.loadingLayout.root.visibility = View.GONE
                // A null body is treated as an empty list, which still produces a card with its
                // header and no rows.
                val emptyGunnyList = response.body() ?: emptyList()

                var gunnyList = emptyGunnyList.map { res ->
                    GunnyItem(
                        label = res.gunnyShortName,
                        count = res.gunnyBagsCount,
                        id = res.gunnyTypeDetailsId,
                        receivedCount = res.gunnyReceivedBagsCount,
                        usedCount = res.gunnyUsedBagsCount
                    )
                }
                addGunnyCard(gunnyList)
            }else{
                binding.loadingLayout.root.visibility = View.GONE
                // The alert shows the error body text when there is one, otherwise the HTTP status
                // message.
                PopupUtils(requireContext()).showWarningAlertPopupWithCallback("Alert",response.errorBody()?.string() ?: response.message()){}
            }
        }catch (e:Exception){
            // Rethrowing cancellation lets the coroutine stop normally instead of showing it as an
            // error alert.
            if (e is CancellationException) throw e
            binding.loadingLayout.root.visibility = View.GONE
            PopupUtils(requireContext()).showWarningAlertPopupWithCallback("Alert",e.toString()){}

        }

    }

    private fun navToGunnyMov(){
        binding.cardGunnyMov.setOnClickListener {
            findNavController().navigate(R.id.gunnyMovementList)
        }
    }
    private fun navToGunnyAck(){
        binding.cardGunnyAck.setOnClickListener {
            findNavController().navigate(R.id.gunnyAcknowledgementList)
        }
    }

    private fun addGunnyCard(gunnyList: List<GunnyItem>) {
        // Clearing the container first means each call replaces the previous card rather than
        // adding another. For example, two items give one card holding two rows.
        binding.gunnyContainer.removeAllViews()

        val inflater = layoutInflater
        val cardBinding = GunnyListCardBinding.inflate(inflater, binding.gunnyContainer, false)

        cardBinding.headerText.text = "Empty Gunny Bags"
        cardBinding.nbLayout.removeAllViews()

        gunnyList.forEach { item ->
            val rowBinding = GunnyListRowBinding.inflate(layoutInflater, cardBinding.nbLayout, false)
            // Each row shows only the item's label and count.
            rowBinding.gunnyLabel.text = item.label
            rowBinding.gunnyCount.text = item.count.toString()
            cardBinding.nbLayout.addView(rowBinding.root)
        }

        binding.gunnyContainer.addView(cardBinding.root)

    }
}
