/*
 * Asks the user to confirm logging out in two rounds chosen by type. For type 1 it swaps the
 * title, body and agree label for the second-round strings; any other type keeps the layout's own
 * text. Outside touches never close it; agree calls the optional listener and then dismisses, and
 * cancel only dismisses.
 */
package com.cytaria.scan.soeasy.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.cytaria.scan.soeasy.R

/**
 * 注销账号确认框：type 0 为第一次确认，type 1 为再次确认
 */
class LogoutDialog(context: Context, private val type: Int) : Dialog(context, R.style.DialogTheme2) {
    private var mListen: OnClickListen? = null

    interface OnClickListen {
        fun onClickAgree()
    }

    fun setSureListen(listen: OnClickListen) {
        mListen = listen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_logout_scan)
        setCanceledOnTouchOutside(false)
        // Only type 1 changes the text, so a caller wanting the second round must pass exactly 1.
        if (type == 1) {
            findViewById<TextView>(R.id.tv_logout_title).setText(R.string.settings_logout_title_two)
            findViewById<TextView>(R.id.tv_logout_content).setText(R.string.settings_logout_content_two)
            findViewById<TextView>(R.id.tv_logout_agree).setText(R.string.settings_logout_agree_two)
        }
        findViewById<TextView>(R.id.tv_logout_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_logout_agree).setOnClickListener {
            mListen?.onClickAgree()
            dismiss()
        }
    }
}
