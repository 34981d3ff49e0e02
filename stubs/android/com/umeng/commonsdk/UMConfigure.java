package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng common SDK's UMConfigure (analytics, not rebuilt here). The served AAR's
 * classes fail the JVM's bytecode verifier, so they can't load in this host; this keeps the app's
 * set-up call, and no analytics are sent.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
