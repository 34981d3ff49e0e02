/*
 * Validates the stage-creation form held in `viewModel` when the submit menu item is tapped, then
 * sends the fields as a string map through `ServiceHubRepository.createStage`. On success it
 * navigates to a landing destination, passing the returned performance id. `onViewCreated` must
 * set `viewModel.pageIndex` from the navigation arguments before any submit happens. Submit reads
 * `pageIndex` to decide whether the actor count is required, what the "type" field holds and which
 * landing route to take. `viewModel.status` is 1 while the request runs and goes back to 0 when it
 * finishes or fails.
 */
package com.brivavo.boarstar.activity.stage.club

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.club.StageFormFragment
import app.club.CreateFragmentArgs
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.rx.LoadCallback
import app.util.AppUtils

class CreateFragment : StageFormFragment() {

    /**
     * Navigation arguments; `action` decides `pageIndex` and the toolbar title in `onViewCreated`.
     */
    val args: CreateFragmentArgs by navArgs()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The submit menu is inflated before the superclass call, so the `R.id.submit` item exists
        // when selections are handled.
        inflater.inflate(R.menu.submit_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.submit -> {
                val activity = requireActivity()
                // The keyboard is hidden before any check runs, so it closes even when validation
                // rejects the input.
                AppUtils.hideKeyboard(activity)

                val beginAt = viewModel.startTime.get()
                val endAt = viewModel.endTime.get()
                // Checks run in this order: both times set, end not before start, a location
                // chosen, WeChat id non-empty, and the actor count when `pageIndex` is "2". The
                // first failure shows a toast and returns true, which consumes the tap without
                // submitting.
                if (beginAt != null && endAt != null) {
                    // Equal times pass; for example, a 20:00 begin with a 19:30 end has a smaller
                    // end millis and is rejected.
                    if (endAt.timeInMillis < beginAt.timeInMillis) {
                        showToast("结束时间不能小于开始时间")
                        return true
                    }

                    if (viewModel.poiItem.get() == null) {
                        showToast("请选择位置")
                        return true
                    }

                    val wechat = viewModel.weChatId.get()
                    if (wechat.isNullOrEmpty()) {
                        showToast("请输入微信号")
                        return true
                    }

                    if (viewModel.pageIndex == "2") {
                        val actorNumber = viewModel.actorNumber.get()
                        if (actorNumber.isNullOrEmpty()) {
                            showToast("请输入演出人数")
                            return true
                        }
                    }

                    // `poiItem` was checked for null above, so `!!` relies on that earlier return.
                    val item = viewModel.poiItem.get()!!
                    val latLonPoint = item.latLonPoint
                    // Longitude comes first, giving for example "116.4,39.9".
                    val location = "${latLonPoint.longitude},${latLonPoint.latitude}"

                    // A null name, building or description is sent as an empty string.
                    // `actor_number` is "0` unless `pageIndex` is "2", where validation has
                    // already required a non-empty value.
                    val map = mapOf(
                            "name" to (viewModel.name.get() ?: ""),
                            "type" to viewModel.pageIndex,
                            "begin_at" to AppUtils.formatDate(beginAt, "yyyy-MM-dd HH:mm:ss"),
                            "end_at" to AppUtils.formatDate(endAt, "yyyy-MM-dd HH:mm:ss"),
                            "location" to location,
                            "address" to item.snippet,
                            "city_code" to item.cityCode,
                            "actor_number" to if (viewModel.pageIndex == "2") viewModel.actorNumber.get()!! else "0",
                            "address_name" to (viewModel.building.get() ?: ""),
                            "wechat" to wechat,
                            "directions" to (viewModel.description.get() ?: "")
                    )
                    // Tracks the submit state while the request runs
                    val distributor = LifecycleDistributor(viewLifecycleOwner, object : LoadCallback {
                        override fun onFinish() {
                            viewModel.status.set(0)
                        }

                        override fun onStart() {
                            viewModel.status.set(1)
                        }

                        override fun onError(t: Throwable) {
                            viewModel.status.set(0)
                        }
                    })
                    // The request runs asynchronously; success and error are handled only in these
                    // callbacks.
                    ServiceHubRepository.getInstance().createStage(distributor, map) {
                        CallbackMaybeObserver<Performance>().apply {
                            setSuccessCallback { performance ->
                                val args = bundleOf(
                                        "performanceId" to performance.id
                                )
                                // Page "2" goes to `create_to_landing2`; every other page goes to
                                // `create_to_landing`.
                                if (viewModel.pageIndex == "2") {
                                    findNavController().navigate(R.id.create_to_landing2, args)
                                } else {
                                    findNavController().navigate(R.id.create_to_landing, args)
                                }
                            }
                            setErrorCallback {
                                // Falls back to `toString()` when the throwable has no message.
                                showToast(it.message ?: it.toString())
                            }
                        }
                    }
                    // Returned as soon as the request is started, before any result arrives.
                    true
                } else {
                    // Reached when either the begin time or the end time is unset.
                    showToast("请选择时间")
                    true
                }
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If `viewModel` already holds "2", it stays "2" whatever `args.action` is; otherwise
        // `args.action` is copied in.
        if (args.action == "2" || viewModel.pageIndex == "2") {
            viewModel.pageIndex = "2"
            (activity as AppCompatActivity?)?.supportActionBar?.setTitle("创建开放麦")
        } else {
            viewModel.pageIndex = args.action
            (activity as AppCompatActivity?)?.supportActionBar?.setTitle("创建商演")
        }
    }

    override fun navigateToMap() {
        // The current `poiItem`, which may be null, is passed to the map destination under the key
        // "poiItem".
        bundleOf("poiItem" to viewModel.poiItem.get())
                .also { time ->
                    findNavController().navigate(R.id.action_create_to_map, time)
                }
    }
}
