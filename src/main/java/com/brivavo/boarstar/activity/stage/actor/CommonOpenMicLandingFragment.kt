/*
 * Shows an open-mic performance landing screen: a grid of current participants, followed, when
 * there are any, by a title row and a grid of alternate participants. onViewCreated binds the
 * layout, takes the activity-scoped ParticipantViewModel, wires header and button clicks, builds
 * three adapters and a span lookup, then fills the list from the view model through
 * refreshAdapters. refresh asks ServiceHubRepository for the stage, and RefreshSuccessCallback
 * copies the returned Performance into the view model before rebuilding the adapters. ApplyAction
 * sends the performance id to the repository; success navigates to boarding with that id and
 * failure shows a toast. refresh, ApplyAction and refreshAdapters all need onViewCreated to have
 * run and a performance to be set in the view model.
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
import adapter.BindingAdapter2
import adapter.BindingViewHolder
import app.databinding.AlternateItemTitleBinding
import app.databinding.ParticipantItemBaseBinding2
import app.databinding.RefreshListBinding4
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.stage.CommonOpenMicLandingClickListener
import app.stage.CommonOpenMicParticipantClickListener
import app.stage.OpenMicRefreshCallback
import app.stage.ParticipantViewModel
import app.stage.PerformanceLandingFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Participant
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository

class CommonOpenMicLandingFragment : PerformanceLandingFragment() {
    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        @JvmField
        val DEFAULT_INDEX = 0
    }

    /**
     * Replaces the view model's performance and both participant lists with the server result,
     * then rebuilds the list so the count text and adapters match the new data.
     */
    private class RefreshSuccessCallback(private val fragment: CommonOpenMicLandingFragment) : (Performance) -> Unit {
        override fun invoke(performance: Performance) {
            fragment.viewModel.performance.set(performance)

            // A null or empty participant list clears the previous entries. The same applies
            // to the alternates below.
            fragment.viewModel.participants.clear()
            if (!performance.participant.isNullOrEmpty()) {
                fragment.viewModel.participants.addAll(performance.participant)
            }

            fragment.viewModel.candidates.clear()
            if (!performance.alternateParticipant.isNullOrEmpty()) {
                fragment.viewModel.candidates.addAll(performance.alternateParticipant)
            }

            fragment.refreshAdapters()
        }
    }

    /**
     * Builds a fresh observer for each refresh request, wired to RefreshSuccessCallback; only a
     * success callback is set here.
     */
    internal class RefreshObserverFactory(private val fragment: CommonOpenMicLandingFragment) : () -> SimpleMaybeObserver<Performance> {
        override fun invoke() = SimpleMaybeObserver<Performance>().apply {
            successCallback = RefreshSuccessCallback(fragment)
        }
    }

    /**
     * The id comes from the current performance, and the !! throws if none is set. The same id
     * goes into the request and into the observer factory, so the success path forwards exactly
     * the id that was applied for.
     */
    internal class ApplyAction(private val fragment: CommonOpenMicLandingFragment) : () -> Unit {
        override fun invoke() {
            val id = fragment.viewModel.performance.get()!!.id
            ServiceHubRepository.getInstance().apply(fragment.distributor, id, ApplyObserverFactory(id, fragment))
        }
    }

    /**
     * Creates one observer per apply request, pairing success navigation with a toast on error.
     */
    internal class ApplyObserverFactory(private val id: Long, private val fragment: CommonOpenMicLandingFragment) : () -> CallbackMaybeObserver<Empty> {
        override fun invoke() = CallbackMaybeObserver<Empty>().apply {
            setSuccessCallback(ApplySuccessCallback(id, fragment))
            setErrorCallback(ApplyErrorCallback(fragment))
        }
    }

    /**
     * The Empty result carries nothing; only the captured id is passed on, under the key
     * "performanceId", to the boarding destination.
     */
    private class ApplySuccessCallback(private val id: Long, private val fragment: CommonOpenMicLandingFragment) : (Empty) -> Unit {
        override fun invoke(ignored: Empty) {
            val args = bundleOf("performanceId" to id)
            fragment.findNavController().navigate(R.id.open_mic_to_boarding, args)
        }
    }

    /**
     * Falls back to the throwable's toString when it has no message, so the toast text is never
     * null.
     */
    private class ApplyErrorCallback(private val fragment: CommonOpenMicLandingFragment) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            fragment.showToast(error.message ?: error.toString())
        }
    }

    /**
     * These four fields are set in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RefreshListBinding4
    lateinit var adapter: BindingAdapter2<Participant>
    lateinit var alterTitleAdapter: BindingAdapter2<String>
    lateinit var alternateAdapter: BindingAdapter2<Participant>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_performance_actor_open_mic_landing, container, false)

    @Suppress("SpellCheckingInspection")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind returns null when the view is not a data-binding layout root, and the !! turns that
        // into an immediate crash.
        binding = DataBindingUtil.bind<RefreshListBinding4>(view)!!

        // Scoped to the activity, so the same ParticipantViewModel instance is shared with other
        // fragments of that activity.
        viewModel = ViewModelProvider(requireActivity()).get(ParticipantViewModel::class.java)

        binding.setListModel(viewModel)

        // The same listener class gets the distinct codes 0, 1 and 2 for the landing view, the
        // bottom button and the invite view.
        binding.header.landingView.setOnClickListener(CommonOpenMicLandingClickListener(this, 0))

        binding.header.shareView.setOnClickListener(shareClickListener)

        binding.button.setOnClickListener(CommonOpenMicLandingClickListener(this, 1))

        binding.header.inviteView.setOnClickListener(CommonOpenMicLandingClickListener(this, 2))

        // Must be set before refresh or ApplyAction runs, since both hand it to the repository.
        distributor = LifecycleDistributor(this)

        // Current participants; their click listener gets code 0, while the alternates' listener
        // below gets 1.
        adapter = object : BindingAdapter2<Participant>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BindingViewHolder {
                val itemBinding = ParticipantItemBaseBinding2.inflate(layoutInflater, parent, false)
                return BindingViewHolder(itemBinding.root)
            }

            override fun onBindItem(
                holder: BindingViewHolder,
                item: Participant,
                position: Int
            ) {
                (holder.binding as ParticipantItemBaseBinding2).setParticipant(item)
                holder.binding.root.setOnClickListener(
                    CommonOpenMicParticipantClickListener(
                        item,
                        this@CommonOpenMicLandingFragment,
                        0
                    )
                )
            }
        }

        alterTitleAdapter = object : BindingAdapter2<String>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BindingViewHolder {
                val itemBinding = AlternateItemTitleBinding.inflate(layoutInflater, parent, false)
                return BindingViewHolder(itemBinding.root)
            }

            override fun onBindItem(
                holder: BindingViewHolder,
                item: String,
                position: Int
            ) {
            }

            // The title row uses view type -1 so the grid lets it span the full width.
            override fun getItemViewType(position: Int): Int = -1
        }.apply {
            // The submitted string only supplies one row. `onBindItem` ignores it, so the
            // title comes from the layout.
            setItems(listOf("title"))
        }

        alternateAdapter = object : BindingAdapter2<Participant>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BindingViewHolder {
                val itemBinding = ParticipantItemBaseBinding2.inflate(layoutInflater, parent, false)
                return BindingViewHolder(itemBinding.root)
            }

            override fun onBindItem(
                holder: BindingViewHolder,
                item: Participant,
                position: Int
            ) {
                (holder.binding as ParticipantItemBaseBinding2).setParticipant(item)
                holder.binding.root.setOnClickListener(
                    CommonOpenMicParticipantClickListener(
                        item,
                        this@CommonOpenMicLandingFragment,
                        1
                    )
                )
            }
        }

        (binding.list.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Looks up the view type through the list's current adapter, the ConcatAdapter
                // from refreshAdapters. With 5 participants and 2 alternates, positions 0–4 get 1,
                // the title at position 5 gets 4, and positions 6–7 get 1.
                override fun getSpanSize(position: Int): Int {
                    val adapter = binding.list.adapter
                    return when (adapter?.getItemViewType(position)) {
                        -1 -> {
                            4
                        }
                        else -> {
                            1
                        }
                    }
                }
            }

        showPerformanceTitle()

        // Initial fill from whatever the view model already holds, so the performance must be set
        // before this view is created.
        refreshAdapters()

        binding.refreshLayout.setOnRefreshListener(OpenMicRefreshCallback(this))
    }

    /**
     * Fetches the stage for the current performance id; the !! throws if no performance is set.
     */
    fun refresh() {
        ServiceHubRepository.getInstance().landingStage(
            distributor, viewModel.performance.get()!!.id, RefreshObserverFactory(this)
        )
    }

    /**
     * The count text uses the performance's own participant list, not the view model copy. With 3
     * participants and an actorNumber of 8 it reads "(3/8)"; a null participant list counts as 0.
     */
    fun refreshAdapters() {
        val (participantCount, performanceCount) = viewModel.performance.get().let {
            (it!!.participant?.size ?: 0) to it.actorNumber
        }
        binding.emptyText.text = String.format("(%d/%d)", participantCount, performanceCount)

        // With isolated view types turned off, each child's own view type passes through
        // unchanged, which is what lets the span lookup see the title's -1.
        val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false)
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build()
        // A new ConcatAdapter is built on every call and replaces the old one, so each child is
        // added once, in the order participants, title, alternates.
        val concatAdapter = ConcatAdapter(config)

        if (!viewModel.participants.isNullOrEmpty()) {
            adapter.setItems(viewModel.participants)

            concatAdapter.addAdapter(adapter)
        }

        // The title row is only added alongside alternates, so an empty alternate list shows
        // neither.
        if (!viewModel.candidates.isNullOrEmpty()) {
            alternateAdapter.setItems(viewModel.candidates)

            concatAdapter.addAdapter(alterTitleAdapter)

            concatAdapter.addAdapter(alternateAdapter)
        }

        binding.list.adapter = concatAdapter
    }
}
