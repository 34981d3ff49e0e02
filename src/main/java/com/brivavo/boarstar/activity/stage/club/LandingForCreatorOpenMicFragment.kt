/*
 * Shows the creator's landing screen for one performance: a grid of participants, optional
 * alternates, and a toolbar menu to cancel, share, contact support or recreate it. onViewCreated
 * binds the layout, builds five list adapters and the click wiring, then asks ServiceHubRepository
 * for the performance with an observer made by LandingObserverFactory. landing() turns each
 * response into a new ConcatAdapter whose rows depend on the status and on the two participant
 * lists. Status writes go through updateStage with the same distributor: the cancel item writes 3
 * and finishPerformance writes 4. The finished flag ties those responses to the menu, because
 * onPrepareOptionsMenu reads it after each invalidateOptionsMenu call.
 */
package com.brivavo.boarstar.activity.stage.club

import adapter.BindingAdapter2
import adapter.BindingViewHolder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.CustomerActivity
import com.brivavo.boarstar.data.Participant
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.databinding.AlternateItemTitleBinding
import app.databinding.NicknameBinding
import app.databinding.UserNicknameItemBinding
import app.databinding.ParticipantItemBaseBinding2
import app.databinding.RefreshListBinding6
import app.stage.OpenMicRefreshCallback
import io.reactivex.rxjava3.core.MaybeObserver
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.club.LandingActionClickListener
import app.club.LandingForCreatorHost
import app.club.LandingViewModel
import app.club.ParticipantClickListener
import app.club.PerformanceViewModel
import app.util.AppUtils

/**
 * viewModel, distributor, performanceId and clickListener are not declared here, so they come from
 * LandingForCreatorHost; viewModel and distributor are assigned in onViewCreated before the first
 * request.
 */
