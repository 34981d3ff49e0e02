// Stand-in for the Weibo SDK 4.x SsoHandler (com.sina.weibo.sdk.auth.sso; 4.x is not served by any
// registry and the Weibo 11 stand-ins beside it lack it). Weibo sign-in needs the Weibo client and
// Sina's servers, which are not here, so this plain stand-in answers a sign-in with an error and
// passes the result of the SSO screen (request code 32973) to the listener as a cancel or an error.
// It takes the 11.x WbAuthListener stand-in, which has the same name as the 4.x one.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

public class SsoHandler {
    public static final int REQUEST_CODE_SSO_AUTH = 32973;
    private static final int ERROR_NO_CLIENT = -1;
    private static final String NO_CLIENT = "Weibo client is not installed";

    private WbAuthListener mListener;

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        mListener = listener;
        listener.onError(new UiError(ERROR_NO_CLIENT, NO_CLIENT, null));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || mListener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            mListener.onCancel();
        } else {
            mListener.onError(new UiError(ERROR_NO_CLIENT, NO_CLIENT, null));
        }
    }
}
