// Stand-in for the QQ Connect SDK's IUiListener (com.tencent.tauth, not served by any registry):
// the answer of a QQ sign-in or share.
package com.tencent.tauth;

public interface IUiListener {
    /** response: a JSONObject (access_token and so on for a sign-in). */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
