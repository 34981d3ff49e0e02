/*
 * Fades views as an AppBarLayout collapses, for four owner screens selected by the constructor
 * used. Each case divides the vertical offset by 80% of the bar height minus both insets, clamps
 * the result at -1, and sets a view's alpha to the fraction plus 1. Because of the 80% factor, the
 * view is fully transparent before the bar is fully collapsed. The owner is stored as Object and
 * cast according to type.
 */
package app.click;

import androidx.appcompat.widget.Toolbar;

import app.databinding.ProfileHeaderBinding;
import app.databinding.RefreshListBinding5;

import app.collecting.BaseActorActivity;
import app.collecting.ProfileNavigator;

import com.google.android.material.appbar.AppBarLayout;
import com.brivavo.boarstar.activity.ExerciseLandingActivity;
import com.brivavo.boarstar.activity.TopicLandingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  public final int type;
  public final int topInset;
  public final int bottomInset;
  /**
   * The screen whose binding is updated. Its runtime class must match type, because
   * onOffsetChanged casts it without checking.
   */
  public final Object owner;

  public AppBarOffsetListener(int v, int v1, ExerciseLandingActivity exerciseLandingActivity0) {
    this.type = 0;
    this.topInset = v;
    this.bottomInset = v1;
    this.owner = exerciseLandingActivity0;
  }

  public AppBarOffsetListener(int v, int v1, TopicLandingActivity topicLandingActivity0) {
    this.type = 1;
    this.topInset = v;
    this.bottomInset = v1;
    this.owner = topicLandingActivity0;
  }

  public AppBarOffsetListener(int v, int v1, BaseActorActivity headerFragment0) {
    this.type = 2;
    this.topInset = v;
    this.bottomInset = v1;
    this.owner = headerFragment0;
  }

  public AppBarOffsetListener(int v, int v1, ProfileNavigator profileNavigator0) {
    this.type = 3;
    this.topInset = v;
    this.bottomInset = v1;
    this.owner = profileNavigator0;
  }

  // The collapse fraction runs from 0 (expanded) down to -1 (collapsed).
  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout0, int v) {
    float f;
    switch(this.type) {
      case 0: {
        int v2 = this.topInset;
        int v3 = this.bottomInset;
        ExerciseLandingActivity exerciseLandingActivity0 = (ExerciseLandingActivity)this.owner;
        Intrinsics.checkNotNullParameter(exerciseLandingActivity0, "this$0");
        // Example: height 600 with insets 100 and 50 gives a span of 450 * 0.8 = 360. Offset -180
        // yields -0.5 and alpha 0.5, while offset -400 gives about -1.11, clamped to -1 for alpha
        // 0. A zero span produces an infinity or NaN, and only negative infinity is caught by the
        // clamp. There is no upper clamp.
        float f1 = ((float)v) / (((float)(appBarLayout0.getHeight() - v2 - v3)) * 0.8f);
        if(f1 < -1.0f) {
          f1 = -1.0f;
        }
        ProfileHeaderBinding profileHeaderBinding0 = exerciseLandingActivity0.binding;
        if(profileHeaderBinding0 != null) {
          profileHeaderBinding0.rightContainer.setAlpha(f1 + 1.0f);
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      case 1: {
        int v5 = this.topInset;
        int v6 = this.bottomInset;
        TopicLandingActivity topicLandingActivity0 = (TopicLandingActivity)this.owner;
        Intrinsics.checkNotNullParameter(topicLandingActivity0, "this$0");
        float f2 = ((float)v) / (((float)(appBarLayout0.getHeight() - v5 - v6)) * 0.8f);
        if(f2 < -1.0f) {
          f2 = -1.0f;
        }
        RefreshListBinding5 refreshListBinding50 = topicLandingActivity0.binding;
        if(refreshListBinding50 != null) {
          refreshListBinding50.contentLayout.setAlpha(1.0f + f2);
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      case 2: {
        int v8 = this.topInset;
        int v9 = this.bottomInset;
        BaseActorActivity headerFragment0 = (BaseActorActivity)this.owner;
        Intrinsics.checkNotNullParameter(headerFragment0, "this$0");
        float f3 = ((float)v) / (((float)(appBarLayout0.getHeight() - v8 - v9)) * 0.8f);
        if(f3 < -1.0f) {
          f = -1.0f;
        }
        else {
          f = f3;
        }
        // headerLayout fades out while captionText fades in by the same amount. For example, a
        // fraction of -0.25 gives alphas 0.75 and 0.25.
        headerFragment0.getBinding().headerLayout.setAlpha(1.0f + f);
        headerFragment0.getBinding().captionText.setAlpha(Math.abs(f));
        return;
      }
      default: {
        int v11 = this.topInset;
        int v12 = this.bottomInset;
        ProfileNavigator profileNavigator0 = (ProfileNavigator)this.owner;
        Intrinsics.checkNotNullParameter(profileNavigator0, "this$0");
        float f4 = ((float)v) / (((float)(appBarLayout0.getHeight() - v11 - v12)) * 0.8f);
        if(f4 < -1.0f) {
          f4 = -1.0f;
        }
        profileNavigator0.getBinding().headerLayout.setAlpha(f4 + 1.0f);
        Toolbar toolbar0 = profileNavigator0.getBinding().toolbar;
        // White title whose opacity follows the collapse fraction.
        int v14 = (int)(Math.abs(f4) * 255.0f + 0.5f);
        // The red, green and blue channels are always 255 (1.0 scaled and rounded), so only the
        // alpha channel changes.
        int v15 = (int)(1.0f * 255.0f + 0.5f);
        // Packs the value as ARGB. A fraction of -0.5 gives alpha (int)(127.5 + 0.5) = 128, which
        // is the colour 0x80FFFFFF.
        toolbar0.setTitleTextColor(v14 << 24 | v15 << 16 | v15 << 8 | v15);
        return;
      }
    }
  }
}
