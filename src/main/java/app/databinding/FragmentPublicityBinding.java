/*
 * Wraps the publicity layout's root scroll view and its six child views in final fields, each
 * found once by id. inflate builds the layout without attaching it, adds it to the parent if
 * asked, then passes the root to bind. bind also works on a view inflated elsewhere. The binding
 * only holds views and sets no data or listeners.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivavo.boarstar.R;

/** View binding of layout fragment_publicity (it has no data binding tag). */
public final class FragmentPublicityBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;
  @NonNull
  public final TextView interviewContainer;
  @NonNull
  public final ViewPager2 interview;
  @NonNull
  public final TextView insightContainer;
  @NonNull
  public final ViewPager2 insight;
  @NonNull
  public final TextView personageContainer;
  @NonNull
  public final RecyclerView personage;

  private FragmentPublicityBinding(@NonNull NestedScrollView rootView, @NonNull TextView interviewContainer,
      @NonNull ViewPager2 interview, @NonNull TextView insightContainer, @NonNull ViewPager2 insight,
      @NonNull TextView personageContainer, @NonNull RecyclerView personage) {
    this.rootView = rootView;
    this.interviewContainer = interviewContainer;
    this.interview = interview;
    this.insightContainer = insightContainer;
    this.insight = insight;
    this.personageContainer = personageContainer;
    this.personage = personage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout's own root rather than the
    // parent, and bind needs that root to cast.
    View root = inflater.inflate(R.layout.fragment_publicity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicityBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's root is not a NestedScrollView.
    // findViewById gives null for an id the layout lacks, and that null is stored as it is.
    return new FragmentPublicityBinding((NestedScrollView) rootView,
        rootView.findViewById(R.id.interview_container), rootView.findViewById(R.id.interview),
        rootView.findViewById(R.id.insight_container), rootView.findViewById(R.id.insight),
        rootView.findViewById(R.id.personage_container), rootView.findViewById(R.id.personage));
  }
}
