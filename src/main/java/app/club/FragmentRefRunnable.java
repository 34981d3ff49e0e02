/*
 * Provides two shared Rx Actions tagged 0 and 1 whose run branches are both empty.
 * InvitationClickListener passes the invitation instance to doFinally.
 */
package app.club;

import io.reactivex.rxjava3.functions.Action;

public final class FragmentRefRunnable implements Action {
    public static final FragmentRefRunnable invitationInstance = new FragmentRefRunnable(0);
    public static final FragmentRefRunnable scheduleInstance = new FragmentRefRunnable(1);
    /**
     * Tag 0 takes the first branch; any other value takes the default branch.
     */
    public final int kind;

    // Does nothing.
    @Override
    public final void run() {
        switch (kind) {
        case 0: {
        } return;
        default: {
        } return;
        }
    }

    public FragmentRefRunnable(int kind) {
        super();
        this.kind = kind;
    }
}
