/*
 * Handles three clicks on an ApplyingOpenMicLandingFragment, picked by the type number given at
 * construction. Type 0 opens the profile of the performance creator, type 1 copies the header's
 * txtUnit text to the clipboard and shows a toast, and any other value asks for confirmation with
 * a RevokeAction on the fragment. The steps match ApplyingLandingClickListener, except that the
 * header is reached through a RefreshListBinding10 and the revoke branch first checks that a
 * performance is loaded.
 */
package app.stage;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.RefreshListBinding10;
import app.util.AppUtils;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.stage.actor.ApplyingOpenMicLandingFragment;
import com.brivavo.boarstar.activity.stage.actor.RevokeAction;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.User;

public final class ApplyingOpenMicClickListener implements View.OnClickListener {

    public final int type;
    public final ApplyingOpenMicLandingFragment fragment;

    public ApplyingOpenMicClickListener(ApplyingOpenMicLandingFragment applyingOpenMicLandingFragment, int i) {
        this.type = i;
        this.fragment = applyingOpenMicLandingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Both the view model's performance and its creator are asserted non-null, so
                // clicking before the performance loads throws a NullPointerException.
                PerformanceLandingFragment performanceShareFragment = fragment;
                Intrinsics.checkNotNullParameter(performanceShareFragment, "this$0");
                Object value = performanceShareFragment.getViewModel().getPerformance().get();
                Intrinsics.checkNotNull(value);
                User creator = ((Performance) value).getCreator();
                Intrinsics.checkNotNull(creator);
                performanceShareFragment.openUserProfile(creator);
                return;
            case 1:
                ApplyingOpenMicLandingFragment applyingOpenMicLandingFragment = fragment;
                Intrinsics.checkNotNullParameter(applyingOpenMicLandingFragment, "this$0");
                FragmentActivity activity = applyingOpenMicLandingFragment.getActivity();
                if (activity != null) {
                    // Copying needs an attached activity; a binding that was never set raises the
                    // uninitialized-property exception for binding.
                    RefreshListBinding10 refreshListBinding10 = applyingOpenMicLandingFragment.binding;
                    if (refreshListBinding10 != null) {
                        AppUtils.copyToClipboard(activity, refreshListBinding10.header.txtUnit.getText().toString());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                applyingOpenMicLandingFragment.showToast("微信号已复制");
                return;
            default:
                ApplyingOpenMicLandingFragment applyingOpenMicLandingFragment2 = fragment;
                Intrinsics.checkNotNullParameter(applyingOpenMicLandingFragment2, "this$0");
                // Unlike the other branches, a missing performance here is not an error: the click
                // simply does nothing.
                Performance performance = (Performance) applyingOpenMicLandingFragment2.getViewModel().getPerformance().get();
                if (performance != null) {
                    Context requireContext = applyingOpenMicLandingFragment2.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    String string = applyingOpenMicLandingFragment2.getString(R.string.confirm);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.confirm)");
                    String string2 = applyingOpenMicLandingFragment2.getString(R.string.think_again);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.think_again)");
                    // Uses fixed title and message text with labels from the confirm and
                    // think_again resources; the RevokeAction is built around this fragment.
                    AppUtils.showConfirmDialog(requireContext, "相遇不易", "确定撤消本场演出申请吗?", string, string2, new RevokeAction(applyingOpenMicLandingFragment2));
                    return;
                }
                return;
        }
    }
}
