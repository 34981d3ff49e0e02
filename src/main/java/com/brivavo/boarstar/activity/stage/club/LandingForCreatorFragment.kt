/*
 * Shows one performance to its creator: it loads the performance, lists participants and attaches
 * options-menu actions that can recreate, share, reach customer service or cancel it. The load
 * result fills the LandingViewModel for data binding, decides which row adapters make up the list,
 * and sets effective, which onPrepareOptionsMenu reads to hide the cancel item. The cancel action
 * and finishPerformance write a new status through updateStage and then update the screen or leave
 * it. onViewCreated has to run first, because the menu actions and finishPerformance use the
 * binding, viewModel, distributor and adapters that it creates.
 */
package com.brivavo.boarstar.activity.stage.club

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
import adapter.BindingAdapter2
import adapter.BindingViewHolder
import app.click.ItemClickListener
import app.club.LandingCreatorClickListener
import app.club.LandingForCreatorHost
import app.club.LandingViewModel
import app.club.PerformanceViewModel
import app.databinding.PerformanceBinding4
import app.databinding.NicknameBinding
import app.databinding.ParticipantItemBaseBinding2
import app.databinding.UserNicknameItemBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.util.AppUtils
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

class LandingForCreatorFragment : LandingForCreatorHost() {

    /**
     * Set in onViewCreated; being lateinit, any use before that throws.
     */
    lateinit var binding: PerformanceBinding4
    /**
     * Participant rows; they stay empty until a load returns a non-empty participant list.
     */
    lateinit var adapter: BindingAdapter2<Participant>
    /**
     * Holds one placeholder item so that it shows exactly one invite row after the participants.
     */
    lateinit var inviteAdapter: BindingAdapter2<Any>
    /**
     * One placeholder row like inviteAdapter; finishPerformance takes both out of the list.
     */
    lateinit var removeAdapter: BindingAdapter2<Any>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this call the fragment's menu callbacks below are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.club_stage_landing_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_performance_club_landing, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.recreate -> {
                // If no performance has loaded yet, the item counts as handled and nothing
                // happens.
                val performance = viewModel.performance.get() ?: return true
                // Searches with the building as keyword and adCode as the city, 10 results per
                // page, with "all" extensions for detailed results; searchPOIAsyn then runs it
                // asynchronously.
                PoiSearch.Query(performance.building, "", performance.adCode).also {
                    it.pageSize = 10
                    it.extensions = "all"
                }.let {
                    PoiSearch(requireContext(), it).apply {
                        val location = performance.location
                        // The location is stored as "longitude,latitude", e.g. "121.47,31.23"
                        // gives LatLonPoint(31.23, 121.47). A blank or malformed value fails
                        // inside runCatching, so the search then runs without a bound.
                        runCatching {
                            val points = location.split(",")
                            LatLonPoint(points[1].toDouble(), points[0].toDouble())
                        }.onSuccess { point ->
                            bound = PoiSearch.SearchBound(point, 10)
                        }
                        // When the location parses, bound limits results to a radius of 10 around
                        // that point.
                        setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                            override fun onPoiSearched(result: PoiResult?, p1: Int) {
                                // Activity scope lets the create screen reached by
                                // landing_to_create read the same instance; reset comes before the
                                // copy so the old performance's fields replace anything already
                                // held.
                                val createViewModel = ViewModelProvider(requireActivity())[PerformanceViewModel::class.java]
                                        .also {
                                            it.reset()
                                            it.name.set(performance.name)
                                            it.weChatId.set(performance.weChatId)
                                            it.building.set(performance.building)
                                            // The count is stored as text, so an actorNumber of 5
                                            // becomes "5".
                                            it.actorNumber.set(performance.actorNumber.toString())
                                            it.description.set(performance.description)
                                        }
                                // Type 2 gives action "2"; any other type gives "1".
                                val arguments: Bundle = if (performance.type == 2) bundleOf("action" to "2")
                                else bundleOf("action" to "1")
                                // Only the first POI is kept. A null or empty result leaves
                                // poiItem unset, and navigation still happens whatever the result
                                // or the code p1.
                                result?.pois?.takeIf { pois -> pois.isNotEmpty() }?.also { pois ->
                                    createViewModel.poiItem.set(pois[0])
                                }
                                findNavController().navigate(R.id.landing_to_create, arguments)
                            }

                            // Searches for a single POI are not used here.
                            override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {}
                        })
                    }
                }.searchPOIAsyn()
            }
            R.id.share -> shareToWeChat()
            R.id.customer -> CustomerActivity.start(requireContext())
            R.id.cancel -> {
                // The dialog's confirm callback sends the update; nothing is sent if the user
                // backs out.
                val performance = viewModel.performance.get() ?: return true
                AppUtils.showConfirmDialog(requireContext(), "", "确定取消本场演出吗?", getString(R.string.confirm), getString(R.string.think_again)) {
                    // Writes status 3, the same value that makes a loaded performance close this
                    // screen; on success the screen navigates up.
                    ServiceHubRepository.getInstance().updateStage(distributor, performance.id, mapOf(
                            "status" to 3)) {
                        CallbackMaybeObserver<Performance>().apply {
                            setSuccessCallback {
                                findNavController().navigateUp()
                            }
                            // Falls back to toString when the error has no message.
                            setErrorCallback { error: Throwable ->
                                showToast(error.message ?: error.toString())
                            }
                        }
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached by every branch handled above, so the item counts as consumed.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides cancel once effective is true; invalidateOptionsMenu triggers this again after a
        // load or a finish.
        menu.findItem(R.id.cancel)?.isVisible = !effective
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Writes status 4 for the loaded performance and does nothing if none has loaded.
     */
    fun finishPerformance() {
        viewModel.performance.get()?.let { performance ->
            ServiceHubRepository.getInstance().updateStage(distributor, performance.id, mapOf(
                    "status" to 4)) {
                CallbackMaybeObserver<Performance>().apply {
                    setSuccessCallback {
                        // Swaps the main content for the subtitle text.
                        binding.contentLayout.visibility = View.GONE
                        binding.subtitleText.visibility = View.VISIBLE
                        effective = true
                        activity?.invalidateOptionsMenu()
                        // A finished performance no longer accepts invitations or removals
                        (binding.recyclerView.adapter as ConcatAdapter?)?.let {
                            // The cast gives null if no load has set an adapter yet. Removing an
                            // adapter that is not in the list leaves the list unchanged, so a
                            // second finish is harmless.
                            it.removeAdapter(inviteAdapter)
                            it.removeAdapter(removeAdapter)
                        }
                    }
                    setErrorCallback { error: Throwable ->
                        showToast(error.message ?: error.toString())
                    }
                }
            }
        }
    }

    /**
     * True when the status is 4, from a load or from finishPerformance.
     */
    private var effective = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTitle()

        // Fails with an exception if the view was not inflated from a data-binding layout.
        binding = DataBindingUtil.bind<PerformanceBinding4>(view)!!
        // Fragment scope, so the loaded performance is not shared with other screens.
        viewModel = ViewModelProvider(this)[LandingViewModel::class.java]
        binding.setViewModel(viewModel)
        // Passed to every repository call in this fragment.
        distributor = LifecycleDistributor(this)

        adapter = object : BindingAdapter2<Participant>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
                val itemBinding = ParticipantItemBaseBinding2.inflate(layoutInflater, parent, false)
                return BindingViewHolder(itemBinding.root)
            }

            override fun onBindItem(holder: BindingViewHolder, item: Participant, position: Int) {
                (holder.binding as ParticipantItemBaseBinding2).setParticipant(item)
                // A new listener is made on each bind, so it carries the participant now shown in
                // that row.
                holder.binding.root.setOnClickListener(ItemClickListener(this@LandingForCreatorFragment, item))
            }
        }
        inviteAdapter = object : BindingAdapter2<Any>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
                val itemBinding = DataBindingUtil.inflate<NicknameBinding>(layoutInflater, R.layout.invite_actor_item, parent, false)
                // Set once per holder because the row has no data; the code 4 is passed to the
                // listener.
                itemBinding.root.setOnClickListener(LandingCreatorClickListener(this@LandingForCreatorFragment, 4))
                return BindingViewHolder(itemBinding.root)
            }

            // Nothing to bind, since the placeholder item carries no data.
            override fun onBindItem(holder: BindingViewHolder, item: Any, position: Int) {}
        }.apply { setItems(listOf("invite")) }
        removeAdapter = object : BindingAdapter2<Any>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
                val itemBinding = DataBindingUtil.inflate<UserNicknameItemBinding>(layoutInflater, R.layout.remove_actor_item, parent, false)
                // Same pattern as the invite row, with code 5.
                itemBinding.root.setOnClickListener(LandingCreatorClickListener(this@LandingForCreatorFragment, 5))
                return BindingViewHolder(itemBinding.root)
            }

            override fun onBindItem(holder: BindingViewHolder, item: Any, position: Int) {}
        }.apply { setItems(listOf("remove")) }
        // Adds a one-unit space between rows, not a drawn line.
        requireContext().dividerBuilder().size(1, 1).asSpace().build().addTo(binding.recyclerView)

        // Codes 0 to 3 tell the listener which control was tapped; the safe calls skip views that
        // this layout does not contain.
        view.findViewById<View>(R.id.floating)?.setOnClickListener(LandingCreatorClickListener(this, 0))
        view.findViewById<View>(R.id.back)?.setOnClickListener { findNavController().navigateUp() }
        binding.primaryButton.setOnClickListener(LandingCreatorClickListener(this, 1))
        binding.secondaryButton.setOnClickListener(LandingCreatorClickListener(this, 2))
        view.findViewById<View>(R.id.more)?.setOnClickListener(LandingCreatorClickListener(this, 3))
        binding.stats.shareView.setOnClickListener(clickListener)

        // Loads the performance by performanceId; every screen update below waits for this result.
        ServiceHubRepository.getInstance().landingStage(distributor, performanceId) {
            CallbackMaybeObserver<Performance>().apply {
                setSuccessCallback { performance ->
                    if (performance.status == 3) {
                        showToast("该演出已被取消, 无法查看")
                        findNavController().navigateUp()
                    } else {
                        // Runs before the menu is invalidated so the cancel item's visibility
                        // matches the new status.
                        effective = performance.status == 4
                        activity?.invalidateOptionsMenu()
                        viewModel.performance.set(performance)
                        // Empty or null lists are not set, so the participant adapter keeps its
                        // earlier items.
                        if (!performance.participant.isNullOrEmpty()) {
                            adapter.setItems(performance.participant)
                        }
                        // Each load builds a new ConcatAdapter and replaces the earlier one.
                        binding.recyclerView.adapter = ConcatAdapter(ConcatAdapter.Config.DEFAULT).also {
                            // For example, status 1 with two participants gives four rows: two
                            // participants, invite, then remove. Status 1 with no participants
                            // gives only the invite row.
                            if (performance.status < 3) {
                                it.addAdapter(adapter)
                                it.addAdapter(inviteAdapter)
                                if (!performance.participant.isNullOrEmpty()) {
                                    it.addAdapter(removeAdapter)
                                }
                            } else {
                                // Any status above 3 shows participants only, with no invite or
                                // remove rows.
                                it.addAdapter(adapter)
                            }
                        }
                        // The empty hint only shows for a finished performance without participants
                        binding.titleText.visibility = if (performance.status == 4
                                && performance.participant.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    companion object {
        const val defaultCode = 0
    }

}
