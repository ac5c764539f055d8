package app.ads.render

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.anythink.nativead.api.ATNativeAdRenderer
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.talrevo.luck.R

//Custom native ad template class
class SecondStyleNativeAdRenderer(context: Context) : ATNativeAdRenderer<CustomNativeAd> {

    /**
     * Cleared at the start of every render. Only the self-rendered branch fills it, so after an
     * SDK-rendered ad it stays empty.
     */
    var clickableViews: MutableList<View> = ArrayList()
    val logTag = "Native_Ad"
    /**
     * The single inflated layout shared by every ad this renderer shows.
     */
    var adView: View? = null
    /**
     * The constructor context. renderAdView uses it to build image views, not the context passed
     * to createView.
     */
    var context: Context = context

    /**
     * Inflates y_top_style_native2 once and reuses that layout on later calls. networkType is
     * ignored. A reused view still attached to a parent is detached first, because Android refuses
     * to add a view that already has a parent.
     */
    override fun createView(context: Context, networkType: Int): View? {
        if (adView == null) {
            adView = LayoutInflater.from(context).inflate(R.layout.y_top_style_native2, null)
        } else if ((adView!!.parent != null)) {
            (adView!!.parent as ViewGroup).removeView(adView)
        }
        return adView
    }

    override fun renderAdView(view: View?, ad: CustomNativeAd?) {
        // A null ad returns without touching the view.
        val nativeAd = ad ?: return
        try {
            val customViewList = ArrayList<View>()
            clickableViews.clear()

            // If view is null or an id is missing from the layout, these casts throw. The catch at
            // the end then logs the error and rendering stops.
            val mTopLl = view?.findViewById<View>(R.id.custom2_t_con) as LinearLayout

            val mTitleText = view!!.findViewById<View>(R.id.custom_g_title) as TextView
            val mNativeAdShowLayout = view.findViewById<View>(R.id.custom_g_fl) as FrameLayout
            val mCloseView = view.findViewById<View>(R.id.custom_g_dislike) as ImageView
            val mTopMediaView = view.findViewById<View>(R.id.custom2_t_fl_video) as FrameLayout
            val mDesText = view.findViewById<View>(R.id.custom2_t_desc) as TextView
            val mCTAText = view.findViewById<View>(R.id.custom2_t_btn) as TextView
            val mTopExpressLayout = view.findViewById<FrameLayout>(R.id.custom2_t_fl_default)
            mNativeAdShowLayout.visibility = View.VISIBLE
            // The layout is reused, so both containers are emptied of the previous ad's media
            // before anything is added.
            mTopMediaView.removeAllViews()
            mTopExpressLayout.removeAllViews()
            // The close image is handed to the ad through ExtraInfo, together with customViewList,
            // which was created empty at the top of this call.
            nativeAd.setExtraInfo(
                CustomNativeAd.ExtraInfo.Builder()
                    .setCloseView(mCloseView)
                    .setCustomViewList(customViewList)
                    .build()
            )

            // Texts are blanked before the branch, so neither path starts with the previous ad's
            // strings.
            mTitleText.text = ""
            mDesText.text = ""
            mCTAText.text = ""
            mTitleText.text = ""
            mTopMediaView.removeAllViews()
            Log.i(logTag, "isNativeExpress==" + nativeAd.isNativeExpress)

            // For an express ad the SDK draws the whole creative. The self-rendered block is
            // hidden and only the express container is shown.
            if (nativeAd.isNativeExpress) {
                mTopLl.visibility = View.GONE
                mTopExpressLayout.visibility = View.VISIBLE
                /**SDK rendered render*/
                val mediaView = nativeAd.getAdMediaView(
                    mTopExpressLayout,
                    mTopExpressLayout.width
                )
                // The SDK may return a view that is still attached elsewhere, and it must be
                // detached before addView.
                if (mediaView.parent != null) {
                    (mediaView.parent as ViewGroup).removeView(mediaView)
                }
                mTopExpressLayout.addView(
                    mediaView, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            } else {
                // A self-rendered ad shows the custom block: media or image, title, description
                // and call-to-action.
                mTopLl.visibility = View.VISIBLE
                mTopExpressLayout.visibility = View.GONE
                /*
                First, it will find if the TopView returns null. If media view is null, then should add ImageView.
                 */
                val videoView =
                    if (nativeAd.getAdMediaView(
                            mTopMediaView,
                            mTopMediaView.width
                        ) != null
                    ) nativeAd.getAdMediaView(
                        mTopMediaView,
                        mTopMediaView.width
                    ) else null

                // A media view fills the container. The container's own layout params are replaced
                // so its width matches the parent and its height follows the media.
                if (videoView != null) {
                    if (videoView.parent != null) {
                        (videoView.parent as ViewGroup).removeView(videoView)
                    }
                    mTopMediaView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //Reset the height and width
                    mTopMediaView.addView(
                        videoView, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                } else {
                    // Without a media view, the main image URL is loaded into an ATNativeImageView
                    // stretched with FIT_XY to fill the container.
                    val atNativeImageView = ATNativeImageView(context)
                    atNativeImageView.setImage(nativeAd.mainImageUrl)
                    atNativeImageView.scaleType = ImageView.ScaleType.FIT_XY
                    val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    atNativeImageView.layoutParams = layoutParams
                    mTopMediaView.addView(atNativeImageView, layoutParams)
                    // Only the fallback image is counted as clickable; a media view is not added
                    // to the list.
                    clickableViews.add(atNativeImageView)
                }

                mTitleText.text = nativeAd.title
                mDesText.text = nativeAd.descriptionText

                // TextUtils.isEmpty is true for both null and "", so in either case the button is
                // hidden.
                if (!TextUtils.isEmpty(nativeAd.callToActionText)) {
                    mCTAText.visibility = View.VISIBLE
                    mCTAText.text = nativeAd.callToActionText
                } else {
                    mCTAText.visibility = View.GONE
                }

                // The call-to-action view is added even when it is hidden.
                clickableViews.add(mTitleText)
                clickableViews.add(mDesText)
                clickableViews.add(mCTAText)
                Log.i(logTag, "iconImageUrl===" + nativeAd.iconImageUrl)
                Log.i(logTag, "choiceIconUrl===" + nativeAd.adChoiceIconUrl)
                Log.i(logTag, "mainImageUrl===" + nativeAd.mainImageUrl)
                Log.i(logTag, "title===" + nativeAd.title)
                Log.i(logTag, "descriptionText===" + nativeAd.descriptionText)
                Log.i(logTag, "callToActionText===" + nativeAd.callToActionText)
                Log.i(logTag, "adFrom===" + nativeAd.adFrom)
            }
        } catch (e: Exception) {
            // Errors are only logged, so the layout keeps whatever was set before the failure.
            Log.e(logTag, e.toString())
        }
    }

}
