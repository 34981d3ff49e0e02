/*
 * Shows the landing of one performance from the shared ParticipantViewModel. onViewCreated
 * inflates and binds the layout, takes the view model from the activity, and routes the header and
 * back buttons to one ApplyingLandingClickListener type. That listener tells the buttons apart by
 * its second argument: 0 for landing, 1 for invite and 2 for back.
 */
package com.brivavo.boarstar.activity.stage.actor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ContainerBinding
import app.stage.ApplyingLandingClickListener
import app.stage.ParticipantViewModel
import app.stage.PerformanceLandingFragment
import com.brivavo.boarstar.R
import rx.LifecycleDistributor

/**
 * Landing of a performance the actor has applied to: the header and a button to revoke the
 * application.
 */
class ApplyingLandingFragment : PerformanceLandingFragment() {
    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    lateinit var binding: ContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_performance_actor_applying_landing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPerformanceTitle()
        // The !! throws if the inflated layout carries no data binding.
        binding = DataBindingUtil.bind<ContainerBinding>(view)!!
        // Scoped to the activity, so every fragment of this activity gets the same instance and
        // shares its data.
        viewModel = ViewModelProvider(requireActivity()).get(ParticipantViewModel::class.java)
        binding.setViewModel(viewModel)
        // Built on the view's lifecycle owner, which ends at onDestroyView rather than with the
        // fragment.
        distributor = LifecycleDistributor(viewLifecycleOwner)
        binding.headerBinding.landingView.setOnClickListener(ApplyingLandingClickListener(this, 0))
        binding.headerBinding.inviteView.setOnClickListener(ApplyingLandingClickListener(this, 1))
        binding.headerBinding.shareView.setOnClickListener(shareClickListener)
        binding.btnBack.setOnClickListener(ApplyingLandingClickListener(this, 2))
    }
}
