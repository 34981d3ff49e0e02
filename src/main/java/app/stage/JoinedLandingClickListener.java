/*
 * Handles two click actions for JoinedLandingFragment. Action 0 opens the performance creator's
 * profile, and every other value copies the contact text from the sub layout to the clipboard and
 * shows a toast. There are no accept, reject or apply branches here.
 */
package app.stage;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.SubHeaderBinding;
import app.util.AppUtils;

import com.brivavo.boarstar.activity.stage.actor.JoinedLandingFragment;
import com.brivavo.boarstar.data.User;

public final class JoinedLandingClickListener implements View.OnClickListener {

    // selects which control of the fragment this listener serves
    public final int action;
    public final JoinedLandingFragment fragment;

    public JoinedLandingClickListener(JoinedLandingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Assumes the performance is present; a null from get() throws NullPointerException at
            // getCreator.
            case 0 -> {
                JoinedLandingFragment fragment = this.fragment;
                int i = fragment.DEFAULT_VALUE;
                assert fragment != null;
                User creator = fragment.getViewModel().getPerformance().get().getCreator();
                assert creator != null;
                fragment.openUserProfile(creator);
            }

            // Any action other than 0, including 1, comes here. Copying needs an attached
            // activity; the toast runs either way.
            default -> {
                JoinedLandingFragment fragment = this.fragment;
                int i = fragment.DEFAULT_VALUE;
                assert fragment != null;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    SubHeaderBinding binding = fragment.binding;
                    AppUtils.copyToClipboard(activity, binding.subLayout.txtUnit.getText().toString());
                }
                fragment.showToast("微信号已复制");
            }
        }
    }
}
