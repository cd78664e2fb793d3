/*
 * Shows a list of gunny acknowledgement records loaded through GunnyViewModel and switches the
 * screen between loading, error and list states. initGunnyAckList shows the loader and asks the
 * view model to fetch data, and the observer on gunnyAckLiveData then shows the list, or an error
 * when it is empty. Failure callbacks, the retry button and swipe-to-refresh all lead back into
 * these same paths. Tapping a row opens the detail screen with that item.
 */
package com.melvitix.tncscedpc.ui.gunnyinventory.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.GunnyAcknowledgementAdapter
import com.melvitix.tncscedpc.databinding.FragmentGunnyAcknowledgementListBinding
import com.melvitix.tncscedpc.ui.gunnyinventory.viewmodel.GunnyViewModel
import com.melvitix.tncscedpc.ui.inventory.view.InventoryActivity

class GunnyAcknowledgementListFragment : Fragment() {

    private lateinit var binding: FragmentGunnyAcknowledgementListBinding
    private lateinit var adapter: GunnyAcknowledgementAdapter
    private val gunnyViewModel: GunnyViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here because the fragment manager adds the returned root
        // itself.
        binding = FragmentGunnyAcknowledgementListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe cast, so in any other host activity the toolbar title and navigation listener are
        // just skipped.
        val activity = activity as? InventoryActivity
        activity?.setToolbarTitle("Gunny Acknowledgement")
        // The toolbar's up arrow is sent through the dispatcher, so it gets the same handling as
        // the system back button.
        activity?.binding?.includeToolbar?.toolbar?.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Registered disabled, so back presses keep the default handling
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            findNavController().navigateUp()
        }

        setupRecyclerView()
        setupRetryButton()
        setupSwipeRefresh()

        observeGunnyAckList()
        initGunnyAckList()
    }
    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // On success only the spinner stops here, because the new rows arrive through the
            // gunnyAckLiveData observer.
            gunnyViewModel.apiCallForGetGunnyAckList(
                context = requireContext(),
                onSuccess = { binding.swipeRefreshLayout.isRefreshing = false },
                onFailure = { message ->
                    binding.swipeRefreshLayout.isRefreshing = false
                    showError(message.toString())
                }
            )
        }
    }
    private fun setupRecyclerView() {
        // Starts empty, and rows appear only when the observer calls updateList.
        adapter = GunnyAcknowledgementAdapter(emptyList())
        { item ->
            val bundle = Bundle().apply {
                // The tapped item travels as a Parcelable under the key "object", so the
                // destination has to read that same key.
                putParcelable("object", item)
            }
            findNavController().navigate(
                R.id.action_gunnyAcknowledgementListFragment2_to_gunnyAcknowledgementFragment2,
                bundle
            )
        }
        binding.gunnyAckList.layoutManager = LinearLayoutManager(requireContext())
        binding.gunnyAckList.adapter = adapter
    }

    private fun setupRetryButton() {
        binding.errorLayout.btnRetry.setOnClickListener {
            initGunnyAckList()
        }
    }

    private fun observeGunnyAckList() {
        // Tied to the view lifecycle so the callback stops before the binding's views are
        // destroyed.
        gunnyViewModel.gunnyAckLiveData.observe(viewLifecycleOwner) { list ->
            binding.loadingLayout.root.visibility = View.GONE
            binding.swipeRefreshLayout.isRefreshing = false

            // An empty result is shown as the error state, which also makes the retry button
            // available.
            if (list.isNotEmpty()) {
                binding.errorLayout.root.visibility = View.GONE
                binding.gunnyAckList.visibility = View.VISIBLE
                adapter.updateList(list)
            } else {
                showError("No acknowledgement records found")
            }
        }
    }

    /**
     * The list and error views are hidden first, and the loader is hidden again by onSuccess, the
     * observer or showError.
     */
    private fun initGunnyAckList() {
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.errorLayout.root.visibility = View.GONE
        binding.gunnyAckList.visibility = View.GONE

        gunnyViewModel.apiCallForGetGunnyAckList(
            requireContext(),
            onSuccess = { binding.loadingLayout.root.visibility = View.GONE },
            onFailure = { message -> showError(message.toString()) }
        )
    }

    /**
     * Shared by fetch failures and empty results, and always hides the list and loader.
     */
    private fun showError(message: String) {
        binding.loadingLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.VISIBLE
        binding.gunnyAckList.visibility = View.GONE
        binding.errorLayout.errorTxtView.text = message
    }
}
