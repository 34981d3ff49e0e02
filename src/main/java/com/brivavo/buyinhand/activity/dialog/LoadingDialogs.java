package com.brivavo.buyinhand.activity.dialog;

import android.app.Activity;

import com.brivavo.buyinhand.activity.base.BaseActivity;

/**
 * The loading dialog of a BuyInHand screen, shown while a request runs.
 */
public final class LoadingDialogs {
    private LoadingDialogs() {
    }

    public static void show(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    public static void dismiss(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onDismiss();
        }
    }
}
