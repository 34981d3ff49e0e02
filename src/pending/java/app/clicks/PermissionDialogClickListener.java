package app.clicks;

import android.Manifest;
import android.content.DialogInterface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.feed.ResultCallback;
import app.rx.Distributor;
import app.rx.LifecycleDistributor;
import app.rx.ObservableHandle;
import app.rx.ResponseOperator;
import app.util3.ShareRunnable;

import com.brivavo.boarstar.PreviewImageFragment2;
import com.brivavo.boarstar.activity.pun.CreatePunFragment;
import com.brivavo.boarstar.activity.pun.CreateShowActivity;
import com.brivavo.boarstar.activity.pun.PreviewFragment;
import com.brivavo.boarstar.activity.setting.SafetyCenterFragment;
import com.brivavo.boarstar.activity.setting.SafetyCenterFragment$handleDelete$1;
import com.brivavo.boarstar.activity.user.ActorHostActivity;
import com.brivavo.boarstar.activity.user.ProfileFragment;
import com.brivavo.boarstar.activity.user.ProfileFragment$changeGender$1;
import com.brivavo.boarstar.repository.ServiceHubRepository;
import com.brivavo.boarstar.repository.ServiceHubRepository$deleteAccount$1;

import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoFinally;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

/**
 * One listener serves several dialogs. The constructor sets type, and onClick casts target back by
 * type, so the two must always stay paired.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener
{
    public final int type;
    public final Object target;

    public PermissionDialogClickListener(PreviewImageFragment2 fragment)
    {
        this.type=0;
        target=fragment;
    }

    public PermissionDialogClickListener(CreatePunFragment fragment)
    {
        this.type=1;
        target=fragment;
    }

    public PermissionDialogClickListener(CreateShowActivity activity)
    {
        this.type=2;
        target=activity;
    }

    public PermissionDialogClickListener(PreviewFragment fragment)
    {
        this.type=3;
        target=fragment;
    }

    public PermissionDialogClickListener(SafetyCenterFragment fragment)
    {
        this.type=4;
        target=fragment;
    }

    public PermissionDialogClickListener(ActorHostActivity activity)
    {
        this.type=5;
        target=activity;
    }

    public PermissionDialogClickListener(ProfileFragment fragment)
    {
        this.type=6;
        target=fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // A type with no case here does nothing.
        switch (type)
        {
            case 0:
            {
                PreviewImageFragment2 fragment = (PreviewImageFragment2) target;
                if(i==0)
                {
                    // The WRITE_EXTERNAL_STORAGE result goes to consumer type 1, the picker
                    // branch. Unlike the camera path, no error consumer is given here.
                    ga.k_2 request = new d9.f_2(fragment).b(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // the permission request is scoped to the fragment's ON_DESTROY event
                    Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                    Lifecycle lifecycle = fragment.getLifecycle();
                    autodispose2.androidx.lifecycle.b_2.b_3 untilEvent = new autodispose2.androidx.lifecycle.b_2.b_3(event);
                    autodispose2.androidx.lifecycle.b_2 scopeProvider = new autodispose2.androidx.lifecycle.b_2(lifecycle, untilEvent);
                    f1.j_2 scope = new f1.j_2(scopeProvider);
                    ma.a_2 completable = new ma.a_2(scope);
                    ((f1.i_2) new f1.c_2(completable).a(request)).c(new PermissionResultConsumer(fragment,1));
                }
                else
                {
                    // The CAMERA result goes to consumer type 0, which starts the capture; errors
                    // go to ERROR_HANDLER.
                    ga.k_2 request = new d9.f_2(fragment).b(Manifest.permission.CAMERA);
                    Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                    Lifecycle lifecycle = fragment.getLifecycle();
                    autodispose2.androidx.lifecycle.b_2.b_3 untilEvent = new autodispose2.androidx.lifecycle.b_2.b_3(event);
                    autodispose2.androidx.lifecycle.b_2 scopeProvider = new autodispose2.androidx.lifecycle.b_2(lifecycle, untilEvent);
                    f1.j_2 scope = new f1.j_2(scopeProvider);
                    ma.a_2 completable = new ma.a_2(scope);
                    ((f1.i_2) new f1.c_2(completable).a(request)).d(new PermissionResultConsumer(fragment,0),CallbackConsumer.ERROR_HANDLER);
                }
                break;
            }
            case 1:
            {
                CreatePunFragment fragment = (CreatePunFragment) target;
                // This finishes the whole host activity, not just the fragment.
                fragment.requireActivity().finish();
                break;
            }
            case 2:
            {
                CreateShowActivity activity = (CreateShowActivity) target;
                activity.finish();
                break;
            }
            case 3:
            {
                PreviewFragment fragment = (PreviewFragment) target;
                if(i==0)
                {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    // Item 0 calls j on the NavController; any other choice finishes the activity.
                    navController.j();
                }
                else
                {
                    fragment.requireActivity().finish();
                }
                break;
            }
            case 4:
            {
                SafetyCenterFragment fragment = (SafetyCenterFragment) target;
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                // Scoped to the view lifecycle. getViewLifecycleOwner throws IllegalStateException
                // if the fragment has no view.
                LifecycleDistributor distributor = new LifecycleDistributor(viewLifecycleOwner, null, 1, null, null);
                ServiceHubRepository repository = ServiceHubRepository.Companion.getInstance();
                ga.h_2 observer = (ga.h_2) new SafetyCenterFragment$handleDelete$1(fragment).d();
                // The delete request goes through ResponseOperator(1). Handles with steps 0 and 1
                // are then attached around it on the same distributor.
                ga.f_2 request = ((ga.f_2) new ServiceHubRepository$deleteAccount$1(repository).d()).c(new ResponseOperator(1));
                ObservableHandle subscribeHandle = new ObservableHandle(distributor, 0);
                Objects.requireNonNull(request);
                ia.c_2 emptyConsumer = ja.a_2.d;
                ia.a_2 emptyAction = ja.a_2.c;
                ga.f_2 peeked = new oa.e_2<>(request, subscribeHandle, emptyConsumer, emptyConsumer, emptyAction, emptyAction, emptyAction)
                        .e(new ObservableHandle(distributor, 1));
                // MaybeDoFinally runs this action once, after success, empty, error or disposal.
                ShareRunnable finallyAction = new ShareRunnable(distributor);
                Objects.requireNonNull(peeked);
                ((f1.h_2) new MaybeDoFinally<>(peeked, finallyAction).m(distributor.lifecycleConverter())).a(observer);
                break;
            }
            case 5:
            {
                ActorHostActivity activity = (ActorHostActivity) target;
                // The READ_EXTERNAL_STORAGE result goes to ResultCallback. The scope ends at
                // ON_DESTROY of the activity's LifecycleRegistry.
                ga.k_2 request = new d9.f_2(activity).b(Manifest.permission.READ_EXTERNAL_STORAGE);
                Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                LifecycleRegistry lifecycleRegistry = activity.c_4;
                autodispose2.androidx.lifecycle.b_2.b_3 untilEvent = new autodispose2.androidx.lifecycle.b_2.b_3(event);
                autodispose2.androidx.lifecycle.b_2 scopeProvider = new autodispose2.androidx.lifecycle.b_2(lifecycleRegistry, untilEvent);
                f1.j_2 scope = new f1.j_2(scopeProvider);
                ma.a_2 completable = new ma.a_2(scope);
                ((f1.i_2) new f1.c_2(completable).a(request)).c(new ResultCallback(activity));
                break;
            }
            case 6:
            {
                ProfileFragment fragment = (ProfileFragment) target;
                // The clicked index is sent as the "sex" value, so the order of the dialog items
                // decides what is stored. For example, choosing the second item sends sex=1.
                Map map = c.g_2.r(new Pair<>("sex",i));
                ServiceHubRepository repository = ServiceHubRepository.Companion.getInstance();
                Distributor distribute = fragment.distribute;
                // The callback gets the same index as the request, so the two stay in step.
                repository.updateProfile(distribute,map,new ProfileFragment$changeGender$1(fragment,i));
                break;
            }
        }
    }
}
