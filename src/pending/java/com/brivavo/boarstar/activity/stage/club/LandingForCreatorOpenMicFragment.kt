package com.brivavo.boarstar.activity.stage.club

import app.adapter.BindingAdapter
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.CustomerActivity
import com.brivavo.boarstar.data.Participant
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.databinding.AlternateItemTitleBinding
import app.databinding.IconTextBinding
import app.databinding.ItemHeaderBinding
import app.databinding.ParticipantItemBaseBinding
import app.databinding.RefreshListBinding
import l2.d_2
import app.stage.OpenMicRefreshCallback
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.club.LandingActionClickListener
import app.club.LandingForCreatorHost
import stage.LandingViewModel
import app.club.ParticipantClickListener
import app.club.PerformanceViewModel
import app.util.AppUtils

class LandingForCreatorOpenMicFragment : LandingForCreatorHost() {

    private lateinit var binding: RefreshListBinding

    private lateinit var adapter: BindingAdapter<Participant, ParticipantItemBaseBinding>
    private lateinit var inviteAdapter: BindingAdapter<Any, ItemHeaderBinding>
    private lateinit var removeAdapter: BindingAdapter<Any, IconTextBinding>
    private lateinit var alterTitleAdapter: BindingAdapter<String, AlternateItemTitleBinding>
    private lateinit var alternateAdapter: BindingAdapter<Participant, ParticipantItemBaseBinding>

    private var finished: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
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

                // Until the landing call has stored a performance, this item is consumed without
                // doing anything.
                val performance = model.performance.get() ?: return true

                AppUtils.showConfirmDialog(
                    requireContext(),
                    "",
                    "确定取消本场演出吗?",
                    getString(R.string.confirm),
                    getString(R.string.think_again)
                ) {
                    // Status 3 is what the landing screen treats as cancelled.
                    ServiceHubRepository.getInstance()
                        .updateStage(distributor(), performance.id, mapOf("status" to 3)) {
                            CallbackMaybeObserver<Performance>().apply {
                                successCallback {
                                    findNavController().j()
                                }
                                errorCallback {
                                    showToast(it.message!!)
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

                val performance = model.performance.get() ?: return true

                val query = PoiSearch.Query(performance.building, "", performance.adCode)
                query.pageSize = 10
                query.extensions = "all"

                val poiSearch = PoiSearch(requireContext(), query)
                // This expects the first field as latitude and the second as longitude, e.g.
                // "31.2,121.4" gives LatLonPoint(31.2, 121.4). A missing comma or a non-numeric
                // part throws, yields null, and the search then runs with no bound.
                val center = try {
                    performance.location.split(",")
                        .let { LatLonPoint(it[0].toDouble(), it[1].toDouble()) }
                }
                catch (e: Throwable) { null }
                if (center != null) {
                    // The search is limited to a radius of 10 around the stored location.
                    poiSearch.bound = PoiSearch.SearchBound(center, 10)
                }
                poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                    // This runs whatever the result code is. The create screen always opens, and
                    // poiLocation is set only when at least one POI came back.
                    override fun onPoiSearched(result: PoiResult?, i: Int) {

                        // This model is scoped to the activity so the values copied here are still
                        // there after navigating to the create screen. reset() clears any earlier
                        // form state first.
                        val viewModel = ViewModelProvider(requireActivity()).get(PerformanceViewModel::class.java)
                            .apply {
                                reset()

                                name.set(performance.name)
                                weChatId.set(performance.weChatId)
                                building.set(performance.building)
                                actorNumber.set(performance.actorNumber.toString())
                                description.set(performance.description)
                            }

                        // A type of 2 maps to action "2" and every other type to "1".
                        val args = if (performance.type == 2) { bundleOf("action" to "2") } else { bundleOf("action" to "1") }

                        if (!result?.pois.isNullOrEmpty()) {
                            // Only the first match is used, even though up to 10 are requested.
                            viewModel.poiLocation.set(result!!.pois[0])
                        }

                        this@LandingForCreatorOpenMicFragment.findNavController()
                            .navigate(R.id.landing_to_create, args)
                    }

                    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) { }

                })

                poiSearch.searchPOIAsyn()

                true
            }
            R.id.share -> {
                showInviteByCode()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.cancel)?.isVisible = !finished
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        binding = RefreshListBinding.bind(view)

