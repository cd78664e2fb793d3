/*
 * Home screen that asks HomeViewModel for four results and renders them: a dashboard grid built
 * from the menu, two stock tables, an optional update dialog, and DPC configuration that can block
 * some dashboard taps. onCreate sets up the views, starts one collector per state flow and then
 * calls refreshData. refreshData fires all four fetches again on resume, on the refresh button and
 * on pull-to-refresh. Results come back only through those flows. dpcConfig is the one piece of
 * state shared between a collector and the click handler, and the refresh spinner is stopped by
 * whichever menu, stock or version result arrives first.
 */
package com.melvitix.tncscedpc.ui.home.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.adapters.DashboardAdapter
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.response.AppVersionResModel
import com.melvitix.tncscedpc.data.remote.model.response.DashboardItem
import com.melvitix.tncscedpc.data.remote.model.response.DpcConfigResModel
import com.melvitix.tncscedpc.data.remote.model.response.MenuResModel
import com.melvitix.tncscedpc.data.remote.model.response.StockListResModel
import com.melvitix.tncscedpc.databinding.ActivityHomeBinding
import com.melvitix.tncscedpc.databinding.StockItemRowBinding
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.farmer.FarmerActivity
import com.melvitix.tncscedpc.ui.farmermanagement.FarmerManagementActivity
import com.melvitix.tncscedpc.ui.home.viewmodel.HomeViewModel
import com.melvitix.tncscedpc.ui.inventory.view.InventoryActivity
import com.melvitix.tncscedpc.ui.loadman.view.LoadmanActivity
import com.melvitix.tncscedpc.ui.movement.view.MovementActivity
import com.melvitix.tncscedpc.ui.paymentstatus.PaymentStatusActivity
import com.melvitix.tncscedpc.ui.procurement.ProcurementActivity
import com.melvitix.tncscedpc.ui.settings.view.SettingsActivity
import com.melvitix.tncscedpc.ui.tokengeneration.view.TokenGenerationActivity
import com.melvitix.tncscedpc.ui.user.view.UserProfileActivity
import kotlinx.coroutines.launch

class HomeActivity : AppCompatActivity() {

    /**
     * viewModels() scopes the view model to this activity, so its flows outlive configuration
     * changes while the collectors below are recreated with the activity.
     */
    private val homeViewModel: HomeViewModel by viewModels()

