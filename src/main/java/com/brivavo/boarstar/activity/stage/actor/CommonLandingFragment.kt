/*
 * Shows a performance landing screen by data binding against the activity-scoped
 * ParticipantViewModel. onViewCreated binds the view and gives the view model to the binding. It
 * wires the landing, share, action and invite views to click listeners, creates the distributor
 * and then shows the title. ApplyPerformanceAction and PerformanceObserverFactory read viewModel
 * and distributor back from this fragment, so these must be set first.
 */
package com.brivavo.boarstar.activity.stage.actor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import app.databinding.ActionButtonBinding
import rx.LifecycleDistributor
import app.stage.CommonLandingClickListener
import app.stage.ParticipantViewModel
import app.stage.PerformanceLandingFragment

class CommonLandingFragment : PerformanceLandingFragment() {
    companion object {
        @JvmField
        val NO_VALUE = 0
    }

    lateinit var binding: ActionButtonBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_performance_actor_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DataBindingUtil.bind<ActionButtonBinding>(view)!!
        viewModel = ViewModelProvider(requireActivity()).get(ParticipantViewModel::class.java)
        binding.setViewModel(viewModel)

        // Each CommonLandingClickListener receives this fragment and a distinct integer: 0 for
        // landing, 1 for the action button, 2 for invite.
        binding.countView.landingView.setOnClickListener(CommonLandingClickListener(this, 0))
        binding.countView.shareView.setOnClickListener(shareClickListener)
        binding.actionButton.setOnClickListener(CommonLandingClickListener(this, 1))
        binding.countView.inviteView.setOnClickListener(CommonLandingClickListener(this, 2))
        // Bound to the fragment itself, unlike BoardingFragment, which uses viewLifecycleOwner.
        distributor = LifecycleDistributor(this)

        showPerformanceTitle()
    }
}
