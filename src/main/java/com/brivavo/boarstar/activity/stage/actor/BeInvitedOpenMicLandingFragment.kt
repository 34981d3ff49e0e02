/*
 * Shows the landing screen for an open-mic performance the user has been invited to, as a grid of
 * participants followed by a title row and the alternates. onViewCreated binds the layout, takes
 * the activity-scoped ParticipantViewModel and wires click listeners that are told apart by small
 * integer codes. It then builds three list adapters and installs them through updateAdapters. That
 * method reads the performance and the participant and candidate lists from the view model. The
 * nested factories build Maybe observers that navigate to boarding, hide the two action buttons,
 * or store a reloaded performance and rebuild the lists. onViewCreated must run before
 * updateAdapters or any observer callback, because binding and the adapters are lateinit.
 */
package com.brivavo.boarstar.activity.stage.actor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BindingAdapter2
import adapter.BindingViewHolder
import app.databinding.AlternateItemTitleBinding
import app.databinding.CommentListBinding3
import app.databinding.ParticipantItemBaseBinding2
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.stage.BeInvitedOpenMicLandingClickListener
import app.stage.BeInvitedOpenMicParticipantClickListener
import app.stage.OpenMicRefreshCallback
import app.stage.ParticipantViewModel
import app.stage.PerformanceLandingFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Participant
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

class BeInvitedOpenMicLandingFragment : PerformanceLandingFragment() {
    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * Set in onViewCreated. Reading it earlier, for example from an observer callback, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CommentListBinding3
    lateinit var adapter: BindingAdapter2<Participant>
    lateinit var alterTitleAdapter: BindingAdapter2<String>
    lateinit var alternateAdapter: BindingAdapter2<Participant>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_performance_actor_be_invited_open_mic_landing,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPerformanceTitle()
        // The view was inflated from a data-binding layout, so bind is expected to return a
        // binding; a null result would throw here.
        binding = DataBindingUtil.bind<CommentListBinding3>(view)!!
        // Scoped to the activity rather than the fragment, so the instance and its lists are
        // shared with anything else that asks the same activity for this view model.
        viewModel =
            ViewModelProvider(requireActivity()).get(ParticipantViewModel::class.java)
        binding.setViewModel(viewModel)
        distributor = LifecycleDistributor(viewLifecycleOwner)
        // One listener class serves the landing, back, retry and invite views, each instance told
        // apart only by the integer code 0 to 3 passed with the fragment.
        binding.includedLayout.landingView.setOnClickListener(
            BeInvitedOpenMicLandingClickListener(
                this,
                0
            )
        )
        binding.includedLayout.shareView.setOnClickListener(shareClickListener)
        binding.backButton.setOnClickListener(BeInvitedOpenMicLandingClickListener(this, 1))
        binding.retryButton.setOnClickListener(BeInvitedOpenMicLandingClickListener(this, 2))
        binding.includedLayout.inviteView.setOnClickListener(
            BeInvitedOpenMicLandingClickListener(
                this,
                3
            )
        )

        adapter = object : BindingAdapter2<Participant>() {
            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): RecyclerView.ViewHolder {
                val itemBinding =
                    ParticipantItemBaseBinding2.inflate(layoutInflater, parent, false)
                return BindingViewHolder(itemBinding.root)
            }

