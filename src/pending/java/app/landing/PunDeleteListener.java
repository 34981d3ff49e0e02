package app.landing;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import com.brivavo.boarstar.activity.pun.PunLandingActivity;
import com.brivavo.boarstar.activity.pun.PunLandingActivity$onDelete$1$1;
import com.brivavo.boarstar.activity.pun.PunLandingViewModel;
import com.brivavo.boarstar.activity.pun.PunLandingViewModel$deletePun$1;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import app.clicks.ObserverFactory;
import event.PunDeletedEvent;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import rx.LifecycleDistributor;

/**
 * Confirms deletion of the pun whose id was given at construction.
 */
public final class PunDeleteListener implements DialogInterface.OnClickListener {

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
        // The event is posted before the server call starts, so subscribers see the deletion
        // whatever the request's outcome.
        EventBus.getDefault().post(new PunDeletedEvent(switching_field));
        final PunLandingViewModel viewModel = activity.getViewModel();
        final PunLandingActivity$onDelete$1$1 block = new PunLandingActivity$onDelete$1$1(activity);
        Intrinsics.checkNotNullParameter(block, "block");
        final LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // The request is tied to the view model's lifecycle owner.
        final LifecycleDistributor distributor = ObserverFactory.create(lifecycleOwner, "lifecycleOwner", lifecycleOwner, null, 1, null, null);
        // Deletes under the resource type "joke"; the activity's block is called back with the
        // result.
        ServiceHubRepository.Companion.getInstance().delete(distributor, "joke", switching_field, new PunLandingViewModel$deletePun$1(block));
    }
}
