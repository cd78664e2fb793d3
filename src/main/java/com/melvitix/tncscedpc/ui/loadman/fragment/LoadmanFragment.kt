/*
 * Menu screen with three cards, each of which navigates to its own destination: day-in, the
 * day-out list, or the payment list. Each navigation uses a nav-graph action defined from this
 * fragment's destination.
 */
package com.melvitix.tncscedpc.ui.loadman.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.databinding.FragmentLoadmanBinding

class LoadmanFragment : Fragment() {

    lateinit var binding: FragmentLoadmanBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentLoadmanBinding.inflate(inflater, container, false).also{ binding=it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each action id must be valid from the current destination, or navigate throws an
        // IllegalArgumentException. A fast double tap after the first navigation has left this
        // destination can hit that case.
        binding.cardLoadmanDayin.setOnClickListener {
            this.findNavController().navigate(R.id.action_loadmanFragment_to_loadmanDayInFragment)
        }
        binding.cardLoadmanDayout.setOnClickListener {
            this.findNavController().navigate(R.id.action_loadmanFragment_to_loadManDayOutListFragment)
        }
        binding.cardLoadmanPaymentstatus.setOnClickListener {
            this.findNavController().navigate(R.id.action_loadmanFragment_to_loadmanPaymentListFragment)
        }

    }

}
