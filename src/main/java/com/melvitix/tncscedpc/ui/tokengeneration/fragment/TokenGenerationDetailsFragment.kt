/*
 * Shows the details of one generated token. On attach it creates a Bluetooth printer helper and
 * starts reconnecting to any printer address saved in LocalStore. Once the view exists, it reads
 * the token_id argument, asks the activity-scoped TokenGenerationViewModel for that token's
 * details, and shows a loading overlay until the callback returns. A successful response fills the
 * header from the response and from LocalStore DPC values, then rebuilds one inflated row per land
 * entry. setColoredText highlights the values inside each label. onAttach must run before
 * onCreateView, because onCreateView uses mActivity as the view model owner.
 */
package com.melvitix.tncscedpc.ui.tokengeneration.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.BluetoothPrinterHelper
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfTokenDetails
import com.melvitix.tncscedpc.databinding.FragmentTokenGenerationDetailsBinding
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.tokengeneration.view.TokenGenerationActivity
import com.melvitix.tncscedpc.ui.tokengeneration.viewmodel.TokenGenerationViewModel

class TokenGenerationDetailsFragment : Fragment() {

    private lateinit var binding: FragmentTokenGenerationDetailsBinding

    /**
     * Set in onAttach; onCreateView casts it to TokenGenerationActivity, so any other host
     * activity fails at that cast.
     */
    private lateinit var mActivity: Activity

    private lateinit var bluetoothPrinter: BluetoothPrinterHelper

    /**
     * Zero marks an invalid token, and onViewCreated stops before fetching or wiring clicks.
     */
    private var tokenId =0

