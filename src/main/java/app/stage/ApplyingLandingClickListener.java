/*
 * Handles three clicks on an ApplyingLandingFragment, chosen by the type number fixed at
 * construction. Type 0 opens the performance creator's profile, and type 1 copies the text of the
 * header's txtUnit view to the clipboard and shows a toast. Any other value opens a confirmation
 * dialog built around a RevokeAction for the same fragment. Every branch reads the fragment's
 * state at click time, so the listener can be created before the view model or binding is filled.
 */
package app.stage;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.ContainerBinding;
import app.util.AppUtils;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.stage.actor.ApplyingLandingFragment;
import com.brivavo.boarstar.activity.stage.actor.RevokeAction;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.User;

public final class ApplyingLandingClickListener implements View.OnClickListener {

    public final int type;
    public final ApplyingLandingFragment fragment;

    public ApplyingLandingClickListener(ApplyingLandingFragment applyingLandingFragment, int i) {
        this.type = i;
        this.fragment = applyingLandingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The fragment is used through its PerformanceLandingFragment type; both the view
                // model's performance and its creator must be non-null at click time, or the
                // checkNotNull calls throw.
                PerformanceLandingFragment performanceShareFragment = fragment;
                Intrinsics.checkNotNullParameter(performanceShareFragment, "this$0");
                Object value = performanceShareFragment.getViewModel().getPerformance().get();
                Intrinsics.checkNotNull(value);
                User creator = ((Performance) value).getCreator();
                Intrinsics.checkNotNull(creator);
                performanceShareFragment.openUserProfile(creator);
                return;
            case 1:
                ApplyingLandingFragment applyingLandingFragment = fragment;
                Intrinsics.checkNotNullParameter(applyingLandingFragment, "this$0");
                FragmentActivity activity = applyingLandingFragment.getActivity();
                if (activity != null) {
                    // With no attached activity the copy is skipped; a binding that was never set
                    // throws through the Kotlin uninitialized-property helper instead of copying.
                    ContainerBinding containerBinding = applyingLandingFragment.binding;
                    if (containerBinding != null) {
                        AppUtils.copyToClipboard(activity, containerBinding.headerBinding.txtUnit.getText().toString());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                applyingLandingFragment.showToast("微信号已复制");
                return;
            default:
                ApplyingLandingFragment applyingLandingFragment2 = fragment;
                Intrinsics.checkNotNullParameter(applyingLandingFragment2, "this$0");
                Context requireContext = applyingLandingFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String string = applyingLandingFragment2.getString(R.string.confirm);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.confirm)");
                String string2 = applyingLandingFragment2.getString(R.string.think_again);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.think_again)");
                // The dialog title and message are fixed strings, while the two button labels come
                // from the confirm and think_again resources.
                AppUtils.showConfirmDialog(requireContext, "相遇不易", "确定撤消本场演出申请吗?", string, string2, new RevokeAction(applyingLandingFragment2));
                return;
        }
    }
}
