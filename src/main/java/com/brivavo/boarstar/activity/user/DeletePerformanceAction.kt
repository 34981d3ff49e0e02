/*
 * Removes one custom performance from the schedule screen and from the server. If the position is
 * valid, its row is removed from the list. It is also taken out of the cached list for its day. If
 * that day is then empty, the day's calendar label is hidden and the list is cleared; otherwise
 * the day is marked again. Finally the repository is asked to delete it.
 */
package com.brivavo.boarstar.activity.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import java.util.Calendar

class DeletePerformanceAction(private val position: Int, private val fragment: ScheduleFragment, private val performance: Performance) : () -> Unit {

    override fun invoke() {
        if (position != RecyclerView.NO_POSITION) {
            fragment.adapter.items.removeAt(position)
            fragment.adapter.notifyItemRemoved(position)
        }
        fragment.schedules?.get(performance.day)?.let {
            for (i in it) {
                // Only a custom entry with a matching id is removed. The break right after removal
                // stops the loop before it advances past the changed list.
                if (i.id == performance.id && i.isCustom == 1) {
                    (it as ArrayList<Performance>).remove(i)
                    break
                }
            }
            if (it.isEmpty()) {
                val calendar = performance.startCalendar()
                val c = fragment.binding.calendarView
                val dayCalendar = Calendar.getInstance()
                dayCalendar.time = calendar.time
                val dt = c.getView("dayOfTheMonthTime", dayCalendar) as TextView
                dt.visibility = View.GONE
                dt.text = ""
                fragment.adapter.clear()
            } else {
                fragment.binding.calendarView.markDay(it[0].startCalendar().time)
            }
        }
        ServiceHubRepository.getInstance().deleteCustomPerformance(fragment.distribute, performance.id) { CallbackMaybeObserver() }
    }
}
