/*
 * Gives typed access to the sound layout's single switch. inflate creates layout activity_sound
 * without a parent and hands it to bind, which casts the root to CoordinatorLayout and finds the
 * switch by id.
 */
package com.brivavo.boarstar.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** View binding of layout activity_sound (it has no data binding tag). */
public final class ActivitySoundBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final SwitchMaterial switchView;

  private ActivitySoundBinding(@NonNull CoordinatorLayout rootView, @NonNull SwitchMaterial switchView) {
    this.rootView = rootView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() to the screen itself.
    return bind(inflater.inflate(R.layout.activity_sound, null, false));
  }

  @NonNull
  public static ActivitySoundBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException.
    return new ActivitySoundBinding((CoordinatorLayout) rootView,
        rootView.findViewById(R.id.switch_view));
  }
}
