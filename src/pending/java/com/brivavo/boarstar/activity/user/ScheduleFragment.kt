package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import api.ApiService
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.click.BaseFragment
import callbacks.ErrorCallback
import callbacks.SubscribeCallback
import com.brivavo.boarstar.R
import com.brivavo.boarstar.calendar.RobotoCalendarView
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.data.User_
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.clicks.BoxStoreHolder
import common.CreatePerformanceClickListener
import common.FinallyCallback
import databinding.DateItemBinding
import databinding.StageCustomScheduleItemBinding
import databinding.StageScheduleItemBinding
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import app.http.ApiClient
import app.adapter.BindingAdapter
import adapter.BindingViewHolder
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import rx.ResultCheck
import rx.ResultFunction
import schedule.ScheduleItemClickListener
import schedule.ShareMapper
import util.currentUserId
import util.showConfirmDialog
import util.toast
import viewbinding.FragmentScheduleBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ScheduleFragment : BaseFragment() {

    /**
     * The "yyyyMM" string is the month key sent to actorSchedule.
     */
    private val monthFormat = SimpleDateFormat("yyyyMM", Locale.getDefault())
    /**
     * Keys of the schedules map are "yyyyMMdd" strings. Day clicks and date header rows use this
     * format to look them up.
     */
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    private val titleFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())

    lateinit var binding: FragmentScheduleBinding
    lateinit var distribute: LifecycleDistributor
    /**
     * Stays 0 until onViewCreated reads it from the intent. It is also 0 when the extra is absent.
     */
    private var actorId = 0L
    lateinit var adapter: BindingAdapter<Any, ViewDataBinding>
    /**
     * This is null until the first month loads. Each switchDate response replaces it with that
     * month's performances, grouped by day key.
     */
    var schedules: Map<String, List<Performance>>? = null
    private val box by lazy { BoxStoreHolder.boxStore.boxFor<User>() }

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_schedule, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.invite_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.forward -> {
                // A new WeChat API instance is created on every share tap. It is kept in the field
                // so the success callback can send the request.
                wxApi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID")
                if (!wxApi!!.isWXAppInstalled) {
                    showToast(R.string.install_we_chat_client)
                } else {
                    // Share info is fetched only when WeChat is installed. The stream is disposed
                    // on ON_DESTROY so a late result cannot reach a destroyed fragment.
                    ApiClient.get().create(ApiService::class.java).getShareInfo("calendar", actorId)
                        .h(ShareMapper(this)).j(ResultFunction(1)).c(ResultCheck).d(SubscribeCallback)
                        .e(ErrorCallback).f(FinallyCallback)
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(CallbackMaybeObserver<SendMessageToWX.Req>().apply {
                            success {
                                wxApi?.sendReq(it)
                            }
                        })
                }
            }
            R.id.invite -> {
                // 0 means no performance_id extra. In that case the invite item does nothing.
                var squadId = 0L
                activity?.intent?.extras?.let {
                    squadId = it.getLong("performance_id", 0L)
                }
                if (squadId != 0L) {
                    showConfirmDialog(requireContext(), "你很有眼光", "确定邀请该演员进入本场演出吗?",
                        getString(R.string.confirm), getString(R.string.think_again)) {
                        ServiceHubRepository.getInstance().inviteActor(distribute, squadId, actorId) {
                            CallbackMaybeObserver<Empty>().apply {
                                success {
                                    context?.let { c -> toast(c, R.string.invite_success) }
                                }
                                error { e ->
                                    showMessage(e.message!!)
                                }
                            }
                        }
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        var enabled = false
        var squadId = 0L
        activity?.intent?.extras?.let {
            enabled = it.getBoolean("enable_invitation", false)
            squadId = it.getLong("performance_id", 0L)
        }
        // The item is shown if either extra is set. Inviting still requires a nonzero
        // performance_id.
        menu.findItem(R.id.invite)?.isVisible = enabled || squadId > 0
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reload the shown month when a child fragment posts a result
        childFragmentManager.setFragmentResultListener("requestKey", viewLifecycleOwner) { _, _ ->
            EditPerformanceAction(this).invoke()
        }
        // The distributor is bound to the view lifecycle, not the fragment. It must be assigned
        // before switchDate runs below.
        distribute = LifecycleDistributor(viewLifecycleOwner)
        actorId = activity?.intent?.getLongExtra("BS_EXTRA_1", 0L) ?: 0L
        binding = FragmentScheduleBinding.bind(view)
        binding.calendarView.setRobotoCalendarListener(object : RobotoCalendarView.RobotoCalendarListener {
            override fun onNextMonthClick(date: Date) = switchDate(date)
            override fun onPreviousMonthClick(date: Date) = switchDate(date)
            // The list shows the day key as a header row, followed by that day's performances. A
            // missing or empty day clears the list.
            override fun onDayClick(date: Date) {
                val day = dayFormat.format(date)
                val eventList = schedules?.get(day)
                if (eventList == null) {
                    adapter.clear()
                } else {
                    if (eventList.isNotEmpty()) {
                        val tempList = mutableListOf<Any>(day)
                        tempList.addAll(eventList)
                        adapter.submitList(tempList)
                    } else {
                        adapter.clear()
                    }
                }
            }

            override fun onDayLongClick(date: Date) {
            }
        })
        adapter = object : BindingAdapter<Any, ViewDataBinding>() {
            // View types: -1 is the date header string, 1 is a custom performance (isCustom == 1),
            // 0 is any other performance.
            override fun getItemViewType(position: Int) = when (items[position]) {
                is String -> -1
                is Performance -> if ((items[position] as Performance).isCustom == 1) 1 else 0
                else -> 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
                val binding = when (viewType) {
                    -1 -> DateItemBinding.inflate(layoutInflater, parent, false)
                    1 -> StageCustomScheduleItemBinding.inflate(layoutInflater, parent, false)
                    else -> StageScheduleItemBinding.inflate(layoutInflater, parent, false)
                }
                return BindingViewHolder(binding.root)
            }

            override fun onBindItem(holder: BindingViewHolder, item: Any, position: Int) {
                val binding = holder.binding
                if (binding is DateItemBinding) {
                    // Header strings are always produced with dayFormat. They are re-rendered here
                    // with titleFormat.
                    val date = dayFormat.parse(item as String)!!
                    binding.dateText.text = titleFormat.format(date)
                } else if (binding is StageCustomScheduleItemBinding) {
                    binding.setPerformance(item as Performance)
                    // Custom rows react only on the action icon and pass mode 0. Regular rows
                    // react on the whole content area and pass mode 1.
                    binding.actionIcon.setOnClickListener(ScheduleItemClickListener(this@ScheduleFragment, item, 0))
                } else if (binding is StageScheduleItemBinding) {
                    binding.setPerformance(item as Performance)
                    binding.contentLayout.setOnClickListener(ScheduleItemClickListener(this@ScheduleFragment, item, 1))
                }
            }
        }
        binding.recyclerView.adapter = adapter
        // This runs after both binding and adapter are set, because switchDate uses both.
        switchDate(Calendar.getInstance().time)
        val user = box.query {
            equal(User_.id, currentUserId(requireContext()))
        }.findFirst()
        // The create button appears only when the stored current user is the actor being viewed
        // and has type 1. If no user is found, the check fails.
        if (actorId == user?.id && user?.type == 1) {
            binding.btnCreate.visibility = View.VISIBLE
            binding.btnCreate.setOnClickListener(CreatePerformanceClickListener(this))
        }
    }

    fun switchDate(date: Date) {
        // Old marks and rows are cleared before the request so the previous month never shows
        // while loading.
        binding.calendarView.clearMarks()
        adapter.clear()
        // "Now" is captured here, so only today's performances are listed automatically. Other
        // days wait for a click.
        val calendar = Calendar.getInstance()
        ServiceHubRepository.getInstance().actorSchedule(distribute, actorId, monthFormat.format(date)) {
            CallbackMaybeObserver<Map<String, List<Performance>>>().apply {
                success {
                    schedules = it
                    for (entry in it.entries) {
                        // Each day's list must be non-empty, because its first performance
                        // supplies the date to mark.
                        val time = entry.value[0]
                        val calendar1 = time.startCalendar()
                        binding.calendarView.markDay(calendar1.time)
                        // Today's performances are listed right away
                        if (calendar.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH) && calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)
                            && calendar.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH)) {
                            val tempList = mutableListOf<Any>(dayFormat.format(calendar.time))
                            tempList.addAll(entry.value)
                            adapter.submitList(tempList)
                        }
                    }
                }
            }
        }
    }
}
