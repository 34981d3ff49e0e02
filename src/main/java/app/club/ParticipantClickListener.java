/*
 * Opens the profile of the user behind a participant entry, with two variants chosen by which
 * constructor built the listener. The two constructors take the same arguments in opposite order,
 * and that order alone sets caseIndex: fragment first gives case 0, participant first gives case
 * 1.
 */
package app.club;

import android.view.View;

import com.brivavo.boarstar.activity.stage.club.LandingForCreatorOpenMicFragment;
import com.brivavo.boarstar.data.Participant;
import com.brivavo.boarstar.data.User;

import kotlin.jvm.internal.Intrinsics;

public final class ParticipantClickListener implements View.OnClickListener {
    public final LandingForCreatorOpenMicFragment fragment;
    public final Participant participant;
    public final int caseIndex;

    public ParticipantClickListener(LandingForCreatorOpenMicFragment fragment, Participant participant) {
        this.fragment = fragment;
        this.participant = participant;
        this.caseIndex = 0;
    }

    public ParticipantClickListener(Participant participant, LandingForCreatorOpenMicFragment fragment) {
        this.participant = participant;
        this.fragment = fragment;
        this.caseIndex = 1;
    }

    @Override
    public void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                LandingForCreatorHost fragment = this.fragment;
                Participant participant = this.participant;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(participant, "$item");
                // Needs the participant to carry a user. The Kotlin check throws a
                // NullPointerException if it does not.
                User user = participant.getUser();
                Intrinsics.checkNotNull(user);
                fragment.openUserProfile(user);
                break;
            }

            default: {
                Participant participant = this.participant;
                LandingForCreatorHost fragment = this.fragment;
                Intrinsics.checkNotNullParameter(participant, "$item");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                User user = participant.getUser();
                Intrinsics.checkNotNull(user);
                // Copies the participant's myself flag onto its user before opening the profile,
                // so the user handed over carries that flag. Case 0 passes the user unchanged.
                user.setMyself(participant.getMyself());
                fragment.openUserProfile(participant.getUser());
                break;
            }
        }
    }
}