        // This model is scoped to the fragment, unlike the activity-scoped PerformanceViewModel
        // used when recreating.
        model = ViewModelProvider(this).get(LandingViewModel::class.java)

        binding.model = model

        loadingIndicator = LifecycleDistributor(this, null, 1, null, null)

        adapter = object : BindingAdapter<Participant, ParticipantItemBaseBinding>() {

            override fun getItemViewType(position: Int) = R.layout.performance_participant_item

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(ParticipantItemBaseBinding.inflate(layoutInflater, parent, false).root)

            override fun bindViewHolder(holder: BindingViewHolder, item: Participant, position: Int) {
                (holder.binding as ParticipantItemBaseBinding).setParticipant(item)
                (holder.binding as ParticipantItemBaseBinding).root.setOnClickListener(ParticipantClickListener(this@LandingForCreatorOpenMicFragment, item))
            }
        }

        inviteAdapter = object : BindingAdapter<Any, ItemHeaderBinding>() {

            override fun getItemViewType(position: Int) = R.layout.invite_actor_item

            // The click listener is attached once per holder because the row carries no per-item
            // data, which is why bindViewHolder is empty.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(ItemHeaderBinding.inflate(layoutInflater, parent, false).apply {
                root.setOnClickListener(LandingActionClickListener(this@LandingForCreatorOpenMicFragment, 3))
            }.root)

            override fun bindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {

            }

        }.apply {
            // This is a single placeholder so the adapter has exactly one row. The value itself is
            // never bound.
            addItem("invite")
        }

        removeAdapter = object : BindingAdapter<Any, IconTextBinding>() {

            override fun getItemViewType(position: Int) = R.layout.remove_actor_item

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(IconTextBinding.inflate(layoutInflater, parent, false).apply {
                root.setOnClickListener(LandingActionClickListener(this@LandingForCreatorOpenMicFragment, 4))
            }.root)

            override fun bindViewHolder(holder: BindingViewHolder, item: Any, position: Int) { }
        }.apply {
            addItem("remove")
        }

        alterTitleAdapter = object : BindingAdapter<String, AlternateItemTitleBinding>() {

            // -1 is the marker the span lookup checks for a full-width row, so it must stay unique
            // among the concatenated adapters.
            override fun getItemViewType(position: Int) = -1

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(AlternateItemTitleBinding.inflate(layoutInflater, parent, false).root)

            override fun bindViewHolder(holder: BindingViewHolder, item: String, position: Int) {

            }
        }.apply {
            addItem("title")
        }

        alternateAdapter = object : BindingAdapter<Participant, ParticipantItemBaseBinding>() {

            override fun getItemViewType(position: Int) = R.layout.performance_participant_item

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(ParticipantItemBaseBinding.inflate(layoutInflater, parent, false).root)

            override fun bindViewHolder(holder: BindingViewHolder, item: Participant, position: Int) {
                (holder.binding as ParticipantItemBaseBinding).setParticipant(item)
                (holder.binding as ParticipantItemBaseBinding).root.setOnClickListener(ParticipantClickListener(item, this@LandingForCreatorOpenMicFragment))
            }
        }

        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Title rows (view type -1) take the whole row.
            override fun getSpanSize(position: Int): Int {
                return if (binding.recyclerView.adapter?.getItemViewType(position) == -1) 4 else 1
            }
        }

        val dividerBuilder = d_2(requireContext())
        dividerBuilder.c(1, 1)
        dividerBuilder.a = true
        val itemDecoration: BaseDividerItemDecoration = dividerBuilder.a()

        binding.recyclerView.let {
            it.e0(itemDecoration)
            it.g(itemDecoration)
        }

        // LandingActionClickListener tells the controls apart only by this code. Help is 0,
        // confirm 1, finish 2, invite 3 and remove 4, so the codes must stay distinct.
        binding.toolbarInclude.helpButton.setOnClickListener(LandingActionClickListener(this@LandingForCreatorOpenMicFragment, 0))

        binding.toolbarInclude.backButton.setOnClickListener(backClickListener)

        binding.confirmButton.setOnClickListener(LandingActionClickListener(this@LandingForCreatorOpenMicFragment, 1))

        binding.toolbarInclude.finishButton.setOnClickListener(LandingActionClickListener(this@LandingForCreatorOpenMicFragment, 2))

        binding.refreshLayout.i0_3 = OpenMicRefreshCallback(this@LandingForCreatorOpenMicFragment)

        ServiceHubRepository.getInstance()
            .landingStage(distributor(), performanceId) {
                CallbackMaybeObserver<Performance>().apply {
                    successCallback { performance ->

                        val mode = ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS

                        // Status 3 is the value the cancel menu action writes. A cancelled
                        // performance is not shown, and the screen leaves at once.
                        if (performance.status == 3) {
                            showToast("该演出已被取消, 无法查看")
                            findNavController().j()
                        }
                        else {

                            // For example, 2 participants with an actorNumber of 5 gives "(2/5)".
                            // A null participant list counts as 0.
                            binding.countText.text = String.format("(%d/%d)", performance.participant?.size ?: 0, performance.actorNumber)

                            // Status 4 is the value finishPerformance writes. It hides the cancel
                            // item through onPrepareOptionsMenu once the menu is invalidated.
                            finished = performance.status == 4

                            activity?.invalidateOptionsMenu()

                            model.performance.set(performance)

                            // With no participants the adapter keeps its earlier items and is
                            // never cleared.
                            if (!performance.participant.isNullOrEmpty()) {
                                adapter.setItems(performance.participant)
                            }

                            // isolateViewTypes is false, so the grid sees each adapter's own view
                            // types. With isolation on, ConcatAdapter would renumber them, the -1
                            // check in the span lookup would never match, and the title would stop
                            // spanning the row. Adapters that report the same type also share
                            // recycled holders, which works here because both participant adapters
                            // build the same binding.
                            val sharedConfig = ConcatAdapter.Config(false, mode)
                            val sharedAdapter = ConcatAdapter(sharedConfig)

                            // Invite and remove rows appear only while the status is below 3.
                            // Remove also needs at least one participant.
                            if (performance.status < 3) {
                                sharedAdapter.w(adapter)
                                sharedAdapter.w(inviteAdapter)
                                if (!performance.participant.isNullOrEmpty()) {
                                    sharedAdapter.w(removeAdapter)
                                }
                            }
                            else {
                                sharedAdapter.w(adapter)
                            }

                            if (!performance.alternateParticipant.isNullOrEmpty()) {
                                alternateAdapter.setItems(performance.alternateParticipant)
                                sharedAdapter.w(alterTitleAdapter)
                                sharedAdapter.w(alternateAdapter)
                            }

                            binding.recyclerView.adapter = sharedAdapter
                            // The empty text shows only for a finished performance with no
                            // participants.
                            binding.txtEmpty.visibility = if (performance.status == 4 && performance.participant.isNullOrEmpty()) {
                                View.VISIBLE
                            }
                            else {
                                View.GONE
                            }

                        }

                    }
                }
            }
    }

    // Marks the performance as finished and drops the invite/remove entries from the list.
    fun finishPerformance(performance: Performance) {
        ServiceHubRepository.getInstance()
            .updateStage(distributor(), performance.id, mapOf("status" to 4)) {
                CallbackMaybeObserver<Performance>().apply {
                    successCallback {

                        binding.prepare.visibility = View.GONE
                        binding.txtEnd.visibility = View.VISIBLE

                        finished = true

                        activity?.invalidateOptionsMenu()
                        (binding.recyclerView.adapter as ConcatAdapter?)?.let { concatAdapter ->
                            concatAdapter.x(inviteAdapter)
                            concatAdapter.x(removeAdapter)
                        }
                    }
                    errorCallback {
                        showToast(it.message!!)
                    }
                }
            }
    }
}
