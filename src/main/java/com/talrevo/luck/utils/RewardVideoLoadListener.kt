/*
 * Mirrors InterstitialLoadListener for AnyThink reward video: only the loaded and failed events
 * are handled, giving one success or error call on ZMLoadCallBack plus failure reports through
 * LuckHelper.reportStatus. LuckHelper.loadRewardVideo passes in the same ATRewardVideoAd that it
 * loads.
 */
package com.talrevo.luck.utils

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.talrevo.base.mode.YBean
import com.talrevo.luck.listener.ZMLoadCallBack

class RewardVideoLoadListener(
    val ad: ATRewardVideoAd,
    val callBack: ZMLoadCallBack,
    private val luckId: String,
    private val bean: YBean?
) :
    ATRewardVideoListener {
    override fun onReward(info: ATAdInfo?) {
    }

    override fun onRewardedVideoAdPlayStart(info: ATAdInfo?) {
    }

    override fun onRewardedVideoAdPlayEnd(info: ATAdInfo?) {
    }

    override fun onRewardedVideoAdPlayFailed(error: AdError?, info: ATAdInfo?) {
    }

    override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
    }

    override fun onRewardedVideoAdPlayClicked(info: ATAdInfo?) {
    }

    /**
     * Success requires ad.isAdReady after the event. Otherwise a type 0 report with an empty
     * message and a type 2 report with the reason are sent before the error callback.
     */
    override fun onRewardedVideoAdLoaded() {
        if (ad.isAdReady) {
            //展示
            callBack.success()
        } else {
            LuckHelper.reportStatus(
                0, "/2YT+9AhYX4bBBPvC0q84A==",
                luckId, "", bean?.getPositionName(), bean?.getPositionId()
            )
            LuckHelper.reportStatus(
                2, "/2YT+9AhYX4bBBPvC0q84A==",
                luckId, "isAdReady为false", bean?.getPositionName(), bean?.getPositionId()
            )
            callBack.error("isAdReady为false")
        }
    }

    /**
     * The callback is notified before the two reports; a null error passes a null message to both.
     */
    override fun onRewardedVideoAdFailed(error: AdError?) {
        //load ad failed
        callBack.error(error?.getFullErrorInfo())
        LuckHelper.reportStatus(
            0, "/2YT+9AhYX4bBBPvC0q84A==",
            luckId, "", bean?.getPositionName(), bean?.getPositionId()
        )
        LuckHelper.reportStatus(
            2, "/2YT+9AhYX4bBBPvC0q84A==",
            luckId, error?.getFullErrorInfo(), bean?.getPositionName(), bean?.getPositionId()
        )
    }

}
