/*
 * Shows an explanation of a permission. Type "1" replaces the title and body with the storage
 * permission text; any other type leaves the layout's default text. The dialog wires no buttons
 * itself, so the caller or the back key closes it.
 */
package com.cytaria.scan.soeasy.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.cytaria.scan.soeasy.R

/**
 * Explains a permission request while the system asks; type "1" is the storage permission.
 */
class PermissionDialog(context: Context, private val type: String) : Dialog(context, R.style.DialogTheme2) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_scan)
        if (type == "1") {
            findViewById<TextView>(R.id.tv_permission_title).text = "存储权限使用说明"
            findViewById<TextView>(R.id.tv_permission_content).text = "用于保存和读取扫描的图片与文件"
        }
    }
}
