// Stand-in for the AnyThink ad SDK's ATInterstitial (not served here): no ad is ever ready, and
// load() answers with a load failure (no fill).
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.AdError;

public class ATInterstitial {
    private ATInterstitialExListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public boolean isAdReady() {
        return false;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onInterstitialAdLoadFail(new AdError("no fill: no ad service here"));
        }
    }
}
