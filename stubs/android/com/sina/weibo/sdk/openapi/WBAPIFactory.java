// Stand-in for the Weibo SDK 11 WBAPIFactory (com.sina.weibo.sdk.openapi; the served 11.11.1 AAR
// loads an Android-only native library). Weibo sign-in and share need the Weibo client and Sina's
// servers, which are not here, so the handle it makes is a plain stand-in: it records the
// registered app, answers a sign-in with an error (no client), shares nothing and reports the
// result of a share as a cancel.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    private static final int REQUEST_CODE_SSO_AUTH = 32973;
    private static final int ERROR_NO_CLIENT = -1;
    private static final String NO_CLIENT = "Weibo client is not installed";

    public static IWBAPI createWBAPI(Context context) {
        return new WbApi();
    }

    private static final class WbApi implements IWBAPI {
        private AuthInfo mAuthInfo;
        private WbAuthListener mListener;

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            mAuthInfo = authInfo;
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            mListener = listener;
            listener.onError(new UiError(ERROR_NO_CLIENT, NO_CLIENT, null));
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE_SSO_AUTH || mListener == null) {
                return;
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                mListener.onCancel();
            } else {
                mListener.onError(new UiError(ERROR_NO_CLIENT, NO_CLIENT, null));
            }
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            // No Weibo client and no network here: the share goes nowhere and reports nothing.
        }

        @Override
        public void doResultIntent(Intent intent, WbShareCallback callback) {
            callback.onCancel();
        }
    }
}
