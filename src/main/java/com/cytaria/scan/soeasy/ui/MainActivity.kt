/*
 * Runs the home screen: the settings button opens JJProtectActivity, and an update check starts on
 * load. initData builds an UpdateRequest with the app source, the manifest channel and the config
 * key, and hands it to the view model. The observer parses the returned config and, when the
 * server's version is newer than the installed one, shows UpdateVersionDialog. No dialog appears
 * if the status is not 1, the config is empty or it lacks a versionId.
 */
package com.cytaria.scan.soeasy.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.AppUtils
import com.cytaria.scan.soeasy.R
import com.cytaria.scan.soeasy.bean.UpdateInfo
import com.cytaria.scan.soeasy.bean.UpdateRequest
import com.cytaria.scan.soeasy.dialog.UpdateVersionDialog
import com.cytaria.scan.soeasy.ui.base.BaseVMActivity
import com.cytaria.scan.soeasy.ui.mine.JJProtectActivity
import com.cytaria.scan.soeasy.util.SAppSizeUtils
import com.cytaria.scan.soeasy.util.ScanChannelUtil
import com.cytaria.scan.soeasy.vm.JJMainViewModel
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The home screen: checks for an update and leads to the settings screen.
 */
class MainActivity : BaseVMActivity<JJMainViewModel>() {

    override fun setLayoutId() = R.layout.ac_main

    override fun initVM(): JJMainViewModel = getViewModel(clazz = JJMainViewModel::class)

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_main_setting).setOnClickListener {
            startActivity(Intent(this, JJProtectActivity::class.java))
        }
    }

    override fun initData() {
        val request = UpdateRequest()
        request.appSource = "jjsmy"
        request.channelName = ScanChannelUtil.getChannel(this)
        request.configKey = "version_message_info"
        mViewModel.getMainUpdate(request)
    }

    override fun startObserve() {
        // Only status 1 with a non-empty configValue is parsed; anything else yields null and
        // returns early along with a missing versionId.
        mViewModel.data.observe(this, Observer { update ->
            val info = if (update.status == 1 && !update.configValue.isNullOrEmpty()) {
                Gson().fromJson(update.configValue, UpdateInfo::class.java)
            } else null
            val versionId = info?.versionId ?: return@Observer
            // Versions are compared segment by segment as numbers: installed "1.2" against remote
            // "1.10" compares 2 with 10, so the dialog shows. Missing body and URL become empty
            // text, and a missing mustUpdate counts as false.
            if (SAppSizeUtils.isNewerVersion(AppUtils.getAppVersionName(), versionId)) {
                UpdateVersionDialog(
                    this, versionId, info.versionBody ?: "", info.downloadUrl ?: "", info.mustUpdate ?: false
                ).show()
            }
        })
    }
}
