/*
 * Guards against quick repeated clicks. clickEnable keeps the time of the last accepted click in a
 * tag on the view itself, so each view has its own timer, while click routes a lambda through
 * OnLazyClickListener.
 */
package com.cytaria.scan.soeasy.ext

import android.os.SystemClock
import android.view.View
import com.cytaria.scan.soeasy.R

private const val CLICK_INTERVAL = 500L

/**
 * 距离该 View 上次有效点击不足 CLICK_INTERVAL 时返回 false
 */
fun clickEnable(v: View): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = v.getTag(R.id.tag_settings_last_click) as? Long
    // Example with a 500 ms gap: clicks at 0, 300 and 600 ms pass, fail, pass; the rejected click
    // at 300 does not move the stored time.
    if (last != null && now - last < CLICK_INTERVAL) {
        return false
    }
    v.setTag(R.id.tag_settings_last_click, now)
    return true
}

fun View.click(block: (View) -> Unit) {
    setOnClickListener(object : OnLazyClickListener {
        override fun onLazyClick(v: View?) {
            // The view handed to the listener is asserted non-null before block receives it.
            block(v!!)
        }
    })
}
