/*
 * Launches the splash screen under Robolectric once the StandIn server answers. It then prints a
 * flat text outline of the visible views, for the activity and for the latest dialog if one is
 * showing.
 */
package com.cytaria.scan.soeasy

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cytaria.scan.soeasy.ui.splash.SplashActivityZs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: opens the launcher activity under Robolectric, with the stand-in
 * server running, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // This request waits for the server to come up, so the launch below meets a live backend;
        // its reply is unused.
        StandIn.get("stand-in/feedback")
        val activity = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        println("== screen: ${activity.javaClass.simpleName}")
        print(activity.window.decorView, "  ")
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("== dialog: ${dialog.javaClass.simpleName}")
            print(dialog.window!!.decorView, "  ")
        }
    }

    /**
     * Hidden views and their subtrees are skipped. Text views with text print their class and
     * text, and image views print a placeholder. Groups recurse with the same indent, so the
     * output stays flat, and other views print nothing.
     */
    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is TextView -> if (view.text.isNotEmpty()) println("$indent[${view.javaClass.simpleName}] ${view.text}")
            is ImageView -> println("$indent[image]")
            is ViewGroup -> for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
        }
    }
}
