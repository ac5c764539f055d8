/*
 * Deletes every entry in the scan results preferences file at once.
 */
package com.cytaria.scan.soeasy.util

import android.content.Context
import com.cytaria.scan.soeasy.app.JJMyApplication

object ScanResultUtils {
    private const val SP_NAME = "jj_scan_results"

    /**
     * 清空保存的扫描结果
     */
    fun clearHistory() {
        JJMyApplication.CONTEXT.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .edit().clear().commit()
    }
}
