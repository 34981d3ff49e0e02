package app.club;

import com.brivavo.boarstar.activity.stage.club.InvitationFragment;
import com.brivavo.boarstar.activity.user.ScheduleFragment;

import io.reactivex.rxjava3.functions.Action;

/**
 * Stateless action with one shared static instance per owning fragment, chosen by kind.
 */
public final class FragmentRefRunnable implements Action {
    public static final FragmentRefRunnable invitationInstance = new FragmentRefRunnable(0);
    public static final FragmentRefRunnable scheduleInstance = new FragmentRefRunnable(1);
    public final int kind;

    // Does no work beyond reading the owning fragment's static field.
    @Override
    public final void run() {
        // Kind 0 belongs to InvitationFragment. Any other value belongs to ScheduleFragment.
        switch (kind) {
        case 0: {
            int defaultValue = InvitationFragment.DEFAULT_VALUE;
        } return;
        default: {
            int placeholder = ScheduleFragment.placeholder;
        } return;
        }
    }

    public FragmentRefRunnable(int kind) {
        super();
        this.kind = kind;
    }
}
