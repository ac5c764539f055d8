// Stand-in for the AnyThink ad SDK's ATNative (not served here): it never holds an ad, and a
// request brings none (the only caller passes no listener).
package com.anythink.nativead.api;

import android.content.Context;

import java.util.Map;

public class ATNative {
    public ATNative(Context context, String placementId, Object listener) {
    }

    public Object getNativeAd() {
        return null;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void makeAdRequest() {
    }
}
