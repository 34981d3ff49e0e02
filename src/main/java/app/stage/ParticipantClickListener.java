/*
 * Opens the profile of the user behind a participant of an ApplyingOpenMicLandingFragment when
 * clicked. The participant and fragment are fixed at construction, and the type number selects a
 * branch, but both branches run the same steps, so every type value gives the same result.
 */
package app.stage;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.brivavo.boarstar.activity.stage.actor.ApplyingOpenMicLandingFragment;
import com.brivavo.boarstar.data.Participant;
import com.brivavo.boarstar.data.User;

public final class ParticipantClickListener implements View.OnClickListener {

    public final int type;
    public final Participant participant;
    public final ApplyingOpenMicLandingFragment fragment;

    public ParticipantClickListener(Participant participant, ApplyingOpenMicLandingFragment applyingOpenMicLandingFragment, int i) {
        this.type = i;
        this.participant = participant;
        this.fragment = applyingOpenMicLandingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Participant participant = this.participant;
                PerformanceLandingFragment performanceShareFragment = fragment;
                Intrinsics.checkNotNullParameter(participant, "$item");
                Intrinsics.checkNotNullParameter(performanceShareFragment, "this$0");
                // The participant must carry a user, or checkNotNull throws; the participant's
                // myself flag is copied onto that user before the profile opens, so the flag
                // travels with the user.
                User user = participant.getUser();
                Intrinsics.checkNotNull(user);
                user.setMyself(participant.getMyself());
                performanceShareFragment.openUserProfile(participant.getUser());
                return;
            default:
                Participant participant2 = this.participant;
                PerformanceLandingFragment performanceShareFragment2 = fragment;
                Intrinsics.checkNotNullParameter(participant2, "$item");
                Intrinsics.checkNotNullParameter(performanceShareFragment2, "this$0");
                User user2 = participant2.getUser();
                Intrinsics.checkNotNull(user2);
                user2.setMyself(participant2.getMyself());
                performanceShareFragment2.openUserProfile(participant2.getUser());
                return;
        }
    }
}