            override fun onBindItem(
                holder: BindingViewHolder,
                item: Participant, position: Int
            ) {
                (holder.binding as ParticipantItemBaseBinding2).setParticipant(item)
                // Participants get code 0 here and alternates get code 1 in alternateAdapter, so
                // the same listener class can tell the two lists apart.
                holder.binding.root.setOnClickListener(
                    BeInvitedOpenMicParticipantClickListener(
                        item,
                        this@BeInvitedOpenMicLandingFragment,
                        0
                    )
                )
            }

        }

        alterTitleAdapter = object : BindingAdapter2<String>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val itemBinding = AlternateItemTitleBinding.inflate(layoutInflater, parent, false)
                return BindingViewHolder(itemBinding.root)
            }

            // The span lookup tests for -1. Because updateAdapters turns off view-type isolation,
            // the ConcatAdapter passes this type through unchanged.
            override fun getItemViewType(position: Int): Int {
                return -1
            }

            override fun onBindItem(
                holder: BindingViewHolder,
                item: String, position: Int
            ) {

            }

        }

        // A single-item list makes the title row appear exactly once above the alternates.
        alterTitleAdapter.setItems(listOf("title"))

        alternateAdapter = object : BindingAdapter2<Participant>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val itemBinding =
                    ParticipantItemBaseBinding2.inflate(layoutInflater, parent, false)
                return BindingViewHolder(itemBinding.root)
            }

            override fun onBindItem(
                holder: BindingViewHolder,
                item: Participant, position: Int
            ) {
                (holder.binding as ParticipantItemBaseBinding2).setParticipant(item)
                holder.binding.root.setOnClickListener(
                    BeInvitedOpenMicParticipantClickListener(
                        item,
                        this@BeInvitedOpenMicLandingFragment,
                        1
                    )
                )
            }
        }

        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Title rows (view type -1) span four columns, participants one.
            override fun getSpanSize(position: Int): Int {
                // Reads the adapter at call time, so the lookup follows whichever ConcatAdapter
                // updateAdapters installed last. A null adapter gives a null type and a span of 1.
                val adapter = binding.recyclerView.adapter
                val type = adapter?.getItemViewType(position)
                return if (type == -1) 4 else 1
            }
        }

        // Fills the list from whatever the shared view model already holds when the view is
        // created.
        updateAdapters()

        binding.refreshLayout.setOnRefreshListener(OpenMicRefreshCallback(this))
    }

    /**
     * Builds a new ConcatAdapter on every call instead of editing the old one. The order is
     * participants, then title, then alternates, and any empty section is left out. For example, 0
     * participants and 2 candidates give 3 positions, with the title at position 0 spanning the
     * full row.
     */
    fun updateAdapters() {
        val stableIdMode = ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS
        // Throws if no performance has been stored in the view model yet.
        val performance = viewModel.performance.get()!!
        val participants = performance.participant
        // The counter uses the performance's own participant list, not viewModel.participants. A
        // performance with 3 participants and actorNumber 5 shows "(3/5)", and a null list shows
        // "(0/5)".
        val count = participants?.size ?: 0
        binding.emptyText.text = String.format("(%d/%d)", count, performance.actorNumber)
        val mergeAdapter =
            ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(stableIdMode).build())
        // A null or empty list leaves its adapter out, so no rows appear for it.
        if (!viewModel.participants.isNullOrEmpty()) {
            adapter.setItems(viewModel.participants)
            mergeAdapter.addAdapter(adapter)
        }
        // The title adapter is added only together with non-empty candidates, so the title never
        // shows without alternates under it.
        if (!viewModel.candidates.isNullOrEmpty()) {
            alternateAdapter.setItems(viewModel.candidates)
            mergeAdapter.addAdapter(alterTitleAdapter)
            mergeAdapter.addAdapter(alternateAdapter)
        }
        binding.recyclerView.adapter = mergeAdapter
    }

    /** Creates the observer that opens boarding for the performance on success. */
    class PerformanceInviteObserverFactory(
        private val performance: Performance,
        private val fragment: BeInvitedOpenMicLandingFragment
    ) : () -> SimpleMaybeObserver<Empty> {
        /**
         * Each call returns a fresh observer, so every subscription gets its own callbacks bound
         * to this performance and fragment.
         */
        override fun invoke(): SimpleMaybeObserver<Empty> {
            val observer: SimpleMaybeObserver<Empty> = CallbackMaybeObserver<Empty>()
            // Passes the performance id under the key "performanceId" to the boarding destination
            // through the open_mic_to_boarding action.
            observer.successCallback = {
                val extras = bundleOf("performanceId" to performance.id)
                fragment.findNavController().navigate(R.id.open_mic_to_boarding, extras)
            }
            // Falls back to toString when the throwable has no message, so the toast is never
            // built from a null message.
            observer.errorCallback = { fragment.showToast(it.message ?: it.toString()) }
            return observer
        }
    }

    /** Creates the observer that hides the agree and reject buttons on success. */
    class HideActionsObserverFactory(
        private val fragment: BeInvitedOpenMicLandingFragment
    ) : () -> SimpleMaybeObserver<Empty> {
        override fun invoke(): SimpleMaybeObserver<Empty> {
            val observer: SimpleMaybeObserver<Empty> = CallbackMaybeObserver<Empty>()
            // Touches fragment.binding, so the fragment's view must still be bound when the
            // success callback runs.
            observer.successCallback = {
                fragment.binding.backButton.visibility = View.GONE
                fragment.binding.retryButton.visibility = View.GONE
            }
            observer.errorCallback = { fragment.showToast(it.message ?: it.toString()) }
            return observer
        }
    }

    /** Creates the observer that stores a reloaded performance and rebuilds the lists. */
    class RefreshObserverFactory(
        private val fragment: BeInvitedOpenMicLandingFragment
    ) : () -> SimpleMaybeObserver<Performance> {
        override fun invoke(): SimpleMaybeObserver<Performance> {
            // Unlike the other two factories, this one assigns only a success callback.
            val observer = SimpleMaybeObserver<Performance>()
            // The performance is stored first because updateAdapters reads it back for the count
            // text. Otherwise the counter would show the old performance.
            observer.successCallback = {
                fragment.viewModel.performance.set(it)
                val participants = it.participant
                // The stored lists are always replaced. An empty or null reloaded list leaves
                // them empty.
                fragment.viewModel.participants.clear()
                if (!participants.isNullOrEmpty()) {
                    fragment.viewModel.participants.addAll(participants)
                }
                val alternates = it.alternateParticipant
                fragment.viewModel.candidates.clear()
                if (!alternates.isNullOrEmpty()) {
                    fragment.viewModel.candidates.addAll(alternates)
                }
                fragment.updateAdapters()
            }
            // The caller subscribes this observer to the reload. Its success path ends with
            // updateAdapters, which swaps in a new adapter.
            return observer
        }
    }

}
