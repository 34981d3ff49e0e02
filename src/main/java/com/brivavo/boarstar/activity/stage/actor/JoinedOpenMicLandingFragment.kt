/*
 * Shows an open mic's participants and, after a title row, its alternates in one grid, reading
 * both from the activity-wide ParticipantViewModel. onViewCreated builds the three adapters and
 * the span lookup, then calls updateAdapters, which needs binding, the adapters and a non-null
 * viewModel.performance already in place. Pull to refresh goes to OpenMicRefreshCallback. The
 * observers from RefreshObserverFactory write the reloaded performance and both lists into the
 * view model and call updateAdapters again, which builds a fresh ConcatAdapter holding only the
 * sections that have rows.
 */
package com.brivavo.boarstar.activity.stage.actor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import adapter.BindingAdapter2
import adapter.BindingViewHolder
import app.databinding.AlternateItemTitleBinding
import app.databinding.ParticipantItemBaseBinding2
import app.databinding.RefreshListBinding2
import app.stage.JoinedOpenMicLandingClickListener
import app.stage.JoinedOpenMicParticipantClickListener
import app.stage.OpenMicRefreshCallback
import app.stage.ParticipantViewModel
import app.stage.PerformanceLandingFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Participant
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.LifecycleDistributor

/**
 * Landing of an open mic the actor has joined: the header, the participants and the alternates.
 */
class JoinedOpenMicLandingFragment : PerformanceLandingFragment() {
    companion object {
        @JvmField
        val NONE = 0
    }

    /** Stores a reloaded performance and its lists, then rebuilds the list. */
    class RefreshObserverFactory(private val fragment: JoinedOpenMicLandingFragment) :
        () -> SimpleMaybeObserver<Performance> {
        /**
         * Each call returns a new observer, so every reload gets its own.
         */
        override fun invoke() = SimpleMaybeObserver<Performance>().apply {
            // Both lists are cleared first, so a reload whose list is null or empty leaves that
            // section empty instead of showing old rows.
            successCallback = {
                fragment.viewModel.performance.set(it)
                fragment.viewModel.participants.clear()
                if (!it.participant.isNullOrEmpty()) {
                    fragment.viewModel.participants.addAll(it.participant!!)
                }
                fragment.viewModel.candidates.clear()
                if (!it.alternateParticipant.isNullOrEmpty()) {
                    fragment.viewModel.candidates.addAll(it.alternateParticipant!!)
                }
                fragment.updateAdapters()
            }
        }
    }

    lateinit var binding: RefreshListBinding2
    lateinit var adapter: BindingAdapter2<Participant>
    lateinit var alterTitleAdapter: BindingAdapter2<String>
    lateinit var alternateAdapter: BindingAdapter2<Participant>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_performance_actor_joined_open_mic_landing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPerformanceTitle()
        binding = DataBindingUtil.bind<RefreshListBinding2>(view)!!
        viewModel = ViewModelProvider(requireActivity()).get(ParticipantViewModel::class.java)
        binding.setViewModel(viewModel)
        distributor = LifecycleDistributor(viewLifecycleOwner)
        binding.header.landingView.setOnClickListener(JoinedOpenMicLandingClickListener(this, 0))
        binding.header.shareView.setOnClickListener(shareClickListener)
        binding.header.inviteView.setOnClickListener(JoinedOpenMicLandingClickListener(this, 1))

        // The action passed to JoinedOpenMicParticipantClickListener is 0 for participants and 1
        // for alternates, so one listener type serves both sections.
        adapter = participantAdapter(0)
        alterTitleAdapter = object : BindingAdapter2<String>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                BindingViewHolder(AlternateItemTitleBinding.inflate(layoutInflater, parent, false).root)

            // Left empty because the title row's layout needs no data; the single item only makes
            // the adapter report one row.
            override fun onBindItem(holder: BindingViewHolder, item: String, position: Int) {
            }

            // -1 marks the title row, which spans the whole grid row.
            override fun getItemViewType(position: Int): Int = -1
        }.apply { setItems(listOf("title")) }
        alternateAdapter = participantAdapter(1)

        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // View types are read from the ConcatAdapter, which passes -1 through only because
                // it is built with isolated view types turned off. The title row takes 4 spans and
                // each participant 1, so participant rows must never report -1.
                override fun getSpanSize(position: Int): Int =
                    if (binding.recyclerView.adapter?.getItemViewType(position) == -1) 4 else 1
            }

        updateAdapters()
        binding.refreshLayout.setOnRefreshListener(OpenMicRefreshCallback(this))
    }

    private fun participantAdapter(action: Int) = object : BindingAdapter2<Participant>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingViewHolder(ParticipantItemBaseBinding2.inflate(layoutInflater, parent, false).root)

        override fun onBindItem(holder: BindingViewHolder, item: Participant, position: Int) {
            (holder.binding as ParticipantItemBaseBinding2).setParticipant(item)
            holder.binding.root.setOnClickListener(
                JoinedOpenMicParticipantClickListener(item, this@JoinedOpenMicLandingFragment, action))
        }
    }

    fun updateAdapters() {
        val performance = viewModel.performance.get()!!
        // Counts come from the performance, not the view model's list: 3 participants and
        // actorNumber 8 give "(3/8)", and a null list counts as 0.
        binding.emptyText.text = String.format("(%d/%d)", performance.participant?.size ?: 0, performance.actorNumber)
        // A new ConcatAdapter is built on every call while the three child adapters are reused, so
        // no child is ever added to the same ConcatAdapter twice.
        val concatAdapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false)
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build())
        // An empty section is left out; with both lists empty the grid shows no rows at all.
        if (!viewModel.participants.isNullOrEmpty()) {
            adapter.setItems(viewModel.participants)
            concatAdapter.addAdapter(adapter)
        }
        if (!viewModel.candidates.isNullOrEmpty()) {
            alternateAdapter.setItems(viewModel.candidates)
            // The title goes in only together with alternates, and always before them.
            concatAdapter.addAdapter(alterTitleAdapter)
            concatAdapter.addAdapter(alternateAdapter)
        }
        // Swapping in the new adapter is what lets the span lookup see the current sections.
        binding.recyclerView.adapter = concatAdapter
    }
}
