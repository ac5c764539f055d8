/*
 * Shows a web page under a title bar. The title comes from the EXTRA_TITLE extra, while EXTRA_KEY
 * names the key whose URL is looked up in ScanMmkvUtil and loaded into the WebView; the back icon
 * finishes the activity.
 */
package com.cytaria.scan.soeasy.ui.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.cytaria.scan.soeasy.R
import com.cytaria.scan.soeasy.ui.base.BaseActivity
import com.cytaria.scan.soeasy.util.ScanMmkvUtil

/**
 * The web page screen behind H5Helper: a title bar and a WebView on a cached URL.
 */
class JJWebActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.ac_web_scan

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_web_title).text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<ImageView>(R.id.iv_web_back).setOnClickListener { finish() }
    }

    override fun initData() {
        val webView = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient makes links open inside this WebView instead of handing them to
        // another app.
        webView.webViewClient = WebViewClient()
        // A key with no stored value makes ScanMmkvUtil return an empty string, which is then
        // passed to loadUrl.
        webView.loadUrl(ScanMmkvUtil.getString(intent.getStringExtra(EXTRA_KEY) ?: ""))
    }

    companion object {
        const val EXTRA_KEY = "key"
        const val EXTRA_TITLE = "title"
    }
}
