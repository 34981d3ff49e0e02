// Stand-in for the QQ Connect SDK's Tencent (com.tencent.tauth, not served by any registry): QQ
// sign-in and share need the QQ client and Tencent's servers, which are not here, so this plain
// stand-in reports QQ as not installed and answers every sign-in or share with an error, letting
// the app's own code run.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** The error code the stand-in reports: no QQ client to talk to. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static final String NOT_INSTALLED = "QQ client is not installed";

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, NOT_INSTALLED, scope));
        return ERROR_QQ_NOT_INSTALLED;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, NOT_INSTALLED, null));
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, NOT_INSTALLED, null));
    }

    /** A result of the QQ screens: with no QQ client here it is a cancel or an error. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, NOT_INSTALLED, null));
        }
        return true;
    }
}
