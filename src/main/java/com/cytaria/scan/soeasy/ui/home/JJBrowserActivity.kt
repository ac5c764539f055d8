/*
 * Launches the com.heytap.browser app, if installed, then closes this activity at once.
 */
package com.cytaria.scan.soeasy.ui.home

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * 打开浏览器后关闭自身
 * */
class JJBrowserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the package is missing the intent is null, so nothing starts, but finish still runs.
        packageManager.getLaunchIntentForPackage("com.heytap.browser")?.let { startActivity(it) }
        finish()
    }

}
