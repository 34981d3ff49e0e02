// Stand-in for the Weibo SDK 11 UiError (com.sina.weibo.sdk.common; the served 11.11.1 AAR loads an
// Android-only native library): the error a Weibo sign-in or share reports.
package com.sina.weibo.sdk.common;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
