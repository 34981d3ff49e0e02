/*
 * Shows an actor's monthly schedule: a calendar marks days with performances, and a list below
 * shows the chosen day's performances under a date header. switchDate fetches a map from day keys
 * to performance lists, stores it in schedules and marks those days. Day clicks then read from
 * that map, and the delete and edit actions in this package change the same schedules, adapter and
 * binding. The options menu shares the schedule through WeChat or invites the actor to a
 * performance whose id comes from the activity intent. onViewCreated must run before switchDate,
 * because it sets up binding, distribute and adapter.
 */
package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.api.PostApi
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.click.BaseFragment
import app.club.FragmentRefErrorConsumer
import app.club.FragmentRefRunnable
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
import app.clicks.CallbackConsumer
import app.collecting.PerformanceClickListener
import app.collecting.ScheduleShareMapper
import app.databinding.PerformanceBinding2
import app.databinding.PerformanceItemBinding2
import app.databinding.SingleTextBinding2
import app.rx.GroupByDateOperator
import app.util.AppUtils
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import app.http.ApiClient
import adapter.BindingAdapter2
import adapter.BindingViewHolder
import io.reactivex.rxjava3.internal.functions.Functions
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import viewbinding.FragmentScheduleBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ScheduleFragment : BaseFragment() {

    companion object {
        const val placeholder = 0
    }

    /**
     * Month key sent to actorSchedule, year then two-digit month; it is also kept in
     * requestedMonth to spot stale replies.
     */
    private val monthFormat = SimpleDateFormat("yyyyMM", Locale.US)
    /**
     * Day key format: onDayClick looks up schedules with it, and header rows hold it as a String
     * that onBindItem parses back.
     */
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    /**
     * Header text in month-day form with Chinese suffixes, e.g. a key ending in 0305 shows as
     * 03月05日.
     */
    private val titleFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())

    lateinit var binding: FragmentScheduleBinding
    lateinit var distribute: LifecycleDistributor
    /**
     * Set from the intent extra BS_EXTRA_1; it stays 0 when the activity or extra is missing.
     */
    private var actorId = 0L
    lateinit var adapter: BindingAdapter2<Any>
    /**
     * Day key to performances for the last month loaded; null until the first reply arrives.
     * DeletePerformanceAction casts these lists to ArrayList to remove entries.
     */
    var schedules: Map<String, List<Performance>>? = null
    /**
     * Month of the latest switchDate call; replies for any other month are ignored.
     */
    private var requestedMonth: String? = null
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
                // A new API instance is made on each tap and kept in wxApi so the success callback
                // below can send the request through it.
                wxApi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID")
                if (!wxApi!!.isWXAppInstalled) {
                    showToastRes(R.string.install_we_chat_client)
                } else {
                    // Fetches share data for this actor's calendar and maps it through
                    // ScheduleShareMapper into the SendMessageToWX.Req the observer expects. The
                    // subscription is disposed at ON_DESTROY, and only a success result reaches
                    // sendReq.
                    ApiClient.getInstance().create(PostApi::class.java).getShare("calendar", actorId)
                        .flatMap(ScheduleShareMapper(this)).compose(GroupByDateOperator(1)).doOnSubscribe(Functions.emptyConsumer()).doFinally(FragmentRefRunnable.scheduleInstance)
                        .doOnError(FragmentRefErrorConsumer.scheduleInstance).doOnSuccess(CallbackConsumer.SCHEDULE_HANDLER)
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(CallbackMaybeObserver<SendMessageToWX.Req>().apply {
                            setSuccessCallback {
                                wxApi?.sendReq(it)
                            }
                        })
                }
            }
            R.id.invite -> {
                // squadId stays 0 when the intent has no extras or no performance_id, and then the
                // tap does nothing.
                var squadId = 0L
                activity?.intent?.extras?.let {
                    squadId = it.getLong("performance_id", 0L)
                }
                if (squadId != 0L) {
                    AppUtils.showConfirmDialog(requireContext(), "你很有眼光", "确定邀请该演员进入本场演出吗?",
                        getString(R.string.confirm), getString(R.string.think_again)) {
                        // Runs only after the user confirms the dialog.
                        ServiceHubRepository.getInstance().inviteActor(distribute, squadId, actorId) {
                            CallbackMaybeObserver<Empty>().apply {
                                setSuccessCallback {
                                    // the observer has a context of its own (none); the toast needs the fragment's
                                    this@ScheduleFragment.context?.let { c -> AppUtils.showToast(c, R.string.invite_success) }
                                }
                                // Uses the exception's string form when it carries no message.
                                setErrorCallback { e ->
                                    showToast(e.message ?: e.toString())
                                }
                            }
                        }
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items report the selection as consumed; other ids go to the superclass.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        var enabled = false
        var squadId = 0L
        activity?.intent?.extras?.let {
            enabled = it.getBoolean("enable_invitation", false)
            squadId = it.getLong("performance_id", 0L)
        }
        // The invite item shows when the intent enables invitations or carries a positive
        // performance_id; with neither, it is hidden.
        menu.findItem(R.id.invite)?.isVisible = enabled || squadId > 0
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reload the shown month when a child fragment posts a result
        childFragmentManager.setFragmentResultListener("requestKey", viewLifecycleOwner) { _, _ ->
            EditPerformanceAction(this).invoke()
        }
        // Bound to the view lifecycle and passed to every repository call here and in the actions.
        distribute = LifecycleDistributor(viewLifecycleOwner)
        actorId = activity?.intent?.getLongExtra("BS_EXTRA_1", 0L) ?: 0L
        binding = FragmentScheduleBinding.bind(view)
        binding.calendarView.setRobotoCalendarListener(object : RobotoCalendarView.RobotoCalendarListener {
            override fun onNextMonthClick(date: Date) = switchDate(date)
            override fun onPreviousMonthClick(date: Date) = switchDate(date)
            // A missing or empty day clears the list. Otherwise the rows become the day key
            // followed by that day's performances, e.g. a day with two performances gives three
            // rows with the key as header.
            override fun onDayClick(date: Date) {
                val day = dayFormat.format(date)
                val eventList = schedules?.get(day)
                if (eventList == null) {
                    adapter.clear()
                } else {
                    if (eventList.isNotEmpty()) {
                        val tempList = mutableListOf<Any>(day)
                        tempList.addAll(eventList)
                        adapter.setItems(tempList)
                    } else {
                        adapter.clear()
                    }
                }
            }

            override fun onDayLongClick(date: Date) {
            }
        })
        adapter = object : BindingAdapter2<Any>() {
            // View types: -1 for a date header String, 1 for a custom performance, 0 for any other
            // performance or item.
            override fun getItemViewType(position: Int) = when (items[position]) {
                is String -> -1
                is Performance -> if ((items[position] as Performance).isCustom == 1) 1 else 0
                else -> 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = when (viewType) {
                    -1 -> DataBindingUtil.inflate<SingleTextBinding2>(layoutInflater, R.layout.date_item, parent, false)
                    // Custom performances get their own layout.
                    1 -> DataBindingUtil.inflate<PerformanceItemBinding2>(layoutInflater, R.layout.stage_custom_schedule_item, parent, false)
                    else -> DataBindingUtil.inflate<PerformanceBinding2>(layoutInflater, R.layout.stage_schedule_item, parent, false)
                }
                return BindingViewHolder(binding.root)
            }

            override fun onBindItem(holder: BindingViewHolder, item: Any, position: Int) {
                val binding = holder.binding
                if (binding is SingleTextBinding2) {
                    // Header strings were made by dayFormat, so parsing and reformatting turns the
                    // yyyyMMdd key into titleFormat text.
                    val date = dayFormat.parse(item as String)!!
                    binding.titleText.text = titleFormat.format(date)
                } else if (binding is PerformanceItemBinding2) {
                    binding.setPerformance(item as Performance)
                    // Custom rows listen on the status icon and pass 0; regular rows listen on the
                    // whole container and pass 1.
                    binding.statusIcon.setOnClickListener(PerformanceClickListener(this@ScheduleFragment, item, 0))
                } else if (binding is PerformanceBinding2) {
                    binding.setPerformance(item as Performance)
                    binding.container.setOnClickListener(PerformanceClickListener(this@ScheduleFragment, item, 1))
                }
            }
        }
        binding.recyclerView.adapter = adapter
        // The current month is loaded as soon as the view is ready.
        switchDate(Calendar.getInstance().time)
        // Looks up the logged-in user in the local ObjectBox store by the stored user id.
        val user = box.query {
            equal(User_.id, AppUtils.getUserId(requireContext()))
        }.findFirst()
        // The create button appears only when that user is this actor and has type 1.
        if (actorId == user?.id && user?.type == 1) {
            binding.btnCreate.visibility = View.VISIBLE
            binding.btnCreate.setOnClickListener(CreatePerformanceClickListener(this))
        }
    }

    fun switchDate(date: Date) {
        // Old marks and rows are cleared before the request, so the previous month is not shown
        // while the new one loads.
        binding.calendarView.clearMarks()
        adapter.clear()
        // Holds the current time, used below to find today's entry.
        val calendar = Calendar.getInstance()
        val month = monthFormat.format(date)
        requestedMonth = month
        ServiceHubRepository.getInstance().actorSchedule(distribute, actorId, month) {
            CallbackMaybeObserver<Map<String, List<Performance>>>().apply {
                setSuccessCallback {
                    // Drops a reply for a month the user has already paged away from, so it cannot
                    // overwrite the newer month.
                    if (month != requestedMonth) return@setSuccessCallback
                    schedules = it
                    for (entry in it.entries) {
                        // Each day is marked by its first performance's start time, so every day
                        // list in the reply must be non-empty.
                        val time = entry.value[0]
                        val calendar1 = time.startCalendar()
                        binding.calendarView.markDay(calendar1.time)
                        // Today's performances are listed right away
                        if (calendar.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH) && calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)
                            && calendar.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH)) {
                            // This is the same row shape as onDayClick. Because the comparison is
                            // with today rather than the requested month, other months start with
                            // an empty list.
                            val tempList = mutableListOf<Any>(dayFormat.format(calendar.time))
                            tempList.addAll(entry.value)
                            adapter.setItems(tempList)
                        }
                    }
                }
            }
        }
    }
}