    private lateinit var viewModel: TokenGenerationViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
        bluetoothPrinter = BluetoothPrinterHelper(context)
        // The reconnect toast appears as soon as connectByAddress returns, before any connection
        // result is known.
        val address = LocalStore.getPrinterAddress(context)
        if (!address.isNullOrEmpty()) {
            bluetoothPrinter.connectByAddress(address)
            Toast.makeText(
                context,
                "Reconnecting to last printer...",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping to the activity returns the same view model instance to every fragment of that
        // activity.
        viewModel = ViewModelProvider(mActivity as TokenGenerationActivity).get(TokenGenerationViewModel::class.java)
        binding = FragmentTokenGenerationDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key and null arguments both yield 0, so they take the same invalid-token
        // branch as an explicit 0.
        tokenId = arguments?.getInt("token_id") ?: 0
        if (tokenId == 0) {
            Toast.makeText(requireContext(), "Invalid Token ID", Toast.LENGTH_SHORT).show()
            // Returning here also skips onClickEvents, so the Go Home button is not wired for an
            // invalid token.
            return
        }
        fetchingTokenDetailApiCall()
        onClickEvents()
    }

    private fun fetchingTokenDetailApiCall()
    {
        showLoading(true)
        // Both outcomes hide the loading overlay; success dereferences response with !!, so the
        // view model must supply a response whenever success is true.
        viewModel.fetchingTokenDetails(requireContext(), tokenId) { success, errorMessage, response ->
            showLoading(false)
            if (success) {
                uiUpdate(response!!)
            } else {
                PopupUtils(requireContext()).showErrorPopupWithCallback(errorMessage)
            }
        }

    }

    private fun uiUpdate(response : ResponseOfTokenDetails) {
        binding.textOfTokenId.text = response.tokenNo
        binding.textOfTokenDate.text = DateUtils.formatFromyyyyMMddToddMMyyyy(response.tokenDate)
        // If the stored name is null, the highlight list holds an empty string, which
        // setColoredText skips, so nothing is colored.
        binding.textOfDpcName.setColoredText("DPC Name ${LocalStore.getDpcName(requireContext())}",
            listOf(LocalStore.getDpcName(requireContext()) ?: ""),
            ContextCompat.getColor(requireContext(), R.color.primary))

        // Joins region, taluk and village with "/" and skips null values; a separator goes only
        // between present parts, e.g. region "A", taluk null, village "C" gives "A/C".
        val dpcLocationDetails = StringBuilder()

        LocalStore.getRegionName(requireContext())?.let {
            dpcLocationDetails.append(it)
        }

        LocalStore.getTalukName(requireContext())?.let {
            if (dpcLocationDetails.isNotEmpty()) {
                dpcLocationDetails.append("/")
            }
            dpcLocationDetails.append(it)
        }

        LocalStore.getVillageName(requireContext())?.let {
            if (dpcLocationDetails.isNotEmpty()) {
                dpcLocationDetails.append("/")
            }
            dpcLocationDetails.append(it)
        }

        binding.textOfDpcLocationDetails.text = dpcLocationDetails.toString()

        uiLandDetailUpdate(response)

    }

    private fun onClickEvents()
    {
        binding.btnGoHome.setOnClickListener {
            mActivity.finish()
        }
    }

    private fun uiLandDetailUpdate(responseOfToken: ResponseOfTokenDetails) {
        val landDetailList = responseOfToken.landViewModel
        // Clearing first keeps a repeated call from duplicating land rows.
        binding.layoutOfLandDetails.removeAllViews()

        for (landView in landDetailList) {
            val inflater = LayoutInflater.from(requireContext())
            // attachToRoot is false so the row takes layout params from the container but is added
            // explicitly below.
            val landItemView = inflater.inflate(
                R.layout.layout_for_token_generation_land_details,
                binding.layoutOfLandDetails, false
            )

            val textOfSurveyNumber = landItemView.findViewById<TextView>(R.id.text_of_survey_number)
            val textOfLandDetails = landItemView.findViewById<TextView>(R.id.text_of_land_details)

            textOfSurveyNumber.setColoredText("Survey No ${landView.surveyNo}",
                listOf(landView.surveyNo),
                ContextCompat.getColor(requireContext(), R.color.primary))
            // Null fields print as "N/A", and coloredParts uses the same fallback so highlights
            // line up with the text.
            val land = "Subdivision No ${landView.subDivsion}" +
                    " | Ownership Type ${landView.landTypeName ?: "N/A"}" +
                    " | District ${landView.regionName ?: "N/A"}" +
                    " | Taluk ${landView.talukName ?: "N/A"}" +
                    " | Village ${landView.villageName ?: "N/A"}" +
                    " | Land (in Acre) ${landView.areaOfLand}" +
                    " | Crop Type ${responseOfToken.productName}"
            // Each part is colored wherever it appears in the whole string, so a short value such
            // as an area of "2" also colors a matching "2" in the subdivision or other fields.
            textOfLandDetails.setColoredText(
                fullText = land,
                coloredParts = listOf(
                    landView.subDivsion,
                    landView.landTypeName ?: "N/A",
                    landView.regionName ?: "N/A",
                    landView.talukName ?: "N/A",
                    landView.villageName ?: "N/A",
                    landView.areaOfLand.toString(),
                    responseOfToken.productName
                ),
                color = ContextCompat.getColor(requireContext(), R.color.primary)
            )
            binding.layoutOfLandDetails.addView(landItemView)
        }
    }

    /**
     * For each part, it scans from the start and adds a span on every non-overlapping match. For
     * example, "Survey No 12" with part "12" gets a span from 10 to 12. Spans from different parts
     * may overlap and simply stack.
     */
    fun TextView.setColoredText(fullText: String, coloredParts: List<String>, color: Int) {
        val spannable = SpannableString(fullText)
        for (part in coloredParts) {
            // An empty part would never advance the search index
            if (part.isEmpty()) continue
            var startIndex = 0
            while (startIndex < fullText.length) {
                val index = fullText.indexOf(part, startIndex)
                if (index < 0) break
                val endIndex = index + part.length
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    index,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Resuming at the match end keeps matches apart: "aa" in "aaaa" yields spans 0..2
                // and 2..4.
                startIndex = endIndex
            }
        }
        this.text = spannable
    }

    private fun showLoading(isNeedToShow: Boolean) {
        // GONE rather than INVISIBLE removes the overlay from layout, so it takes no space when
        // hidden.
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }

}
