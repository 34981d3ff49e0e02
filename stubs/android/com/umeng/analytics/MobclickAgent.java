package com.umeng.analytics;

/** Stand-in for the Umeng analytics agent (see UMConfigure): no page is collected. */
public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
