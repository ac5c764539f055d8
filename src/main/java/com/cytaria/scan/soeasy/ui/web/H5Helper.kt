package com.cytaria.scan.soeasy.ui.web

import android.content.Context
import android.content.Intent

object H5Helper {
    /**
     * Opens the web page screen on the URL cached under [key], titled [title].
     */
    fun showWeb(context: Context, key: String, title: String, type: Int = 0) {
        context.startActivity(
            Intent(context, JJWebActivity::class.java)
                .putExtra(JJWebActivity.EXTRA_KEY, key)
                .putExtra(JJWebActivity.EXTRA_TITLE, title)
        )
    }
}
