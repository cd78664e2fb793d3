/*
 * Shows a list of jute acknowledgement items loaded through JuteViewModel and opens a tapped item
 * on the acknowledgement screen. In onViewCreated the fragment sets the host toolbar, wires back
 * handling, attaches the adapter and the refresh and retry triggers, starts collecting the view
 * model's state, and then asks for data. Each state (Loading, Success or Error) switches the
 * loading, error and list views. Swipe refresh and the retry button both call fetchData again, so
 * the same collector handles every reload.
 */
package com.melvitix.tncscedpc.ui.juteinventory.fragment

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
import com.melvitix.tncscedpc.adapters.JuteAcknowledgementAdapter
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.databinding.FragmentJuteAcknowledgementListBinding
import com.melvitix.tncscedpc.ui.inventory.view.InventoryActivity
import com.melvitix.tncscedpc.ui.juteinventory.view.JuteInventoryActivity
import com.melvitix.tncscedpc.ui.juteinventory.viewmodel.JuteViewModel
import kotlinx.coroutines.launch

class JuteAcknowledgementListFragment : Fragment()  {

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and is first set here, so nothing may touch it before onCreateView
        // runs.
        binding = FragmentJuteAcknowledgementListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val juteViewModel: JuteViewModel by viewModels()

    internal lateinit var binding: FragmentJuteAcknowledgementListBinding
    /**
     * Built on first use in setupViews and kept by the fragment, so the same adapter is reattached
     * if the view is recreated; a tapped item goes to the destination as a Parcelable under the
     * key jute_item.
     */
    private val adapter: JuteAcknowledgementAdapter by lazy {
        JuteAcknowledgementAdapter(emptyList()) { item ->
            findNavController().navigate(
                R.id.juteAcknowledgementFragment,
                Bundle().apply {
                    putParcelable("jute_item", item)
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The as? casts below do nothing when the host is neither activity type.
        super.onViewCreated(view, savedInstanceState)
        (activity as? JuteInventoryActivity)?.setToolbarTitle(getString(R.string.jute_acknowledgement))
        (activity as? InventoryActivity)?.setToolbarTitle("Jute Acknowledgement")
        (activity as? InventoryActivity)?.binding?.includeToolbar?.toolbar?.setNavigationOnClickListener {
            // The toolbar's navigation icon sends a back press, which reaches the callback
            // registered below.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Bound to viewLifecycleOwner, so the callback is removed with the view; while it is
        // registered, back navigates up the nav graph.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        // Views and the adapter are set up before the collector starts using them, and data is
        // requested last.
        setupViews()
        setupObservers()
        fetchData()

    }


    private fun setupViews() = binding.apply {
        juteAckList.layoutManager= LinearLayoutManager(requireContext())
        juteAckList.adapter = adapter

        swipeRefreshLayout.setOnRefreshListener {
            fetchData()
        }
        errorLayout.btnRetry.setOnClickListener {
            fetchData()
        }
    }

    private fun setupObservers() {
        observeJuteAckList()
    }

    private fun observeJuteAckList() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops whenever the view falls below STARTED and restarts when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                juteViewModel.juteAckListState.collect { state ->
                    when (state) {
                        is UiState.Loading -> showLoading()

                        is UiState.Success -> {
                            hideLoading()
                            hideError()
                            binding.swipeRefreshLayout.isRefreshing = false

                            // An empty result hides the list and reuses the error layout, so the
                            // no-data message comes with a Retry button; the adapter keeps its old
                            // items.
                            if (state.data.isEmpty()) {
                                binding.juteAckList.visibility = View.GONE
                                handleErrorState(getString(R.string.no_data_available))
                            } else {
                                binding.juteAckList.visibility = View.VISIBLE
                                adapter.updateList(state.data)
                            }
                        }

                        is UiState.Error -> handleErrorState(state.message,)
                    }
                }
            }
        }
    }

    /**
     * Clears both loading indicators, then shows the message, or the default text if the message
     * is blank.
     */
    private fun handleErrorState(message: String) {
        hideLoading()
        binding.swipeRefreshLayout.isRefreshing = false
        showError(message.ifBlank { getString(R.string.default_error_message) })
    }



    private fun fetchData() {
        juteViewModel.fetchJuteAckList(requireContext())
    }

    /**
     * Only the loading and error layouts change here; the list and the refresh spinner stay as
     * they were.
     */
    private fun showLoading() = binding.apply {
        loadingLayout.root.visibility = View.VISIBLE
        errorLayout.root.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.loadingLayout.root.visibility = View.GONE
    }

    private fun hideError(){
        binding.errorLayout.root.visibility = View.GONE

    }

    /**
     * The retry button is made visible every time an error or the no-data message is shown.
     */
    private fun showError(message: String) = binding.errorLayout.apply {
        root.visibility = View.VISIBLE
        errorTxtView.text = message
        btnRetry.visibility = View.VISIBLE
    }
}
