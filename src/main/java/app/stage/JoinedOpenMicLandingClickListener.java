/*
 * Handles two click actions for JoinedOpenMicLandingFragment. Action 0 opens the creator's
 * profile, and any other value copies the header's contact text and confirms with a toast. All
 * data comes from the fragment at click time.
 */
package app.stage;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.RefreshListBinding2;
import app.util.AppUtils;

import com.brivavo.boarstar.activity.stage.actor.JoinedOpenMicLandingFragment;
import com.brivavo.boarstar.data.User;

public final class JoinedOpenMicLandingClickListener implements View.OnClickListener {

    // selects which control of the fragment this listener serves
    public final int action;
    public final JoinedOpenMicLandingFragment fragment;

    public JoinedOpenMicLandingClickListener(JoinedOpenMicLandingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // A null performance from get() makes getCreator throw NullPointerException.
            case 0 -> {
                JoinedOpenMicLandingFragment fragment = this.fragment;
                int value = fragment.NONE;
                assert fragment != null;
                User creator = fragment.getViewModel().getPerformance().get().getCreator();
                assert creator != null;
                fragment.openUserProfile(creator);
            }

            // Reached for every action except 0. Text is copied only with an attached activity,
            // but the toast is always shown.
            default -> {
                JoinedOpenMicLandingFragment fragment = this.fragment;
                int i = fragment.NONE;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    RefreshListBinding2 binding = fragment.binding;
                    AppUtils.copyToClipboard(activity, binding.header.txtUnit.getText().toString());
                }
                fragment.showToast("微信号已复制");
            }
        }
    }
}
