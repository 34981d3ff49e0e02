/*
 * Shows one performance's participants and candidates in a single grid list. onViewCreated binds
 * the layout and takes the activity-scoped ParticipantViewModel. It then wires the header and
 * button clicks, builds three adapters, sets a span lookup and fills the list once. updateAdapters
 * rebuilds the list from the view model whenever it is called. It relies on binding, viewModel and
 * the adapters, so it must not run before onViewCreated has set them.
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
import rx.LifecycleDistributor
import app.databinding.AlternateItemTitleBinding
import app.databinding.ParticipantItemBaseBinding2
import app.databinding.RefreshListBinding10
import app.stage.PerformanceLandingFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Participant
import app.stage.ParticipantViewModel
import app.stage.ParticipantClickListener
import app.stage.ApplyingOpenMicClickListener
import app.stage.OpenMicRefreshCallback
import adapter.BindingAdapter2
import adapter.BindingViewHolder

class ApplyingOpenMicLandingFragment : PerformanceLandingFragment() {
    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    lateinit var binding: RefreshListBinding10

    /**
     * Holds the participants; each row's click listener carries index 0.
     */
    lateinit var adapter: BindingAdapter2<Participant>

    /**
     * Holds the candidates; each row's click listener carries index 1, so one listener class can
     * tell the two lists apart.
     */
    lateinit var alternateAdapter: BindingAdapter2<Participant>

    /**
     * A one-row header shown above the candidates; its view type of -1 drives the span lookup.
     */
    lateinit var alterTitleAdapter: BindingAdapter2<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_performance_actor_applying_open_mic_landing,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPerformanceTitle()

        // Attaches data binding to the view inflated in onCreateView; the !! throws if that layout
        // has no binding.
        binding = DataBindingUtil.bind<RefreshListBinding10>(view)!!
        // Scoped to the activity, so the same instance is shared with other fragments of that
        // activity, including its performance and lists.
        viewModel = ViewModelProvider(requireActivity()).get(ParticipantViewModel::class.java)
        binding.setData(viewModel)
        // The integers 0, 1 and 2 tell ApplyingOpenMicClickListener which view was clicked.
        binding.header.landingView.setOnClickListener(ApplyingOpenMicClickListener(this, 0))
        binding.header.inviteView.setOnClickListener(ApplyingOpenMicClickListener(this, 1))
        // Tied to the view lifecycle; RevokeAction passes this distributor to its quiteStage
        // request.
        distributor = LifecycleDistributor(viewLifecycleOwner)
        binding.header.shareView.setOnClickListener(shareClickListener)
        binding.button.setOnClickListener(ApplyingOpenMicClickListener(this, 2))

        adapter = object : BindingAdapter2<Participant>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
                val binding = ParticipantItemBaseBinding2.inflate(layoutInflater, parent, false)
                return BindingViewHolder(binding.root)
            }

            override fun onBindItem(holder: BindingViewHolder, item: Participant, position: Int) {
                val binding = holder.binding as ParticipantItemBaseBinding2
                binding.setParticipant(item)
                binding.root.setOnClickListener(
                    ParticipantClickListener(item, this@ApplyingOpenMicLandingFragment, 0))
            }

        }

        alterTitleAdapter = object : BindingAdapter2<String>() {

            // Every header position reports -1; ConcatAdapter keeps that value because
            // updateAdapters turns off view type isolation.
            override fun getItemViewType(position: Int): Int = -1

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
                val binding = AlternateItemTitleBinding.inflate(layoutInflater, parent, false)
                return BindingViewHolder(binding.root)
            }

            // Nothing to bind: the header layout is static and the "title" string goes unused.
            override fun onBindItem(holder: BindingViewHolder, item: String, position: Int) {
            }

        }.also { it.setItems(listOf("title")) }

        alternateAdapter = object : BindingAdapter2<Participant>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
                val binding = ParticipantItemBaseBinding2.inflate(layoutInflater, parent, false)
                return BindingViewHolder(binding.root)
            }

            override fun onBindItem(holder: BindingViewHolder, item: Participant, position: Int) {
                val binding = holder.binding as ParticipantItemBaseBinding2
                binding.setParticipant(item)
                binding.root.setOnClickListener(
                    ParticipantClickListener(item, this@ApplyingOpenMicLandingFragment, 1))
            }

        }

        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            // Header rows take 4 spans and participant rows take 1. With 3 participants and 2
            // candidates, positions 0–2 and 4–5 take 1 span each, and position 3 (the header)
            // takes 4.
            override fun getSpanSize(position: Int): Int {
                // Reads the adapter on each call because updateAdapters swaps in a new
                // ConcatAdapter every time.
                val adapter = binding.recyclerView.adapter
                if (adapter?.getItemViewType(position) == -1) {
                    return 4
                }
                return 1
            }

        }

        // First fill, from whatever the shared view model already holds.
        updateAdapters()

        binding.refreshLayout.setOnRefreshListener(OpenMicRefreshCallback(this))
    }

    fun updateAdapters() {
        // The performance must already be set, or the !! throws.
        val performance = viewModel.performance.get()!!
        val participantSize = performance.participant?.size ?: 0 // 候选演员数量
        // The count comes from the performance, not viewModel.participants; 3 entries with
        // actorNumber 5 show "(3/5)".
        binding.titleText.text = String.format("(%d/%d)",
            participantSize, performance.actorNumber)
        // Isolation is off so the header's -1 reaches the span lookup unchanged.
        val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false)
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build()
        val concatAdapter = ConcatAdapter(config)
        // An empty or null list adds no section, and the candidate header appears only when there
        // are candidates.
        if (!viewModel.participants.isNullOrEmpty()) {
            adapter.setItems(viewModel.participants)
            concatAdapter.addAdapter(adapter)
        }
        if (!viewModel.candidates.isNullOrEmpty()) {
            alternateAdapter.setItems(viewModel.candidates)
            concatAdapter.addAdapter(alterTitleAdapter)
            concatAdapter.addAdapter(alternateAdapter)
        }
        // The whole list is replaced on each update, not diffed.
        binding.recyclerView.adapter = concatAdapter
    }

}
