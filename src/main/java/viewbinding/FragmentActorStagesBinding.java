/*
 * Holds the views of a layout whose root is a LinearLayout: a create button, a MagicIndicator tab
 * strip and a ViewPager2 pager, looked up once by bind and kept in final fields.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivavo.boarstar.R;
import com.google.android.material.button.MaterialButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** View binding of layout fragment_actor_stages (it has no data binding tag). */
public final class FragmentActorStagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final MaterialButton btnCreate;
  @NonNull
  public final MagicIndicator indicator;
  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentActorStagesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCreate,
      @NonNull MagicIndicator indicator, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.indicator = indicator;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The given view is cast to LinearLayout, so the root must be one or the cast throws; each child
   * is found by id under that root, so the layout must hold btn_create, indicator and view_pager2.
   */
  @NonNull
  public static FragmentActorStagesBinding bind(@NonNull View rootView) {
    return new FragmentActorStagesBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btn_create), rootView.findViewById(R.id.indicator),
        rootView.findViewById(R.id.view_pager2));
  }
}
