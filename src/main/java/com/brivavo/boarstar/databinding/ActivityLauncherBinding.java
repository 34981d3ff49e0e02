/*
 * Gives typed access to the launcher layout's brand text, content text, and agree and disagree
 * buttons. inflate creates the layout and passes it to bind, which looks each view up by id and
 * hands them all to the private constructor.
 */
package com.brivavo.boarstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.google.android.material.button.MaterialButton;

/** View binding of layout activity_launcher (it has no data binding tag). */
public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView txtBrand;
  @NonNull
  public final LinearLayout linear;
  @NonNull
  public final TextView txtContent;
  @NonNull
  public final MaterialButton btnAgree;
  @NonNull
  public final MaterialButton btnDisagree;

  private ActivityLauncherBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtBrand,
      @NonNull LinearLayout linear, @NonNull TextView txtContent, @NonNull MaterialButton btnAgree,
      @NonNull MaterialButton btnDisagree) {
    this.rootView = rootView;
    this.txtBrand = txtBrand;
    this.linear = linear;
    this.txtContent = txtContent;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, without a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, and the caller must
    // attach getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_launcher, null, false));
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // The root is cast to ConstraintLayout, so a layout with another root type throws
    // ClassCastException here.
    return new ActivityLauncherBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.txtBrand), rootView.findViewById(R.id.linear),
        rootView.findViewById(R.id.txtContent), rootView.findViewById(R.id.btnAgree),
        rootView.findViewById(R.id.btnDisagree));
  }
}
