/*
 * Loads and shows a splash ad for luckId inside viewGroup through the AnyThink SDK. onLoad counts
 * the request like the other loaders and creates an ATSplashAd, passing the listener and timeout
 * to the constructor. It then gives the ad the container's layout width and height, and either
 * shows it at once if ready or calls loadAd. onAdLoaded shows the ad unless loading timed out, and
 * onAdShow reports success and then the price with type 1. A dismiss, a load error, a timeout or
 * an exception in onLoad all end in onRecycle, which destroys the ad.
 */
package app.ads.render

import android.util.Log
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.talrevo.base.YSky
import com.talrevo.base.yuts.YMmkvUtils
import com.talrevo.luck.listener.YBaseParams
import app.ads.PriceReporter
import java.util.HashMap

/**
 * 开屏广告实现类.
 */
class SplashAdLoader : YBaseParams() {
    var splashAd: ATSplashAd? = null
    val tag: String = "topon_Splash"
    /**
     * Passed as the last argument to the ATSplashAd constructor in onLoad. A load that exceeds it
     * is handled through onAdLoadTimeout and the isTimeout flag of onAdLoaded.
     */
    val timeoutMs = 5000
    var listener: ATSplashAdListener = object : ATSplashAdListener {
        override fun onAdDismiss(entity: ATAdInfo?, obj: ATSplashAdExtraInfo?) {
            Log.d(tag, "onAdDismiss")
            yPostListener.onClose("/2YT+9AhYX4bBBPvC0q84A==", luckId)
            this@SplashAdLoader.onRecycle()
        }

        // Clicks on a splash ad are not forwarded to yPostListener.
        override fun onAdClick(entity: ATAdInfo?) {

        }

        override fun onAdLoaded(isTimeout: Boolean) {
            // A load that finishes after the timeout is not shown, because onAdLoadTimeout reports
            // the failure for that case.
            if (isTimeout) return
            splashAd?.show(activity, viewGroup)
        }

        override fun onAdShow(entity: ATAdInfo?) {
            yPostListener.onSuccess(
                "/2YT+9AhYX4bBBPvC0q84A==",
                luckId,
                entity!!.networkPlacementId,
                entity.adsourceId,
                entity.ecpm.toString()
            )
            // Here the price is reported after success, the reverse of the order in the other two
            // loaders.
            PriceReporter.reportPrice(1, entity.ecpm.toString())
            if (isPreload) {
                val splashAd = ATSplashAd(activity, luckId, null)
                splashAd.loadAd()
                YSky.reqCount()
            }
        }

        // A no-fill or any other load error reports fullErrorInfo and destroys the ad.
        override fun onNoAdError(adError: AdError?) {
            Log.d(tag, "开屏广告加载错误......${adError?.fullErrorInfo}")
            yPostListener.onFail("/2YT+9AhYX4bBBPvC0q84A==", luckId, adError?.fullErrorInfo)
            this@SplashAdLoader.onRecycle()
        }

        override fun onAdLoadTimeout() {
            Log.i(tag, "开屏广告加载超时.......")
            yPostListener.onFail("/2YT+9AhYX4bBBPvC0q84A==", luckId, "timeout")
            this@SplashAdLoader.onRecycle()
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
                if (YMmkvUtils.getLong("firstLoadRequest") > 0L) {
                    YMmkvUtils.set("firstLoadRequestSum", YMmkvUtils.getInt("firstLoadRequestSum", 0) + 1)
                } else {
                    YMmkvUtils.set("firstLoadRequest", System.currentTimeMillis())
                    YMmkvUtils.set("firstLoadRequestSum", 1)
                }
            }
            //创建开屏广告对象并传递广告信息类.
            splashAd = ATSplashAd(activity, luckId, null, listener, timeoutMs)
            // A null viewGroup or null layout params throws here, and the catch block below
            // reports it as a failure.
            val layoutParams: ViewGroup.LayoutParams = viewGroup!!.layoutParams
            val localParams: MutableMap<String, Any> = HashMap()
            // The values are passed exactly as set, so MATCH_PARENT arrives as -1 and WRAP_CONTENT
            // as -2, not as pixel sizes.
            localParams["key_width"] = layoutParams.width
            localParams["key_height"] = layoutParams.height
            splashAd?.setLocalExtra(localParams)
            splashAd?.let {
                if (it.isAdReady) {
                    Log.i(tag, "SplashAd is ready to show.")
                    it.show(activity,viewGroup)
                } else {
                    Log.i(tag, "SplashAd isn't ready to show, start to request.")
                    YSky.reqCount()
                    it.loadAd()
                }
            }
        } catch (e: Exception) {
            yPostListener.onFail("/2YT+9AhYX4bBBPvC0q84A==", luckId, e.message)
            onRecycle()
        }

    }

    override fun onRecycle() {
        // Destroys the ad outright, whereas the other loaders only clear their listeners.
        splashAd?.onDestory()
        super.onRecycle()
    }

}
