/*
 * Shows the landing screen for an invited actor and routes taps on its views to click handlers.
 * onCreateView only inflates the layout. onViewCreated then binds the layout, attaches the
 * activity-scoped view model and creates a distributor before it sets any listener.
 */
package com.brivavo.boarstar.activity.stage.actor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import app.databinding.ParticipantPanelBinding
import rx.LifecycleDistributor
import app.stage.BeInvitedLandingClickListener
import app.stage.ParticipantViewModel
import app.stage.PerformanceLandingFragment

class BeInvitedLandingFragment : PerformanceLandingFragment() {
    companion object {
        @JvmField
        val defaultCode = 0
    }

    /**
     * Assigned in onViewCreated, and HideActionButtons reads it later, so using it before the view
     * exists throws.
     */
    lateinit var binding: ParticipantPanelBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_performance_actor_be_invited_landing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPerformanceTitle()
        binding = DataBindingUtil.bind<ParticipantPanelBinding>(view)!!
        // Scoped to the activity, so fragments under the same activity get the same
        // ParticipantViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(ParticipantViewModel::class.java)
        binding.setViewModel(viewModel)
        // Built from viewLifecycleOwner, so it follows the view's lifecycle, not the fragment's.
        distributor = LifecycleDistributor(viewLifecycleOwner)

        // One listener class serves several views; the index picks the action.
        binding.participantPanel.landingView.setOnClickListener(BeInvitedLandingClickListener(this, 0))
        binding.participantPanel.shareView.setOnClickListener(shareClickListener)
        binding.btnAction.setOnClickListener(BeInvitedLandingClickListener(this, 1))
        binding.btnRevoke.setOnClickListener(BeInvitedLandingClickListener(this, 2))
        binding.participantPanel.inviteView.setOnClickListener(BeInvitedLandingClickListener(this, 3))
    }
}
