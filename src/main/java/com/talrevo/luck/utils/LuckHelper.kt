/*
 * Sets up the two ad SDKs and requests ads for positions looked up through YSky. loadCQP maps a
 * type code to a position bean and hands it to loadInterstitial or loadRewardVideo. Each of those
 * either reports success at once when an ad is already ready, or attaches a load listener that
 * completes the callback later. preLoad requests interstitial, full-screen, native and reward
 * video units ahead of time. reportStatus builds the map those listeners send to YSky.reqYReport.
 */
package com.talrevo.luck.utils

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.anythink.core.api.ATSDK
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.nativead.api.ATNative
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.talrevo.base.YSky
import com.talrevo.base.mode.YBean
import com.talrevo.luck.listener.ZMLoadCallBack

object LuckHelper {

    var sInit = false

    fun buildConfig(context: Context, appId: String, appName: String): TTAdConfig {
        return TTAdConfig.Builder()
            .appId(appId)
            .useTextureView(false)
            .appName(appName)
            .titleBarTheme(1) //落地页主题
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .allowShowPageWhenScreenLock(true)//是否在锁屏场景支持展示广告落地页
            .directDownloadNetworkType(4, 5)//允许直接下载的网络状态集合
            .supportMultiProcess(false) // 是否支持多进程
            .asyncInit(true) //是否异步初始化
            .build()
    }

    fun initTTSdk(context: Context, appId: String, appName: String) {
        if (sInit.not()) {
            TTAdSdk.init(context, buildConfig(context, appId, appName), object : TTAdSdk.InitCallback {
                override fun success() {

                }

                override fun fail(code: Int, msg: String) {
                }

            })
            // This is set right after the init call, whether init later succeeds or fails, because
            // both callbacks are empty; a failed init is therefore not retried by later calls.
            sInit = true
        }
    }

    /**
     * type is the report kind; the listeners send 0 and then 2 for one failure. Nulls become
     * defaults: empty strings for the id, name and message, and -1 for a missing posId, so bt_pid
     * may hold an Int or a String.
     */
    fun reportStatus(type: Int, sourceType: String, id: String?, error: String?, posName: String?, posId: String?) {
        val map = HashMap<String, Any>()
        map["bt_id"] = id ?: ""
        map["report_type"] = type
        map["bt_pname"] = posName ?: ""
        map["bt_pid"] = posId ?: -1
        // sourceType arrives encoded and is sent only after passing through YSky.decode.
        map["source"] = YSky.decode(sourceType)
        map["msg"] = error ?: ""
        YSky.reqYReport(map)
    }

    fun init(
        context: Context,
        appId: String,
        appKey: String
    ) {
        ATSDK.init(context, appId, appKey)
        ATSDK.integrationChecking(context)
        ATSDK.setNetworkLogDebug(true)
    }

    /**
     * Types 3 and 2 both go to loadInterstitial and type 9 goes to loadRewardVideo; any other type
     * finds no bean and ends in the error callback.
     */
    fun loadCQP(context: Context, type: Int, callBack: ZMLoadCallBack) {
        val xBean = when (type) {
            3 -> YSky.findXBeanByPositionId(YSky.decode(YSky.XT_FULLVIDEO))
            2 -> YSky.findXBeanByPositionId(YSky.decode(YSky.XT_INTERSTITIAL))
            9 -> YSky.findXBeanByPositionId(YSky.decode(YSky.XT_REWARDVIDEO))
            else -> null
        }
        // The safe call makes this true both for a missing bean and for a null or empty luckId, so
        // the !! below cannot meet null.
        if (xBean?.getLuckId().isNullOrEmpty()) {
            callBack.error("未找到xBean")
        } else {
            when (type) {
                2, 3 -> {
                    loadInterstitial(xBean!!, context, callBack)
                }
                9 -> {
                    loadRewardVideo(xBean!!, context, callBack)
                }
                else -> {}
            }
        }
    }

