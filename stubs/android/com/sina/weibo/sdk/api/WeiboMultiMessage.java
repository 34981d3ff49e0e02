// Stand-in for the Weibo SDK 11 WeiboMultiMessage (com.sina.weibo.sdk.api; the served 11.11.1 AAR
// loads an Android-only native library): the message a Weibo share sends.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public MediaObject mediaObject;
    public ImageObject imageObject;
}
