/*
 * Declares the views of a Pun detail layout (two avatars, name, age, city, school, detail and bio
 * texts, and a tag area) together with a Pun and an ExerciseListener variable. Subclasses
 * implement the two setters, and the getters here return the stored fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Pun;

import home.ExerciseListener;

public abstract class PunDetailBinding2 extends ViewDataBinding {

  @Nullable
  public final com.google.android.flexbox.FlexboxLayout flexTags;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView nameView;
  @Nullable
  public final com.google.android.material.textview.MaterialTextView ageView;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView cityView;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView schoolView;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView detailView;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView bioView;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @Nullable
  public final androidx.appcompat.widget.AppCompatImageView avatarLeft;
  @Nullable
  public final androidx.appcompat.widget.AppCompatImageView avatarRight;
  @NonNull
  public final android.widget.LinearLayout tagsLayout;
  // variables
  @Nullable
  public Pun mPun;
  @Nullable
  public ExerciseListener mViewModel;

  /**
   * root becomes rootLayout and layout becomes tagsLayout; every other view is stored under its
   * own argument name.
   */
  public PunDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
     , androidx.constraintlayout.widget.ConstraintLayout root, androidx.appcompat.widget.AppCompatImageView avatarLeft, androidx.appcompat.widget.AppCompatImageView avatarRight, android.widget.LinearLayout layout, com.google.android.flexbox.FlexboxLayout flexTags, com.google.android.material.textview.MaterialTextView nameView, com.google.android.material.textview.MaterialTextView ageView, com.google.android.material.textview.MaterialTextView cityView, com.google.android.material.textview.MaterialTextView schoolView, com.google.android.material.textview.MaterialTextView detailView, com.google.android.material.textview.MaterialTextView bioView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexTags = flexTags;
    this.nameView = nameView;
    this.ageView = ageView;
    this.cityView = cityView;
    this.schoolView = schoolView;
    this.detailView = detailView;
    this.bioView = bioView;
    this.rootLayout = root;
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
    this.tagsLayout = layout;
  }

  public abstract void setViewModel(@Nullable ExerciseListener viewModel);
  public abstract void setPun(@Nullable Pun pun);

  /**
   * Returns mViewModel as stored, which is null until something assigns it.
   */
  @Nullable
  public ExerciseListener getViewModel() {
    return mViewModel;
  }

  /**
   * Works like getViewModel, but for mPun.
   */
  @Nullable
  public Pun getPun() {
    return mPun;
  }

}
