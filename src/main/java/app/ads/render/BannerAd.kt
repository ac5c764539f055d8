/*
 * Loads a banner ad through the AnyThink ATBannerView, puts it into the base class's viewGroup and
 * reports each stage to yPostListener. onLoad reports the request, calls YSky.reqCount, creates or
 * reuses the view, sizes it by type, attaches it, sets the listener and starts the load. From then
 * on the listener reports a show, click, close or failure. A failure, a close, a failed
 * auto-refresh and any exception in onLoad all lead to onRecycle, which tears the view down so the
 * next onLoad builds a new one.
 */
package app.ads.render

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout

import com.anythink.banner.api.ATBannerExListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.talrevo.base.YSky
import com.talrevo.luck.listener.YBaseParams
import app.ads.NumberUtils

class BannerAd : YBaseParams() {
    /**
     * Null before the first load and again after onRecycle; within this class only onLoad and
     * onRecycle assign it.
     */
    var bannerView: ATBannerView? = null
    val logTag = "Banner_Ad"

    /**
     * Every report made here sends the same constant string and luckId. onRecycle detaches this
     * listener before it destroys the view.
     */
    var bannerListener = object : ATBannerExListener {
        override fun onBannerLoaded() {
            Log.i(logTag, "banner load success ")
        }

        override fun onBannerFailed(adError: AdError?) {
            Log.e(logTag, "load banner ad error : " + adError!!.fullErrorInfo)
            // The platform message is passed as the failure reason. Recycling then clears the
            // view, so a later onLoad starts with a fresh one.
            yPostListener.onFail("/2YT+9AhYX4bBBPvC0q84A==", luckId, adError.platformMSG)
            onRecycle()
        }

        override fun onBannerClicked(adInfo: ATAdInfo?) {
            yPostListener.onClick("/2YT+9AhYX4bBBPvC0q84A==", luckId)
        }

        override fun onBannerShow(adInfo: ATAdInfo?) {
            // Success is reported on show, not on load; onBannerLoaded only logs. If adInfo is
            // null, the placement and source ids go as null and the ecpm goes as the text "null".
            yPostListener.onSuccess(
                "/2YT+9AhYX4bBBPvC0q84A==",
                luckId,
                adInfo?.networkPlacementId,
                adInfo?.adsourceId,
                adInfo?.ecpm.toString()
            )
        }

        override fun onBannerClose(adInfo: ATAdInfo?) {
            yPostListener.onClose("/2YT+9AhYX4bBBPvC0q84A==", luckId)
            onRecycle()
        }

        // A refreshed banner sends no new success report.
        override fun onBannerAutoRefreshed(adInfo: ATAdInfo?) {
        }

        // A failed refresh ends this banner entirely instead of waiting for the next refresh.
        override fun onBannerAutoRefreshFail(adError: AdError?) {
            yPostListener.onFail("/2YT+9AhYX4bBBPvC0q84A==", luckId, adError?.platformMSG)
            onRecycle()
        }

        override fun onDeeplinkCallback(isRefresh: Boolean, adInfo: ATAdInfo?, isSuccess: Boolean) {
        }

        override fun onDownloadConfirm(context: Context?, adInfo: ATAdInfo?, networkConfirmInfo: ATNetworkConfirmInfo?) {
        }
    }

    override fun onLoad() {
        try {
            yPostListener.onRequest("/2YT+9AhYX4bBBPvC0q84A==", luckId)
            YSky.reqCount()
            // The banner view is created once and reused on later loads until it is recycled.
            if (bannerView == null) bannerView =
                ATBannerView(activity)
            bannerView?.setPlacementId(luckId)
            // Type 0 uses the full screen width and any other value uses 80% of it. For example, a
            // 1080 px wide screen gives 864 px. The height always wraps the content.
            when (type) {
                0 -> bannerView?.layoutParams = FrameLayout.LayoutParams(
                    NumberUtils.getScreenWidth(activity),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                else -> bannerView?.layoutParams = FrameLayout.LayoutParams(
                    (NumberUtils.getScreenWidth(activity) * 0.8).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // A view kept from an earlier load is still attached there.
            (bannerView?.parent as? ViewGroup)?.removeView(bannerView)
            // If viewGroup is null, the view is never attached, but the load still goes ahead.
            viewGroup?.addView(bannerView)
            // The listener is set before loadAd so the callbacks for this load reach it.
            bannerView?.setBannerAdListener(bannerListener)
            bannerView?.loadAd()
        } catch (e: Exception) {
            // Any exception thrown while building or starting the view is reported with its
            // message, and the view is then torn down.
            yPostListener.onFail("/2YT+9AhYX4bBBPvC0q84A==", luckId, e.message)
            onRecycle()
        }
    }

    override fun onRecycle() {
        // A second call finds the field null, skips this block and only runs the base recycle.
        if (null != bannerView) {
            bannerView?.setBannerAdListener(null)
            bannerView?.destroy()
            // A destroyed view is taken out and never reused; the next load creates a new one.
            (bannerView?.parent as? ViewGroup)?.removeView(bannerView)
            bannerView = null
        }
        super.onRecycle()
    }
}
