/*
 * Feeds each frame of a float ValueAnimator into the object held in the behavior's field i, by
 * calling r with the animated value.
 */
package app.sheet;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import w5.g_2;

public class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior)
    {
        this.behavior=behavior;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // The cast requires the animator to produce Float values.
        float value = (float) valueAnimator.getAnimatedValue();

        g_2 materialShapeDrawable = behavior.i;
        // The field may be null, in which case the frame is ignored.
        if (materialShapeDrawable != null) {
            materialShapeDrawable.r(value);
        }
    }
}
