/*
 * Collects the views of a profile layout into public fields and declares the UserObservables
 * variable that a subclass applies through setViewModel. There is no binding logic here: the
 * constructor only routes view arguments to fields, and setViewModel is left abstract. Because
 * arguments and fields differ in order and sometimes in name, each field's source is noted where
 * it is declared.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import viewmodel.UserObservables;

/**
 * Base for the profile layout, bound to a UserObservables view model. fragment_user has one
 * configuration, so every view is present.
 */
public abstract class ProfileBinding extends ViewDataBinding {

  /**
   * Filled from the constructor's layout argument, not from its header argument.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout header;
  public final com.google.android.material.textview.MaterialTextView titleView;
  public final com.google.android.material.textview.MaterialTextView subtitleView;
  /**
   * Filled from the details argument; the icons and action text come from arguments with their own
   * names.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;
  public final androidx.appcompat.widget.AppCompatImageView leftIcon;
  public final com.google.android.material.textview.MaterialTextView actionText;
  public final androidx.appcompat.widget.AppCompatImageView rightIcon;
  /**
   * Filled from the footer argument.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
  public final com.google.android.material.textview.MaterialTextView footerText;
  /**
   * Filled from the mainLayout argument; the rows, body texts and labels below keep their argument
   * names.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
  public final android.widget.LinearLayout firstRow;
  public final com.google.android.material.textview.MaterialTextView bodyTextOne;
  public final com.google.android.material.textview.MaterialTextView labelOne;
  public final android.widget.LinearLayout secondRow;
  public final com.google.android.material.textview.MaterialTextView bodyTextTwo;
  public final com.google.android.material.textview.MaterialTextView labelTwo;
  public final com.google.android.material.textview.MaterialTextView labelThree;
  /**
   * Filled from the viewLayout argument; the four chip texts keep their argument names.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout chipLayout;
  public final com.google.android.material.textview.MaterialTextView chipOne;
  public final com.google.android.material.textview.MaterialTextView chipTwo;
  public final com.google.android.material.textview.MaterialTextView chipThree;
  public final com.google.android.material.textview.MaterialTextView chipFour;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * contentLayout and dividerView come from the content and divider arguments.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  public final android.view.View dividerView;
  public final android.view.View separatorTop;
  public final android.view.View separatorBottom;
  // variables
  @Nullable
  public UserObservables mViewModel;

  /**
   * Arguments follow a different order from the fields, and several fields take an argument with
   * another name. Any change to this signature must be matched in each subclass call, or views
   * will land in the wrong fields without a type error when the types agree.
   */
  public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
     , androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout header, androidx.constraintlayout.widget.ConstraintLayout content, android.view.View divider, androidx.constraintlayout.helper.widget.Flow flow, androidx.appcompat.widget.AppCompatImageView leftIcon, androidx.appcompat.widget.AppCompatImageView rightIcon, androidx.constraintlayout.widget.ConstraintLayout inner, android.widget.LinearLayout firstRow, android.widget.LinearLayout secondRow, androidx.constraintlayout.widget.ConstraintLayout tag, androidx.constraintlayout.widget.ConstraintLayout action, androidx.constraintlayout.widget.ConstraintLayout body, androidx.constraintlayout.widget.ConstraintLayout layout, com.google.android.material.textview.MaterialTextView titleView, com.google.android.material.textview.MaterialTextView subtitleView, androidx.constraintlayout.widget.ConstraintLayout details, com.google.android.material.textview.MaterialTextView actionText, androidx.constraintlayout.widget.ConstraintLayout footer, com.google.android.material.textview.MaterialTextView footerText, androidx.constraintlayout.widget.ConstraintLayout mainLayout, com.google.android.material.textview.MaterialTextView bodyTextOne, com.google.android.material.textview.MaterialTextView bodyTextTwo, com.google.android.material.textview.MaterialTextView labelOne, com.google.android.material.textview.MaterialTextView labelTwo, com.google.android.material.textview.MaterialTextView labelThree, androidx.constraintlayout.widget.ConstraintLayout viewLayout, com.google.android.material.textview.MaterialTextView chipOne, com.google.android.material.textview.MaterialTextView chipTwo, com.google.android.material.textview.MaterialTextView chipThree, com.google.android.material.textview.MaterialTextView chipFour, android.view.View separatorTop, android.view.View separatorBottom) {
    // _localFieldCount tells the base class how many observables subclasses may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = layout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionLayout = details;
    this.leftIcon = leftIcon;
    this.actionText = actionText;
    this.rightIcon = rightIcon;
    this.footerLayout = footer;
    this.footerText = footerText;
    this.bodyLayout = mainLayout;
    this.firstRow = firstRow;
    this.bodyTextOne = bodyTextOne;
    this.labelOne = labelOne;
    this.secondRow = secondRow;
    this.bodyTextTwo = bodyTextTwo;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.chipLayout = viewLayout;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.chipFour = chipFour;
    this.rootLayout = root;
    this.contentLayout = content;
    this.dividerView = divider;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
  }

  /**
   * Left abstract; mViewModel is the field for the value, but nothing in this class assigns it.
   */
  public abstract void setViewModel(@Nullable UserObservables viewModel);

}
