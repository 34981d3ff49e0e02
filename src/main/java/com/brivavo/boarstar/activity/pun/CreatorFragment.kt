package com.brivavo.boarstar.activity.pun

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.click.BaseFragment
import app.databinding.CardItemBinding
import app.landing.PublishViewModel
import com.brivavo.boarstar.R

/**
 * The creator's own page (fragment_creator), where creator_nav_graph starts: the joke card opens
 * CreatePunActivity and the show card goes on to shooting, both for the pun and topic
 * CreatorActivity put into the activity-scoped PublishViewModel.
 */
class CreatorFragment : BaseFragment() {

    val viewModel by lazy { ViewModelProvider(requireActivity())[PublishViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<CardItemBinding>(inflater, R.layout.fragment_creator, container, false)
        binding.closeButton.setOnClickListener { requireActivity().finish() }
        binding.leftCard.setOnClickListener {
            startActivity(Intent(requireContext(), CreatePunActivity::class.java).putExtras(bundleOf(
                "BS_EXTRA_1" to (viewModel.pun?.id ?: 0L), "BS_EXTRA_3" to (viewModel.topic?.name ?: ""))))
            requireActivity().finish()
        }
        binding.rightCard.setOnClickListener { findNavController().navigate(R.id.shootFragment) }
        return binding.root
    }
}
