// Stand-in for the Weibo SDK 11 AuthInfo (com.sina.weibo.sdk.auth; the served 11.11.1 AAR loads an
// Android-only native library): the app key, redirect URL and scope an app registers with.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public final class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
