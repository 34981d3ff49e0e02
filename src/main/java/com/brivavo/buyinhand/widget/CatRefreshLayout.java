/*
 * Extends SmoothRefreshLayout with this app's header and footer views and one preset of drag and
 * refresh settings. The two shorter constructors chain down to the three-argument one. The init
 * override runs the base setup first and then installs RefreshHeaderView and RefreshFooterView.
 * applyRefreshDefaults is not called from init, so the preset applies only once it, or its static
 * helper, is called.
 */
package com.brivavo.buyinhand.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class CatRefreshLayout extends SmoothRefreshLayout {
    public CatRefreshLayout(Context context) {
        this(context, null);
    }

    public CatRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CatRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.init(context, attrs, defStyleAttr, defStyleRes);
        setHeaderView(new RefreshHeaderView<>(context));
        setFooterView(new RefreshFooterView<>(context));
    }

    // Bit 0 of the mask set means the header ratio was omitted and defaults to 1.5
    public static void applyRefreshDefaults$default(CatRefreshLayout catRefreshLayout, float f, int i, Object obj)
    {
        // Only bit 0 is read and obj is ignored: mask 1 turns any passed value, say 0f, into 1.5,
        // while mask 0 keeps the value passed.
        if ((i & 1) != 0)
            f = 1.5f;
        catRefreshLayout.applyRefreshDefaults(f);
    }

    /**
     * f sets only the header's max move ratio, and the other values are fixed here: footer refresh
     * ratio 0.95, footer max move 1.0, keep ratio 1.0, pinning off, refresh view kept.
     */
    public final void applyRefreshDefaults(float f) {
        setRatioOfFooterToRefresh(0.95F);
        setMaxMoveRatioOfFooter(1.0F);
        setRatioToKeep(1.0f);
        setMaxMoveRatioOfHeader(f);
        setEnablePinContentView(false);
        setEnableKeepRefreshView(true);
    }

}
