package app.club;

import com.brivavo.boarstar.activity.stage.club.InvitationFragment;
import com.brivavo.boarstar.activity.user.ScheduleFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Stateless error callback with one static instance per owning fragment. Reuse these instances
 * rather than constructing new ones.
 */
public final class FragmentRefErrorConsumer implements Consumer<Object> {
    public static final FragmentRefErrorConsumer invitationInstance = new FragmentRefErrorConsumer(0);
    public static final FragmentRefErrorConsumer scheduleInstance = new FragmentRefErrorConsumer(1);
    public final int kind;

    // Ignores the error; only reads the owning fragment's static field.
    @Override
    public final void accept(Object error) {
        switch (kind) {
        case 0: {
            // A non-null argument that is not a Throwable makes this cast throw
            // ClassCastException.
            Throwable failure = (Throwable)error;
            int defaultValue = InvitationFragment.DEFAULT_VALUE;
        } return;
        default: {
            Throwable failure = (Throwable)error;
            int placeholder = ScheduleFragment.placeholder;
        } return;
        }
    }

    public FragmentRefErrorConsumer(int kind) {
        super();
        this.kind = kind;
    }
}
