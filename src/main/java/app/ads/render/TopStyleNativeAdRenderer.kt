/*
 * Renders an AnyThink native ad into a layout inflated from y_top_style_native, which adds an icon
 * slot to the self-rendered block. createView inflates the layout once and hands back that same
 * view, detached, on each later call, so renderAdView must first clear everything left by the
 * previous ad. renderAdView then picks one of two paths from isNativeExpress. An SDK-rendered ad
 * puts the SDK's media view into the express container. Otherwise it fills media or main image,
 * icon, title, description and call-to-action, and collects the tappable views in clickableViews.
 * Exceptions are logged and swallowed.
 */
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

class TopStyleNativeAdRenderer(context: Context) : ATNativeAdRenderer<CustomNativeAd> {
    val logTag = "Native_Ad"
    /**
     * Reset on every render and filled only in the self-rendered branch. It holds the SDK-less
     * icon image, the fallback main image, the title, the description and the call-to-action.
     */
    var clickableViews: MutableList<View> = ArrayList()
    /**
     * The single inflated layout reused for every ad.
     */
    var adView: View? = null
    /**
     * The constructor context, used to build the ATNativeImageView instances in renderAdView.
     */
    var context: Context = context

    /**
     * Inflates with a null parent, so the root gets no parent layout params. On reuse, a
     * still-attached view is detached so the caller can add it again without an exception.
     */
    override fun createView(context: Context, networkType: Int): View? {
        if (adView == null) {
            adView = LayoutInflater.from(context)
                .inflate(R.layout.y_top_style_native, null)
        } else if (adView!!.parent != null) {
            (adView!!.parent as ViewGroup).removeView(adView)
        }
        return adView
    }

    override fun renderAdView(view: View?, nativeAd: CustomNativeAd?) {
        // A null ad leaves the view untouched.
        if (nativeAd == null) return
        try {
            val customViewList = ArrayList<View>()
            clickableViews.clear()

            // A null view or a missing id makes these casts throw. The catch below logs it and
            // nothing further is rendered.
            val mTopLl = view?.findViewById<View>(R.id.custom_t_con) as LinearLayout

            val mTitleText = view!!.findViewById<View>(R.id.custom_g_title) as TextView
            val mNativeAdShowLayout = view.findViewById<View>(R.id.custom_g_fl) as FrameLayout
            val mCloseView = view.findViewById<View>(R.id.custom_g_dislike) as ImageView
            val mTopMediaView = view.findViewById<View>(R.id.custom_t_fl_video) as FrameLayout
            val mIconLayout = view.findViewById<View>(R.id.custom_t_logo) as FrameLayout
            val mDesText = view.findViewById<View>(R.id.custom_t_desc) as TextView
            val mCTAText = view.findViewById<View>(R.id.custom_t_btn) as TextView
            val mTopExpressLayout = view.findViewById<FrameLayout>(R.id.custom_t_fl_default)
            mNativeAdShowLayout.visibility = View.VISIBLE
            // Both media containers are emptied first, because the same layout still holds the
            // last ad's views.
            mTopMediaView.removeAllViews()
            mTopExpressLayout.removeAllViews()
            // The close image is handed to the ad through ExtraInfo. customViewList is the empty
            // list created at the start of this call.
            nativeAd.setExtraInfo(
                CustomNativeAd.ExtraInfo.Builder()
                    .setCloseView(mCloseView)
                    .setCustomViewList(customViewList)
                    .build()
            )

            // Texts and the icon slot are blanked before branching, so old values never carry over
            // to the next ad.
            mTitleText.text = ""
            mDesText.text = ""
            mCTAText.text = ""
            mTitleText.text = ""
            mTopMediaView.removeAllViews()
            mIconLayout.removeAllViews()
            Log.i(logTag, "isNativeExpress==" + nativeAd.isNativeExpress)

            // For an express ad the SDK supplies the finished creative. The custom block is hidden
            // and the express container is shown.
            if (nativeAd.isNativeExpress) {
                mTopLl.visibility = View.GONE
                mTopExpressLayout.visibility = View.VISIBLE
                /**SDK rendered render*/
                val mediaView = nativeAd.getAdMediaView(
                    mTopExpressLayout,
                    mTopExpressLayout.width
                )
                // Detach first, because addView throws if the view still has a parent.
                if (mediaView.parent != null) {
                    (mediaView.parent as ViewGroup).removeView(mediaView)
                }
                // The view takes the full width and its own height.
                mTopExpressLayout.addView(
                    mediaView, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            } else {
                // For a self-rendered ad the custom block is shown and each field is filled from
                // the ad's data.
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

                // The SDK's own icon view is used when there is one. Otherwise an
                // ATNativeImageView loads iconImageUrl and is marked clickable, while the SDK icon
                // view is not. The icon slot was emptied above, so only one icon is ever present.
                val iconView = nativeAd.adIconView
                val atNativeImageView = ATNativeImageView(context)
                if (iconView == null) {
                    mIconLayout.addView(atNativeImageView)
                    atNativeImageView.setImage(nativeAd.iconImageUrl)
                    clickableViews.add(atNativeImageView)
                } else {
                    mIconLayout.addView(iconView)
                }
                // A media view fills the container. The container's params are replaced so its
                // width matches the parent and its height wraps the media.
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
                    // This is a second ATNativeImageView for the main image. It shadows the icon's
                    // variable only inside this block. FIT_XY stretches the image to fill the
                    // media container.
                    val atNativeImageView = ATNativeImageView(context)
                    atNativeImageView.setImage(nativeAd.mainImageUrl)
                    atNativeImageView.scaleType = ImageView.ScaleType.FIT_XY
                    val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    atNativeImageView.layoutParams = layoutParams
                    mTopMediaView.addView(atNativeImageView, layoutParams)
                    clickableViews.add(atNativeImageView)
                }

                mTitleText.text = nativeAd.title
                mDesText.text = nativeAd.descriptionText

                // TextUtils.isEmpty treats null and "" alike, and in both cases the button is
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
                Log.i(logTag, "Ad Interaction type===" + nativeAd.nativeAdInteractionType)
                Log.i(logTag, "isNativeExpress==" + nativeAd.isNativeExpress)
            }
        } catch (e: Exception) {
            // Failures are logged only, so any fields set before the exception stay on screen.
            Log.e(logTag, e.toString())
        }
    }
}
