/*
 * Reacts to the edit and delete entries of a performance popup menu for a ScheduleFragment. Edit
 * opens an event dialog filled with the performance and wires an EditPerformanceAction as its save
 * callback. Delete looks up the performance's position in the fragment's adapter and asks for
 * confirmation, passing that position on to a DeletePerformanceAction.
 */
package app.collecting;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentManager;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.calendar.CreateEventDialogFragment;
import com.brivavo.boarstar.activity.user.DeletePerformanceAction;
import com.brivavo.boarstar.activity.user.EditPerformanceAction;
import com.brivavo.boarstar.activity.user.ScheduleFragment;
import com.brivavo.boarstar.data.Performance;

import adapter.BindingAdapter2;
import androidx.core.os.BundleKt;

import app.util.AppUtils;
import kotlin.Pair;

public final class PerformanceMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
  public final ScheduleFragment fragment;

  public final Object item;

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    // The item is cast to Performance only inside a matched branch, so other menu ids never touch
    // it.
    if (menuItem.getItemId() == R.id.edit) {
      Performance performance = (Performance) item;
      FragmentManager childFragmentManager = fragment.getChildFragmentManager();
      EditPerformanceAction callback = new EditPerformanceAction(fragment);
      CreateEventDialogFragment dialog = new CreateEventDialogFragment();
      // The dialog receives the performance under the key "performance".
      dialog.setArguments(BundleKt.bundleOf(new Pair<>("performance", performance)));
      dialog.setOnSaved(callback);
      dialog.show(childFragmentManager, "CreateEvent");
    } else if (menuItem.getItemId() == R.id.delete) {
      Performance performance = (Performance) item;
      BindingAdapter2 adapter = fragment.adapter;
      // The index is taken when the dialog opens, not when it is confirmed, and it is -1 if the
      // adapter does not hold the performance.
      int index = adapter.getItems().indexOf(performance);
      Context context = fragment.requireContext();
      String confirm = fragment.getString(R.string.confirm);
      String thinkAgain = fragment.getString(R.string.think_again);
      // The dialog uses an empty title, a fixed message, and the confirm and think-again strings
      // as its two button labels.
      AppUtils.showConfirmDialog(context, "", "\u786e\u5b9a\u5220\u9664\u672c\u573a\u6f14\u51fa\u5417?", confirm, thinkAgain,
          new DeletePerformanceAction(index, fragment, performance));
    }
    // Returning true marks every menu click as handled, including ids that match neither branch.
    return true;
  }
  
  public PerformanceMenuItemClickListener(ScheduleFragment fragment, Object item) {
    this.fragment = fragment;
    this.item = item;
  }
}
