package app.feed;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.brivavo.boarstar.activity.gag.GagCommonShareFragment;
import com.brivavo.boarstar.activity.gag.GagCommonShareFragment$onViewCreated$3$1;

import completable.CompletableDefer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust;
import reactive.Observable;
import pb.Intrinsics;
import rxpermissions.RxPermissions;
import scope.ObservableSubscribeProxy;

public final class GagShareClickListener implements View.OnClickListener {
    /**
     * 0 prepares the share, 1 asks for write-storage permission, and any other value asks for
     * write and read storage permission.
     */
    public final int type;
    public final GagCommonShareFragment fragment;

    public GagShareClickListener(GagCommonShareFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            GagCommonShareFragment fragment = this.fragment;
            int shareType = GagCommonShareFragment.DEFAULT_SHARE_TYPE;
            Intrinsics.e(fragment, "this$0");
            // No permission is involved in this branch.
            fragment.prepareShare();
        } else if (i == 1) {
            GagCommonShareFragment fragment = this.fragment;
            int shareType = GagCommonShareFragment.DEFAULT_SHARE_TYPE;
            Intrinsics.e(fragment, "this$0");
            // Uses the fragment's own rxPermissions value. The outcome goes to ResultCallback,
            // which saves the image only when it receives true.
            Observable observable = ((RxPermissions) fragment.rxPermissions.getValue())
                    .b("android.permission.WRITE_EXTERNAL_STORAGE");
            // The subscription is bound to the fragment lifecycle and ends at ON_DESTROY, so no
            // callback reaches a destroyed fragment.
            Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
            Intrinsics.e(event, "event");
            int providerInit = AndroidLifecycleScopeProvider.c;
            Lifecycle lifecycle = fragment.getLifecycle();
            AndroidLifecycleScopeProvider.UntilEventFunction untilEvent =
                    new AndroidLifecycleScopeProvider.UntilEventFunction(event);
            AndroidLifecycleScopeProvider provider = new AndroidLifecycleScopeProvider(lifecycle, untilEvent);
            f1.j_2 scopeSupplier = new f1.j_2(provider);
            CompletableDefer scope = new CompletableDefer(scopeSupplier);
            ((ObservableSubscribeProxy) new f1.c_2(scope).apply(observable)).subscribe(new ResultCallback(fragment));
        } else {
            GagCommonShareFragment fragment = this.fragment;
            int shareType = GagCommonShareFragment.DEFAULT_SHARE_TYPE;
            Intrinsics.e(fragment, "this$0");
            // This branch builds a fresh RxPermissions on the hosting activity. It needs the
            // fragment to be attached, or requireActivity throws.
            RxPermissions rxPermissions = new RxPermissions(fragment.requireActivity());
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"};
            Object trigger = RxPermissions.TRIGGER;
            Observable observable = new ObservableJust<>(trigger).e(new d9.d_2(rxPermissions, permissions));
            Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
            Intrinsics.e(event, "event");
            int providerInit = AndroidLifecycleScopeProvider.c;
            Lifecycle lifecycle = fragment.getLifecycle();
            AndroidLifecycleScopeProvider.UntilEventFunction untilEvent =
                    new AndroidLifecycleScopeProvider.UntilEventFunction(event);
            AndroidLifecycleScopeProvider provider = new AndroidLifecycleScopeProvider(lifecycle, untilEvent);
            f1.j_2 scopeSupplier = new f1.j_2(provider);
            CompletableDefer scope = new CompletableDefer(scopeSupplier);
            ((ObservableSubscribeProxy) new f1.c_2(scope).apply(observable))
                    .a(new GagCommonShareFragment$onViewCreated$3$1(fragment));
        }
    }
}
