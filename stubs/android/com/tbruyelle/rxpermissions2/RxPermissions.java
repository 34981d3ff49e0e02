// Stand-in for RxPermissions on RxJava 2 (com.tbruyelle.rxpermissions2, not served by any
// registry): asks for the permissions not yet held, through a headless fragment of the given
// activity or fragment, and emits the answers.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity mActivity;
    private final Fragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    private Context context() {
        return mActivity != null ? mActivity : mFragment.requireContext();
    }

    private FragmentManager fragmentManager() {
        return mActivity != null ? mActivity.getSupportFragmentManager() : mFragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Boolean: whether every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(answers -> {
            for (Permission answer : answers) {
                if (!answer.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    /** One Permission per name, in the order asked. */
    public Observable<Permission> requestEach(final String... permissions) {
        // With no permissions passed, this stub completes with no Permission and request then
        // emits true; RxPermissions instead throws IllegalArgumentException when given no
        // permission.
        return Observable.create(emitter -> {
            final List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                // Only the granted check decides what is asked here; RxPermissions also treats a
                // permission revoked by policy as denied without asking the system.
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                for (String permission : permissions) {
                    emitter.onNext(new Permission(permission, true));
                }
                emitter.onComplete();
                return;
            }
            RxPermissionsFragment.of(fragmentManager()).request(missing.toArray(new String[0]),
                    (asked, granted) -> {
                        for (String permission : permissions) {
                            int index = missing.indexOf(permission);
                            emitter.onNext(new Permission(permission, index < 0 || granted[index]));
                        }
                        emitter.onComplete();
                    });
        });
    }
}
