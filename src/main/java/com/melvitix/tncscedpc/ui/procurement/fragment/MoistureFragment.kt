/*
 * Shows a loading panel for three seconds, then swaps it for a manual moisture entry form; the
 * retry button restarts that wait. Submit accepts the entered text only if it parses as a number
 * from 0 to 100 and then navigates up, otherwise it sets an error on the field. The one pending
 * Runnable on the main-thread Handler is tracked so that a restart or view teardown can cancel it.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.melvitix.tncscedpc.databinding.FragmentMoistureBinding
import com.melvitix.tncscedpc.ui.procurement.ProcurementActivity
import com.melvitix.tncscedpc.ui.procurement.viewmodel.ProcurementViewModel

class MoistureFragment : Fragment() {

    private val handler = Handler(Looper.getMainLooper())
    private var moistureRunnable: Runnable? = null
    private lateinit var procurementViewModel: ProcurementViewModel
    private lateinit var binding: FragmentMoistureBinding
    private lateinit var mActivity: Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the host context is an Activity; any other context throws ClassCastException
        // here.
        mActivity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the hosting ProcurementActivity, so every caller using that activity as owner
        // gets the same ViewModel instance.
        procurementViewModel =
            ViewModelProvider(mActivity as ProcurementActivity)[ProcurementViewModel::class.java]
        binding = FragmentMoistureBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startMoistureDetection()

        binding.retryButton.setOnClickListener {
            startMoistureDetection()
        }

        binding.submitButton.setOnClickListener {
            val moistureValue = binding.moistureEditText.text.toString()

            if (moistureValue.isNotBlank()) {
                try {
                    val value = moistureValue.toDouble()
                    // Both bounds are inclusive, so 0 and 100 pass while 100.5 or -1 show the
                    // error.
                    if (value < 0 || value > 100) {
                        binding.moistureEditText.error = "Value must be between 0-100"
                        return@setOnClickListener
                    }
                    findNavController().navigateUp()
                } catch (e: NumberFormatException) {
                    binding.moistureEditText.error = "Invalid number format"
                }
            } else {
                binding.moistureEditText.error = "Please enter moisture percentage"
            }
        }
    }

    private fun startMoistureDetection() {
        // Cancels any wait still pending, so a quick retry doesn't leave two callbacks swapping
        // the panels at different times.
        moistureRunnable?.let { handler.removeCallbacks(it) }

        binding.loadingContainer.visibility = View.VISIBLE
        binding.manualInputContainer.visibility = View.GONE

        moistureRunnable = Runnable {
            binding.loadingContainer.visibility = View.GONE
            binding.manualInputContainer.visibility = View.VISIBLE
        }

        handler.postDelayed(moistureRunnable!!, 3000) // 3 second delay
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending swap so it can't run against this binding after the view is gone.
        moistureRunnable?.let { handler.removeCallbacks(it) }
    }
}
