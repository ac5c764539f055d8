/*
 * Presents a modal agreement dialog whose text carries two tappable links, to the privacy policy
 * and to the user agreement, each opened through H5Helper by the nested Helper object.
 * showAgreementDialog builds the dialog for an activity, stores the callback and makes that
 * activity its owner. The agree and disagree buttons report to the callback and then dismiss the
 * dialog. The back key finishes the owner activity instead of closing the dialog, and touches
 * outside are ignored, so the user has to choose one of the buttons.
 */
package com.cytaria.scan.soeasy.ui.splash

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.cytaria.scan.soeasy.R
import com.cytaria.scan.soeasy.ui.web.H5Helper
import com.blankj.utilcode.util.SpanUtils

class SAgreementDialog : Dialog {
    private var mCallBack: AgreementCallBack? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.app_splash_dialog_agreement_scan)
        setCanceledOnTouchOutside(false)
        // A transparent window background plus the full-width layout lets the dialog layout's own
        // shape span the screen width.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
//设置窗口尺寸
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        initView()
    }

    private fun initView( ) {

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "欢迎使用" + context.getString(R.string.app_name)
        var tvAgreement = findViewById<TextView>(R.id.tv_agreement)
        // A transparent highlight stops a tapped link span from flashing a coloured box over its
        // text.
        tvAgreement!!.highlightColor = Color.TRANSPARENT
        // Each setForegroundColor and setClickSpan call applies to the segment appended just
        // before it, so only the two bracketed titles are coloured and clickable.
        SpanUtils.with(tvAgreement)
            .append("我们非常重视对个人信息的保护，在您使用我们产品前，请仔细阅读").append("《隐私政策》")  .setForegroundColor(
            Color.parseColor("#48C9E6")  )
            .setClickSpan(object : ClickableSpan() {
                // Keeps the link in the same colour and adds an underline, replacing the default
                // link look drawn by the superclass.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#48C9E6"));
                    ds.setUnderlineText(true);
                }

                override fun onClick(widget: View) {
                    Helper.showPrivacy(context)
                }
            }).append("和").append("《用户服务协议》").setForegroundColor(
                Color.parseColor("#48C9E6")
            )
            .setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#48C9E6"));
                    ds.setUnderlineText(true);
                }

                override fun onClick(widget: View) {
                    Helper.showAgreement(context)
                }
            })
            .append("全部条款。点击\"同意\"视为您已同意上述协议的全部内容。").create()

        //不同意
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // setCallBack must be called before either button is tapped; with no callback the
                // double-bang throws.
                mCallBack!!.onDisagree()
                this@SAgreementDialog.dismiss()
            }
        } )

        findViewById<TextView>(R.id.tv_agree).setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                mCallBack!!.onAgree()
                this@SAgreementDialog.dismiss()
            }
        } )
    }

    fun setCallBack(mCallBack: AgreementCallBack?) {
        this.mCallBack = mCallBack
    }

    object Helper {
        fun showAgreement(context: Context) {
            // The string matches the key under which SplashActivityZs caches the user agreement
            // URL, just as the privacy call below matches the privacy key.
            H5Helper.showWeb(
                context,
                    "user_agreement",
                "用户协议", 1
            )
        }

        fun showPrivacy(context: Context) {
            H5Helper.showWeb(
                context,
                   "privacy_agreement",
                "隐私政策",  1
            )
        }
    }

    companion object {
        /**
         * 显示对话框
         */
        fun showAgreementDialog( activity: Activity?,  callBack: AgreementCallBack?  ) {
            // A null activity gives no dialog, and the call does nothing. Otherwise the owner set
            // here is the activity that onKeyDown finishes on back.
            val dialog = activity?.let { SAgreementDialog(it) }
            if (dialog != null) {
                dialog.setCallBack(callBack)
                dialog.setOwnerActivity(activity!!)
                dialog.show()
            }
        }
    }

    //回调
    interface AgreementCallBack {
        //同意
        fun onAgree()

        //不同意，退出应用
        fun onDisagree()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true for every key consumes all key events, so back never dismisses the dialog
        // on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ownerActivity?.finish()
        }
        return true;
    }
}
