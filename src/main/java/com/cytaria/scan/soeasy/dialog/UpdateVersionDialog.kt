/*
 * Shows a new version and its notes and downloads and installs it on request. onCreate fills the
 * texts and binds the lateinit views, which startDownload and the listener below need, so a
 * download can start only after onCreate. Pressing update disables the button, shows the progress
 * row and hands downloadUrl to AppUpdater; its progress callbacks move the bar and text,
 * completion starts installation, and failure or cancellation enables the button again. When
 * mustUpdate is true the cancel button is hidden and the back key cannot close the dialog.
 */
package com.cytaria.scan.soeasy.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.updater.AppUpdater
import com.cytaria.scan.soeasy.R

/**
 * 版本更新：显示版本与更新说明，点击更新后下载并安装；mustUpdate 时不可关闭
 */
class UpdateVersionDialog(
    private val activity: Activity,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: Boolean
) : Dialog(activity, R.style.DialogTheme2) {

    private lateinit var tvUpdate: TextView
    private lateinit var llProgress: LinearLayout
    private lateinit var pbUpdate: ProgressBar
    private lateinit var tvProgress: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update_version_scan)
        // With mustUpdate the back key is ignored; outside touches are ignored in both cases by
        // the next line.
        setCancelable(!mustUpdate)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_update_version).text = "V " + versionId
        findViewById<TextView>(R.id.tv_update_body).text = versionBody
        tvUpdate = findViewById(R.id.tv_update)
        llProgress = findViewById(R.id.ll_update_progress)
        pbUpdate = findViewById(R.id.pb_update)
        tvProgress = findViewById(R.id.tv_update_progress)
        val tvCancel = findViewById<TextView>(R.id.tv_update_cancel)
        if (mustUpdate) {
            tvCancel.visibility = View.GONE
        } else {
            tvCancel.setOnClickListener { dismiss() }
        }
        tvUpdate.setOnClickListener { startDownload() }
    }

    private fun startDownload() {
        // Disabling the button keeps a second tap from starting a second download while this one
        // runs.
        tvUpdate.isEnabled = false
        llProgress.visibility = View.VISIBLE
        AppUpdater.init(activity)
            .setDownloadUrl(downloadUrl)
            .setProgressListener(object : AppUpdater.DownloadProgressListener {
                override fun onStart() {
                    showProgress(0)
                }

                override fun onLoading(total: Long, current: Long) {
                    // A total of 0 or less is skipped, which also avoids dividing by zero. The
                    // product is taken in Long before dividing: for total 2000 and current 500,
                    // 500 * 100 / 2000 = 25.
                    if (total > 0) {
                        showProgress((current * 100 / total).toInt())
                    }
                }

                override fun onComplete(filePath: String) {
                    showProgress(100)
                    tvProgress.setText(R.string.settings_update_complete)
                    // The button is enabled again after a finished download, so the user can press
                    // update once more and start a new download.
                    tvUpdate.isEnabled = true
                    AppUpdater.installApk(activity, filePath, object : AppUpdater.InstallListener {
                        override fun onSuccess() {
                        }

                        override fun onFail(e: Exception) {
                            tvProgress.setText(R.string.settings_update_install_fail)
                        }
                    })
                }

                // After a failed download the button is enabled again so the user can retry; the
                // progress row stays visible with the failure text.
                override fun onFail(e: Exception) {
                    tvProgress.setText(R.string.settings_update_fail)
                    tvUpdate.isEnabled = true
                }

                override fun onCancel() {
                    tvUpdate.isEnabled = true
                }
            })
            .download()
    }

    private fun showProgress(percent: Int) {
        pbUpdate.progress = percent
        tvProgress.text = context.getString(R.string.settings_update_progress, percent)
    }
}
