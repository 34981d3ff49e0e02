// Stand-in for RxPermissions on RxJava 3 (com.tbruyelle.rxpermissions3, not served by any
// registry; minified in callers as d9.f_2 with b = request): asks for the permissions not yet
// held, through a headless fragment of the given activity or fragment, and emits whether all are
// granted.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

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
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            RxPermissionsFragment.of(fragmentManager()).request(missing.toArray(new String[0]),
                    (asked, granted) -> {
                        boolean all = true;
                        for (boolean answer : granted) {
                            all &= answer;
                        }
                        emitter.onNext(all);
                        emitter.onComplete();
                    });
        });
    }
}
