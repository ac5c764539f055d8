/*
 * Turns the load result of one AnyThink interstitial into a single success or error call on the
 * given ZMLoadCallBack, and reports failures through LuckHelper.reportStatus.
 * LuckHelper.loadInterstitial builds this listener with the same ATInterstitial it then loads, so
 * readiness is checked on that instance.
 */
package com.talrevo.luck.utils

import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialExListener
import com.talrevo.base.mode.YBean
import com.talrevo.luck.listener.ZMLoadCallBack

/**
 * luckId and bean are used only to fill the status reports; a null bean sends a null position name
 * and id.
 */
class InterstitialLoadListener(
    val interstitial: ATInterstitial,
    val callBack: ZMLoadCallBack,
    private val luckId: String,
    private val bean: YBean?
) : ATInterstitialExListener {
    override fun onInterstitialAdClicked(info: ATAdInfo?) {
    }

    override fun onInterstitialAdClose(info: ATAdInfo?) {
    }

    override fun onInterstitialAdShow(info: ATAdInfo?) {
    }

    override fun onInterstitialAdVideoStart(info: ATAdInfo?) {
    }

    override fun onInterstitialAdVideoEnd(info: ATAdInfo?) {
    }

    override fun onInterstitialAdVideoError(error: AdError?) {
    }

    override fun onDeeplinkCallback(info: ATAdInfo?, success: Boolean) {
    }

    override fun onDownloadConfirm(context: Context?, info: ATAdInfo?, confirmInfo: ATNetworkConfirmInfo?) {
    }

    /**
     * A load event alone does not count as success: isAdReady is checked again. If it is false,
     * the same two reports as a load failure are sent (type 0 with an empty message, then type 2
     * with the reason) before the callback gets an error.
     */
    override fun onInterstitialAdLoaded() {
        if (interstitial.isAdReady) {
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
     * The caller is told first and the reports follow; a null error gives a null message to both
     * the callback and the type 2 report.
     */
    override fun onInterstitialAdLoadFail(error: AdError?) {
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
