/*
 * Runs when the delete dialog's button is pressed. It posts a PunDeletedEvent for the stored id on
 * the default EventBus, then asks the repository to delete that id as a "joke" resource, bound to
 * the view model's lifecycle owner. When the delete succeeds with a body or completes with none,
 * the activity's DeleteFinishAction runs.
 */
package app.landing;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import com.brivavo.boarstar.activity.pun.PunLandingActivity;
import com.brivavo.boarstar.activity.pun.DeleteFinishAction;
import com.brivavo.boarstar.activity.pun.PunLandingViewModel;
import com.brivavo.boarstar.data.Empty;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import app.event.PunDeletedEvent;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

public final class PunDeleteListener implements DialogInterface.OnClickListener {

    /**
     * The id of the pun to delete, used for both the event and the delete request.
     */
    public final long switching_field;
    public final PunLandingActivity activity;

    public PunDeleteListener(final long param1, final PunLandingActivity param2) {
        this.switching_field = param1;
        this.activity = param2;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final long switching_field = this.switching_field;
        final PunLandingActivity activity = this.activity;
        final PunLandingActivity.Companion companion = PunLandingActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The event is posted before the request is made, and nothing in this method takes it back
        // afterwards.
        EventBus.getDefault().post(new PunDeletedEvent(switching_field));
        final PunLandingViewModel viewModel = activity.getViewModel();
        final DeleteFinishAction block = new DeleteFinishAction(activity);
        Intrinsics.checkNotNullParameter(block, "block");
        final LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // The request is bound to the view model's lifecycle owner, not to the dialog.
        final LifecycleDistributor distributor = new LifecycleDistributor(lifecycleOwner);
        // Deletes under the resource type "joke"; the activity's block is called back when the
        // delete returns a body or completes empty.
        ServiceHubRepository.getInstance().deleteContent(distributor, "joke", switching_field, () -> {
            // Each time the repository calls this supplier, it builds a new observer.
            final CallbackMaybeObserver<Empty> observer = new CallbackMaybeObserver<>();
            observer.setSuccessCallback(empty -> {
                block.invoke();
                return Unit.INSTANCE;
            });
            // Success and empty completion both run the same block, so the same finishing step
            // happens whether or not a body comes back.
            observer.setCompleteCallback(block);
            return observer;
        });
    }
}
