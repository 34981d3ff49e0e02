/*
 * Turns a dialog item click into the follow-up action for whichever screen built the listener.
 * Each constructor stores the screen in target and fixes type, and onClick switches on type to
 * cast target back. Depending on the screen, it asks for storage or camera permission through
 * RxPermissions, finishes the activity or navigates up, sends a delete-account request whose
 * outcome goes to deleteAccountObserver, or posts the chosen item as the "sex" profile field. The
 * permission requests are disposed at ON_DESTROY.
 */
package app.clicks;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.feed.ResultCallback;
import app.rx.ObservableHandle;
import app.rx.ResponseOperator;
import app.util.AppUtils;
import app.util3.ShareRunnable;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.brivavo.boarstar.PreviewImageFragment2;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.pun.CreatePunFragment;
import com.brivavo.boarstar.activity.pun.CreateShowActivity;
import com.brivavo.boarstar.activity.pun.PreviewFragment;
import com.brivavo.boarstar.activity.setting.SafetyCenterFragment;
import com.brivavo.boarstar.activity.user.ActorHostActivity;
import com.brivavo.boarstar.activity.user.GenderChangeCallback;
import com.brivavo.boarstar.activity.user.ProfileFragment;
import com.brivavo.boarstar.data.LoginResponse;
import com.brivavo.boarstar.data.User;
import com.brivavo.boarstar.repository.ServiceHubRepository;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoFinally;
import io.reactivex.rxjava3.internal.operators.maybe.MaybePeek;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

