/*
 * Keeps the push switch in its own SharedPreferences file behind a lazily built singleton. The
 * file is looked up from the application context on each access, push reads true until set, and
 * each write is committed synchronously before the setter returns.
 */
package com.cytaria.scan.soeasy.config

import android.content.Context
import android.content.SharedPreferences
import com.cytaria.scan.soeasy.app.JJMyApplication

class JJScanDao private constructor() {

    private val sp: SharedPreferences
        get() = JJMyApplication.CONTEXT.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    //推送开关
    var push: Boolean
        get() = sp.getBoolean(KEY_PUSH, true)
        set(value) {
            sp.edit().putBoolean(KEY_PUSH, value).commit()
        }

    companion object {
        private const val SP_NAME = "jj_scan_dao"
        private const val KEY_PUSH = "push"
        private val daoInstance: JJScanDao by lazy { JJScanDao() }

        fun getInstance(): JJScanDao = daoInstance
    }
}
