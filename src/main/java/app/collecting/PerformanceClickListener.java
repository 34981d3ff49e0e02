/*
 * Handles clicks on a performance in a ScheduleFragment. Mode 0 opens an edit/delete popup menu
 * for the item. Any other mode opens the creator's user page.
 */
package app.collecting;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.user.ScheduleFragment;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.User;

import java.util.Objects;

public final class PerformanceClickListener implements View.OnClickListener {
  public final int mode;

  public final ScheduleFragment fragment;

  /**
   * Held as Object: mode 0 only passes it on to the menu listener, while the other modes cast it
   * to Performance.
   */
  public final Object item;

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0: {
        // The popup is anchored to the clicked view and hands both the fragment and the item to
        // PerformanceMenuItemClickListener.
        PopupMenu menu = new PopupMenu(fragment.requireContext(), view);
        menu.getMenuInflater().inflate(R.menu.custom_performance_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(new PerformanceMenuItemClickListener(fragment, item));
        menu.show();
        break;
      } 
      default: {
        Context context = fragment.requireContext();
        User creator = ((Performance) item).getCreator();
        // A performance without a creator throws here instead of opening a profile page.
        Objects.requireNonNull(creator);
        ProfileNavigator.openUserPage(context, creator);
        break;
      } 
    }
  }
  
  public PerformanceClickListener(ScheduleFragment fragment, Object item, int i0) {
    this.mode = i0;
    this.fragment = fragment;
    this.item = item;
  }
}
