/*
 * Abstract base for app screens that fixes a startup order. onCreate applies the theme, sets the
 * subclass layout, locks the screen to portrait, registers the activity with YIActivityUtil,
 * styles the status bar, and then runs initView followed by initData. onDestroy passes the
 * activity to YIActivityUtil.finishActivity. A single progress dialog fragment is created lazily
 * and reused across show and dismiss calls.
 */
package com.cytaria.scan.soeasy.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.talrevo.base.yuts.YIActivityUtil
import com.cytaria.scan.soeasy.R
import com.cytaria.scan.soeasy.ext.appTheme
import com.cytaria.scan.soeasy.ui.JJProgressDialogFragment

abstract class BaseActivity : AppCompatActivity() {
    private var mProgressDialogFragment: JJProgressDialogFragment? = null

    /**
     * 显示加载框
     */
    fun showProgressDialog(@StringRes messageResId: Int) {
        // The dialog is built once and reused, and the isAdded check stops a second show call from
        // adding the same fragment again while it is still attached.
        if (mProgressDialogFragment == null) {
            mProgressDialogFragment = JJProgressDialogFragment.newInstance()
        }
        mProgressDialogFragment?.let {
            if (!it.isAdded) {
                it.show(supportFragmentManager, messageResId,false)
            }
        }
    }


    /**
     * 取消加载框
     */
    fun dismissProgressDialog(){
        mProgressDialogFragment?.let {
            // isAdded, not isVisible: a dialog whose window is not attached yet must close too.
            if (it.isAdded){
                it.dismissAllowingStateLoss()
            }
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // pick it up.
        setTheme(appTheme)
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        try {
            // Portrait is forced here, and any exception from setting the orientation is swallowed
            // so that creation carries on.
            requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } catch (e: Exception) {
        }
        //Activity管理
        YIActivityUtil.getInstance().addActivity(this);
        initImmersionBar();
        // This runs last, so subclasses find the content view and status bar already set up.
        initActivity(savedInstanceState);

    }

    /**
     * 初始化沉浸式
     */
    open fun initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).run {
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            init()
        }
    }

    /**
     * A subclass that overrides this replaces the initView-then-initData order.
     */
    open fun initActivity(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initData()
    }

    /**
     * 加载页面xml
     */
    abstract fun setLayoutId(): Int

    /**
     * 加载页面
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 加载数据
     */
    abstract fun initData()

    public override fun onDestroy() {
        super.onDestroy()
        // This pairs with the addActivity call in onCreate.
        YIActivityUtil.getInstance().finishActivity(this)

    }
}
