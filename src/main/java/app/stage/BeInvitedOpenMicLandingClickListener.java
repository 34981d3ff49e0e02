/*
 * Handles clicks on BeInvitedOpenMicLandingFragment with the same four-way split by action code.
 * Action 0 opens the creator's profile, 1 accepts and 2 rejects the invitation via
 * ServiceHubRepository, and any other value copies a contact text. Accept and reject pass observer
 * factories nested in the fragment class, each built with the fragment itself.
 */
package app.stage;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.CommentListBinding3;
import app.util.AppUtils;

import com.brivavo.boarstar.activity.stage.actor.BeInvitedOpenMicLandingFragment;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.User;
import com.brivavo.boarstar.repository.ServiceHubRepository;

public final class BeInvitedOpenMicLandingClickListener implements View.OnClickListener {

    // selects which control of the fragment this listener serves
    public final int action;
    /**
     * Read fresh on every click, so the current view model and binding are used.
     */
    public final BeInvitedOpenMicLandingFragment fragment;

    public BeInvitedOpenMicLandingClickListener(BeInvitedOpenMicLandingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Requires a loaded performance; a null from get() makes getCreator throw
            // NullPointerException.
            case 0 -> {
                BeInvitedOpenMicLandingFragment fragment = this.fragment;
                int value = fragment.DEFAULT_VALUE;
                assert fragment != null;
                User creator = fragment.getViewModel().getPerformance().get().getCreator();
                assert creator != null;
                fragment.openUserProfile(creator);
            }

            case 1 -> {
                BeInvitedOpenMicLandingFragment fragment = this.fragment;
                int value = fragment.DEFAULT_VALUE;
                assert fragment != null;
                Performance performance = fragment.getViewModel().getPerformance().get();
                // A null performance skips the request. Otherwise PerformanceInviteObserverFactory
                // receives both the performance and the fragment.
                if (performance != null) {
                    ServiceHubRepository.Companion.getInstance().acceptInvitation(fragment.getDistributor(),
                            performance.getId(), new BeInvitedOpenMicLandingFragment.PerformanceInviteObserverFactory(performance, fragment));
                }
            }

            case 2 -> {
                BeInvitedOpenMicLandingFragment fragment = this.fragment;
                int i = fragment.DEFAULT_VALUE;
                Performance value = fragment.getViewModel().getPerformance().get();
                // Nothing is sent until a performance is loaded. HideActionsObserverFactory needs
                // only the fragment.
                if (value != null) {
                    ServiceHubRepository.Companion.getInstance().rejectInvitation(fragment.getDistributor(),
                            value.getId(), new BeInvitedOpenMicLandingFragment.HideActionsObserverFactory(fragment));
                }
            }

            // Reached for every action other than 0, 1 and 2. Copying needs an attached activity,
            // while the toast always appears.
            default -> {
                BeInvitedOpenMicLandingFragment fragment = this.fragment;
                int i = fragment.DEFAULT_VALUE;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    CommentListBinding3 binding = fragment.binding;
                    AppUtils.copyToClipboard(activity, binding.includedLayout.txtUnit.getText().toString());
                }
                fragment.showToast("微信号已复制");
            }
        }
    }
}
