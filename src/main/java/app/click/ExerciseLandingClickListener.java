/*
 * Handles clicks on the exercise landing screen. Type 0 opens PreviewImageFragment through the
 * support fragment manager, using the URI of the exercise held in the view model. Every other type
 * calls onActionClick on the activity.
 */
package app.click;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.brivavo.boarstar.activity.ExerciseLandingActivity;
import com.brivavo.boarstar.data.Exercise;

import app.clicks.PreviewImageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ExerciseLandingClickListener implements View.OnClickListener {
  public final int type;
  public final ExerciseLandingActivity activity;

  public ExerciseLandingClickListener(ExerciseLandingActivity exerciseLandingActivity0, int type) {
    this.type = type;
    this.activity = exerciseLandingActivity0;
  }

  @Override  // android.view.View$OnClickListener
  public final void onClick(View view0) {
    switch(this.type) {
      case 0: {
        ExerciseLandingActivity exerciseLandingActivity0 = this.activity;
        Intrinsics.checkNotNullParameter(exerciseLandingActivity0, "this$0");
        FragmentManager fragmentManager0 = exerciseLandingActivity0.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager0, "supportFragmentManager");
        // viewModel must be initialised and its exercise value non-null. Otherwise an
        // uninitialized-property exception or a checkNotNull failure is thrown before anything is
        // shown.
        ExerciseFeedViewModel exerciseFeedViewModel0 = exerciseLandingActivity0.viewModel;
        if(exerciseFeedViewModel0 != null) {
          Object value0 = exerciseFeedViewModel0.getExercise().get();
          Intrinsics.checkNotNull(value0);
          PreviewImageFragment.show(fragmentManager0, ((Exercise)value0).uri());
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
      // Case 1 and the default case perform the same call, so any type other than 0 triggers
      // onActionClick.
      case 1: {
        ExerciseLandingActivity exerciseLandingActivity1 = this.activity;
        Intrinsics.checkNotNullParameter(exerciseLandingActivity1, "this$0");
        exerciseLandingActivity1.onActionClick();
        return;
      }
      default: {
        ExerciseLandingActivity exerciseLandingActivity2 = this.activity;
        Intrinsics.checkNotNullParameter(exerciseLandingActivity2, "this$0");
        exerciseLandingActivity2.onActionClick();
        return;
      }
    }
  }
}
