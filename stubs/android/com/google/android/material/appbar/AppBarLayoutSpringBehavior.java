// Stand-in for the AppBarLayoutSpringBehavior snippet BuyInHand's topic page sets on its app bar
// (a copied third-party AppBarLayout.Behavior placed in Material's package; no registry serves
// it): a pull past the expanded top stretches the bar by half the pull, reported to the
// SpringOffsetCallback, and springs back when the scroll stops.
package com.google.android.material.appbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class AppBarLayoutSpringBehavior extends AppBarLayout.Behavior {

    public interface SpringOffsetCallback {
        void springCallback(int offset);
    }

    private SpringOffsetCallback springOffsetCallback;
    private int springOffset;
    private ValueAnimator springBack;

    public AppBarLayoutSpringBehavior() {
    }

    public AppBarLayoutSpringBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpringOffsetCallback(SpringOffsetCallback callback) {
        springOffsetCallback = callback;
    }

    private void setSpringOffset(int offset) {
        springOffset = offset;
        if (springOffsetCallback != null) {
            springOffsetCallback.springCallback(offset);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (springBack != null) {
            springBack.cancel();
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        // an upward scroll first takes back the stretch
        if (springOffset > 0 && dy > 0) {
            int taken = Math.min(springOffset, dy);
            setSpringOffset(springOffset - taken);
            consumed[1] = taken;
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        if (dyUnconsumed < 0 && getTopAndBottomOffset() == 0 && type == androidx.core.view.ViewCompat.TYPE_TOUCH) {
            setSpringOffset(springOffset - dyUnconsumed / 2);
            consumed[1] += dyUnconsumed;
            return;
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        if (springOffset > 0) {
            springBack = ValueAnimator.ofInt(springOffset, 0);
            springBack.addUpdateListener(animation -> setSpringOffset((Integer) animation.getAnimatedValue()));
            springBack.start();
        }
    }
}
