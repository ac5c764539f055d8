// Stand-in for the Pangle ad SDK's TTAdSdk (not served here): there is no ad service, so init
// answers fail.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        callback.fail(-1, "no ad service here");
    }
}
