/*
 * Holds the performance form's values as observable fields that data binding reads and writes.
 * Through the activity-scoped provider, the form fragments share one instance. reset prepares it
 * for a new entry.
 */
package app.club

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.amap.api.services.core.PoiItem
import java.util.Calendar

class PerformanceViewModel : ViewModel() {
  val name = ObservableField<String>("")
  val description = ObservableField<String>("")
  val address = ObservableField<String>("")
  val startTime = ObservableField<Calendar>()
  val endTime = ObservableField<Calendar>()
  val poiTitle = ObservableField<String>("")
  val remark = ObservableField<String>("")
  val poiItem = ObservableField<PoiItem>()
  val price = ObservableField<Int>(0)
  val weChatId = ObservableField<String>("")
  val building = ObservableField<String>("")
  val actorNumber = ObservableField<String>("")
  /** Load state of the form's request (CallbackMaybeObserver's state codes). */
  val status = ObservableField(0)

  /**
   * Kept as a string; it starts at "1" and reset puts it back there.
   */
  var pageIndex = "1"

  /**
   * price and status are not reset, so they keep their last values. The two times and poiItem
   * become null, and the text fields become empty strings.
   */
  fun reset() {
    name.set("")
    description.set("")
    address.set("")
    startTime.set(null)
    endTime.set(null)
    poiTitle.set("")
    remark.set("")
    poiItem.set(null)
    weChatId.set("")
    building.set("")
    actorNumber.set("")
    pageIndex = "1"
  }
}