    /**
     * A new ATInterstitial is created on every call; if it already reports isAdReady, the callback
     * succeeds at once and nothing is loaded.
     */
    fun loadInterstitial(xBean: YBean, context: Context, callBack: ZMLoadCallBack) {
        val luckId = xBean.getLuckId() ?: ""
        val mInterstitialAd = ATInterstitial(context, luckId)
        if (!mInterstitialAd.isAdReady) {
            Log.e("dst:", "请求")
            mInterstitialAd.setAdListener(
                InterstitialLoadListener(
                    mInterstitialAd,
                    callBack,
                    luckId,
                    xBean
                )
            )
            // The listener is attached before load() so that the loaded and failed events reach
            // it.
            mInterstitialAd.load()
        } else {
            Log.e("dst:", "展示")
            callBack.success()
        }
    }

    /**
     * Same flow as loadInterstitial, for reward video ads.
     */
    fun loadRewardVideo(xBean: YBean, context: Context, callBack: ZMLoadCallBack) {
        val luckId = xBean.getLuckId() ?: ""
        val mRewardVideoAd = ATRewardVideoAd(context, luckId)
        if (!mRewardVideoAd.isAdReady) {
            mRewardVideoAd.setAdListener(
                RewardVideoLoadListener(
                    mRewardVideoAd,
                    callBack,
                    luckId,
                    xBean
                )
            )
            mRewardVideoAd.load()
        } else {
            Log.e("dst:", "展示")
            callBack.success()
        }
    }

    /**
     * Does nothing unless YSky.getYIsShow() is true. Each unit that is not ready is loaded and
     * counted with YSky.reqCount(). A missing bean gives an empty id, which is still used to
     * create the ad object.
     */
    fun preLoad(context: Context) {
        if (YSky.getYIsShow()) {
            Log.d("init topon ==", "preloadad")
            val interstitials = arrayListOf<String>()
            val xBeanC = YSky.findXBeanByPositionId(YSky.decode(YSky.XT_INTERSTITIAL))
            val cId = (xBeanC?.getLuckId() ?: "")
            interstitials.add(cId)
            val xBeanQP = YSky.findXBeanByPositionId(YSky.decode(YSky.XT_FULLVIDEO))
            val sId = (xBeanQP?.getLuckId() ?: "")
            interstitials.add(sId)
            interstitials.forEach {
                val mInterstitialAd = ATInterstitial(context, it)
                if (!mInterstitialAd.isAdReady) {
                    YSky.reqCount()
                    mInterstitialAd.load()
                }
            }
            val xBeanN = YSky.findXBeanByPositionId(YSky.decode(YSky.XT_NATIVE))
            val luckId = xBeanN?.getLuckId() ?: ""
            // Native readiness is judged by nativeAd being null. The request's local extras set
            // the width to 80% of the screen (1080 px gives 864) and the heights to wrap-content.
            val nAd = ATNative(context, luckId, null)
            if (nAd.nativeAd == null) {
                val tempMap = HashMap<String, Any>()
                tempMap.put(
                    "key_width",
                    (context.resources.displayMetrics.widthPixels * 0.8).toInt()
                )
                tempMap.put("key_height", ViewGroup.LayoutParams.WRAP_CONTENT)
                tempMap.put("tt_image_height", 0)
                tempMap.put(
                    "gdtad_height",
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                nAd.setLocalExtra(tempMap)
                nAd.makeAdRequest() // 请求广告，调用 makeAdRequest 实现广告请求。
                YSky.reqCount()
            }
            val xBeanR = YSky.findXBeanByPositionId(YSky.decode(YSky.XT_REWARDVIDEO))
            val rId = (xBeanR?.getLuckId() ?: "")
            val rAd = ATRewardVideoAd(context, rId)
            if (!rAd.isAdReady) {
                YSky.reqCount()
                rAd.load()
            }
        }
    }

}
