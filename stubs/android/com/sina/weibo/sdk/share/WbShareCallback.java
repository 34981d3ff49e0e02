// Stand-in for the Weibo SDK 11 WbShareCallback (com.sina.weibo.sdk.share; the served 11.11.1 AAR
// loads an Android-only native library): receives the outcome of a Weibo share.
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {
    void onComplete();

    void onError(UiError error);

    void onCancel();
}
