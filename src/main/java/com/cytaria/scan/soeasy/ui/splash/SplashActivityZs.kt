/*
 * Runs the launch screen. It fetches and caches agreement URLs, shows the agreement dialog until
 * the user consents, and initialises the third-party SDKs only after consent. With consent in
 * place, requestConfigAndGoOn requests the remote config and calls next. next runs setReportAndBj,
 * calls YSky.deviceYActive, creates launcher shortcuts once and schedules the move to MainActivity
 * four seconds later. onDestroy clears both handlers so the delayed move cannot fire after the
 * activity is gone, and the back key is swallowed while the splash is showing.
 */
package com.cytaria.scan.soeasy.ui.splash

import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import app.analytics.core.AppLog
import app.analytics.core.InitConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent

import cn.jpush.android.api.JPushInterface

import com.talrevo.base.YSky
import com.talrevo.base.yok.YOkCallBack
import com.talrevo.luck.utils.LuckHelper
import com.cytaria.scan.soeasy.R
import com.cytaria.scan.soeasy.api.HttpRetrofitClient
import com.cytaria.scan.soeasy.app.JJMyApplication
import com.cytaria.scan.soeasy.config.JJConfig
import com.cytaria.scan.soeasy.dialog.PermissionDialog
import com.cytaria.scan.soeasy.ui.MainActivity
import com.cytaria.scan.soeasy.ui.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.cytaria.scan.soeasy.util.ScanChannelUtil
import com.cytaria.scan.soeasy.util.ScanMmkvUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class SplashActivityZs : BaseActivity() {
    /**
     * Handler() with no argument binds to the looper of the constructing thread, which is the main
     * thread for an activity field.
     */
    private val mHandler = Handler()
    /**
     * next posts this with a 4000 ms delay, and onDestroy removes it so openHome is not called
     * after destruction.
     */
    private val mGoMainTask = Runnable {
        LogUtils.eTag("splash", "goMain")
        openHome()
    }


    private val handler = Handler(Looper.getMainLooper())


    private var permissionDialog: PermissionDialog? = null

    @SuppressLint("CheckResult")
    private fun requestConfigAndGoOn() {
        getZMAllConfig1()
        next()
    }

    /**
     * 显示权限说明弹窗并申请存储权限
     */
    @SuppressLint("CheckResult")
    private fun requestStoragePermission() {
        // The stored flag shows the explanation dialog at most once while the flag persists. The
        // permission request below still runs on every call.
        if (!ScanMmkvUtil.getBoolean("permissdialog_isShow1")) {
            permissionDialog = PermissionDialog(this, "1")
            //延迟500毫秒显示弹窗
            Handler(Looper.getMainLooper()).postDelayed({
                permissionDialog?.show()
            }, 500)
            ScanMmkvUtil.set("permissdialog_isShow1", true)
        }
        // Granted and denied both lead to next, so the launch continues whether or not storage
        // access is given.
        RxPermissions(this).requestEach(*this.storagePermissions).subscribe(Consumer<Permission> { permission ->
            permissionDialog?.dismiss()
            if (permission.granted) {
                next()
            } else {
                next()
            }
        })

    }

    val phoneStatePermissions = arrayOf(Manifest.permission.READ_PHONE_STATE)

    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun setLayoutId(): Int {
        return R.layout.ac_splash
    }

    override fun initData() {

    }

    /**
     * ShortcutInfo rejects an intent without an action, hence ACTION_MAIN. The extra carries the
     * feature name, for example "TextScan".
     */
    private fun createIntent(intentString: String): Intent? {
        val intent = Intent(this, MainActivity::class.java)
        intent.action = Intent.ACTION_MAIN
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("intent", intentString)
        return intent
    }

    /**
     * Dynamic shortcuts exist from API 25 (N_MR1). The stored flag is set only after
     * setDynamicShortcuts succeeds, so a thrown exception leaves it unset and a later launch tries
     * again.
     */
    private fun createShortcut() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                if (!SPUtils.getInstance().getBoolean("isShortcutCreated", false)) {
                    // 在应用第一次启动时创建动态快捷方式
                    val shortcutManager = getSystemService(ShortcutManager::class.java)
                    // Ranks 0 to 3 set the order of the four entries in the launcher menu, and
                    // each entry uses the same text as both its id and its label.
                    val shortcutList: MutableList<ShortcutInfo> = java.util.ArrayList()
                    //创建
                    val textScan = createShortcutInfo(
                        "文字识别",
                        "文字识别",
                        0,
                        R.mipmap.icon_scan_text,
                        "TextScan"
                    )
                    textScan?.let { shortcutList.add(it) }
                    val documentScan = createShortcutInfo(
                        "证件处理",
                        "证件处理",
                        1,
                        R.mipmap.icon_scan_document,
                        "DocumentScan"
                    )
                    documentScan?.let { shortcutList.add(it) }
                    val qrCodeScan = createShortcutInfo(
                        "二维码扫描",
                        "二维码扫描",
                        2,
                        R.mipmap.icon_scan_qrcode,
                        "QrCodeScan"
                    )
                    qrCodeScan?.let { shortcutList.add(it) }
                    val cleanUp =
                        createShortcutInfo("一键清理", "一键清理", 3, R.mipmap.icon_scan_clear, "CleanUp")
                    cleanUp?.let { shortcutList.add(it) }

                    // setDynamicShortcuts replaces any dynamic shortcuts the app already has with
                    // this list.
                    shortcutManager?.setDynamicShortcuts(shortcutList)
                    SPUtils.getInstance().put("isShortcutCreated", true)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun createShortcutInfo(
        shortcutId: String,
        shortLabel: String,
        rank: Int,
        iconRes: Int,
        intentString: String
    ): ShortcutInfo? {
        // Returns null below API 25. createIntent always returns an intent, so on API 25 and above
        // a ShortcutInfo is always built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val intent = createIntent(intentString)
            return if (intent != null) {
                ShortcutInfo.Builder(this, shortcutId)
                    .setShortLabel(shortLabel)
                    .setLongLabel(shortLabel)
                    .setRank(rank)
                    .setIcon(Icon.createWithResource(this, iconRes))
                    .setIntent(intent)
                    .build()
            } else null
        }
        return null
    }

    //获取用户协议
    private fun getAgreementList() {
        // Launched on the main dispatcher, and Retrofit's suspend call does its network work off
        // that thread. Any failure is swallowed, so the cached URLs stay as they were.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val result = HttpRetrofitClient(1).service.getAgreementConfig()
                // Only code 200 with data updates the cache, and entries are matched by
                // protocolType: 1 privacy, 2 user agreement, 7 SDK list, 8 detailed list; other
                // types and null entries are skipped.
                if (result.code == 200 && result.data != null) {
                    // 按协议类型缓存协议地址
                    for (agreementConfig in result.data!!) {
                        if (agreementConfig != null && agreementConfig.protocolType == 1) {
                            ScanMmkvUtil.set("privacy_agreement", agreementConfig.protocolUrl)
                        }
                        if (agreementConfig != null && agreementConfig.protocolType == 2) {
                            ScanMmkvUtil.set("user_agreement", agreementConfig.protocolUrl)
                        }
                        if (agreementConfig != null && agreementConfig.protocolType == 7) {
                            ScanMmkvUtil.set("sdk_list_agreement", agreementConfig.protocolUrl)
                        }
                        if (agreementConfig != null && agreementConfig.protocolType == 8) {
                            ScanMmkvUtil.set(
                                "detailed_list_agreement",
                                agreementConfig.protocolUrl
                            )
                        }

                    }
                }
            } catch (e: Exception) {
                // 请求失败时保留之前缓存的协议地址
            }
        }
    }

    /**
     * The agreement request starts before the consent check, so the keys that the dialog's links
     * pass can hold fresh URLs if the request completes in time.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //请求协议地址
        getAgreementList()
        //判断用户是否已同意协议
        if (JJConfig.isAgree()) {
            requestConfigAndGoOn()
        } else {
            SAgreementDialog.showAgreementDialog(this, object : SAgreementDialog.AgreementCallBack {
                // Consent is saved first, then the SDKs start and the normal flow continues. Later
                // launches see isAgree true and go straight to requestConfigAndGoOn.
                override fun onAgree() {
                    JJConfig.saveAgreement(true)
                    initSdks()
                    requestConfigAndGoOn()
                }

                override fun onDisagree() {
                    finish()
                }
            })
        }
    }

    private fun initAppLog() {
        val config = InitConfig("YOUR_APPLOG_APP_ID", ScanChannelUtil.getChannel(this))
        config.setLaunchMode(0)
        AppLog.setEnabled(true)
        config.setAutoStart(true)
        AppLog.init(JJMyApplication.CONTEXT, config)
    }
    fun getZMAllConfig1() {
        var callBack = object : YOkCallBack {
            // When the config request finishes, LuckHelper preloads using this activity.
            override fun finish() {
                 LuckHelper.preLoad(this@SplashActivityZs)
            }

        }
        // Passes whether the device runs API 31 (S) or higher.
        val isSdk31 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        YSky.reqYFirstSerConfig(callBack, isSdk31)
    }
    private fun initSdks() {
        // preInit runs before init with the same key and channel. Every SDK set up here starts
        // only from onAgree, after consent is stored.
        UMConfigure.preInit(
            JJMyApplication.CONTEXT,
            "YOUR_UMENG_APP_KEY",
            ScanChannelUtil.getChannel(this)
        )
        UMConfigure.init(
            JJMyApplication.CONTEXT,
            "YOUR_UMENG_APP_KEY",
            ScanChannelUtil.getChannel(this),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true)
        LuckHelper.init(JJMyApplication.CONTEXT,"YOUR_LUCK_APP_ID", "YOUR_LUCK_APP_KEY");
        initAppLog();
        JPushInterface.init(JJMyApplication.CONTEXT);
    }

    /**
     * CLEAR_TOP clears any activities above an existing MainActivity in the task. finish removes
     * the splash so back cannot return to it.
     */
    private fun openHome() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("tag", "splash")
        startActivity(intent)
        finish()
    }
    private fun setReportAndBj() {
        // The file is written only when it does not exist yet and isYMarker returns true.
        if (!YSky.isYBjFileExistx()) {
            if (YSky.isYMarker()) {
                YSky.writeYBjFilex(this@SplashActivityZs)
            }
        }
    }

    /**
     * Dismisses the permission dialog if one is showing, then schedules the move to MainActivity
     * after 4000 ms. Each call posts another such task.
     */
    fun next() {
        permissionDialog?.dismiss()
        setReportAndBj()
        mHandler.postDelayed(mGoMainTask, 4000)
        YSky.deviceYActive()
        //创建快捷方式
        createShortcut()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed so the user stays on the splash until the delayed move runs; other keys
        // fall through to the default handling.
        return if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

}
