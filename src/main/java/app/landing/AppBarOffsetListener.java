/*
 * Marks the landing activity's comments as expanded once the app bar has fully collapsed, checking
 * the offset against the total scroll range on each offset change.
 */
package app.landing;

import com.google.android.material.appbar.AppBarLayout;
import com.brivavo.boarstar.activity.pun.PunLandingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final PunLandingActivity activity;

    public AppBarOffsetListener(final PunLandingActivity param1) {
        this.activity = param1;
    }

    @Override
    public final void onOffsetChanged(final AppBarLayout obj, final int n) {
        final PunLandingActivity activity = this.activity;
        final PunLandingActivity.Companion companion = PunLandingActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The offset is zero or negative while collapsing, so its absolute value is used; for
        // example, offset -300 with a range of 300 gives true, and -299 gives false.
        activity.setCommentsExpanded(Math.abs(n) >= obj.getTotalScrollRange());
    }
}
