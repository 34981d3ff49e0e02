/*
 * Wraps the inflated fragment_safety_center layout: a LinearLayout root and its txtDeleteAccount
 * text view. inflate creates the view tree and hands it to bind, which casts the root and looks up
 * the text view by id.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.google.android.material.textview.MaterialTextView;

/** View binding of layout fragment_safety_center (it has no data binding tag). */
public final class FragmentSafetyCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final MaterialTextView txtDeleteAccount;

  private FragmentSafetyCenterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView txtDeleteAccount) {
    this.rootView = rootView;
    this.txtDeleteAccount = txtDeleteAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafetyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, and adds the root to parent only when attachToParent is
    // true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_safety_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafetyCenterBinding bind(@NonNull View rootView) {
    // The root view passed in must be a LinearLayout, or the cast throws.
    return new FragmentSafetyCenterBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.txtDeleteAccount));
  }
}
