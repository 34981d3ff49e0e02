// Part of the stand-in for RxPermissions (com.tbruyelle.rxpermissions2/3, not served by any
// registry): a headless fragment that asks the system for permissions and hands each answer to
// the callback of its request.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {
    static final String TAG = "RxPermissions";

    public interface Callback {
        /** granted[i] answers permissions[i]. */
        void onResult(String[] permissions, boolean[] granted);
    }

    private final Map<Integer, Callback> mCallbacks = new HashMap<>();
    private int mNextRequestCode = 42;

    /** The fragment of this manager, added on first use. */
    public static RxPermissionsFragment of(FragmentManager fragmentManager) {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    @SuppressWarnings("deprecation")
    public void request(String[] permissions, Callback callback) {
        int requestCode = mNextRequestCode++ & 0xFFFF;
        mCallbacks.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Callback callback = mCallbacks.remove(requestCode);
        if (callback == null) {
            return;
        }
        boolean[] granted = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            granted[i] = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(permissions, granted);
    }
}
