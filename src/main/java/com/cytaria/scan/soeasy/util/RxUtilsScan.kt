/*
 * Ignores clicks on a view that come within one second of the last one that ran.
 */
package com.cytaria.scan.soeasy.util

import android.os.SystemClock
import android.view.View

object RxUtilsScan {
    private const val INTERVAL = 1000L

    interface OnEvent {
        fun onEventClick()
    }

    /**
     * 防重复点击：1s 内的再次点击被忽略
     */
    fun doubleClick(view: View, onEvent: OnEvent) {
        // lastTime is captured per doubleClick call, so each registered listener keeps its own
        // timer. Example: clicks at 0, 400 and 1100 ms run, skip, run, since 1100 - 0 is at least
        // 1000.
        var lastTime: Long? = null
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastTime == null || now - lastTime!! >= INTERVAL) {
                lastTime = now
                onEvent.onEventClick()
            }
        }
    }
}
