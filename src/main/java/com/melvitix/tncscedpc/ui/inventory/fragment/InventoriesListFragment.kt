/*
 * Shows an inventory summary: a gunny bag list, an asset list, jute stock figures and three badges
 * that count pending acknowledgements. onViewCreated builds the UI, starts observers and then
 * triggers every load. Gunny and asset lists are fetched directly through ApiService in the view's
 * coroutine scope, while jute stock, the jute acknowledgement list and the gunny acknowledgement
 * list are requested through two view models and arrive back through their flows and LiveData. The
 * loading and error overlays are shared by the direct fetch and the jute stock state, so whichever
 * finishes first can hide the spinner while the other is still running.
 */
package com.melvitix.tncscedpc.ui.inventory.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.AssetInventoryAdapter
import com.melvitix.tncscedpc.adapters.GunnyInventoryAdapter
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.AssetAcknowledgementListReqModel
import com.melvitix.tncscedpc.data.remote.model.response.AssetListResModel
import com.melvitix.tncscedpc.data.remote.model.response.GunnyItem
import com.melvitix.tncscedpc.data.remote.model.response.JuteStockDetails
import com.melvitix.tncscedpc.databinding.FragmentInventoriesListBinding
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.asset.view.AssetActivity
import com.melvitix.tncscedpc.ui.gunnyinventory.viewmodel.GunnyViewModel
import com.melvitix.tncscedpc.ui.inventory.view.InventoryActivity
import com.melvitix.tncscedpc.ui.juteinventory.viewmodel.JuteViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class InventoriesListFragment : Fragment() {

    private var _binding: FragmentInventoriesListBinding? = null
    /**
     * Non-null accessor that throws if used outside the window between onCreateView and
     * onDestroyView, where _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * lateinit, so any list update that runs before setupRecyclerViews would throw; onViewCreated
     * orders the setup calls before loadData for this reason.
     */
    private lateinit var gunnyAdapter: GunnyInventoryAdapter
    private lateinit var assetAdapter: AssetInventoryAdapter

    private val juteViewModel: JuteViewModel by viewModels()
    private val gunnyViewModel: GunnyViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInventoriesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupBackPress()
        setupRecyclerViews()
        setupClickListeners()
        observeViewModels()
        loadData()
    }

    private fun setupToolbar() {
        // Safe cast: if the host is not InventoryActivity, neither the title nor the navigation
        // click listener is set.
        val activity = activity as? InventoryActivity
        activity?.apply {
            setToolbarTitle("Inventory")
            binding.includeToolbar.toolbar.setNavigationOnClickListener {
                // The toolbar's navigation button goes through the dispatcher, so it reaches the
                // callback from setupBackPress and finishes the activity.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun setupBackPress() {
        // The callback is tied to the view lifecycle, so it is removed with the view. While it is
        // active, back finishes the whole activity instead of popping the navigation back stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    private fun setupRecyclerViews() {
        gunnyAdapter = GunnyInventoryAdapter()
        assetAdapter = AssetInventoryAdapter()

        binding.recyclerViewGunny.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = gunnyAdapter
            // Nested scrolling is disabled so these lists do not handle scroll gestures
            // themselves.
            isNestedScrollingEnabled = false
        }

        binding.recyclerViewAsset.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = assetAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun setupClickListeners() {
        binding.cardGunnyMov.setOnClickListener {
            findNavController().navigate(
                R.id.action_inventoriesListFragment_to_gunnyMovementListFragment
            )
        }

        binding.cardGunnyAck.setOnClickListener {
            findNavController().navigate(
                R.id.action_inventoriesListFragment_to_gunnyAcknowledgementListFragment2
            )
        }

        binding.cardJute.setOnClickListener {
            findNavController().navigate(
                R.id.action_inventoriesListFragment_to_juteAcknowledgementListFragment2
            )
        }

        binding.cardAsset.setOnClickListener {
            startActivity(Intent(requireContext(), AssetActivity::class.java))
        }
    }

    private fun loadData() {
        fetchGunnyAndAssetList()
        juteViewModel.fetchJuteStock(requireContext())
        juteViewModel.fetchJuteAckList(requireContext())
        // Both callbacks are empty, so results reach this screen only through gunnyAckLiveData.
        gunnyViewModel.apiCallForGetGunnyAckList(requireContext(), {}, {})
    }

    private fun observeViewModels() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on the next
            // start, so the current state is collected again each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    juteViewModel.juteStockState.collect { state ->
                        when (state) {
                            is UiState.Loading -> showLoading()
                            is UiState.Success -> {
                                // A successful stock load hides the loading overlay.
                                hideLoading()
                                updateStockUI(state.data)
                            }

                            is UiState.Error -> {
                                hideLoading()
                                showError(state.message)
                            }
                        }
                    }
                }

                launch {
                    juteViewModel.juteAckListState.collect { state ->
                        if (state is UiState.Success) {
                            // Only Success changes the jute badge; Loading and Error leave the
                            // previous count showing.
                            updateJuteBadge(state.data.size)
                        }
                    }
                }
            }
        }

        // LiveData observation is already bound to the view lifecycle, so it needs no
        // repeatOnLifecycle wrapper.
        gunnyViewModel.gunnyAckLiveData.observe(viewLifecycleOwner) { list ->
            updateGunnyBadge(list.size)
        }
    }

    private fun fetchGunnyAndAssetList() {
        viewLifecycleOwner.lifecycleScope.launch {
            showLoading()
            try {
                // A new authenticated service is built on every call, including each retry.
                val api = ServiceBuilder(requireContext()).buildServiceWithAuthToken()
                    .create(ApiService::class.java)

                val storageId = LocalStore.getStorageLocationId(requireContext())
                val dpcId = LocalStore.getDpcId(requireContext())

                // The two requests run one after the other, so the asset request starts only after
                // the gunny response returns.
                val gunnyResponse = api.getEmptyGunnyList(dpcId)
                val assetResponse = api.assetAllocationAcknowledgeList(
                    AssetAcknowledgementListReqModel(storageId)
                )

                // Both responses must succeed. If either fails, neither list is updated and only a
                // generic error is shown.
                if (gunnyResponse.isSuccessful && assetResponse.isSuccessful) {
                    // Each entry gets a display name built from its name and short name, e.g. "A
                    // Twill" and "AT" give "A Twill (AT)". A null body becomes an empty list,
                    // which switches to the empty state.
                    val gunnyItems = gunnyResponse.body()?.map { res ->
                        GunnyItem(
                            "${res.gunnyName} (${res.gunnyShortName})",
                            res.gunnyBagsCount,
                            res.gunnyReceivedBagsCount,
                            res.gunnyUsedBagsCount,
                            res.gunnyTypeDetailsId
                        )
                    } ?: emptyList()

                    // Entries with a null availableCount are dropped, so they are neither shown
                    // nor counted for the badge.
                    val assetItems = assetResponse.body()?.value?.filter {
                        it.availableCount != null
                    } ?: emptyList()
                    updateGunnyListUI(gunnyItems)
                    updateAssetListUI(assetItems)

                    // Badge shows the number of assets not yet acknowledged by the receiver
                    val unAcknowledgedCount = assetItems.count {
                        // Only an exact 0 counts; for values 0, 1 and 0 the badge shows 2.
                        it.receiverAcknowledged == 0
                    }
                    updateBadge(unAcknowledgedCount)

                } else {
                    showError("Failed to load inventory list")
                }

            } catch (e: CancellationException) {
                // Rethrown so cancellation propagates. If the general catch swallowed it, the code
                // after it would touch binding after the view was destroyed and throw.
                throw e
            } catch (e: Exception) {
                // showError leaves the spinner visible, so hideLoading below is what clears it.
                showError("Network error: ${e.localizedMessage}")
            }
            // Runs after the success, failure and exception paths alike, because the general catch
            // does not rethrow. Cancellation skips it.
            hideLoading()
        }
    }

    private fun updateGunnyListUI(items: List<GunnyItem>) {
        if (items.isEmpty()) {
            // emptyState reflects only the gunny list; asset emptiness is handled separately by
            // hiding its card.
            binding.recyclerViewGunny.visibility = View.GONE
            binding.emptyState.visibility = View.VISIBLE
        } else {
            binding.emptyState.visibility = View.GONE
            binding.recyclerViewGunny.visibility = View.VISIBLE
            gunnyAdapter.submitList(items)
        }
    }

    private fun updateAssetListUI(items: List<AssetListResModel>) {
        if (items.isEmpty()) {
            // With no assets the whole card is hidden, and no empty message is shown.
            binding.cardAssetInventory.visibility = View.GONE
        } else {
            binding.cardAssetInventory.visibility = View.VISIBLE
            assetAdapter.submitList(items)
        }
    }

    private fun updateStockUI(details: JuteStockDetails) {
        binding.apply {
            // toInt drops any fractional part, so a quantity of 12.9 shows as 12.
            textJuteReceived.text = details.juteRecQty.toInt().toString()
            textJuteUsed.text = details.juteUseQty.toInt().toString()
            textJuteStock.text = details.juteStockQty.toInt().toString()
        }
    }

    private fun updateBadge(count: Int) {
        binding.countBadge.apply {
            // A count of zero hides the badge, although its text is still set to "0".
            visibility = if (count > 0) View.VISIBLE else View.GONE
            text = count.toString()
        }
    }

    private fun updateGunnyBadge(count: Int) {
        binding.gunnyCountBadge.apply {
            visibility = if (count > 0) View.VISIBLE else View.GONE
            text = count.toString()
        }
    }

    private fun updateJuteBadge(count: Int) {
        binding.juteCountBadge.apply {
            visibility = if (count > 0) View.VISIBLE else View.GONE
            text = count.toString()
        }
    }

    private fun showLoading() {
        binding.loadingLayout.root.visibility = View.VISIBLE
        // Hiding the error here means a retry clears the previous error message as soon as loading
        // starts.
        binding.errorLayout.root.visibility = View.GONE
    }

    private fun hideLoading() {
        // Only the spinner is hidden; an error overlay already shown stays visible.
        binding.loadingLayout.root.visibility = View.GONE
    }

    private fun showError(message: String) {
        binding.errorLayout.root.visibility = View.VISIBLE
        binding.errorLayout.errorTxtView.text = message
        // Retry reruns all four loads, not just the one that failed. The listener is replaced each
        // time an error is shown.
        binding.errorLayout.btnRetry.setOnClickListener { loadData() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding views after they are destroyed;
        // later access through binding then throws.
        _binding = null
    }
}
