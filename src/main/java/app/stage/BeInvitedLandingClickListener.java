/*
 * Routes clicks on BeInvitedLandingFragment to one of four behaviours, chosen by the action code
 * fixed at construction. Action 0 opens the performance creator's profile, and 1 or 2 accept or
 * reject the invitation through the shared ServiceHubRepository. Any other code copies a contact
 * text to the clipboard. The fragment owns the view model, binding and helpers, and this listener
 * only reads from it and calls back into it, so each control gets its own instance with its own
 * action value.
 */
package app.stage;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.ParticipantPanelBinding;
import app.util.AppUtils;

import com.brivavo.boarstar.activity.stage.actor.BeInvitedLandingFragment;
import com.brivavo.boarstar.activity.stage.actor.AcceptObserverFactory;
import com.brivavo.boarstar.activity.stage.actor.RejectObserverFactory;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.User;
import com.brivavo.boarstar.repository.ServiceHubRepository;

public final class BeInvitedLandingClickListener implements View.OnClickListener {

    // selects which control of the fragment this listener serves
    public final int action;
    /**
     * Kept for the listener's lifetime; each branch reads the view model or binding at click time,
     * not at construction.
     */
    public final BeInvitedLandingFragment fragment;

    public BeInvitedLandingClickListener(BeInvitedLandingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Assumes the performance is already loaded: if get() returns null, the getCreator
            // call throws NullPointerException.
            case 0 -> {
                BeInvitedLandingFragment fragment = this.fragment;
                int value = fragment.defaultCode;
                assert fragment != null;
                User creator = fragment.getViewModel().getPerformance().get().getCreator();
                assert creator != null;
                fragment.openUserProfile(creator);
            }

            case 1 -> {
                BeInvitedLandingFragment fragment = this.fragment;
                int value = fragment.defaultCode;
                assert fragment != null;
                Performance performance = fragment.getViewModel().getPerformance().get();
                // With no performance loaded the click is ignored and no request is sent.
                // Otherwise the fragment's distributor and the performance id go to the
                // repository, and the observer factory is built with both the performance and the
                // fragment.
                if (performance != null) {
                    ServiceHubRepository.Companion.getInstance().acceptInvitation(fragment.getDistributor(),
                            performance.getId(), new AcceptObserverFactory(performance, fragment));
                }
            }

            case 2 -> {
                BeInvitedLandingFragment fragment = this.fragment;
                int value = fragment.defaultCode;
                assert fragment != null;
                Performance performance = fragment.getViewModel().getPerformance().get();
                if (performance != null) {
                    // Reject gives its observer factory only the fragment, not the performance.
                    ServiceHubRepository.Companion.getInstance().rejectInvitation(fragment.getDistributor(),
                            performance.getId(), new RejectObserverFactory(fragment));
                }
            }

            // Any action value other than 0, 1 or 2 lands here. The text is copied only while the
            // fragment is attached to an activity, but the toast is shown either way.
            default -> {
                BeInvitedLandingFragment fragment = this.fragment;
                int value = fragment.defaultCode;
                assert fragment != null;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    ParticipantPanelBinding binding = fragment.binding;
                    AppUtils.copyToClipboard(activity, binding.participantPanel.txtUnit.getText().toString());
                }
                fragment.showToast("微信号已复制");
            }
        }
    }
}
