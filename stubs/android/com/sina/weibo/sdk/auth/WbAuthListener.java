// Stand-in for the Weibo SDK 11 WbAuthListener (com.sina.weibo.sdk.auth; the served 11.11.1 AAR
// loads an Android-only native library): receives the outcome of a Weibo sign-in.
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
