/*
 * Asks the user to confirm revoking the agreement. Touching outside does not close it; cancel only
 * dismisses, while confirm first calls the listener set through setSureListen and then dismisses.
 * Without a listener, confirm just closes the dialog.
 */
package com.cytaria.scan.soeasy.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.cytaria.scan.soeasy.R

/**
 * 撤销协议确认框
 */
class ClearUserDialog(context: Context) : Dialog(context, R.style.DialogTheme2) {
    private var mListen: OnClickListen? = null

    interface OnClickListen {
        fun onClickSure()
    }

    fun setSureListen(listen: OnClickListen) {
        mListen = listen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_clear_user_scan)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_clear_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_clear_sure).setOnClickListener {
            // The listener runs before dismiss, so it still sees the dialog as showing.
            mListen?.onClickSure()
            dismiss()
        }
    }
}
