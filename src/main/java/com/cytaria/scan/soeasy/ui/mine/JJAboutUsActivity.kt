/*
 * Shows the about screen. The top bar is padded down by the status bar height and status bar icons
 * are made dark, then the app name and "V " plus the installed version name are filled in; the
 * back icon, wired in initData, finishes the activity.
 */
package com.cytaria.scan.soeasy.ui.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.cytaria.scan.soeasy.R
import com.cytaria.scan.soeasy.ui.base.BaseActivity
import com.cytaria.scan.soeasy.util.ScanStatusBarUtil

/**
 * 关于我们
 */
class JJAboutUsActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.ac_about_us_scan
    }

    override fun initView(savedInstanceState: Bundle?) {
        ScanStatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_about_top))
        ScanStatusBarUtil.darkMode(this, true)
        findViewById<TextView>(R.id.tv_about_name).setText(R.string.app_name)
        findViewById<TextView>(R.id.tv_about_version).text = "V " + AppUtils.getAppVersionName()
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_about_back).setOnClickListener {
            finish()
        }
    }
}
