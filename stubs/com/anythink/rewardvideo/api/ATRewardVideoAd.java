// Stand-in for the AnyThink ad SDK's ATRewardVideoAd (not served here): no ad is ever ready, and
// load() answers with a load failure (no fill).
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public boolean isAdReady() {
        return false;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onRewardedVideoAdFailed(new AdError("no fill: no ad service here"));
        }
    }
}
