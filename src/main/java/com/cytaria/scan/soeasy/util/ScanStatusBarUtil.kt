/*
 * Adjusts views for the status bar. getStatusBarHeight looks up the system status_bar_height
 * dimension and returns 0 when it is missing. setPaddingSmart uses that height to push a top view
 * below the status bar, and darkMode switches the status bar icons between dark and light, but
 * only on Android M and later.
 */
package com.cytaria.scan.soeasy.util

import android.app.Activity
import android.os.Build
import android.view.View

object ScanStatusBarUtil {

    fun getStatusBarHeight(activity: Activity): Int {
        val resId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) activity.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * 顶部 padding 与固定高度各加上状态栏高度
     */
    fun setPaddingSmart(activity: Activity, view: View) {
        val statusBarHeight = getStatusBarHeight(activity)
        val lp = view.layoutParams
        // Only a fixed height greater than zero grows; MATCH_PARENT and WRAP_CONTENT are negative
        // and left alone. Example: height 144 px and status bar 72 px give height 216 px and 72 px
        // more top padding, so the content keeps its 144 px. Each call adds the height again.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight
            view.layoutParams = lp
        }
        view.setPadding(
            view.paddingLeft, view.paddingTop + statusBarHeight,
            view.paddingRight, view.paddingBottom
        )
    }

    /**
     * dark 为 true 时状态栏图标为深色，否则为浅色
     */
    @Suppress("DEPRECATION")
    fun darkMode(activity: Activity, dark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            val flags = decorView.systemUiVisibility
            // Only the light-status-bar flag is set or cleared; every other system UI flag is
            // kept.
            decorView.systemUiVisibility = if (dark) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
