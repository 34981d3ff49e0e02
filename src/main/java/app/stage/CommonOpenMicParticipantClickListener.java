/*
 * Opens a participant's profile from an open-mic entry on CommonOpenMicLandingFragment, after
 * copying the participant's myself flag onto its User. Both switch branches run the same steps, so
 * the action value does not affect the result.
 */
package app.stage;

import android.view.View;

import com.brivavo.boarstar.activity.stage.actor.CommonOpenMicLandingFragment;
import com.brivavo.boarstar.data.Participant;
import com.brivavo.boarstar.data.User;

public final class CommonOpenMicParticipantClickListener implements View.OnClickListener {

    // both actions open the participant's profile
    public final int action;
    /**
     * The participant bound to the clicked entry.
     */
    public final Participant item;
    public final CommonOpenMicLandingFragment fragment;

    public CommonOpenMicParticipantClickListener(Participant item, CommonOpenMicLandingFragment fragment, int action) {
        this.action = action;
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // With assertions disabled, a participant lacking a user throws NullPointerException
            // at setMyself. Setting the flag first means openUserProfile receives a User carrying
            // it.
            case 0 -> {
                Participant item = this.item;
                CommonOpenMicLandingFragment fragment = this.fragment;
                User user = item.getUser();
                assert user != null;
                user.setMyself(item.getMyself());
                fragment.openUserProfile(item.getUser());
            }

            default -> {
                Participant item = this.item;
                CommonOpenMicLandingFragment fragment = this.fragment;
                User user = item.getUser();
                assert user != null;
                user.setMyself(item.getMyself());
                fragment.openUserProfile(item.getUser());
            }
        }
    }
}
