// Stand-in for the Umeng SDK's UMConfigure (not served here). It remembers that it was called.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean preInitCalled;
    public static boolean initCalled;
    public static boolean processEvent;

    public static void preInit(Context context, String appKey, String channel) {
        preInitCalled = true;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initCalled = true;
    }

    public static void setProcessEvent(boolean enable) {
        processEvent = enable;
    }
}
