/*
 * Shows the stored details of one purchase, looked up by the integer id passed in the fragment
 * arguments, and prints its bill on a Bluetooth printer. The printer helper is created in
 * onAttach; onViewCreated then checks the id, wires the toolbar and buttons, observes the printer
 * connection, tries to reconnect to the saved printer and asks the view model for the details. The
 * details arrive through view-model LiveData and are bound to the layout. Printing fetches the
 * bill report as a base64 PDF, turns it into a bitmap and sends it to the printer. onDestroyView
 * disconnects the printer and releases the binding.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.BluetoothPrinterHelper
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.request.ReportDataReq
import com.melvitix.tncscedpc.data.remote.model.response.PurchaseDetailsRes
import com.melvitix.tncscedpc.databinding.FragmentPurchaseDetailBinding
import com.melvitix.tncscedpc.enums.LanguageTypeEnum
import com.melvitix.tncscedpc.enums.MoistureSpecificationType
import com.melvitix.tncscedpc.enums.ReportTypeEnum
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.procurement.ProcurementActivity
import com.melvitix.tncscedpc.ui.procurement.viewmodel.PurchaseViewModel
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PurchaseDetailFragment : Fragment() {

    private val viewModel: PurchaseViewModel by viewModels()
    /**
     * The pattern keeps at least one integer digit and exactly two decimals, so 12.5 becomes
     * "12.50" and 0.5 becomes "0.50".
     */
    private val decimalFormat = DecimalFormat("#0.00")
    /**
     * Zero means no usable id and makes onViewCreated leave the screen.
     */
    private var purchaseId: Int = 0
    private var _binding: FragmentPurchaseDetailBinding? = null
    /**
     * It is created in onAttach, which runs before onViewCreated, where it is first used.
     */
    private lateinit var bluetoothPrinter: BluetoothPrinterHelper
    /**
     * This is only valid between onCreateView and onDestroyView; using it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * This mirrors the helper's printerConnected LiveData and is the only gate the print paths
     * check.
     */
    private var isPrinterInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPurchaseDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bluetoothPrinter = BluetoothPrinterHelper(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so a missing argument is rejected the same
        // way as an explicit 0.
        purchaseId = arguments?.getInt("purchaseId") ?: 0
        if (purchaseId == 0) {
            Toast.makeText(requireContext(), "Invalid Purchase ID", Toast.LENGTH_SHORT).show()
            // The return stops setup and loading for an invalid id after back navigation has been
            // requested.
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }

        setupToolbar()
        setupClickListeners()

        // The observer is registered before the reconnect attempt so that the connection result
        // updates isPrinterInitialized.
        observePrinterState()
        attemptReconnectLastPrinter()

        loadPurchaseDetails()
    }

    private fun setupToolbar() {
        // The toolbar is reached only when the host is ProcurementActivity; with any other host it
        // is null and both toolbar steps are skipped.
        val toolbar = (activity as? ProcurementActivity)?.binding?.appbarFarmer?.toolbar
        toolbar?.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar?.title = getString(R.string.purchase_details)
    }

    private fun setupClickListeners() {
        binding.btnGoHome.setOnClickListener {
            requireActivity().finish()
        }

        binding.btnPrint.setOnClickListener {
            if (!isPrinterInitialized) {
                Toast.makeText(requireContext(), "Printer not connected", Toast.LENGTH_SHORT).show()
                // Instead of printing, a tap while disconnected starts a new reconnect attempt, so
                // the user has to tap again once connected.
                attemptReconnectLastPrinter()
                return@setOnClickListener
            }
            printPurchaseBill()
        }
    }

    private fun observePrinterState() {
        // The observer is bound to the view lifecycle, so it stops before onDestroyView clears the
        // binding it writes to.
        bluetoothPrinter.printerConnected.observe(viewLifecycleOwner) { connected ->
            isPrinterInitialized = connected
            binding.txtPrinterStatus.text = if (connected)
                "🟢 Printer Connected"
            else
                "🔴 Printer Disconnected"
        }
    }

    private fun attemptReconnectLastPrinter() {
        val savedAddress = LocalStore.getPrinterAddress(requireContext())
        if (!savedAddress.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "Reconnecting to printer...", Toast.LENGTH_SHORT).show()
            lifecycleScope.launch {
                bluetoothPrinter.connectByAddress(savedAddress)
                // After two seconds the flag set by the observer is checked; if no connected=true
                // value arrived in that window, the failure toast is shown even if the connection
                // completes later.
                delay(2000)
                if (!isPrinterInitialized)
                    Toast.makeText(requireContext(), "Printer reconnection failed", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(requireContext(), "No saved printer found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadPurchaseDetails() {
        // onSuccess does nothing because the result is delivered through purchaseDetailLiveData,
        // which is observed below.
        viewModel.apiCallForGetPurchaseDetail(
            purchaseId,
            requireContext(),
            onSuccess = { },
            onFailure = { msg ->
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
        )

        // LiveData hands the latest value to a new observer, so registering after the request is
        // started still receives the response; null values are ignored.
        viewModel.purchaseDetailLiveData.observe(viewLifecycleOwner) { response ->
            response?.let { bindPurchaseData(it) }
        }
    }

    private fun bindPurchaseData(detail: PurchaseDetailsRes) {
        binding.apply {
            // Basic info
            dpcName.text = detail.dpcName ?: "-"
            farmerName.text = detail.farmerName ?: "-"
            seasonName.text = detail.seasonName ?: "-"
            productName.text = detail.productName ?: "-"
            varietyName.text = detail.varietyName ?: "-"
            purchaseTs.text = DateUtils.formatDateDDMMyyyyhhmma(detail.purchaseTs)
            purchaseRefNo.text = detail.purchaseTxnRefNo ?: "-"

            totalQty.text = formatDecimal(detail.totalQty )
            netQuantity.text = formatDecimal(detail.totalQty)
            // The rate is divided by 100 and shown with one decimal, so 2320 becomes "23.2"; a
            // null rate shows "0.0" rather than "-".
            val msp = (detail.ratePerQtl  ?: 0) / 100.0
            mspAmountPerKg.text=String.format("%.1f", msp)
            incentiveAmt.text = formatCurrency(detail.incentiveAmount)
            rateCutAmt.text = formatCurrency(detail.rateCutAmount)
            spillageQty.text = formatDecimal(detail.spillageQty)
            moisturePercentage.text =
                formatDecimal(detail.moisturePercentage)
            mspamount.text = formatCurrency(detail.mspAmount)
            noofBags.text = detail.noOfBags?.toString() ?: "-"

            organic.text = formatDecimal(detail.organic)
            inOrganic.text = formatDecimal(detail.inOrganic)
            ddsW.text = formatDecimal(detail.ddsW)
            iss.text = formatDecimal(detail.iss)
            admix.text = formatDecimal(detail.admix)

            moistureCut.text = formatCurrency(detail.moistureCut)
            farmerRepresentativeName.text = detail.procurementByName ?: "-"
            representativeType.text = detail.procurementByRelationship ?: "-"

            // A non-null Boolean, so this field always shows Yes or No and never "-".
            incentiveEligible.text = if (detail.isIncentiveEligible) "Yes" else "No"

            specification.text =
                MoistureSpecificationType.fromValue(detail.moistureSpecificationType)
                    .toString()

            // Financial calculations
            breakdownMspAmount.text = formatCurrency(detail.mspAmount)
            // Worked example: an msp of 1000 plus an incentive of 50 gives a base of 1050; cuts of
            // 20, 10, 0, 5 and 15 total 50, so 1000 is payable. A total of zero or below is
            // displayed as "-".
            val baseAmount = detail.mspAmount + detail.incentiveAmount
            val gradeCutsTotal = detail.organicCut + detail.inorganicCut + detail.ddswCut + detail.issCut + detail.moistureCut
            val finalPayable = baseAmount - gradeCutsTotal

            breakdownMspAmount.text = formatCurrency(detail.mspAmount)
            breakdownIncentiveAmount.text = formatCurrency(detail.incentiveAmount)
            breakdownTotalBaseAmount.text = formatCurrency(baseAmount)

            breakdownMoistureCut.text = formatCurrency(detail.moistureCut)
            breakdownOrganicCut.text = formatCurrency(detail.organicCut)
            breakdownInorganicCut.text = formatCurrency(detail.inorganicCut)
            breakdownDdswCut.text = formatCurrency(detail.ddswCut)
            breakdownIssCut.text = formatCurrency(detail.issCut)
            breakdownTotalGradeCuts.text = formatCurrency(gradeCutsTotal)

            breakdownBaseAmountSummary.text = formatCurrency(baseAmount)
            breakdownCutsSummary.text = formatCurrency(gradeCutsTotal)
            breakdownFinalAmount.text = formatCurrency(finalPayable)
        }
    }

    /**
     * Format decimal values for display
     * Shows "-" when value is null or not positive
     */
    private fun formatDecimal(value: Number?): String {
        // Zero and negative values show "-", the same as null, so a real 0 quantity cannot be told
        // apart from a missing one.
        return if (value != null && value.toDouble() > 0.0) {
            decimalFormat.format(value.toDouble())
        } else {
            "-"
        }
    }

    /**
     * Format currency values for display
     * Shows "-" when value is null or not positive
     */
    private fun formatCurrency(value: Number?, prefix: String = ""): String {
        // No caller here passes a prefix, so amounts appear as bare numbers such as "1050.00".
        return if (value != null && value.toDouble() > 0.0) {
            "$prefix${decimalFormat.format(value.toDouble())}"
        } else {
            "-"
        }
    }

    private fun printPurchaseBill() {
        // The check is repeated here so the method refuses to print no matter which path calls it.
        if (!isPrinterInitialized) {
            Toast.makeText(requireContext(), "Printer not connected", Toast.LENGTH_SHORT).show()
            return
        }

        // Show loader on print button and disable both buttons
        binding.printLoader.visibility = View.VISIBLE
        // Both buttons stay disabled until one of the two report callbacks runs, which blocks
        // duplicate print requests and leaving mid-request.
        binding.btnPrint.isEnabled = false
        binding.btnGoHome.isEnabled = false

        // The request uses this purchase id, today's date as both start and end date, the purchase
        // bill report type and the Tamil language value.
        val reportDataReq = ReportDataReq(
            "", purchaseId,
            DateUtils.getCurrentDateString(),
            DateUtils.getCurrentDateString(),
            ReportTypeEnum.PurchaseBillReport.value, 1,
            LanguageTypeEnum.TAMIL.value
        )

        viewModel.getReport(requireContext(), reportDataReq, { pdfBase64 ->
            binding.printLoader.visibility = View.GONE
            // The buttons are re-enabled before decoding, so a decode failure still leaves the
            // screen usable.
            binding.btnPrint.isEnabled = true
            binding.btnGoHome.isEnabled = true

            // Render the PDF report to a bitmap for the printer
            val bitmap = AppUtils.decodePdfBase64ToBitmap(requireContext(), pdfBase64)
            // A null bitmap means the PDF could not be rendered; in that case nothing is sent to
            // the printer.
            if (bitmap != null) {
                bluetoothPrinter.printImage(bitmap)
                Toast.makeText(requireContext(), "Printing started...", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "Failed to decode PDF for printing", Toast.LENGTH_SHORT).show()
            }

        }, { error ->
            binding.printLoader.visibility = View.GONE
            // The failure path restores the same loader and button state as the success path, then
            // shows the server's error text in a warning popup.
            binding.btnPrint.isEnabled = true
            binding.btnGoHome.isEnabled = true

            PopupUtils(requireContext()).showWarningAlertPopupWithCallback(
                "Print Failed",
                error
            ) { }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The printer is disconnected each time the view is destroyed, so coming back to this
        // screen depends on the reconnect in onViewCreated.
        bluetoothPrinter.disconnect()
        _binding = null
    }
}
