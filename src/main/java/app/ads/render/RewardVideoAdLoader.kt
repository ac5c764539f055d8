/*
 * Shows a rewarded video ad for luckId through the AnyThink SDK. onLoad reports the request,
 * updates the same stored counters as the other loaders, and creates an ATRewardVideoAd with the
 * shared listener. It shows the ad at once if it is ready, or else loads it and shows it from
 * onRewardedVideoAdLoaded. Play start reports the price with type 3 and then success; clicks,
 * closes and failures go to yPostListener. With isPreload, the playing instance moves to playingAd
 * while a new one loads into rewardVideoAd, so onRecycle has two instances to clear.
 */
package app.ads.render

import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.talrevo.base.YSky
import com.talrevo.base.yuts.YMmkvUtils
import com.talrevo.luck.listener.YBaseParams
import app.ads.PriceReporter

/**
 * 激励视频广告实现类.
 */
class RewardVideoAdLoader : YBaseParams() {
    var rewardVideoAd: ATRewardVideoAd? = null
    /**
     * Holds the instance that was playing when a preload replaced rewardVideoAd. It stays null
     * until the first preload.
     */
    var playingAd: ATRewardVideoAd? = null
    val tag: String = "Reward_Ad"
    var listener: ATRewardVideoListener = object : ATRewardVideoListener {
        // The reward is only logged and is not passed on to yPostListener.
        override fun onReward(entity: ATAdInfo?) {
            Log.d(tag, "激励广告下发激励......")
        }

        override fun onRewardedVideoAdLoaded() {
            // Shows whichever instance rewardVideoAd holds at the moment loading finishes.
            rewardVideoAd?.show(activity)
        }

        override fun onRewardedVideoAdFailed(adError: AdError?) {
            Log.d(tag, "激励广告加载错误......" + adError?.fullErrorInfo)
            // A load failure reports platformMSG, while a play failure reports fullErrorInfo.
            yPostListener.onFail("/2YT+9AhYX4bBBPvC0q84A==", luckId, adError?.platformMSG)
            this@RewardVideoAdLoader.onRecycle()
        }

        override fun onRewardedVideoAdPlayStart(entity: ATAdInfo?) {
            PriceReporter.reportPrice(3, entity?.ecpm.toString())
            yPostListener.onSuccess(
                "/2YT+9AhYX4bBBPvC0q84A==",
                luckId,
                entity?.networkPlacementId,
                entity?.adsourceId,
                entity?.ecpm.toString()
            )
            if (isPreload) {
                // The preload replaces the field; the playing instance is kept in playingAd so
                // that onRecycle detaches the listener from it as well.
                playingAd = rewardVideoAd
                rewardVideoAd = ATRewardVideoAd(activity, luckId)
                rewardVideoAd?.load()
                // Counts the preload request the same way onLoad counts a fresh load.
                YSky.reqCount()
            }
        }

        override fun onRewardedVideoAdPlayEnd(entity: ATAdInfo?) {}

        override fun onRewardedVideoAdPlayFailed(adError: AdError?, entity: ATAdInfo?) {
            yPostListener.onFail("/2YT+9AhYX4bBBPvC0q84A==", luckId, adError?.fullErrorInfo)
            this@RewardVideoAdLoader.onRecycle()
        }

        override fun onRewardedVideoAdPlayClicked(entity: ATAdInfo?) {
            yPostListener.onClick("/2YT+9AhYX4bBBPvC0q84A==", luckId)
        }

        // A close only reports to yPostListener. Unlike the failure paths, it does not call
        // onRecycle here, so the listeners stay attached.
        override fun onRewardedVideoAdClosed(entity: ATAdInfo?) {
            yPostListener.onClose("/2YT+9AhYX4bBBPvC0q84A==", luckId)
        }

    }

    override fun onLoad() {
        try {
            yPostListener.onRequest("/2YT+9AhYX4bBBPvC0q84A==", luckId)
            Log.i("report records", "reportRecords")
            // 首次请求后 bid 分钟内且未加载 ecpm 时, 累计加载请求次数
            if (YSky.getYKeyBehaviors() != null &&
                (YMmkvUtils.getLong("firstLoadRequest") <= 0L ||
                        System.currentTimeMillis() - YMmkvUtils.getLong("firstLoadRequest")
                        <= YSky.getYKeyBehaviors().bid.toLong() * 60L * 1000L) &&
                !YMmkvUtils.getBoolean("isLoadEcpm", false)
            ) {
                // The counter keys are shared by all three loaders. A splash, an interstitial and
                // a reward request inside the window therefore each add 1 to the same
                // firstLoadRequestSum.
                if (YMmkvUtils.getLong("firstLoadRequest") > 0L) {
                    YMmkvUtils.set("firstLoadRequestSum", YMmkvUtils.getInt("firstLoadRequestSum", 0) + 1)
                } else {
                    YMmkvUtils.set("firstLoadRequest", System.currentTimeMillis())
                    YMmkvUtils.set("firstLoadRequestSum", 1)
                }
            }
            // A new instance is created on each call. The listener is set before isAdReady is
            // checked, so both paths report through it.
            rewardVideoAd = ATRewardVideoAd(activity, luckId)
            rewardVideoAd?.let {
                it.setAdListener(listener)
                if (it.isAdReady) {
                    Log.i(tag, "RewardAd is ready to show.")
                    it.show(activity)
                } else {
                    Log.i(tag, "load RewardAd is ready to show.")
                    YSky.reqCount()
                    it.load()
                }
            }
        } catch (e: Exception) {
            yPostListener.onFail("/2YT+9AhYX4bBBPvC0q84A==", luckId, e.message)
            onRecycle()
        }
    }

    /**
     * Clears both the previously playing instance and the current one; either may be null, which
     * the safe calls skip.
     */
    override fun onRecycle() {
        playingAd?.setAdListener(null)
        rewardVideoAd?.setAdListener(null)
        super.onRecycle()
    }

}
