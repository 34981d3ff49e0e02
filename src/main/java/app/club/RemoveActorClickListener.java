/*
 * Handles the remove tap on one participant row. It sends the performance id from the fragment's
 * navigation arguments and the participant's user id through the repository, scoped by the given
 * LifecycleDistributor. The repository receives a factory that builds a fresh observer. That
 * observer's success callback is the only place where the list changes.
 */
package app.club;

import android.view.View;

import adapter.BindingAdapter2;

import com.brivavo.boarstar.activity.stage.club.RemoveActorFragment;
import com.brivavo.boarstar.data.Empty;
import com.brivavo.boarstar.data.Participant;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

import kotlin.Unit;

/**
 * The remove mark of a participant row: asks the server to take the actor off the performance and,
 * once it has, drops the participant's row at its current position.
 */
public final class RemoveActorClickListener implements View.OnClickListener {
    public final RemoveActorFragment fragment;
    public final BindingAdapter2<Participant> adapter;
    public final int index;
    public final LifecycleDistributor distributor;
    public final Participant participant;

    public RemoveActorClickListener(RemoveActorFragment fragment, BindingAdapter2<Participant> adapter, int index,
                                    LifecycleDistributor distributor, Participant participant) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.index = index;
        this.distributor = distributor;
        this.participant = participant;
    }

    @Override
    public void onClick(View view) {
        ServiceHubRepository.getInstance().removeActor(distributor, fragment.getArgs().getPerformance().getId(),
                participant.getUser().getId(), () -> {
                    CallbackMaybeObserver<Empty> observer = new CallbackMaybeObserver<>();
                    observer.setSuccessCallback(empty -> {
                        // Looks the participant up again instead of using the bound index, because
                        // earlier removals may have shifted the rows. indexOf relies on
                        // Participant equality.
                        int position = adapter.getItems().indexOf(participant);
                        // A negative position means the row is already gone, for example after a
                        // second successful request, so nothing is removed twice.
                        if (position >= 0) {
                            adapter.getItems().remove(position);
                            // The item leaves the backing list before notifyItemRemoved, so the
                            // adapter's count already matches when RecyclerView reacts.
                            adapter.notifyItemRemoved(position);
                        }
                        return Unit.INSTANCE;
                    });
                    return observer;
                });
    }
}
