/*
 * Click handler for the share fragment's buttons; the type passed at construction chooses its
 * action. Type 0 prepares a share directly. Type 1 requests write-storage permission and hands the
 * Boolean result to ResultCallback, which saves the image when it is granted. Any other type
 * requests write and read storage, receives one result per permission, and hands each to
 * ShareGagCallback. Both permission streams are disposed automatically when the fragment reaches
 * ON_DESTROY.
 */
package app.feed;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.brivavo.boarstar.activity.gag.GagCommonShareFragment;
import com.brivavo.boarstar.activity.gag.ShareGagCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;

public final class GagShareClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 selects the two-permission branch.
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
            fragment.prepareShare();
        } else if (i == 1) {
            GagCommonShareFragment fragment = this.fragment;
            Observable<Boolean> observable = fragment.getRxPermissions()
                    .request("android.permission.WRITE_EXTERNAL_STORAGE");
            observable.as(AutoDispose.<Boolean>autoDisposable(
                    AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new ResultCallback(fragment));
        } else {
            GagCommonShareFragment fragment = this.fragment;
            // A new RxPermissions is built from the host activity here, whereas type 1 reuses the
            // fragment's own instance.
            RxPermissions rxPermissions = new RxPermissions(fragment.requireActivity());
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"};
            rxPermissions.requestEach(permissions).as(AutoDispose.<com.tbruyelle.rxpermissions2.Permission>autoDisposable(
                    AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new ShareGagCallback(fragment));
        }
    }
}