class LandingForCreatorOpenMicFragment : LandingForCreatorHost() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onViewCreated; landing() and finishPerformance() write to it, so their callbacks
     * must not run before the view exists.
     */
    lateinit var binding: RefreshListBinding6

    /**
     * Holds the confirmed participants and is reused in every ConcatAdapter that landing() builds,
     * so a refresh only swaps its items.
     */
    private lateinit var adapter: BindingAdapter2<Participant>
    private lateinit var inviteAdapter: BindingAdapter2<Any>
    private lateinit var removeAdapter: BindingAdapter2<Any>
    private lateinit var alterTitleAdapter: BindingAdapter2<String>
    private lateinit var alternateAdapter: BindingAdapter2<Participant>

    /**
     * True once the performance has status 4; it hides the cancel item and is set both from a
     * loaded response and after finishPerformance succeeds.
     */
    private var finished: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this call the fragment's menu callbacks below are never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.club_stage_landing_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.fragment_performance_club_open_mic_landing, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.cancel -> {

                // Before the first response the model holds no performance, so the click is
                // consumed and nothing happens.
                val performance = viewModel.performance.get() ?: return true

                AppUtils.showConfirmDialog(
                    requireContext(),
                    "",
                    "确定取消本场演出吗?",
                    getString(R.string.confirm),
                    getString(R.string.think_again)
                ) {
                    // Runs only after the user confirms; success leaves this screen, and a failure
                    // shows the error message, or the throwable's text when the message is null.
                    ServiceHubRepository.getInstance()
                        .updateStage(distributor, performance.id, mapOf("status" to 3)) {
                            CallbackMaybeObserver<Performance>().apply {
                                setSuccessCallback {
                                    findNavController().navigateUp()
                                }
                                setErrorCallback {
                                    showToast(it.message ?: it.toString())
                                }
                            }
                        }
                }

                true
            }
            R.id.customer -> {

                CustomerActivity.start(requireContext())

                true
            }
            R.id.recreate -> {

                val performance = viewModel.performance.get() ?: return true

                // Searches by the performance's building name within its adCode, asking for up to
                // 10 results with "all" extensions.
                val query = PoiSearch.Query(performance.building, "", performance.adCode)
                query.pageSize = 10
                query.extensions = "all"

                val poiSearch = PoiSearch(requireContext(), query)
                // location is read as "latitude,longitude"; "31.2,121.4" gives a point, while a
                // string without a comma or with a non-number throws, is caught, and leaves center
                // null.
                val center = try {
                    performance.location.split(",")
                        .let { LatLonPoint(it[0].toDouble(), it[1].toDouble()) }
                }
                catch (e: Throwable) { null }
                // With no parsable center the search is not bounded and relies on the building
                // name and adCode alone.
                if (center != null) {
                    poiSearch.bound = PoiSearch.SearchBound(center, 10)
                }
                poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                    override fun onPoiSearched(result: PoiResult?, i: Int) {

                        // The result code is ignored, so an empty or failed search still reaches
                        // the create screen with the copied fields, only without a POI.
                        val viewModel = ViewModelProvider(requireActivity()).get(PerformanceViewModel::class.java)
                            .apply {
                                // reset() runs first so values left from an earlier create flow do
                                // not mix with this performance's fields.
                                reset()

                                name.set(performance.name)
                                weChatId.set(performance.weChatId)
                                building.set(performance.building)
                                actorNumber.set(performance.actorNumber.toString())
                                description.set(performance.description)
                            }

                        // Type 2 passes action "2"; every other type passes "1".
                        val args = if (performance.type == 2) { bundleOf("action" to "2") } else { bundleOf("action" to "1") }

                        if (!result?.pois.isNullOrEmpty()) {
                            // Only the first POI is taken; the !! cannot fail because the check
                            // above rules out a null result or pois list.
                            viewModel.poiItem.set(result!!.pois[0])
                        }

                        this@LandingForCreatorOpenMicFragment.findNavController()
                            .navigate(R.id.landing_to_create, args)
                    }

                    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) { }

                })

                // The listener fires later, so the menu handler returns true at once, before the
                // search ends.
                poiSearch.searchPOIAsyn()

                true
            }
            R.id.share -> {
                shareToWeChat()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs again after each invalidateOptionsMenu call in landing() and finishPerformance(),
        // so the cancel item follows the current finished value.
        menu.findItem(R.id.cancel)?.isVisible = !finished
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showTitle()

        // The layout is inflated in onCreateView; bind needs it to be a data binding layout, and
        // the !! throws if it is not.
        binding = DataBindingUtil.bind<RefreshListBinding6>(view)!!

        viewModel = ViewModelProvider(this).get(LandingViewModel::class.java)

        binding.setModel(viewModel)

        // Created before the adapters and the landingStage call, since every repository call in
        // this class takes it.
        distributor = LifecycleDistributor(this, null, 1, null, null)

        // Each participant row gets its own ParticipantClickListener built with the fragment first
        // and the item second.
        adapter = object : BindingAdapter2<Participant>() {

            override fun getItemViewType(position: Int) = R.layout.performance_participant_item

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(ParticipantItemBaseBinding2.inflate(layoutInflater, parent, false).root)

            override fun onBindItem(holder: BindingViewHolder, item: Participant, position: Int) {
                (holder.binding as ParticipantItemBaseBinding2).setParticipant(item)
                (holder.binding as ParticipantItemBaseBinding2).root.setOnClickListener(ParticipantClickListener(this@LandingForCreatorOpenMicFragment, item))
            }
        }

        // The single placeholder item makes this adapter add exactly one row; its click listener
        // is set once per view holder, so onBindItem has nothing to do.
        inviteAdapter = object : BindingAdapter2<Any>() {

            override fun getItemViewType(position: Int) = R.layout.invite_actor_item

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(DataBindingUtil.inflate<NicknameBinding>(layoutInflater, R.layout.invite_actor_item, parent, false).apply {
                root.setOnClickListener(LandingActionClickListener(this@LandingForCreatorOpenMicFragment, 3))
            }.root)

            override fun onBindItem(holder: BindingViewHolder, item: Any, position: Int) {

            }

        }.apply {
            setItems(listOf("invite"))
        }

        // Same single-row pattern as inviteAdapter, with its own layout and action code.
        removeAdapter = object : BindingAdapter2<Any>() {

            override fun getItemViewType(position: Int) = R.layout.remove_actor_item

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(DataBindingUtil.inflate<UserNicknameItemBinding>(layoutInflater, R.layout.remove_actor_item, parent, false).apply {
                root.setOnClickListener(LandingActionClickListener(this@LandingForCreatorOpenMicFragment, 4))
            }.root)

            override fun onBindItem(holder: BindingViewHolder, item: Any, position: Int) { }
        }.apply {
            setItems(listOf("remove"))
        }

        // View type -1 is what the span lookup checks, so this one-row title spans the full grid
        // width.
        alterTitleAdapter = object : BindingAdapter2<String>() {

            override fun getItemViewType(position: Int) = -1

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(AlternateItemTitleBinding.inflate(layoutInflater, parent, false).root)

            override fun onBindItem(holder: BindingViewHolder, item: String, position: Int) {

            }
        }.apply {
            setItems(listOf("title"))
        }

        alternateAdapter = object : BindingAdapter2<Participant>() {

            override fun getItemViewType(position: Int) = R.layout.performance_participant_item

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(ParticipantItemBaseBinding2.inflate(layoutInflater, parent, false).root)

            // Passes the item first, unlike the main adapter, so alternate rows use another
            // ParticipantClickListener constructor.
            override fun onBindItem(holder: BindingViewHolder, item: Participant, position: Int) {
                (holder.binding as ParticipantItemBaseBinding2).setParticipant(item)
                (holder.binding as ParticipantItemBaseBinding2).root.setOnClickListener(ParticipantClickListener(item, this@LandingForCreatorOpenMicFragment))
            }
        }

        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Title rows (view type -1) take the whole row.
            override fun getSpanSize(position: Int): Int {
                return if (binding.recyclerView.adapter?.getItemViewType(position) == -1) 4 else 1
            }
        }

        // Builds a spacing decoration of size 1 that leaves a gap and draws no line.
        val dividerBuilder = requireContext().dividerBuilder()
        dividerBuilder.size(1, 1)
        dividerBuilder.asSpace()
        val itemDecoration = dividerBuilder.build()

        binding.recyclerView.let {
            it.removeItemDecoration(itemDecoration)
            it.addItemDecoration(itemDecoration)
        }

        binding.toolbarInclude.landingView.setOnClickListener(LandingActionClickListener(this@LandingForCreatorOpenMicFragment, 0))

        binding.toolbarInclude.shareView.setOnClickListener(clickListener)

        binding.confirmButton.setOnClickListener(LandingActionClickListener(this@LandingForCreatorOpenMicFragment, 1))

        binding.toolbarInclude.inviteView.setOnClickListener(LandingActionClickListener(this@LandingForCreatorOpenMicFragment, 2))

        // The refresh callback gets the fragment so that a pull can request the performance again
        // with a fresh observer.
        binding.refreshLayout.setOnRefreshListener(OpenMicRefreshCallback(this@LandingForCreatorOpenMicFragment))

        // Initial load; the factory is passed instead of an observer, so each request can get a
        // new one from landing().
        ServiceHubRepository.getInstance()
            .landingStage(distributor, performanceId, LandingObserverFactory(this))
    }

    // Makes the observer of the landing request; a pull to refresh (OpenMicRefreshCallback) asks
    // for a new one.
    class LandingObserverFactory(private val fragment: LandingForCreatorOpenMicFragment) : () -> MaybeObserver<Performance> {
        /**
         * Calls landing() on every invoke, so no observer instance is shared between requests.
         */
        override fun invoke(): MaybeObserver<Performance> = fragment.landing()
    }

    fun landing(): MaybeObserver<Performance> =
                CallbackMaybeObserver<Performance>().apply {
                    setSuccessCallback { performance ->

                        val mode = ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS

                        // Status 3 is what the cancel item writes; such a performance is never
                        // shown, and the screen closes after the toast.
                        if (performance.status == 3) {
                            showToast("该演出已被取消, 无法查看")
                            findNavController().navigateUp()
                        }
                        else {

                            // With 2 participants and actorNumber 5 this shows "(2/5)"; a null
                            // list counts as 0, giving "(0/5)".
                            binding.countText.text = String.format("(%d/%d)", performance.participant?.size ?: 0, performance.actorNumber)

                            finished = performance.status == 4

                            // Makes onPrepareOptionsMenu run again with the new finished value.
                            activity?.invalidateOptionsMenu()

                            viewModel.performance.set(performance)

                            // A null or empty participant list clears the earlier items.
                            adapter.setItems(performance.participant)

                            // isolateViewTypes false keeps the child adapters' own view types,
                            // which lets the span lookup see -1 for the title row and lets both
                            // participant adapters share views of the same type.
                            val sharedConfig = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(mode).build()
                            val sharedAdapter = ConcatAdapter(sharedConfig)

                            // Status 3 returned above, so this else branch covers status 4 and
                            // higher. For status 1 with 3 participants and 2 alternates the rows
                            // are: participants, invite, remove, alternates title, alternates;
                            // with no participants the remove row is left out.
                            if (performance.status < 3) {
                                sharedAdapter.addAdapter(adapter)
                                sharedAdapter.addAdapter(inviteAdapter)
                                if (!performance.participant.isNullOrEmpty()) {
                                    sharedAdapter.addAdapter(removeAdapter)
                                }
                            }
                            else {
                                sharedAdapter.addAdapter(adapter)
                            }

                            // Alternates and their title are added after the other rows whatever
                            // the status, and only when the list is non-empty.
                            if (!performance.alternateParticipant.isNullOrEmpty()) {
                                alternateAdapter.setItems(performance.alternateParticipant)
                                sharedAdapter.addAdapter(alterTitleAdapter)
                                sharedAdapter.addAdapter(alternateAdapter)
                            }

                            // A new ConcatAdapter replaces the old one on each response, so rows
                            // from an earlier status do not remain.
                            binding.recyclerView.adapter = sharedAdapter
                            // The title text shows only for status 4 with no participants; in
                            // every other case it is hidden.
                            binding.titleText.visibility = if (performance.status == 4 && performance.participant.isNullOrEmpty()) {
                                View.VISIBLE
                            }
                            else {
                                View.GONE
                            }

                        }

                    }
                }

    // Marks the performance as finished and drops the invite/remove entries from the list.
    fun finishPerformance(performance: Performance) {
        // Writes status 4; on success the local state is changed to match without a reload.
        ServiceHubRepository.getInstance()
            .updateStage(distributor, performance.id, mapOf("status" to 4)) {
                CallbackMaybeObserver<Performance>().apply {
                    setSuccessCallback {

                        // The whole bound layout is hidden and contentText is shown in its place.
                        binding.root.visibility = View.GONE
                        binding.contentText.visibility = View.VISIBLE

                        finished = true

                        activity?.invalidateOptionsMenu()
                        (binding.recyclerView.adapter as ConcatAdapter?)?.let { concatAdapter ->
                            concatAdapter.removeAdapter(inviteAdapter)
                            // Removing an adapter that was never added leaves the list unchanged,
                            // as when the remove row was skipped for an empty participant list; a
                            // null adapter skips both calls.
                            concatAdapter.removeAdapter(removeAdapter)
                        }
                    }
                    setErrorCallback {
                        showToast(it.message ?: it.toString())
                    }
                }
            }
    }
}
