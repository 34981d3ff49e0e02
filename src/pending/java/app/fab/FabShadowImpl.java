/*
 * Animates elevation through a StateListAnimator. j builds one animator per state set, and
 * installs the result on s with setStateListAnimator; each animator sets elevation at once and
 * moves translationZ over 100 ms. c returns the elevation of s, d fills a padding rect through a
 * three-way choice, and o gives the condition checked at the end of j. Several overrides have
 * empty bodies.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import java.util.ArrayList;
import java.util.List;

public class FabShadowImpl extends d_2 {
    public FabShadowImpl(FloatingActionButton view, v5.b_2 delegate) {
        super(view, delegate);
    }

    @Override
    public float c() {
        return s.getElevation();
    }

    @Override
    public void d(Rect rect) {
        // When the flag on the outer object of t is set, the superclass fills the rect; otherwise
        // the result depends on q().
        if (((FloatingActionButton.b_2) t).this$0.j) {
            super.d(rect);
        } else if (!q()) {
            // Integer division rounds toward zero: a size dimension of 56 gives (0 - 56) / 2 = -28
            // on every side.
            int minPadding = (0 - s.getSizeDimension()) / 2;
            rect.set(minPadding, minPadding, minPadding, minPadding);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void h() {
        s();
        throw null;
    }

    @Override
    public void i(int[] stateSet) {}

    @Override
    public void n(ColorStateList tint) {}

    @Override
    public void j(float elevation, float hoveredFocusedTranslationZ,
           float pressedTranslationZ) {
        StateListAnimator stateListAnimator = new StateListAnimator();

        // A StateListAnimator runs the first state set that matches, so the order of addState
        // calls sets priority. Set y gets the pressed translationZ, and sets z, A and B get the
        // hovered/focused one.
        stateListAnimator.addState(y,
                createElevationAnimator(elevation, pressedTranslationZ));
        stateListAnimator.addState(z,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(A,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(B,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));

        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(s, "elevation", elevation)
                .setDuration(0));

        // On API 24 and lower, an extra step holds translationZ at its current value for 100 ms
        // before the reset.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            View view = s;
            Animator springAnim = ObjectAnimator.ofFloat(view,
                    View.TRANSLATION_Z, view.getTranslationZ())
                    .setDuration(100);
            animators.add(springAnim);
        }

        Animator resetElevationAnim = ObjectAnimator.ofFloat(s,
                View.TRANSLATION_Z, 0f).setDuration(100);
        animators.add(resetElevationAnim);

        // The steps run one after another: elevation is set instantly, then the optional hold,
        // then translationZ eases to 0 over 100 ms.
        set.playSequentially(animators.toArray(new Animator[0]));
        set.setInterpolator(x);
        stateListAnimator.addState(C, set);

        // State set D gets zero elevation and zero translationZ.
        stateListAnimator.addState(D,
                createElevationAnimator(0f, 0f));

        s.setStateListAnimator(stateListAnimator);

        if (o()) {
            s();
            throw null;
        }
    }

    @Override
    public boolean o() {
        return ((FloatingActionButton.b_2) t).this$0.j || !q();
    }

    @Override
    public void g() {}


    /**
     * Elevation jumps to its target with duration 0 while translationZ moves over 100 ms; both
     * animators share interpolator x.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(s, "elevation", elevation)
                .setDuration(0))
                .with(ObjectAnimator.ofFloat(s, View.TRANSLATION_Z, translationZ)
                        .setDuration(100));
        set.setInterpolator(x);
        return set;
    }

    @Override
    public void r() {}
}
