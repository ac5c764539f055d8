/*
 * Builds a settings screen whose rows lead to an update check, web pages for the agreements and
 * SDK lists, the about and feedback screens, and two flows that end the app. initView sets up the
 * push toggle, which is saved in JJScanDao, and registers each row through
 * RxUtilsScan.doubleClick. Each handler records a MobclickAgent event, opens a page, or shows a
 * dialog. The update check runs as a coroutine on the main thread: it reads a config entry over
 * HttpRetrofitClient, parses its configValue with Gson into UpdateInfo, and may show
 * UpdateVersionDialog. Revoking the agreement and the two-step account deletion both post
 * resetAndExitTask on exitHandler, 3000 ms later.
 */
package com.cytaria.scan.soeasy.ui.mine

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.talrevo.base.yuts.YIActivityUtil
import com.google.gson.Gson
import com.cytaria.scan.soeasy.R
import com.cytaria.scan.soeasy.api.HttpRetrofitClient
import com.cytaria.scan.soeasy.bean.UpdateInfo
import com.cytaria.scan.soeasy.bean.UpdateRequest
import com.cytaria.scan.soeasy.config.JJConfig
import com.cytaria.scan.soeasy.config.JJScanDao
import com.cytaria.scan.soeasy.dialog.ClearUserDialog
import com.cytaria.scan.soeasy.dialog.LogoutDialog
import com.cytaria.scan.soeasy.dialog.UpdateVersionDialog
import com.cytaria.scan.soeasy.ext.click
import com.cytaria.scan.soeasy.ui.base.BaseActivity
import com.cytaria.scan.soeasy.ui.web.H5Helper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.cytaria.scan.soeasy.util.RxUtilsScan
import com.cytaria.scan.soeasy.util.SAppSizeUtils
import com.cytaria.scan.soeasy.util.ScanChannelUtil
import com.cytaria.scan.soeasy.util.ScanResultUtils
import com.cytaria.scan.soeasy.util.ScanStatusBarUtil
import com.blankj.utilcode.util.ToastUtils
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 设置
 */
class JJProtectActivity : BaseActivity() {

    private val REQUEST_NOTIFA: Int = 0x001
    private val REQUEST_BACKRUN: Int = 0x002
    private val REQUEST_CODE_SET_WALLPAPER = 0x003
    private val RESULT_ACTION_USAGE_ACCESS_SETTINGS = 0x004
    private var pushEnabled = false
    private var notificationEnabled = false
    lateinit var manufacturer: String
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Used only for the delayed resetAndExitTask. onDestroy does not clear this handler, so an
     * exit that was posted still runs after this screen closes.
     */
    private var exitHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Kept so that onDestroy can cancel a check that is still running. Only the last launched job
     * is held.
     */
    private var updateCheckJob: Job? = null
    /**
     * The three dialogs below are built on their first use and then kept, so later clicks show the
     * same instance again.
     */
    private var clearUserDialog: ClearUserDialog? = null
    private var deleteAccountDialog: LogoutDialog? = null
    private var deleteAccountConfirmDialog: LogoutDialog? = null
    /**
     * Holds the dialog from the latest successful check. Each newer version found replaces it with
     * a fresh instance.
     */
    var mVersionDialog: UpdateVersionDialog? = null


    override fun setLayoutId(): Int {
        return R.layout.ac_protect
    }


