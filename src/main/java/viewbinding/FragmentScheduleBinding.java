/*
 * Holds the views of a layout whose root is a LinearLayout: a create button, a RobotoCalendarView
 * and the RecyclerView below it, looked up once by bind and kept in final fields.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.calendar.RobotoCalendarView;
import com.google.android.material.button.MaterialButton;

/** View binding of layout fragment_schedule (it has no data binding tag). */
public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final MaterialButton btnCreate;
  @NonNull
  public final RobotoCalendarView calendarView;
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentScheduleBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCreate,
      @NonNull RobotoCalendarView calendarView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.calendarView = calendarView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The given view is cast to LinearLayout, so the inflated root must be one or the cast throws;
   * the three children are found by id under that root, so the layout must hold btn_create,
   * calendar_view and recycler_view.
   */
  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    return new FragmentScheduleBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btn_create), rootView.findViewById(R.id.calendar_view),
        rootView.findViewById(R.id.recycler_view));
  }
}
