/*
 * Dispatches clicks for CommonLandingFragment by action code. Action 0 opens the creator's
 * profile, and 1 asks for confirmation in a dialog before applying. Any other value copies a
 * contact text to the clipboard. It makes no repository call itself; the apply step goes to
 * ApplyPerformanceAction, built with the fragment and handed to the dialog helper.
 */
package app.stage;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.ActionButtonBinding;
import app.util.AppUtils;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.stage.actor.CommonLandingFragment;
import com.brivavo.boarstar.activity.stage.actor.ApplyPerformanceAction;
import com.brivavo.boarstar.data.User;

public final class CommonLandingClickListener implements View.OnClickListener {

    // selects which control of the fragment this listener serves
    public final int action;
    public final CommonLandingFragment fragment;

    public CommonLandingClickListener(CommonLandingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Requires a loaded performance; a null from get() makes getCreator throw
            // NullPointerException.
            case 0 -> {
                CommonLandingFragment fragment = this.fragment;
                int value = fragment.NO_VALUE;
                assert fragment != null;
                User creator = fragment.getViewModel().getPerformance().get().getCreator();
                assert creator != null;
                fragment.openUserProfile(creator);
            }

            case 1 -> {
                CommonLandingFragment fragment = this.fragment;
                int value = fragment.NO_VALUE;
                assert fragment != null;
                // requireContext throws IllegalStateException on a detached fragment, so no dialog
                // is built then. Title and message are fixed strings, while the two button labels
                // come from string resources.
                Context context = fragment.requireContext();
                String string = fragment.getString(R.string.confirm);
                String string2 = fragment.getString(R.string.think_again);
                AppUtils.showConfirmDialog(context, "发现一个宝藏", "确定申请加入本场演出吗?", string, string2, new ApplyPerformanceAction(fragment));
            }

            // Every action other than 0 and 1 ends here. The text is copied only while an activity
            // is attached, but the toast is shown regardless.
            default -> {
                CommonLandingFragment fragment = this.fragment;
                int value = fragment.NO_VALUE;
                assert fragment != null;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    ActionButtonBinding binding = fragment.binding;
                    AppUtils.copyToClipboard(activity, binding.countView.txtUnit.getText().toString());
                }
                fragment.showToast("微信号已复制");
            }
        }
    }
}
