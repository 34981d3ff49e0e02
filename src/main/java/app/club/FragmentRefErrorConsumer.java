/*
 * Provides two shared Rx error consumers that differ only by an int tag. Both branches of accept
 * cast the value to Throwable and drop it, so the tag does not change behavior.
 */
package app.club;

import io.reactivex.rxjava3.functions.Consumer;

public final class FragmentRefErrorConsumer implements Consumer<Object> {
    public static final FragmentRefErrorConsumer invitationInstance = new FragmentRefErrorConsumer(0);
    public static final FragmentRefErrorConsumer scheduleInstance = new FragmentRefErrorConsumer(1);
    /**
     * Tag 0 is the invitation instance; every other value goes to the default branch.
     */
    public final int kind;

    // Ignores the error.
    @Override
    public final void accept(Object error) {
        switch (kind) {
        case 0: {
            Throwable failure = (Throwable)error;
        } return;
        default: {
            Throwable failure = (Throwable)error;
        } return;
        }
    }

    public FragmentRefErrorConsumer(int kind) {
        super();
        this.kind = kind;
    }
}