/**
 * One constructor sets both fields, so each type value always comes with a target of the class
 * that constructor takes; the casts in onClick rely on that pairing.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener
{
    public final int type;
    public final Object target;

    /**
     * The constructors, in declaration order, give types 0 to 6, from PreviewImageFragment2 up to
     * ProfileFragment.
     */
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

    /**
     * i is the index of the clicked item; only types 0, 3 and 6 read it, while the other types act
     * the same whatever is clicked.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        switch (type)
        {
            case 0:
            {
                PreviewImageFragment2 fragment = (PreviewImageFragment2) target;
                // Item 0 asks for write-storage permission, and PermissionResultConsumer type 1
                // opens the image picker on a grant. Any other item asks for the camera, and type
                // 0 starts a capture, with errors passed to ERROR_HANDLER.
                if(i==0)
                {
                    Observable<Boolean> request = new RxPermissions(fragment).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // the permission request is scoped to the fragment's ON_DESTROY event
                    Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                    Lifecycle lifecycle = fragment.getLifecycle();
                    // With ON_DESTROY as the end event, a request still pending when the fragment
                    // is destroyed is disposed instead of delivering its result.
                    AndroidLifecycleScopeProvider scopeProvider = AndroidLifecycleScopeProvider.from(lifecycle, event);
                    AutoDisposeConverter<Boolean> converter = AutoDispose.autoDisposable(scopeProvider);
                    converter.apply(request).subscribe(new PermissionResultConsumer(fragment,1));
                }
                else
                {
                    Observable<Boolean> request = new RxPermissions(fragment).request(Manifest.permission.CAMERA);
                    Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                    Lifecycle lifecycle = fragment.getLifecycle();
                    AndroidLifecycleScopeProvider scopeProvider = AndroidLifecycleScopeProvider.from(lifecycle, event);
                    AutoDisposeConverter<Boolean> converter = AutoDispose.autoDisposable(scopeProvider);
                    converter.apply(request).subscribe(new PermissionResultConsumer(fragment,0),CallbackConsumer.ERROR_HANDLER);
                }
                break;
            }
            case 1:
            {
                // Any item closes the activity hosting the fragment; requireActivity throws if the
                // fragment is no longer attached.
                CreatePunFragment fragment = (CreatePunFragment) target;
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
                    // Item 0 goes back to the previous destination; any other choice finishes the
                    // activity.
                    navController.navigateUp();
                }
                else
                {
                    fragment.requireActivity().finish();
                }
                break;
            }
            case 4:
            {
                // Builds the delete-account chain in this order: ResponseOperator(1) on the API
                // call, ObservableHandle step 0 on subscribe, step 1 on error, then ShareRunnable
                // when the Maybe terminates or is disposed, then distributor.converter() before
                // deleteAccountObserver receives the outcome.
                SafetyCenterFragment fragment = (SafetyCenterFragment) target;
                // getViewLifecycleOwner throws if the fragment has no view at click time.
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                LifecycleDistributor distributor = new LifecycleDistributor(viewLifecycleOwner, null, 1, null, null);
                ServiceHubRepository repository = ServiceHubRepository.getInstance();
                MaybeObserver<LoginResponse> observer = deleteAccountObserver(fragment);
                // The operator is composed before any hook, so the hooks and the observer see its
                // output, not the raw API Maybe.
                Maybe<LoginResponse> request = repository.getApi().deleteAccount().compose(new ResponseOperator<LoginResponse>(1));
                ObservableHandle subscribeHandle = new ObservableHandle(distributor, 0);
                Objects.requireNonNull(request);
                Consumer<Object> emptyConsumer = Functions.emptyConsumer();
                Action emptyAction = Functions.EMPTY_ACTION;
                // Every slot of MaybePeek except onSubscribe gets an empty consumer or action, so
                // the peek only runs the step 0 handle.
                Maybe<LoginResponse> peeked = new MaybePeek<>(request, subscribeHandle, emptyConsumer, emptyConsumer, emptyAction, emptyAction, emptyAction)
                        .doOnError(new ObservableHandle(distributor, 1));
                ShareRunnable finallyAction = new ShareRunnable(distributor);
                Objects.requireNonNull(peeked);
                // Nothing is sent to the server until this subscribe call.
                new MaybeDoFinally<>(peeked, finallyAction).to(distributor.<LoginResponse>converter()).subscribe(observer);
                break;
            }
            case 5:
            {
                // Read-storage permission is requested on the activity and the Boolean result goes
                // to ResultCallback; the click index is not used.
                ActorHostActivity activity = (ActorHostActivity) target;
                Observable<Boolean> request = new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE);
                Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                Lifecycle lifecycleRegistry = activity.getLifecycle();
                AndroidLifecycleScopeProvider scopeProvider = AndroidLifecycleScopeProvider.from(lifecycleRegistry, event);
                AutoDisposeConverter<Boolean> converter = AutoDispose.autoDisposable(scopeProvider);
                converter.apply(request).subscribe(new ResultCallback(activity));
                break;
            }
            case 6:
            {
                ProfileFragment fragment = (ProfileFragment) target;
                // The clicked index is sent unchanged as the "sex" value, so reordering the dialog
                // items changes what is sent; for example, item 1 sends sex=1, and
                // GenderChangeCallback receives the same 1.
                Map map = MapsKt.mapOf(new Pair<>("sex",i));
                ServiceHubRepository repository = ServiceHubRepository.getInstance();
                // Reuses the fragment's own distributor field instead of building one from a
                // lifecycle owner as type 4 does.
                LifecycleDistributor distribute = fragment.distribute;
                repository.updateProfile(distribute,map,new GenderChangeCallback(fragment,i));
                break;
            }
        }
    }

    /**
     * The delete-account result: on success the cached users go, the returned login is saved and
     * the app starts over at HomeActivity with an empty back stack; on error the server message
     * (or unknown_error) is shown.
     */
    private static MaybeObserver<LoginResponse> deleteAccountObserver(SafetyCenterFragment fragment)
    {
        CallbackMaybeObserver<LoginResponse> observer = new CallbackMaybeObserver<>();
        observer.setSuccessCallback(response -> {
            // Every stored User is removed before the returned login is saved, so the box keeps no
            // user from before the deletion.
            BoxStoreHolder.INSTANCE.getBoxStore().boxFor(User.class).removeAll();
            // requireContext throws if the fragment is detached by the time the result arrives.
            AppUtils.saveLoginInfo(fragment.requireContext(), response);
            Intent intent = new Intent(fragment.requireContext(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TASK only takes effect together with NEW_TASK, which is why both flags are
            // set.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.startActivity(intent);
            return Unit.INSTANCE;
        });
        observer.setErrorCallback(error -> {
            String message = error.getMessage();
            fragment.showToast(message != null ? message : fragment.getString(R.string.unknown_error));
            return Unit.INSTANCE;
        });
        return observer;
    }
}
