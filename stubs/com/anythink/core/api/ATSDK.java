// Stand-in for the AnyThink ad SDK's ATSDK (not served here). It keeps what it is given and starts nothing.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static Context initContext;
    public static String initAppId;
    public static String initAppKey;
    public static Context checkedContext;
    public static boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        initContext = context;
        initAppId = appId;
        initAppKey = appKey;
    }

    public static void integrationChecking(Context context) {
        checkedContext = context;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }
}
