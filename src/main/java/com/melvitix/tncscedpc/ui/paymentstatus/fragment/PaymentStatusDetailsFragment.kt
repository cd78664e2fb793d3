/*
 * Shows one purchase's payment record and prints its bill. onViewCreated reads purchase_id, wires
 * the print and retry buttons, starts printer reconnection and observes the view model's
 * detailsData. loadPaymentDetails triggers the request, whose callbacks only manage the loader and
 * error view, while the data itself arrives through detailsData and bindPaymentData. The view
 * model is scoped to the activity, so bindPaymentData can also take the farmer code from the list
 * data held there. Printing fetches the bill as a Base64 PDF, renders it to a bitmap and sends it
 * to the printer tracked through printerConnected.
 */
package com.melvitix.tncscedpc.ui.paymentstatus.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.BluetoothPrinterHelper
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.request.ReportDataReq
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForGettingPaymentDetails
import com.melvitix.tncscedpc.databinding.FragmentPaymentStatusDetailsBinding
import com.melvitix.tncscedpc.databinding.LayoutForPaymentLandDetailsBinding
import com.melvitix.tncscedpc.enums.LanguageTypeEnum
import com.melvitix.tncscedpc.enums.MoistureSpecificationType
import com.melvitix.tncscedpc.enums.ReportTypeEnum
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.paymentstatus.viewmodel.PaymentStatusViewModel
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One payment of the list (argument "purchase_id"): token, purchase and payment details, the
 * farmer's lands, and printing of the payment bill on the saved Bluetooth printer.
 */
class PaymentStatusDetailsFragment : Fragment() {

    // Shared with the list, whose rows give the farmer code.
    private val viewModel: PaymentStatusViewModel by activityViewModels()
    /**
     * Always two decimals with at least one integer digit, so 12.5 becomes "12.50" and 0.5 becomes
     * "0.50". Rounding follows DecimalFormat's default half-even mode.
     */
    private val decimalFormat = DecimalFormat("#0.00")
    /**
     * Zero marks a missing argument, so a real purchase id is taken to be non-zero.
     */
    private var purchaseId: Int = 0
    private var _binding: FragmentPaymentStatusDetailsBinding? = null
    private val binding get() = _binding!!
    private lateinit var bluetoothPrinter: BluetoothPrinterHelper
    /**
     * Set only by the printerConnected observer; read by the print button and by the reconnect
     * check.
     */
    private var isPrinterInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentStatusDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bluetoothPrinter = BluetoothPrinterHelper(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 for an absent key, and a null arguments bundle also yields 0, so
        // both cases reach the check below.
        purchaseId = arguments?.getInt("purchase_id") ?: 0
        if (purchaseId == 0) {
            Toast.makeText(requireContext(), "Invalid Purchase ID", Toast.LENGTH_SHORT).show()
            requireActivity().onBackPressedDispatcher.onBackPressed()
            // Returning here skips all listener, observer and load setup for an invalid id.
            return
        }

        binding.printButton.setOnClickListener {
            if (!isPrinterInitialized) {
                Toast.makeText(requireContext(), "Printer not connected", Toast.LENGTH_SHORT).show()
                attemptReconnectLastPrinter()
                return@setOnClickListener
            }
            printPaymentBill()
        }
        // Retry repeats the request; a success repopulates the screen through detailsData.
        binding.errorLayout.btnRetry.setOnClickListener { loadPaymentDetails() }

        observePrinterState()
        attemptReconnectLastPrinter()

        // LiveData hands any value the shared view model already holds to this observer once the
        // view is started, possibly before the new request finishes.
        viewModel.detailsData.observe(viewLifecycleOwner) { response ->
            response?.let { bindPaymentData(it) }
        }
        loadPaymentDetails()
    }

