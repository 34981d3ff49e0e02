// Stand-in for the Weibo SDK 11 MediaObject (com.sina.weibo.sdk.api; the served 11.11.1 AAR loads an
// Android-only native library): the shared item of a Weibo message.
package com.sina.weibo.sdk.api;

public class MediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
}
