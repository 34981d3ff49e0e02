// Stand-in for the Weibo SDK 4.x WbConnectErrorMessage (com.sina.weibo.sdk.auth; 4.x is not served
// by any registry and the Weibo 11 stand-ins beside it lack it): the error of a failed Weibo sign-in.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    private final String errorCode;
    private final String errorMessage;

    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
