/*
 * Shows the asset allocations from AssetViewModel in a list and lets the user acknowledge one
 * asset with remarks. onCreate sets up edge-to-edge insets, the toolbar, the adapter and two
 * LiveData observers, and only then requests the allocations. allocationState shows the loading
 * layout while loading and otherwise the list or the error layout, which also stands in for an
 * empty result with a retry button. acknowledgementState closes the screen on success or opens an
 * alert popup on failure. System back and the toolbar navigation icon both finish the activity.
 */
package com.melvitix.tncscedpc.ui.asset.view

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import com.melvitix.tncscedpc.adapters.AssetAdapter
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.databinding.ActivityAssetBinding
import com.melvitix.tncscedpc.ui.asset.viewmodel.AssetViewModel

class AssetActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAssetBinding
    private lateinit var assetViewModel: AssetViewModel
    private lateinit var assetAdapter: AssetAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        binding = ActivityAssetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        assetViewModel = ViewModelProvider(this).get(AssetViewModel::class.java)

        // Edge-to-edge lets content draw under the system bars, so the root is padded by their
        // insets, and the insets are returned so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets
        }

        setupToolbar()
        setupRecyclerView()
        observeViewModel()
        // The observers are registered above this call, so the states it posts reach the UI.
        assetViewModel.getAssetAllocation()

        // Sends system back through the same handler as the toolbar navigation icon, so both
        // behave the same way.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
    }


    private fun setupRecyclerView() {
        // Each acknowledge action passes the asset's id and the entered remarks to the view model,
        // and the result arrives through acknowledgementState.
        assetAdapter = AssetAdapter { asset, remarks ->
            assetViewModel.acknowledgeAsset(asset.id, remarks)
        }

        binding.rvAssets.adapter = assetAdapter
    }


    private fun observeViewModel() {
        assetViewModel.allocationState.observe(this) { state ->
            when (state) {
                is UiState.Loading -> {
                    binding.loadingLayout.root.visibility = View.VISIBLE
                    binding.errorLayout.root.visibility = View.GONE
                    binding.rvAssets.visibility = View.GONE
                }
                is UiState.Success -> {
                    binding.loadingLayout.root.visibility = View.GONE
                    binding.errorLayout.root.visibility = View.GONE
                    binding.rvAssets.visibility = View.VISIBLE
                    Log.d("observeViewModel","observeViewModel: ${state.data}")
                    // An empty list does not reach the adapter, so any items it held before stay
                    // in it while the list is hidden behind "No Data Found".
                    if (state.data.isNotEmpty()){
                        assetAdapter.setItems(state.data)
                    }else{
                        binding.rvAssets.visibility = View.GONE
                        binding.errorLayout.errorTxtView.text = "No Data Found"
                        binding.errorLayout.root.visibility = View.VISIBLE
                        binding.loadingLayout.root.visibility = View.GONE

                        // The listener is set again on each empty or error state; each time it
                        // replaces the previous one, and it asks the view model to load again.
                        binding.errorLayout.btnRetry.setOnClickListener{
                            assetViewModel.getAssetAllocation()
                        }
                    }
                }
                is UiState.Error -> {
                    binding.loadingLayout.root.visibility = View.GONE
                    binding.errorLayout.root.visibility = View.VISIBLE
                    binding.rvAssets.visibility = View.GONE

                    binding.errorLayout.errorTxtView.text = state.message
                    binding.errorLayout.btnRetry.setOnClickListener {
                        assetViewModel.getAssetAllocation()
                    }
                }
            }
        }

        assetViewModel.acknowledgementState.observe(this) { state ->
            when (state) {
                is UiState.Loading -> {
                }
                is UiState.Success -> {
                    Toast.makeText(binding.root.context, "Asset acknowledged successfully", Toast.LENGTH_SHORT).show()
                    // Acknowledgement success closes the screen instead of reloading the list.
                    finish()
                }
                is UiState.Error -> {
                        // The activity stays open on failure, so the user can try acknowledging
                        // again after closing the alert.
                        PopupUtils(this)
                            .showErrorPopupWithTitle("Alert",state.message)

                }
            }
        }
    }



    private fun setupToolbar() {
        val toolbar: Toolbar = binding.includeToolbar.toolbar
        toolbar.title = "Asset Acknowledgement"
        toolbar.setNavigationOnClickListener {
            handleBackPressed()
        }
    }

    private fun handleBackPressed() {
        finish()
    }

    /**
     * Overrides the title set in setupToolbar and needs binding, so it must not be called before
     * onCreate.
     */
    fun setToolbarTitle(title: String) {
        binding.includeToolbar.toolbar.title = title
    }
}
