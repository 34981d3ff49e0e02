/*
 * SmoothRefreshLayout drives this view through its IRefreshView callbacks. Position changes set
 * the bar's rotation from the pull distance. Refresh begin makes the bar indeterminate and refresh
 * complete ends that. Reset does the same and also turns the bar back to 0 degrees.
 * getCustomHeight supplies both the height the layout asks for and the divisor of the rotation.
 */
package com.brivavo.buyinhand.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * CatRefreshLayout's header: a spinner that turns with the pull and spins while refreshing.
 */
public class RefreshHeaderView<T extends IIndicator> extends FrameLayout implements IRefreshView<T> {
    protected final ProgressBar progress;

    public RefreshHeaderView(Context context) {
        super(context);
        progress = new ProgressBar(context);
        progress.setIndeterminate(false);
        // 28dp in pixels, truncated: at density 2.75 this is 77.
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public int getType() {
        return TYPE_HEADER;
    }

    @Override
    public int getStyle() {
        return STYLE_DEFAULT;
    }

    /** 56dp, the height the pull must reach to refresh. */
    @Override
    public int getCustomHeight() {
        return (int) (56 * getResources().getDisplayMetrics().density);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFingerUp(SmoothRefreshLayout layout, T indicator) {
    }

    @Override
    public void onReset(SmoothRefreshLayout layout) {
        progress.setIndeterminate(false);
        progress.setRotation(0);
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout layout) {
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout layout, T indicator) {
        progress.setIndeterminate(true);
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful) {
        // Rotation is left as it was until onReset sets it back to 0.
        progress.setIndeterminate(false);
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout layout, byte status, T indicator) {
        // One full turn at the custom height: at density 3 that is 168px, so an 84px pull turns
        // the bar 180 degrees. Math.max keeps the divisor at least 1.
        progress.setRotation(indicator.getCurrentPos() * 360f / Math.max(1, getCustomHeight()));
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout layout, byte status, T indicator) {
    }
}
