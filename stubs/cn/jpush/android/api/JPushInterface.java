// Stand-in for the JPush SDK's JPushInterface (not served here). It remembers that it was called.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static boolean initCalled;

    public static void init(Context context) {
        initCalled = true;
    }
}
