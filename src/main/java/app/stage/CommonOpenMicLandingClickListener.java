/*
 * Dispatches clicks for CommonOpenMicLandingFragment by action code. Action 0 opens the creator's
 * profile, and 1 shows a confirmation dialog wired to the fragment's nested ApplyAction. Any other
 * value copies the contact text shown in the header layout. All state lives in the fragment; the
 * listener holds only the fragment and the action.
 */
package app.stage;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.RefreshListBinding4;
import app.util.AppUtils;
import app.util.AppUtils;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.stage.actor.CommonOpenMicLandingFragment;
import com.brivavo.boarstar.data.User;

public final class CommonOpenMicLandingClickListener implements View.OnClickListener {

    // selects which control of the fragment this listener serves
    public final int action;
    public final CommonOpenMicLandingFragment fragment;

    public CommonOpenMicLandingClickListener(CommonOpenMicLandingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> {
                // Needs the performance loaded; a null from get() throws NullPointerException at
                // getCreator.
                CommonOpenMicLandingFragment fragment = this.fragment;
                int value = fragment.DEFAULT_VALUE;
                assert fragment != null;
                User creator = fragment.getViewModel().getPerformance().get().getCreator();
                assert creator != null;
                fragment.openUserProfile(creator);
            }

            case 1 -> {
                CommonOpenMicLandingFragment fragment = this.fragment;
                int value = fragment.DEFAULT_VALUE;
                assert fragment != null;
                // Throws IllegalStateException if the fragment is not attached. The dialog
                // receives fixed title and message text plus resource-based button labels.
                Context context = fragment.requireContext();
                String string = fragment.getString(R.string.confirm);
                String string2 = fragment.getString(R.string.think_again);
                AppUtils.showConfirmDialog(context, "发现一个宝藏", "确定申请加入本场演出吗?", string, string2, new CommonOpenMicLandingFragment.ApplyAction(fragment));
            }

            // Covers all action values except 0 and 1. Without an attached activity nothing is
            // copied, yet the toast still shows.
            default -> {
                CommonOpenMicLandingFragment fragment = this.fragment;
                int i = fragment.DEFAULT_VALUE;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    RefreshListBinding4 binding = fragment.binding;
                    AppUtils.copyToClipboard(activity, binding.header.txtUnit.getText().toString());
                }
                fragment.showToast("微信号已复制");
            }
        }
    }
}
