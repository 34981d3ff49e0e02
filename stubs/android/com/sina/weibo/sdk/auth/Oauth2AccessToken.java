// Stand-in for the Weibo SDK 11 Oauth2AccessToken (com.sina.weibo.sdk.auth; the served 11.11.1 AAR
// loads an Android-only native library): the user id and access token of a Weibo sign-in.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid;
    private String accessToken;

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken);
    }
}