    lateinit var binding: ActivityHomeBinding
    private lateinit var dashboardAdapter: DashboardAdapter
    /**
     * Null until the first successful DPC result; while null both gating flags in
     * handleDashboardClick read false, so no tile is blocked. A later error keeps the last stored
     * value.
     */
    var dpcConfig: DpcConfigResModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With edge-to-edge enabled the layout draws under the status and navigation bars, so the
        // root is padded by their insets. Returning the insets unconsumed lets child views still
        // see them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(sys.left, sys.top, sys.right, sys.bottom)
            insets
        }

        setupToolbar()
        setupDashboardRecycler()

        // Observe APIs
        observeMenuConfig()
        observeStockDetails()
        observeAppVersionDetails()
        observeDpcConfigDetails()

        // Load data
        refreshData()

        // Manual refresh
        binding.btnRefreshStock.setOnClickListener {
            refreshData()
        }

        // Pull-to-refresh
        binding.swipeRefresh.setOnRefreshListener {
            refreshData()
        }
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
    }

    /**
     * onResume also runs right after onCreate on first start, so on first launch the four fetches
     * are requested twice.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * Fires all four requests without waiting on any of them; each answer reaches the screen only
     * through its own flow collector.
     */
    private fun refreshData() {
        homeViewModel.fetchStockList(this)
        homeViewModel.fetchAppVersion(this)
        homeViewModel.fetchDpcConfiguration(this)
        homeViewModel.fetchMenuConfiguration(this)
    }

    /** Setup toolbar */
    private fun setupToolbar() {
        binding.toolbarLayout.toolbarHeading.text = LocalStore.getDpcName(this)
        binding.toolbarLayout.rightImage.setOnClickListener {
            startActivity(Intent(this, UserProfileActivity::class.java))
        }
    }

    /** Setup dashboard grid */
    private fun setupDashboardRecycler() {
        // Get screen width in dp
        val screenWidthDp = resources.configuration.smallestScreenWidthDp

        // Determine span count
        val spanCount = when {
            // Example: 800 gives 5 columns, 650 gives 4, 599 gives 2.
            screenWidthDp >= 720 -> 5      // Large tablets
            screenWidthDp >= 600 -> 4      // Small tablets
            else -> 2                      // Mobile phones
        }

        binding.dashboardRecycler.layoutManager =
            GridLayoutManager(this, spanCount)

        // Starts with no tiles; they appear only after a successful menu result reaches
        // buildDashboardFromMenu.
        dashboardAdapter = DashboardAdapter(emptyList()) { item ->
            handleDashboardClick(item)
        }

        binding.dashboardRecycler.adapter = dashboardAdapter
    }

    /** Observe Menu Configuration API */
    private fun observeMenuConfig() {
        lifecycleScope.launch {
            // The menu flow is the only one driving the loading and error overlays; stock and
            // version failures only stop the spinner.
            homeViewModel.menuConfig.collect { state ->
                when (state) {
                    is UiState.Loading -> showLoading()
                    is UiState.Success -> {
                        hideLoading()
                        // Clears an error panel left by an earlier failed menu load before the
                        // grid is rebuilt.
                        hideError()
                        buildDashboardFromMenu(state.data)
                        stopRefresh()
                    }
                    is UiState.Error -> {
                        hideLoading()
                        showError(state.message)
                        stopRefresh()
                    }
                }
            }
        }
    }

    /** Build dashboard dynamically from Menu API */
    private fun buildDashboardFromMenu(menu: List<MenuResModel>) {
        // Keeps visible items whose canView is true or whose controlAccess is null, then orders
        // them by sequenceNo. Example: visible items with sequence 3 and 1 plus one hidden item
        // give two tiles ordered 1, 3.
        val items = menu
            .asSequence()
            .filter { it.visible && (it.controlAccess?.canView ?: true) }
            .sortedBy { it.sequenceNo }
            .map { DashboardItem(it.title, getMenuIcon(it.path), it.path) }
            .toList()

        dashboardAdapter.submit(items)
    }

    /** Return drawable icon based on menu path */
    private fun getMenuIcon(path: String): Int {
        // Unknown paths still get a tile with the fallback icon, but tapping it does nothing
        // because handleDashboardClick has no matching branch.
        return when (path) {
            "/x/payment-status" -> R.drawable.payment_status
            "/x/inventory" -> R.drawable.inventory
            "/x/token-generation" -> R.drawable.token_gen
            "/x/procurement" -> R.drawable.procurement
            "/x/movement" -> R.drawable.vehicle_manage
            "/x/farmer-management" -> R.drawable.vao_status
            "/x/farmer-registration" -> R.drawable.farmer
            "/x/settings" -> R.drawable.setttings
            "/x/loadman" -> R.drawable.loadman
            else -> R.drawable.play_store_512
        }
    }

    /** Handle dashboard clicks */
    private fun handleDashboardClick(item: DashboardItem) {

        val isDpcClosed = dpcConfig?.isDpcClosed == true
        val authBypass = dpcConfig?.authBypassFlag == true

        // No else branch, so a path not listed here is silently ignored.
        when (item.path) {

            "/x/payment-status" ->
                startActivity(Intent(this, PaymentStatusActivity::class.java))

            "/x/inventory" ->
                startActivity(Intent(this, InventoryActivity::class.java))

            "/x/token-generation" -> {
                // return popup(...) shows the message and returns Unit from handleDashboardClick,
                // skipping startActivity.
                if (isDpcClosed) return popup("DPC is closed.")
                startActivity(Intent(this, TokenGenerationActivity::class.java))
            }

            "/x/procurement" -> {
                if (isDpcClosed) return popup("DPC is closed.")
                startActivity(Intent(this, ProcurementActivity::class.java))
            }

            "/x/movement" ->
                startActivity(Intent(this, MovementActivity::class.java))

            "/x/farmer-management" -> {
                // Farmer management and loadman are gated only by authBypass, while registration
                // checks both flags. The closed check comes first, so when both flags are set the
                // popup says the DPC is closed.
                if (authBypass) return popup("Authentication not enabled.")
                startActivity(Intent(this, FarmerManagementActivity::class.java))
            }

            "/x/farmer-registration" -> {
                if (isDpcClosed) return popup("DPC is closed.")
                if (authBypass) return popup("Authentication not enabled.")
                startActivity(Intent(this, FarmerActivity::class.java))
            }

            "/x/settings" ->
                startActivity(Intent(this, SettingsActivity::class.java))

            "/x/loadman" -> {
                if (authBypass) return popup("Authentication not enabled.")
                startActivity(Intent(this, LoadmanActivity::class.java))
            }
        }
    }

    /** Observe Latest Dpc API */
    private fun observeDpcConfigDetails() {
        lifecycleScope.launch {
            // Only successes are stored; loading and error states leave the previous configuration
            // in place.
            homeViewModel.dpcConfigState.collect { state ->
                if (state is UiState.Success) {
                    dpcConfig = state.data
                }
            }
        }
    }

    /** Observe Latest APK API */
    private fun observeAppVersionDetails() {
        lifecycleScope.launch {
            homeViewModel.appVersionState.collect { state ->
                if (state is UiState.Success) {
                    // The label and the current version passed to isVersionOlder are separate
                    // "1.0" literals, so both have to change together.
                    binding.versionInfo.text = "Version 1.0"
                    checkAppVersion(state.data)
                    stopRefresh()
                } else if (state is UiState.Error) {
                    stopRefresh()
                }
            }
        }
    }

    /** Check New Apk available */
    private fun checkAppVersion(model: AppVersionResModel) {
        // Example: api "1.0.1" parses to [1,0,1] against [1,0]; index 2 compares 0 with 1, returns
        // true, and the dialog is shown.
        if (isVersionOlder("1.0", model.version)) {
            showUpdateDialog(model)
        }
    }

    /**
     * Returns true if [current] version string is older than [api] version string.
     *
     * Splits each version by "." -> extracts numeric components and compares them
     * left-to-right. Example: current=1.0.2, api=1.0.3 -> comparing patch 2 < 3 -> true
     *
     * Non-numeric parts are treated as 0.
     * Handles differing segment counts (e.g. 1.0 vs 1.0.0) by treating missing parts as 0.
     */
    private fun isVersionOlder(current: String, api: String): Boolean {
        // Parse parts into integers, fallback 0 on parse failure
        fun parse(v: String) = v.split(".").map { it.toIntOrNull() ?: 0 }

        val a = parse(current)   // current
        val b = parse(api)       // new

        val maxLen = maxOf(a.size, b.size)

        // Parts are compared as integers, not as text. "1.10" against "1.9" compares 10 with 9 and
        // returns false, and "1.0-beta" parses its second part as 0.
        for (i in 0 until maxLen) {
            val aPart = a.getOrNull(i) ?: 0
            val bPart = b.getOrNull(i) ?: 0

            if (aPart < bPart) return true    // current < api -> older
            if (aPart > bPart) return false   // current > api -> not older
        }
        return false // equal versions
    }

    /** Update Dialog */
    private fun showUpdateDialog(model: AppVersionResModel) {
        // A blank description falls back to the generic message.
        val msg = model.description.ifBlank { "A new version is available." }

        val builder = AlertDialog.Builder(this)
            .setTitle(
                if (model.isCriticalUpdate)
                    "Critical Update Required"
                else
                    "Update Available"
            )
            .setMessage(msg)
            .setCancelable(!model.isCriticalUpdate)
            .setPositiveButton("Update") { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.appUrl)))
                // finishAffinity closes this task's activities after the viewer is launched, so a
                // critical update leaves no way back into the app.
                if (model.isCriticalUpdate) {
                    finishAffinity() // close the entire app if critical
                }
            }

        // A critical dialog has no cancel button and cannot be dismissed, so Update is its only
        // exit.
        if (!model.isCriticalUpdate) {
            builder.setNegativeButton("Cancel", null)
        }

        // Every successful version result reaches this method, so the dialog can appear again
        // after each refresh or resume.
        builder.show()
    }


    /** ====================== STOCK HANDLING ====================== */

    private fun observeStockDetails() {
        lifecycleScope.launch {
            // The same list feeds both cards: overall totals and today's figures.
            homeViewModel.stockListState.collect { state ->
                if (state is UiState.Success) {
                    displayStockData(state.data)
                    displayStockDataForToday(state.data)
                    stopRefresh()
                } else if (state is UiState.Error) {
                    stopRefresh()
                }
            }
        }
    }

    private fun displayStockData(stockList: List<StockListResModel>) {
        // When the list is empty the card is hidden, but rows from an earlier load stay in the
        // container, out of sight.
        if (stockList.isEmpty()) {
            binding.currentStockCard.visibility = View.GONE
            return
        }

        binding.currentStockCard.visibility = View.VISIBLE
        // Without clearing, each refresh would append a second copy of every row.
        binding.stockContainer.removeAllViews()

        for (item in stockList) {
            val row = StockItemRowBinding.inflate(layoutInflater)
            row.productName.text = item.productName
            // %.2f uses the default locale, e.g. 12.5 becomes "12.50", and the decimal separator
            // follows the device settings.
            row.procuredQuantity.text = String.format("%.2f", item.procuredQuantity)
            row.movedQuantity.text = String.format("%.2f", item.movedQuantity)
            row.groundStock.text = String.format("%.2f", item.groundStockQuantity)
            binding.stockContainer.addView(row.root)
        }
        // The season label comes from the first row only; the early return guarantees that row
        // exists.
        binding.headerTxt.text = "Overall Stock Status (" + stockList[0].seasonName + ")"
    }

    private fun displayStockDataForToday(stockList: List<StockListResModel>) {
        if (stockList.isEmpty()) {
            binding.todayStockCard.visibility = View.GONE
            return
        }

        binding.todayStockCard.visibility = View.VISIBLE
        binding.stockContainerStock.removeAllViews()

        for (item in stockList) {
            val row = StockItemRowBinding.inflate(layoutInflater)
            row.productName.text = item.productName
            row.procuredQuantity.text = String.format("%.2f", item.todayProcuredQuantity)
            row.movedQuantity.text = String.format("%.2f", item.todayMovedQuantity)
            // Today's card shows only procured and moved quantities, so the ground-stock column is
            // hidden.
            row.groundStock.visibility = View.GONE
            binding.stockContainerStock.addView(row.root)
        }
        // The header date comes from DateUtils on the device at render time, not from the stock
        // data.
        binding.headerTxtDate.text = "Current Stock Status (" + DateUtils.getDateWithoutTime() + ")"
    }

    /** Popup error */
    private fun popup(msg: String) {
        // Uses an empty callback, so closing the popup only dismisses it.
        PopupUtils(this).showErrorPopupWithCallback(msg) {}
    }

    /** Stop pull-to-refresh */
    private fun stopRefresh() {
        // Menu, stock and version collectors all call this, so the spinner stops at the first of
        // those results; DPC results never stop it.
        binding.swipeRefresh.isRefreshing = false
    }

    /** ===================== UI STATE ===================== **/
    private fun showLoading() {
        binding.loadingLayout.root.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loadingLayout.root.visibility = View.GONE
    }

    private fun hideError() {
        binding.errorLayout.root.visibility = View.GONE
    }

    /**
     * A blank error message falls back to a generic text.
     */
    private fun showError(message: String) {
        binding.errorLayout.root.visibility = View.VISIBLE
        binding.errorLayout.errorTxtView.text =
            message.ifBlank { "Unable to load data." }
    }
}
