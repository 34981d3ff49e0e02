// Stand-in for the Weibo SDK 11 WebpageObject (com.sina.weibo.sdk.api; the served 11.11.1 AAR loads
// an Android-only native library): a web page shared to Weibo.
package com.sina.weibo.sdk.api;

public class WebpageObject extends MediaObject {
    public String defaultText;
}