    override fun initView(savedInstanceState: Bundle?) {
        manufacturer = DeviceUtils.getManufacturer()
        val statusBarLayout = findViewById<RelativeLayout>(R.id.rl_pro_top)
        // Pads the top bar by the status bar height so its content sits below the system icons.
        // darkMode is then called with false.
        ScanStatusBarUtil.setPaddingSmart(this, statusBarLayout)


        ScanStatusBarUtil.darkMode(this, false)
        findViewById<TextView>(R.id.tv_version).text = "V " + AppUtils.getAppVersionName()
        // The toggle's selected state mirrors the stored push flag. Tapping it flips the state and
        // writes it straight back; for example, true becomes false, and false is saved.
        findViewById<ImageButton>(R.id.iv_check).isSelected = JJScanDao.getInstance().push
        findViewById<ImageButton>(R.id.iv_check).click {
            findViewById<ImageButton>(R.id.iv_check).isSelected =
                !findViewById<ImageButton>(R.id.iv_check).isSelected
            JJScanDao.getInstance().push = findViewById<ImageButton>(R.id.iv_check).isSelected
        }
        //版本更新
        RxUtilsScan.doubleClick(findViewById<RelativeLayout>(R.id.rl_update1),
            object : RxUtilsScan.OnEvent {
                override fun onEventClick() {
                    MobclickAgent.onEvent(this@JJProtectActivity, "jcgx")
                    // The request names the app source, the install channel and the config key to
                    // read. The answer's configValue is expected to hold UpdateInfo as JSON.
                    val updateRequest = UpdateRequest()
                    updateRequest.appSource = "jjsmy"
                    updateRequest.channelName = ScanChannelUtil.getChannel(this@JJProtectActivity)
                    updateRequest.configKey = "version_message_info"
                    // This runs on the main dispatcher so the toasts and the dialog can be shown
                    // straight from the coroutine. Each click replaces the job kept in
                    // updateCheckJob.
                    updateCheckJob = CoroutineScope(Dispatchers.Main).launch {
                        try {
                            // The call suspends without blocking the main thread. A network or
                            // HTTP failure throws and lands in the catch below.
                            val updateResponse = HttpRetrofitClient(1).service.getUpdate(updateRequest)
                            val update = updateResponse.data
                            val value = update?.configValue
                            // Only a 200 code with a non-empty configValue is parsed. Every other
                            // answer ends in the "already latest" toast; a failed request, caught
                            // below, says that the check failed.
                            if (updateResponse.code == 200 && update != null && value != null && value.isNotEmpty()) {
                                // Malformed JSON makes Gson throw, which the catch turns into the
                                // failure toast. Missing fields simply stay null on UpdateInfo.
                                var updateInfo: UpdateInfo? = Gson().fromJson<UpdateInfo>(
                                    update.configValue, UpdateInfo::class.java
                                )
                                // Only status 1 goes on to the version comparison. Any other
                                // status means the user is told they are up to date.
                                if (update.status == 1) {

                                    updateInfo?.run {
                                        // If versionId is null, or Gson returned null, the check
                                        // ends silently with no toast and no dialog.
                                        if (versionId != null) {
                                            // When this is true, versionBody, downloadUrl and
                                            // mustUpdate are force-unwrapped. A null in any of
                                            // them throws inside the try, so the user sees the
                                            // "check failed" toast instead of a dialog.
                                            if (SAppSizeUtils.isNewerVersion(
                                                    AppUtils.getAppVersionName(), versionId!!
                                                )
                                            ) {
                                                //版本更新
                                                mVersionDialog = UpdateVersionDialog(
                                                    this@JJProtectActivity,
                                                    versionId!!,
                                                    this.versionBody!!,
                                                    this.downloadUrl!!,
                                                    this.mustUpdate!!
                                                )
                                                mVersionDialog!!.show()
                                            } else {
                                                ToastUtils.showShort("您已是最新版本")
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtils.showShort("您已是最新版本")
                                }

                            } else {
                                ToastUtils.showShort("您已是最新版本")
                            }
                        } catch (e: Exception) {
                            // A check cancelled by onDestroy shows nothing.
                            if (isActive) ToastUtils.showShort("检查更新失败，请重试")
                        }
                    }
                }
            })

        //用户协议
        RxUtilsScan.doubleClick(
            findViewById<RelativeLayout>(R.id.rl_invite1), object : RxUtilsScan.OnEvent {
                override fun onEventClick() {
                    MobclickAgent.onEvent(this@JJProtectActivity, "xhys")
                    // Opens the web page stored under the user_agreement key, with the title shown
                    // on the page.
                    H5Helper.showWeb(this@JJProtectActivity, "user_agreement", "用户协议", 0)
                }
            })

        //关于我们
        RxUtilsScan.doubleClick(
            findViewById<RelativeLayout>(R.id.rl_gywm), object : RxUtilsScan.OnEvent {
                override fun onEventClick() {
                    MobclickAgent.onEvent(this@JJProtectActivity, "gywm")
                    // Both this row and the feedback row start a separate activity and leave this
                    // one on the back stack.
                    startActivity(Intent(this@JJProtectActivity, JJAboutUsActivity::class.java))
                }
            })

        //意见反馈
        RxUtilsScan.doubleClick(
            findViewById<RelativeLayout>(R.id.rl_yjfk),
            object : RxUtilsScan.OnEvent {
                override fun onEventClick() {
                    MobclickAgent.onEvent(this@JJProtectActivity, "yjfk")
                    startActivity(Intent(this@JJProtectActivity, JJFeedbackActivity::class.java))
                }
            })

        //隐私协议
        RxUtilsScan.doubleClick(
            findViewById<RelativeLayout>(R.id.rl_ys), object : RxUtilsScan.OnEvent {
                override fun onEventClick() {
                    MobclickAgent.onEvent(this@JJProtectActivity, "ysxy")
                    H5Helper.showWeb(this@JJProtectActivity, "privacy_agreement", "隐私政策", 0)
                }
            })

        //注销账号
        RxUtilsScan.doubleClick(
            findViewById<RelativeLayout>(R.id.rl_delete), object : RxUtilsScan.OnEvent {
                override fun onEventClick() {
                    // Step one of deleting the account. Agreeing in this dialog opens a second
                    // dialog, and only agreeing there schedules the exit.
                    if (deleteAccountDialog == null) {
                        deleteAccountDialog = LogoutDialog(this@JJProtectActivity, 0)
                    }
                    // The listener is set again on every click. This is harmless, because the
                    // dialog object is reused and its callback is always the same.
                    deleteAccountDialog!!.setSureListen(
                        object : LogoutDialog.OnClickListen {
                            override fun onClickAgree() {
                                showDeleteAccountConfirmDialog()
                            }
                        })
                    deleteAccountDialog!!.show()

                }
            })

        //撤销协议
        RxUtilsScan.doubleClick(
            findViewById<RelativeLayout>(R.id.rl_delete_user), object : RxUtilsScan.OnEvent {
                override fun onEventClick() {
                    // Revoking the agreement takes a single confirmation. After that the toast
                    // promises an exit in 3 s, which matches the 3000 ms delay posted below.
                    if (null == clearUserDialog) {
                        clearUserDialog = ClearUserDialog(this@JJProtectActivity)
                    }
                    clearUserDialog!!.setSureListen(object : ClearUserDialog.OnClickListen {
                        override fun onClickSure() {
                            Toast.makeText(
                                this@JJProtectActivity,
                                "已撤销协议，3s后将自动退出应用",
                                Toast.LENGTH_SHORT
                            ).show()
                            // Confirming twice within 3 s posts two tasks. The first task to run
                            // clears the queue, so the reset still happens only once.
                            exitHandler.postDelayed(resetAndExitTask, 3000);
                        }
                    })
                    clearUserDialog!!.show()

                }
            })

        //第三方SDK列表
        RxUtilsScan.doubleClick(
            findViewById<RelativeLayout>(R.id.rl_sdk), object : RxUtilsScan.OnEvent {
                override fun onEventClick() {
                    H5Helper.showWeb(this@JJProtectActivity, "sdk_list_agreement", "第三方SDK列表")
                }
            })

        //明示清单
        RxUtilsScan.doubleClick(
            findViewById<RelativeLayout>(R.id.rl_detailed), object : RxUtilsScan.OnEvent {
                override fun onEventClick() {
                    H5Helper.showWeb(
                        this@JJProtectActivity, "detailed_list_agreement", "收集个人信息明示清单"
                    )
                }
            })
    }

    /**
     * Removing every pending callback on exitHandler first means that if the task was posted twice,
     * from both the revoke and the account-deletion confirmations, the reset runs only once.
     */
    private val resetAndExitTask = Runnable {
        exitHandler.removeCallbacksAndMessages(null);
        // Clears the agreement flag so that the next launch starts without accepted terms. Push is
        // also turned off in storage.
        JJConfig.saveAgreement(false)
        JJScanDao.getInstance().push = false
        // Deletes the stored scan history before the activities close.
        ScanResultUtils.clearHistory()
        // Finishes every activity tracked by YIActivityUtil, which is how the app exits here.
        YIActivityUtil.getInstance().popAllActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops anything queued on mHandler. Nothing in this class posts to it.
        mHandler.removeCallbacksAndMessages(null)
        // Cancelling makes the coroutine's catch block see isActive as false, so no failure toast
        // appears after the screen is gone.
        updateCheckJob?.cancel()
    }

    /**
     * Marks initData as needing API 23. Lint then flags any caller that may run on an older API
     * level.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initData() {
        findViewById<ImageView>(R.id.iv_pro_back).setOnClickListener {
            finish()
        }
    }


    /**
     * Step two of deleting the account, built with mode 1 where the first step uses 0. Agreeing
     * here shows the toast and schedules the same reset-and-exit task as revoking the agreement.
     */
    fun showDeleteAccountConfirmDialog() {
        if (deleteAccountConfirmDialog == null) {
            deleteAccountConfirmDialog = LogoutDialog(this, 1)
        }
        deleteAccountConfirmDialog!!.setSureListen(object : LogoutDialog.OnClickListen {
            override fun onClickAgree() {
                Toast.makeText(this@JJProtectActivity, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT)
                    .show()
                // Shares exitHandler and resetAndExitTask with the revoke flow. Both flows end the
                // same way: the agreement is cleared, history is wiped and all activities close
                // after 3000 ms.
                exitHandler.postDelayed(resetAndExitTask, 3000);
            }
        })
        deleteAccountConfirmDialog!!.show()
    }


}
