/*
 * Shows an interstitial ad for luckId through the AnyThink SDK. onLoad reports the request to
 * yPostListener, updates the stored first-request counters, and creates an ATInterstitial with the
 * shared listener attached. If the SDK already has an ad ready, it shows at once; otherwise it
 * loads, and onInterstitialAdLoaded shows it. Show reports the price with type 2 and then success.
 * A close, a load failure, most video errors and any exception in onLoad all end in onRecycle,
 * which detaches the listener before the base cleanup.
 */
package app.ads.render

import android.content.Context
import android.util.Log
import app.ads.PriceReporter
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialExListener
import com.talrevo.base.YSky
import com.talrevo.base.yuts.YMmkvUtils
import com.talrevo.luck.listener.YBaseParams

/**
 * 插屏广告实现类.
 */
class InterstitialAdLoader : YBaseParams() {
    /**
     * Set by onLoad on each call. onInterstitialAdLoaded shows this instance, and onRecycle
     * detaches the listener from it.
     */
    var interstitial: ATInterstitial? = null
    val tag: String = "anythink"
    /**
     * A single listener object per loader, attached to each instance that onLoad creates. Its
     * callbacks read the loader's activity, luckId and isPreload at the moment they run.
     */
    var listener: ATInterstitialExListener = object : ATInterstitialExListener {
        override fun onInterstitialAdClicked(entity: ATAdInfo?) {
            Log.d(tag, "onInterstitialAdClicked")
            yPostListener.onClick("/2YT+9AhYX4bBBPvC0q84A==", luckId)
        }

        override fun onInterstitialAdShow(entity: ATAdInfo?) {
            Log.d(tag, "onInterstitialAdShow $entity")
            // Each loader passes its own first argument here: 2 for interstitial, 3 for reward
            // video and 1 for splash.
            PriceReporter.reportPrice(2, entity?.ecpm.toString())
            yPostListener.onSuccess(
                "/2YT+9AhYX4bBBPvC0q84A==",
                luckId,
                entity!!.networkPlacementId,
                entity.adsourceId,
                entity.ecpm.toString()
            )
            // With isPreload set, a new load for the same luckId starts as soon as this ad shows.
            // YSky.reqCount() is called once for that load, as onLoad does for a fresh request.
            if (isPreload) {
                val interstitial = ATInterstitial(activity, luckId)
                interstitial.load()
                YSky.reqCount()
            }
        }

        override fun onInterstitialAdClose(entity: ATAdInfo?) {
            Log.d(tag, "onInterstitialAdClose")
            yPostListener.onClose("/2YT+9AhYX4bBBPvC0q84A==", luckId)
            // Called on close, so the listener is detached from the current instance once the ad
            // is dismissed.
            this@InterstitialAdLoader.onRecycle()
        }

        override fun onInterstitialAdLoaded() {
            Log.d(tag, "onInterstitialAdLoaded")
            // Reached only through the load() path in onLoad. The ready path in onLoad shows the
            // ad directly.
            interstitial?.show(activity)
        }

        override fun onInterstitialAdLoadFail(adError: AdError?) {
            Log.d(tag, "广告加载失败==" + adError?.fullErrorInfo)
            yPostListener.onFail("/2YT+9AhYX4bBBPvC0q84A==", luckId, "AdLoadFail - ${adError?.fullErrorInfo}")
            this@InterstitialAdLoader.onRecycle()
        }

        override fun onDeeplinkCallback(entity: ATAdInfo?, isReturn: Boolean) {}

        override fun onInterstitialAdVideoStart(entity: ATAdInfo?) {}

        override fun onInterstitialAdVideoEnd(entity: ATAdInfo?) {}

        override fun onDownloadConfirm(ctx: Context?, entity: ATAdInfo?, info: ATNetworkConfirmInfo?) {}

        override fun onInterstitialAdVideoError(adError: AdError?) {
            Log.d(tag, "onVideoError")
            adError?.let {
                // An error whose platformCode equals "5002" is only logged, and so is a null
                // adError. Any other code is reported as a failure and recycles the loader.
                if (it.platformCode != "5002") {
                    yPostListener.onFail("/2YT+9AhYX4bBBPvC0q84A==", luckId, "VideoError - ${adError?.fullErrorInfo}")
                    this@InterstitialAdLoader.onRecycle()
                }
            }
        }
    }

    /**
     * Any exception thrown while counting, creating or starting the ad is reported through
     * yPostListener.onFail with its message and followed by onRecycle.
     */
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
                // Example with bid = 10: the window is 10 × 60 × 1000 = 600,000 ms. A first call
                // with no positive stored firstLoadRequest stores the current time and sets the
                // sum to 1. A call 180,000 ms later makes it 2, and a call after 11 minutes
                // changes nothing. Once isLoadEcpm is true, no call counts.
                if (YMmkvUtils.getLong("firstLoadRequest") > 0L) {
                    YMmkvUtils.set("firstLoadRequestSum", YMmkvUtils.getInt("firstLoadRequestSum", 0) + 1)
                } else {
                    YMmkvUtils.set("firstLoadRequest", System.currentTimeMillis())
                    YMmkvUtils.set("firstLoadRequestSum", 1)
                }
            }
            // A new instance is created on every call and replaces any previous one in the field.
            // The listener is attached before isAdReady is checked, so both the show and the load
            // paths report through it.
            interstitial = ATInterstitial(activity, luckId)
            interstitial?.let {
                it.setAdListener(listener)
                if (it.isAdReady) {
                    Log.i(tag, "InteractionAd is ready to show.")
                    it.show(activity)
                } else {
                    Log.i(tag, "InteractionAd isn't ready to show, start to request.")
                    YSky.reqCount()
                    it.load()
                }
            }
        } catch (e: Exception) {
            yPostListener.onFail("/2YT+9AhYX4bBBPvC0q84A==", luckId, e.message)
            onRecycle()
        }
    }

    override fun onRecycle() {
        // Only the instance held in the field is detached; the base class then does its own
        // cleanup.
        interstitial?.setAdListener(null)
        super.onRecycle()
    }
}