    private fun loadPaymentDetails() {
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.errorLayout.root.visibility = View.GONE
        // The callbacks may run after the view is destroyed, so each returns early when _binding
        // is null rather than touching released views.
        viewModel.apiCallForGettingPaymentDetails(
            purchaseId,
            requireContext(),
            onSuccess = {
                if (_binding == null) return@apiCallForGettingPaymentDetails
                binding.loadingLayout.root.visibility = View.GONE
            },
            onFailure = { msg ->
                if (_binding == null) return@apiCallForGettingPaymentDetails
                binding.loadingLayout.root.visibility = View.GONE
                binding.errorLayout.root.visibility = View.VISIBLE
                binding.errorLayout.errorTxtView.text = msg
            }
        )
    }

    private fun observePrinterState() {
        bluetoothPrinter.printerConnected.observe(viewLifecycleOwner) { connected ->
            isPrinterInitialized = connected
            // The status text follows each emission, so it changes whenever the helper reports a
            // change in the connection.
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
            // Uses the fragment's lifecycle scope rather than the view's, so the two-second check
            // is not cancelled when only the view is destroyed.
            lifecycleScope.launch {
                bluetoothPrinter.connectByAddress(savedAddress)
                delay(2000)
                if (!isPrinterInitialized)
                    Toast.makeText(requireContext(), "Printer reconnection failed", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Shown on every call with no saved address, including the automatic attempt during
            // view creation.
            Toast.makeText(requireContext(), "No saved printer found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun bindPaymentData(detail: ResponseForGettingPaymentDetails) {
        // getAllData is the list held by the shared view model; if no entry has this purchaseId,
        // the farmer code shows as "-".
        val farmerCode = viewModel.getAllData().firstOrNull { it.purchaseId == purchaseId }?.farmerCode
        binding.apply {
            // Token details
            textOfTokenId.text = detail.tokenNo ?: "-"
            // Null fields show "-" throughout; dates are reformatted for display through
            // DateUtils.
            textOfTokenDate.text = detail.tokenDate?.let { DateUtils.formatFromyyyyMMddToddMMyyyy(it) } ?: "-"
            textOfFarmerCode.text = farmerCode ?: "-"
            textOfFarmerName.text = detail.farmerName ?: "-"
            textOfMobileNo.text = detail.mobileNo ?: "-"
            farmerNameRepresentation.text = detail.procurementByName ?: "-"
            relationshipType.text = detail.procurementByRelationship ?: "-"

            // Purchase details
            textOfDpcName.text = detail.dpcName ?: "-"
            textOfSeasonName.text = detail.seasonName ?: "-"
            textOfBillNo.text = detail.purchaseTxnRefNo ?: "-"
            textOfBillDate.text = DateUtils.formatDateDDMMyyyyhhmma(detail.purchaseTs)
            textOfCommodityType.text = detail.productName ?: "-"
            textOfVariety.text = detail.varietyName ?: "-"
            textOfNoOfBags.text = detail.noOfBags?.toString() ?: "-"
            textOfTotalQuantity.text = formatDecimal(detail.totalQty)
            textOfSpillageQuantity.text = formatDecimal(detail.spillageQty)
            textOfSpecification.text = detail.moistureSpecificationType
                ?.let { MoistureSpecificationType.fromValue(it)?.toString() } ?: "-"
            textOfMoisture.text = formatDecimal(detail.moisturePercentage)
            textOfOrganic.text = formatDecimal(detail.organic)
            textOfInorganic.text = formatDecimal(detail.inOrganic)
            textOfDdsw.text = formatDecimal(detail.ddsW)
            textOfIss.text = formatDecimal(detail.iss)
            textOfAdmix.text = formatDecimal(detail.admix)

            // Payment details
            textOfMspAmtPerKg.text = String.format("%.1f", (detail.ratePerQtl ?: 0) / 100.0)
            // Amounts go through formatCurrency, so a zero cut shows "-" rather than "0.00".
            textOfBaseAmountCalc.text = formatCurrency(detail.mspAmount)
            textOfIncentiveCalc.text = formatCurrency(detail.incentiveAmount)
            textOfMoistureCutCalc.text = formatCurrency(detail.moistureCut)
            textOfOrganicCutCalc.text = formatCurrency(detail.organicCut)
            textOfInorganicCutCalc.text = formatCurrency(detail.inorganicCut)
            textOfDdswCutCalc.text = formatCurrency(detail.ddswCut)
            textOfIssCutCalc.text = formatCurrency(detail.issCut)
            textOfTotalGradeCutCalc.text = formatCurrency(detail.rateCutAmount)
            // rateCutAmount fills two views and paymentAmount fills three, so the copies always
            // show the same value.
            textOfMinusGradeCut.text = formatCurrency(detail.rateCutAmount)
            textOfTotalAmountCalc.text = formatCurrency(detail.paymentAmount)
            textOfTotalAmountFinal.text = formatCurrency(detail.paymentAmount)
            textOfFinalResult.text = formatCurrency(detail.paymentAmount)
            textOfPaymentStatus.text = detail.paymentStatusTypeText ?: "-"
            textOfSendToBankDate.text = DateUtils.formatDateDDMMyyyyhhmma(detail.sendToBankDate)
            textOfAcknowledgementDate.text = DateUtils.formatDateDDMMyyyyhhmma(detail.acknowledgedDate)
            textOfAcknowledgementNo.text = detail.ackReferenceNo ?: "-"

            // Land details, one row per land
            landDetailsLayout.removeAllViews()
            detail.landViewModels.orEmpty().forEach { land ->
                val row = LayoutForPaymentLandDetailsBinding.inflate(layoutInflater, landDetailsLayout, false)
                // Missing parts show as "-", so survey 12 with no subdivision reads "12/-".
                row.textOfSurveySubdivision.text = "${land.surveyNo ?: "-"}/${land.subDivsion ?: "-"}"
                row.textOfLandArea.text = formatDecimal(land.areaOfLand)
                row.textOfLandLocation.text = land.villageName ?: "-"
                landDetailsLayout.addView(row.root)
            }
        }
    }

    private fun printPaymentBill() {
        binding.printLoader.visibility = View.VISIBLE
        // The button stays disabled until one of the callbacks runs, so a second tap cannot start
        // another report request.
        binding.printButton.isEnabled = false

        // No transaction id is sent; the purchase id picks the bill, with today's date string in
        // both date fields and Tamil as the language.
        val reportDataReq = ReportDataReq(
            "", purchaseId,
            DateUtils.getCurrentDateString(),
            DateUtils.getCurrentDateString(),
            ReportTypeEnum.PaymentBillReport.value, 1,
            LanguageTypeEnum.TAMIL.value
        )

        // Both callbacks check _binding first, because the report may come back after the view is
        // gone.
        viewModel.getReport(requireContext(), reportDataReq, { pdfBase64 ->
            if (_binding == null) return@getReport
            binding.printLoader.visibility = View.GONE
            binding.printButton.isEnabled = true

            val bitmap = AppUtils.decodePdfBase64ToBitmap(requireContext(), pdfBase64)
            if (bitmap != null) {
                bluetoothPrinter.printImage(bitmap)
                Toast.makeText(requireContext(), "Printing started...", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "Failed to decode PDF for printing", Toast.LENGTH_SHORT).show()
            }
        }, { error ->
            if (_binding == null) return@getReport
            binding.printLoader.visibility = View.GONE
            binding.printButton.isEnabled = true

            PopupUtils(requireContext()).showWarningAlertPopupWithCallback(
                "Print Failed",
                error
            ) { }
        })
    }

    // "-" for a missing or non-positive value
    private fun formatDecimal(value: Number?): String =
        if (value != null && value.toDouble() > 0.0) decimalFormat.format(value.toDouble()) else "-"

    /**
     * Follows the same rule as formatDecimal: null, zero or negative amounts display "-", while
     * 150 gives "150.00".
     */
    private fun formatCurrency(value: Number?): String = formatDecimal(value)

    override fun onDestroyView() {
        super.onDestroyView()
        // After this disconnect a recreated view has to reconnect, which onViewCreated does
        // through attemptReconnectLastPrinter.
        bluetoothPrinter.disconnect()
        _binding = null
    }
}
