/*
 * Hosts a feedback form. initView styles the header and wires the back button, the type radio
 * group, the submit button and a trigger for the contact dialog. The radio group keeps a numeric
 * type in feedbackType. On submit, the phone and text fields are validated, packed into a Feedback
 * with the app version and device id, and handed to mViewModel.getFeedback. startObserve watches
 * mViewModel.feedback, so the result comes back from the view model, is shown as a toast and
 * closes the screen. The contact dialog is built on first use and kept in mDialog for later taps.
 */
package com.cytaria.scan.soeasy.ui.mine

import org.koin.androidx.viewmodel.ext.android.getViewModel

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.cytaria.scan.soeasy.R
import com.cytaria.scan.soeasy.bean.Feedback
import com.cytaria.scan.soeasy.ext.isMobileNO
import com.cytaria.scan.soeasy.ui.base.BaseVMActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.cytaria.scan.soeasy.util.ScanStatusBarUtil
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.cytaria.scan.soeasy.vm.JJFeedbackViewModel

class JJFeedbackActivity: BaseVMActivity<JJFeedbackViewModel>() {

    /**
     * Type sent with the feedback. It starts at 1, the same value the rb_bug branch sets, so
     * submitting without touching the group sends 1. The other branches set 2, 3 or 99.
     */
    var feedbackType = 1
    /**
     * Null until showContact first runs, then reused for every later call.
     */
    var mDialog: Dialog?=null

    override fun setLayoutId() = R.layout.ac_feedback_scan

    /**
     * Koin resolves the view model with no qualifier and no parameters.
     */
    override fun initVM(): JJFeedbackViewModel = getViewModel(clazz = JJFeedbackViewModel::class, qualifier = null, parameters = null)

    override fun initView(savedInstanceState: Bundle?) {
        val rlTop = findViewById<RelativeLayout>(R.id.rl_top)
        ScanStatusBarUtil.setPaddingSmart(this@JJFeedbackActivity,rlTop)
        ScanStatusBarUtil.darkMode(this,true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "意见反馈"

        val idea =findViewById<EditText>(R.id.et_idea)
        idea.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int,count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,before: Int, count: Int) {
               // Checks the whole field rather than just the change, so the toast shows on every
               // edit while the length is 200 or more. For example, deleting from 205 to 204
               // characters still shows it.
               if (idea.getText().length >=200){
                   ToastUtils.showShort("已达到最大输入限制")
               }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        val phone = findViewById<EditText>(R.id.et_phone)
        phone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int,count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        findViewById<RadioGroup>(R.id.rg_feedback).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(
                group: RadioGroup,
                checkedId: Int
            ) {
                // Each branch sets feedbackType and recolors all four buttons, giving one of them
                // color_383838 and the other three color_888888. A checked id that is not listed
                // leaves both the type and the colors unchanged.
                when(checkedId){
                    R.id.rb_bug ->{
                        feedbackType = 1
                        findViewById<RadioButton>(R.id.rb_jy).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_383838))
                        findViewById<RadioButton>(R.id.rb_ts).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_888888))
                        findViewById<RadioButton>(R.id.rb_gz).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_888888))
                        findViewById<RadioButton>(R.id.rb_qt).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_888888))
                    }
                    R.id.rb_jiyi ->{
                        feedbackType = 2
                        findViewById<RadioButton>(R.id.rb_jy).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_888888))
                        findViewById<RadioButton>(R.id.rb_ts).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_383838))
                        findViewById<RadioButton>(R.id.rb_gz).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_888888))
                        findViewById<RadioButton>(R.id.rb_qt).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_888888))
                    }
                    R.id.rb_suyuan ->{
                        feedbackType = 3
                        findViewById<RadioButton>(R.id.rb_jy).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_888888))
                        findViewById<RadioButton>(R.id.rb_ts).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_888888))
                        findViewById<RadioButton>(R.id.rb_gz).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_383838))
                        findViewById<RadioButton>(R.id.rb_qt).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_888888))
                    }
                    R.id.rb_qita ->{
                        feedbackType = 99
                        findViewById<RadioButton>(R.id.rb_jy).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_888888))
                        findViewById<RadioButton>(R.id.rb_ts).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_888888))
                        findViewById<RadioButton>(R.id.rb_gz).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_888888))
                        findViewById<RadioButton>(R.id.rb_qt).setTextColor(this@JJFeedbackActivity.resources.getColor(R.color.color_383838))
                    }
                }
            }
        })
        // setOnClickListener replaces the listener set on iv_back earlier; both of them call
        // finish.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            // The phone is checked first. Its raw, untrimmed text must be exactly 11 characters
            // long and pass isMobileNO; otherwise only the phone toast appears and the content is
            // never examined.
            if (findViewById<EditText>(R.id.et_phone).text.toString().length == 11 && isMobileNO(findViewById<EditText>(R.id.et_phone).text.toString())){
                // Trimming drops every leading and trailing character up to and including a space,
                // control characters among them, so content made only of such characters counts as
                // empty and gets the empty-field toast.
                if (StringUtils.isEmpty(findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }) || StringUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' })){
                    ToastUtils.showShort("反馈内容或者联系人不能为空")
                }else{
                    if (findViewById<EditText>(R.id.et_phone).text.toString().length != 11){
                        ToastUtils.showShort("反馈内容或者联系人不能为空")
                    }else{
                        // Built only after every check passes. appSource is fixed, while the
                        // version and device id come from the utilcode helpers at the moment of
                        // the tap.
                        var feedback = Feedback()
                        feedback.appSource = "jjsmy"
                        feedback.appVersion = AppUtils.getAppVersionName()
                        feedback.deviceId = DeviceUtils.getUniqueDeviceId()
                        // Stored with the same trimming used in the emptiness check, so the text
                        // that passed the check is the text that gets sent.
                        feedback.content = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
                        feedback.contactInformation = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
                        feedback.feedbackType = feedbackType
                        // Nothing is handled here; the reply arrives through the feedback observer
                        // registered in startObserve.
                        mViewModel.getFeedback(feedback)
                    }
                }
            }else{
                ToastUtils.showShort("请输入正确的手机号码")
            }
        }
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener {
            showContact()
        }
    }

    private fun showContact() {
        // The dialog is created lazily with DialogTheme2 and reused after that.
        if (mDialog == null){
            mDialog = Dialog(this,R.style.DialogTheme2)
        }
        // The content is set again on every call, which inflates a fresh layout, so the listeners
        // below are attached anew to the new views each time.
        mDialog!!.setContentView(R.layout.dialog_kf_scan)
        mDialog!!.findViewById<View>(R.id.iv_fock).setOnClickListener {
            mDialog!!.dismiss()
        }
        // Puts a fixed plain-text value on the system clipboard and confirms with a short toast
        // that uses the application context.
        mDialog!!.findViewById<View>(R.id.tv_copy).setOnClickListener {
            //获取剪贴板管理器：
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型ClipData
            val mClipData = ClipData.newPlainText("Label", "1234567890")
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
        }
        // A tap outside the dialog dismisses it, just as iv_fock does.
        mDialog!!.setCanceledOnTouchOutside(true)
       mDialog!!.show()
    }

    override fun startObserve() {
        // Bound to this activity's lifecycle. Every emitted message is shown as a toast and then
        // the screen finishes, whatever the message says, so a failure message also closes the
        // form.
        mViewModel.feedback.observe(this, Observer {
            ToastUtils.showShort(it)
            finish()
        })
    }

    /**
     * Nothing is loaded at start; all behaviour comes from the listeners set in initView and the
     * observer in startObserve.
     */
    override fun initData() {
    }
}
